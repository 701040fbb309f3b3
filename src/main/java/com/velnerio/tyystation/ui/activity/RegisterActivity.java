package com.velnerio.tyystation.ui.activity;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;

/**
 * Registration screen; the API has no register request, so it only shows a note.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    public void initView() {
        setToolbarTitle_center("注册");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: BaseActivity skips attaching and detaching when this is null.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }
}
