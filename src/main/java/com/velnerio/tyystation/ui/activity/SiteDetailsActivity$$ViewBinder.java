/*
 * Fills the site-details screen's annotated view fields from the layout and empties them again.
 * bind runs the base binder first and then, for each id, looks the view up and casts it to the
 * field's declared type. unbind mirrors this, running the base unbind and then setting every field
 * it filled back to null. bind must run before the activity touches these fields, and nothing
 * should use them after unbind.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class SiteDetailsActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.SiteDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound first, so by the time this subclass assigns its own fields the
    // inherited ones are already usable.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_stationType, "field 'tvStationType'");
    // castView casts to the field's type; a view of the wrong widget class fails here instead of
    // later in the activity.
    target.tvStationType = finder.castView(view, R.id.tv_stationType, "field 'tvStationType'");
    view = finder.findRequiredView(source, R.id.tv_stationName, "field 'tvStationName'");
    target.tvStationName = finder.castView(view, R.id.tv_stationName, "field 'tvStationName'");
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tv_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tvTelphone'");
    target.tvTelphone = finder.castView(view, R.id.tv_telphone, "field 'tvTelphone'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_describeImg, "field 'ivDescribeImg'");
    target.ivDescribeImg = finder.castView(view, R.id.iv_describeImg, "field 'ivDescribeImg'");
    view = finder.findRequiredView(source, R.id.rb_yes, "field 'rbYes'");
    target.rbYes = finder.castView(view, R.id.rb_yes, "field 'rbYes'");
    view = finder.findRequiredView(source, R.id.rb_no, "field 'rbNo'");
    target.rbNo = finder.castView(view, R.id.rb_no, "field 'rbNo'");
    view = finder.findRequiredView(source, R.id.radioGroupOperatingState, "field 'radioGroupOperatingState'");
    target.radioGroupOperatingState = finder.castView(view, R.id.radioGroupOperatingState, "field 'radioGroupOperatingState'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to its views so they are not held after
    // unbinding.
    target.tvStationType = null;
    target.tvStationName = null;
    target.tvContacts = null;
    target.tvTelphone = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.ivDescribeImg = null;
    target.rbYes = null;
    target.rbNo = null;
    target.radioGroupOperatingState = null;
  }
}
