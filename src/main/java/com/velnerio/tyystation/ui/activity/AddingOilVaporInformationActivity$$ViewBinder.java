/*
 * Connects AddingOilVaporInformationActivity to its layout. bind first lets the base binder run,
 * then looks up each required view by id, casts it into the matching field on the target, and
 * gives three views (the fuel type label, the fuel detail label and the confirm button) a click
 * listener that forwards to target.onViewClicked. unbind clears the same seven fields after the
 * base unbind.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class AddingOilVaporInformationActivity$$ViewBinder<T extends AddingOilVaporInformationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder fills the fields shared through BaseActivity before this class adds its
        // own.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_fueltype, "field 'tvFueltype' and method 'onViewClicked'");
        target.tvFueltype = (TextView) finder.castView(view, R.id.tv_fueltype, "field 'tvFueltype'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has finished dispatching, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fuelInfo, "field 'tvFuelInfo' and method 'onViewClicked'");
        target.tvFuelInfo = (TextView) finder.castView(view, R.id.tv_fuelInfo, "field 'tvFuelInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The price field and the radio views get no listener here; the activity reads them
        // directly or attaches its own listener to the group.
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = (EditText) finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.rb_yes, "field 'rbYes'");
        target.rbYes = (RadioButton) finder.castView(view, R.id.rb_yes, "field 'rbYes'");
        view = finder.findRequiredView(source, R.id.rb_no, "field 'rbNo'");
        target.rbNo = (RadioButton) finder.castView(view, R.id.rb_no, "field 'rbNo'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = (Button) finder.castView(view, R.id.btnOk, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields lets the views be released with the layout; the target must not touch
        // them after unbind.
        target.tvFueltype = null;
        target.tvFuelInfo = null;
        target.etPrice = null;
        target.rbYes = null;
        target.rbNo = null;
        target.radioGroup = null;
        target.btnOk = null;
    }
}
