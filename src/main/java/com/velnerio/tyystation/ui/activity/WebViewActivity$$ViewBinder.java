/*
 * ButterKnife binder for WebViewActivity: after the base binder, it binds the one WebView as a
 * required view and casts it into its field; unbind clears it after the base.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.WebViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Cleared so the activity keeps no reference to the WebView after unbind.
    target.mWebView = null;
  }
}
