/*
 * Connects AddingDriverActivity's view fields to views found by id in the bound source. bind calls
 * the superclass first, then looks up each of the nine required views and casts it into its field.
 * Only the car number text and the OK button get debounced click listeners, which forward to
 * target.onViewClicked. unbind clears all nine fields after the superclass has unbound.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnerio.tyystation.R;

public class AddingDriverActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.AddingDriverActivity> extends com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with the given description if the id is missing, so every view
        // listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");

        view = finder.findRequiredView(source, R.id.tv_car_nubmer, "field 'tvCarNubmer' and method 'onViewClicked'");
        target.tvCarNubmer = finder.castView(view, R.id.tv_car_nubmer, "field 'tvCarNubmer'");
        // The debounced listener ignores a repeat tap until the first one has been handled, then
        // calls the shared onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.et_drive_number, "field 'etDriveNumber'");
        target.etDriveNumber = finder.castView(view, R.id.et_drive_number, "field 'etDriveNumber'");

        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");

        view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
        target.etAge = finder.castView(view, R.id.et_age, "field 'etAge'");

        // The two radio buttons and their group are bound as separate fields, so each can be
        // reached on its own.
        view = finder.findRequiredView(source, R.id.rb_men, "field 'rbmen'");
        target.rbmen = finder.castView(view, R.id.rb_men, "field 'rbmen'");

        view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbwoman'");
        target.rbwoman = finder.castView(view, R.id.rb_woman, "field 'rbwoman'");

        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");

        // The OK button is the second view whose clicks reach onViewClicked.
        view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * All nine fields are nulled after the superclass unbinds, so the activity keeps no views. The
     * click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.etPhone = null;
        target.tvCarNubmer = null;
        target.etDriveNumber = null;
        target.etName = null;
        target.etAge = null;
        target.rbmen = null;
        target.rbwoman = null;
        target.radioGroup = null;
        target.btnOk = null;
    }
}
