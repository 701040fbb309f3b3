/*
 * Web page screen with no presenter; initView sets up the WebView and loads the given address
 * once.
 */
package com.velnerio.tyystation.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;

/**
 * Shows the page named by the "url" extra; links open inside the same view.
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;

    @Override
    public void initView() {
        // Without a client, clicked links are handed to the system; a default WebViewClient makes
        // the view load them itself.
        mWebView.setWebViewClient(new WebViewClient());
        // The caller supplies the "url" extra, as BaseActivity.jumpToWebViewActivity does.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }
}
