/*
 * Binds IFriendCircleAtView to the base presenter with the activity context and adds no behaviour
 * of its own.
 */
package com.velnerio.tyystation.ui.presenter;

import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IFriendCircleAtView;

public class FriendCircleAtPresenter extends BasePresenter<IFriendCircleAtView> {
    public FriendCircleAtPresenter(BaseActivity context) {
        super(context);
    }
}
