/*
 * Ties the add-friend view to the base presenter for the given activity and adds no behaviour of
 * its own.
 */
package com.velnerio.tyystation.ui.presenter;

import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IAddFriendAtView;

public class AddFriendAtPresenter extends BasePresenter<IAddFriendAtView> {
    public AddFriendAtPresenter(BaseActivity context) {
        super(context);
    }
}
