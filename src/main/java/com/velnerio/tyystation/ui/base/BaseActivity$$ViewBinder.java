package com.velnerio.tyystation.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnerio.tyystation.R;

/**
 * Binds the toolbar views of BaseActivity. Both are optional lookups, so a layout without the
 * toolbar still binds and the fields stay null. Subclass binders call super first.
 */
public class BaseActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.base.BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // An optional lookup: returns null when the layout has no toolbar, and the cast then keeps
        // that null.
        view = finder.findOptionalView(source, R.id.ivToolbarNavigation, null);
        target.mToolbarNavigation = finder.castView(view, R.id.ivToolbarNavigation, "field 'mToolbarNavigation'");
        // The click is wired only when the view exists; the debouncing listener drops a rapid
        // repeat tap.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onToolbarNavigationClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tvToolbarTitle, null);
        target.mToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'mToolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Both fields are cleared here, so subclass binders call super.unbind and then clear their
        // own.
        target.mToolbarNavigation = null;
        target.mToolbarTitle = null;
    }
}
