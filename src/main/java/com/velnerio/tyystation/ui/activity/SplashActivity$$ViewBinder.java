/*
 * Fills the splash screen's annotated fields with the button row, the root frame layout and the
 * login and register buttons from the layout, and empties them again. bind runs the base binder
 * first, then looks each id up as a required view and casts it to its field's type. unbind runs
 * the base unbind and then nulls each field bind filled.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class SplashActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.SplashActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.rlButton, "field 'mRlButton'");
    target.mRlButton = finder.castView(view, R.id.rlButton, "field 'mRlButton'");
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btnLogin, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister'");
    target.mBtnRegister = finder.castView(view, R.id.btnRegister, "field 'mBtnRegister'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // The fields are nulled in the same set bind assigned, so no view reference outlives
    // unbinding.
    target.mRlButton = null;
    target.al_main = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
  }
}
