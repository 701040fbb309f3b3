package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;
import com.velnerio.tyystation.widget.MyGridView;

public class EnterpriseQualificationCertificationActivity$$ViewBinder<T extends EnterpriseQualificationCertificationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.grid_main, "field 'grid_main'");
        target.grid_main = (MyGridView) finder.castView(view, R.id.grid_main, "field 'grid_main'");
        // The message names only a method because btnSub has a click handler but no field.
        view = finder.findRequiredView(source, R.id.btnSub, "method 'onViewClicked'");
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
        // Only grid_main is cleared; the button was never held in a field.
        target.grid_main = null;
    }
}
