/*
 * Binds the old-plate row, the new-plate row and the confirm button of
 * ModifyLicensePlateNumberActivity. Taps on the new-plate row and on the button go to the
 * activity's single onViewClicked method. Both listeners are DebouncingOnClickListener instances,
 * which suppress rapid repeated clicks. unbind clears the three fields but does not remove the
 * listeners from the views.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class ModifyLicensePlateNumberActivity$$ViewBinder<T extends ModifyLicensePlateNumberActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View carOldNumView;
        // The old-plate row is bound only as a field and gets no click listener.
        carOldNumView = finder.findRequiredView(source, R.id.oiv_car_old_num, "field 'oivCarOldNum'");
        target.oivCarOldNum = finder.castView(carOldNumView, R.id.oiv_car_old_num, "field 'oivCarOldNum'");
        View carNewNumView;
        carNewNumView = finder.findRequiredView(source, R.id.oiv_car_new_num, "field 'oivCarNewNum' and method 'onViewClicked'");
        target.oivCarNewNum = finder.castView(carNewNumView, R.id.oiv_car_new_num, "field 'oivCarNewNum'");
        // The clicked view is passed on unchanged so onViewClicked can branch on its id.
        carNewNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View okView;
        // The description names both the field and the method, so a missing btnOk id reports both
        // in the failure.
        okView = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = finder.castView(okView, R.id.btnOk, "field 'btnOk'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.oivCarOldNum = null;
        target.oivCarNewNum = null;
        target.btnOk = null;
    }
}
