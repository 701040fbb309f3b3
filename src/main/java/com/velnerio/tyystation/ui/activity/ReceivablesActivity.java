package com.velnerio.tyystation.ui.activity;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;

/**
 * Manual collection screen; the API has no collection request, so it only shows a note.
 */
public class ReceivablesActivity extends BaseActivity {

    @Override
    public void initView() {
        setToolbarTitle_center("手工收款");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: BaseActivity skips attaching and detaching when this is null.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_receivables;
    }
}
