/*
 * Login screen wired to LoginAtPresenter through ILoginAtView. BaseActivity builds the presenter
 * and binds the views before initView sets the title. initListener then attaches one shared
 * watcher to both inputs and a click to the button. The presenter reads the inputs back through
 * the getters below. It decides whether login is allowed and what a tap does.
 */
package com.velnerio.tyystation.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.presenter.LoginAtPresenter;
import com.velnerio.tyystation.ui.view.ILoginAtView;

/**
 * Login screen: the button is enabled while both fields hold text, and a tap hands over to the
 * presenter.
 */
public class LoginActivity extends BaseActivity<ILoginAtView, LoginAtPresenter> implements ILoginAtView {

    @Bind(R.id.etPhone)
    EditText mEtPhone;
    @Bind(R.id.etPwd)
    EditText mEtPwd;
    @Bind(R.id.ivPhoneImg)
    ImageView mIvPhoneImg;
    @Bind(R.id.ivPasswordImg)
    ImageView mIvPasswordImg;
    @Bind(R.id.btnLogin)
    Button mBtnLogin;

    /**
     * One watcher serves both fields. After every edit it asks the presenter whether login is
     * possible and sets the button from that answer, so the rule lives only in canLogin.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // mPresenter is set in BaseActivity.onCreate before initListener attaches this
            // watcher, so it is not null when an edit fires.
            mBtnLogin.setEnabled(mPresenter.canLogin());
        }
    };

    @Override
    public void initView() {
        setToolbarTitle_center("登录");
    }

    @Override
    public void initListener() {
        // Watching starts here, so the button keeps whatever state the layout gives it until the
        // first edit in either field.
        mEtPhone.addTextChangedListener(mWatcher);
        mEtPwd.addTextChangedListener(mWatcher);
        mBtnLogin.setOnClickListener(v -> mPresenter.login());
    }

    @Override
    protected LoginAtPresenter createPresenter() {
        return new LoginAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public EditText getEtPhone() {
        return mEtPhone;
    }

    @Override
    public EditText getEtPwd() {
        return mEtPwd;
    }

    @Override
    public ImageView getIvPhoneImg() {
        return mIvPhoneImg;
    }

    @Override
    public ImageView getIvPasswordImg() {
        return mIvPasswordImg;
    }
}
