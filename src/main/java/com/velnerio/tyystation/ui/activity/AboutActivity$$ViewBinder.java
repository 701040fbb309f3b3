/*
 * Wires AboutActivity's views for ButterKnife: bind first lets the base binder do its work, then
 * looks up five required views by id, stores them in the activity's fields and, for four of them,
 * installs click listeners that forward to onViewClicked. unbind reverses this by clearing the
 * same fields after the base unbind. The description strings passed to the finder name the field
 * and method and appear in the error ButterKnife raises when a required view is absent.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends AboutActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
        target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
        // DebouncingOnClickListener drops clicks arriving right after another handled click, so
        // rapid taps reach onViewClicked once; the clicked view is passed through so the switch
        // there can tell the four views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'onViewClicked'");
        target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
        target.tvUrl = finder.castView(view, R.id.tv_url, "field 'tvUrl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_weChat, "field 'tvWeChat' and method 'onViewClicked'");
        target.tvWeChat = finder.castView(view, R.id.tv_weChat, "field 'tvWeChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener here; any click handling for this view is set by the activity
        // itself.
        view = finder.findRequiredView(source, R.id.fragment_about_versionTv, "field 'fragment_about_versionTv'");
        target.fragment_about_versionTv = finder.castView(view, R.id.fragment_about_versionTv, "field 'fragment_about_versionTv'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvTel = null;
        target.tvEmail = null;
        target.tvUrl = null;
        target.tvWeChat = null;
        target.fragment_about_versionTv = null;
    }
}
