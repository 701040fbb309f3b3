/*
 * Binds the activity's eight view fields from its layout after the base binder has bound its own,
 * and clears them again on unbind. Each field is looked up with findRequiredView, which throws
 * when the id is absent from the view tree, then cast to the field's declared type. unbind first
 * lets the base class release its fields and then nulls the same eight fields, so the activity
 * keeps no views once unbound.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoLinearLayout;

public class TwoDimensionalCodeDisplayActivity$$ViewBinder<T extends TwoDimensionalCodeDisplayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields are ready before this class adds its own.
    super.bind(finder, target, source);

    View view;
    // The quoted text only names the field in the exception message when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.ngiv, "field 'ngiv'");
    target.ngiv = finder.castView(view, R.id.ngiv, "field 'ngiv'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.ivGender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.ivCard, "field 'ivCard'");
    target.ivCard = finder.castView(view, R.id.ivCard, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tvTip2, "field 'tvTip2'");
    target.tvTip2 = finder.castView(view, R.id.tvTip2, "field 'tvTip2'");
    view = finder.findRequiredView(source, R.id.llToolbarAddFriend, "field 'llToolbarAddFriend'");
    target.llToolbarAddFriend = finder.castView(view, R.id.llToolbarAddFriend, "field 'llToolbarAddFriend'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is nulled here; a field added to bind needs a matching line here.
    target.ivHeader = null;
    target.ngiv = null;
    target.tvName = null;
    target.ivGender = null;
    target.ivCard = null;
    target.tvTip = null;
    target.tvTip2 = null;
    target.llToolbarAddFriend = null;
  }
}
