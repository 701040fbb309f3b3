/*
 * Binds the about, help-and-feedback and exit rows of SettingActivity to mOivAbout,
 * mOivHelpFeedback and mOivExit after the base binder has run. unbind nulls the same three fields.
 * Each lookup is required, so a layout missing any of these ids fails binding and reports the
 * quoted field name.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View aboutView;
        aboutView = finder.findRequiredView(source, R.id.oivAbout, "field 'mOivAbout'");
        target.mOivAbout = finder.castView(aboutView, R.id.oivAbout, "field 'mOivAbout'");
        View helpFeedbackView;
        helpFeedbackView = finder.findRequiredView(source, R.id.oivHelpFeedback, "field 'mOivHelpFeedback'");
        target.mOivHelpFeedback = finder.castView(helpFeedbackView, R.id.oivHelpFeedback, "field 'mOivHelpFeedback'");
        View exitView;
        exitView = finder.findRequiredView(source, R.id.oivExit, "field 'mOivExit'");
        // No listeners are attached here; SettingActivity sets them itself in initListener.
        target.mOivExit = finder.castView(exitView, R.id.oivExit, "field 'mOivExit'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mOivAbout = null;
        target.mOivHelpFeedback = null;
        target.mOivExit = null;
    }
}
