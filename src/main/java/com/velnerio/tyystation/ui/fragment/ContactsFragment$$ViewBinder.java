/*
 * Fills ContactsFragment's two @Bind fields from the inflated layout and sets them to null again
 * on unbind.
 */
package com.velnerio.tyystation.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the layout lacks this id; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rvContacts, "field 'mRvContacts'");
    target.mRvContacts = finder.castView(view, R.id.rvContacts, "field 'mRvContacts'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references.
    target.mRvContacts = null;
    target.mRefreshLayout = null;
  }
}
