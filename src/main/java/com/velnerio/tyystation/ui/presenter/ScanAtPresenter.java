/*
 * Presenter for the scan screen; it passes the activity to BasePresenter and adds no behaviour of
 * its own.
 */
package com.velnerio.tyystation.ui.presenter;

import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IScanAtView;

public class ScanAtPresenter extends BasePresenter<IScanAtView> {
    public ScanAtPresenter(BaseActivity context) {
        super(context);
    }
}
