/*
 * Shows the About screen from R.layout.fragment_about: initView sets a centered toolbar title,
 * writes the app name and version into the version text and makes tapping it copy that text to the
 * clipboard with a toast. Taps on the phone, email, site and WeChat views arrive in onViewClicked
 * through the binder.
 */
package com.velnerio.tyystation.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.util.AppUtils;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tvEmail)
    TextView tvEmail;
    @Bind(R.id.tv_url)
    TextView tvUrl;
    @Bind(R.id.tv_weChat)
    TextView tvWeChat;
    @Bind(R.id.fragment_about_versionTv)
    TextView fragment_about_versionTv;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen runs with no presenter.
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        setToolbarTitle_center("关于");
        // Any exception while reading the version or installing the copy listener is swallowed,
        // leaving the text as the layout defines it.
        try {
            fragment_about_versionTv.setText("途悠e站-油气企业版" + " v" + AppUtils.getVersionName(getApplication()));
            fragment_about_versionTv.setOnClickListener(view -> {
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text as currently shown, so the clipboard gets the name and version
                // string set just above.
                cm.setText(fragment_about_versionTv.getText());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_about;
    }

    @OnClick({R.id.tv_tel, R.id.tvEmail, R.id.tv_url, R.id.tv_weChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                AppUtils.callPhone(this);
                break;
            case R.id.tvEmail:
                break;
            case R.id.tv_url:
                break;
            case R.id.tv_weChat:
                break;
        }
    }
}
