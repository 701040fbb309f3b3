/*
 * Connects DiscoveryFragment's three OptionItemView fields to the views with the same ids in the
 * inflated layout, and clears them again on unbind. bind looks up each view in the source and
 * casts it to the field's type.
 */
package com.velnerio.tyystation.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment>
    implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, so each of the three ids must exist.
    view = finder.findRequiredView(source, R.id.ar_station_oil_vapor, "field 'ar_station_oil_vapor'");
    target.ar_station_oil_vapor = finder.castView(view, R.id.ar_station_oil_vapor, "field 'ar_station_oil_vapor'");
    view = finder.findRequiredView(source, R.id.al_bank_account, "field 'al_bank_account'");
    target.al_bank_account = finder.castView(view, R.id.al_bank_account, "field 'al_bank_account'");
    view = finder.findRequiredView(source, R.id.al_enterprise_qualification, "field 'al_enterprise_qualification'");
    target.al_enterprise_qualification = finder.castView(view, R.id.al_enterprise_qualification, "field 'al_enterprise_qualification'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.ar_station_oil_vapor = null;
    target.al_bank_account = null;
    target.al_enterprise_qualification = null;
  }
}
