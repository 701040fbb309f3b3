/*
 * ButterKnife binder for UserInfoActivity. After the base binder, it looks up the picture and the
 * name as required views and casts them into their fields; unbind clears both after the base
 * unbind.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class UserInfoActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.UserInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Required: a missing id or a wrong view type fails the bind before initView reads these
    // views.
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'mIvHeader'");
    target.mIvHeader = finder.castView(view, R.id.ivHeader, "field 'mIvHeader'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mIvHeader = null;
    target.mTvName = null;
  }
}
