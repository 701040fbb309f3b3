/*
 * ButterKnife binder for LoginActivity. bind first lets the base binder attach the toolbar views.
 * It then looks up each of the five login views by id as a required view and casts it into the
 * matching package-visible field. unbind runs the base unbind and then clears those fields.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first, so the toolbar fields and the navigation click are set up before this screen's
    // own views.
    super.bind(finder, target, source);

    View view;
    // A required lookup: if the id is missing from the layout, or the view has another type,
    // binding fails with a message naming the field.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.etPwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.ivPhoneImg, "field 'mIvPhoneImg'");
    target.mIvPhoneImg = finder.castView(view, R.id.ivPhoneImg, "field 'mIvPhoneImg'");
    view = finder.findRequiredView(source, R.id.ivPasswordImg, "field 'mIvPasswordImg'");
    target.mIvPasswordImg = finder.castView(view, R.id.ivPasswordImg, "field 'mIvPasswordImg'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btnLogin, "field 'mBtnLogin'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clears each field so the activity keeps no views after unbind.
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mIvPhoneImg = null;
    target.mIvPasswordImg = null;
    target.mBtnLogin = null;
  }
}
