/*
 * Binds the views of a MeFragment layout to its fourteen annotated fields and clears them again.
 * bind looks up each id in source through the finder, casts the view to the field's declared type
 * and stores it on the target. unbind sets the same fourteen fields back to null. Both methods
 * must list the same fields, and bind has to run before the fragment touches any of them.
 */
package com.velnerio.tyystation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so one missing id stops binding with an error
   * quoting the description string, such as "field 'mTvName'". The single local view variable is
   * reused for each lookup before its cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llMyInfo, "field 'mLlMyInfo'");
    // castView infers its result type from the field it is assigned to, here LinearLayout, so
    // changing a field's type in MeFragment changes the cast without editing this line.
    target.mLlMyInfo = finder.castView(view, R.id.llMyInfo, "field 'mLlMyInfo'");
    view = finder.findRequiredView(source, R.id.ll_Qrcode, "field 'll_Qrcode'");
    target.ll_Qrcode = finder.castView(view, R.id.ll_Qrcode, "field 'll_Qrcode'");
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.id.ivHeader, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tvAccount, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.ivQRCordCard, "field 'mIvQRCordCard'");
    target.mIvQRCordCard = finder.castView(view, R.id.ivQRCordCard, "field 'mIvQRCordCard'");
    view = finder.findRequiredView(source, R.id.oivAlbum, "field 'mOivAlbum'");
    target.mOivAlbum = finder.castView(view, R.id.oivAlbum, "field 'mOivAlbum'");
    view = finder.findRequiredView(source, R.id.oivCollection, "field 'mOivCollection'");
    target.mOivCollection = finder.castView(view, R.id.oivCollection, "field 'mOivCollection'");
    view = finder.findRequiredView(source, R.id.oivWallet, "field 'mOivWallet'");
    target.mOivWallet = finder.castView(view, R.id.oivWallet, "field 'mOivWallet'");
    view = finder.findRequiredView(source, R.id.oivEmoji, "field 'mOivEmoji'");
    target.mOivEmoji = finder.castView(view, R.id.oivEmoji, "field 'mOivEmoji'");
    view = finder.findRequiredView(source, R.id.oivSetting, "field 'mOivSetting'");
    target.mOivSetting = finder.castView(view, R.id.oivSetting, "field 'mOivSetting'");
    view = finder.findRequiredView(source, R.id.oivQyzgrz, "field 'mOivQyzgrz'");
    target.mOivQyzgrz = finder.castView(view, R.id.oivQyzgrz, "field 'mOivQyzgrz'");
    view = finder.findRequiredView(source, R.id.oivZnfwss, "field 'mOivZnfwss'");
    target.mOivZnfwss = finder.castView(view, R.id.oivZnfwss, "field 'mOivZnfwss'");
    view = finder.findRequiredView(source, R.id.oivDriver, "field 'mOivDriver'");
    target.mOivDriver = finder.castView(view, R.id.oivDriver, "field 'mOivDriver'");
  }

  /**
   * Drops every bound reference once the view is torn down; any field read after this returns
   * null.
   */
  @Override
  public void unbind(T target) {
    target.mLlMyInfo = null;
    target.ll_Qrcode = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mIvQRCordCard = null;
    target.mOivAlbum = null;
    target.mOivCollection = null;
    target.mOivWallet = null;
    target.mOivEmoji = null;
    target.mOivSetting = null;
    target.mOivQyzgrz = null;
    target.mOivZnfwss = null;
    target.mOivDriver = null;
  }
}
