/*
 * ButterKnife binder for MainActivity. After the base binder handles the toolbar, bind looks up
 * the pager, the message counter, the two top-bar entries and the four tab labels as required
 * views. It casts each into its package-visible field. unbind runs the base unbind and then nulls
 * those eight fields.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base first: it binds the optional toolbar views, which this layout may lack without failing.
    super.bind(finder, target, source);

    View view;
    // A required lookup: if activity_main lacks this id, or the view is of another type, binding
    // fails with a message naming the field, before initView runs.
    view = finder.findRequiredView(source, R.id.vpContent, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vpContent, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.tvMessageCount, "field 'mTvMessageCount'");
    target.mTvMessageCount = finder.castView(view, R.id.tvMessageCount, "field 'mTvMessageCount'");
    view = finder.findRequiredView(source, R.id.tvMemberCenter, "field 'mTvMemberCenter'");
    target.mTvMemberCenter = finder.castView(view, R.id.tvMemberCenter, "field 'mTvMemberCenter'");
    view = finder.findRequiredView(source, R.id.tvFinance, "field 'mTvFinance'");
    target.mTvFinance = finder.castView(view, R.id.tvFinance, "field 'mTvFinance'");
    view = finder.findRequiredView(source, R.id.tvTabHome, "field 'mTvTabHome'");
    target.mTvTabHome = finder.castView(view, R.id.tvTabHome, "field 'mTvTabHome'");
    view = finder.findRequiredView(source, R.id.tvTabContacts, "field 'mTvTabContacts'");
    target.mTvTabContacts = finder.castView(view, R.id.tvTabContacts, "field 'mTvTabContacts'");
    view = finder.findRequiredView(source, R.id.tvTabDiscovery, "field 'mTvTabDiscovery'");
    target.mTvTabDiscovery = finder.castView(view, R.id.tvTabDiscovery, "field 'mTvTabDiscovery'");
    view = finder.findRequiredView(source, R.id.tvTabMe, "field 'mTvTabMe'");
    target.mTvTabMe = finder.castView(view, R.id.tvTabMe, "field 'mTvTabMe'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Cleared so the destroyed activity keeps no references to its views.
    target.mVpContent = null;
    target.mTvMessageCount = null;
    target.mTvMemberCenter = null;
    target.mTvFinance = null;
    target.mTvTabHome = null;
    target.mTvTabContacts = null;
    target.mTvTabDiscovery = null;
    target.mTvTabMe = null;
  }
}
