/*
 * Connects the views of InvoiceListActivity's layout to its fields by id, and disconnects them
 * again. bind lets the base binder fill the inherited fields first, then looks up each required
 * view in source and casts it to the field's type. unbind clears the same fields after the base
 * binder has run. Fields are only usable between bind and unbind.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class InvoiceListActivity$$ViewBinder<T extends InvoiceListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are set before this class adds its own.
        super.bind(finder, target, source);

        View view;
        // Each view is looked up by id in source, and the quoted text names the field when the
        // view is missing. castView then converts the view to the declared field type, such as
        // TextView here.
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
        target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.id_include_screening_bar, "field 'id_include_screening_bar'");
        // The field is a plain View, so the result is assigned without a cast.
        target.id_include_screening_bar = view;
        // The field name differs from the id, so the message names mRefreshLayout rather than
        // rl_listview_refresh.
        view = finder.findRequiredView(source, R.id.rl_listview_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.rl_listview_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.lv_listview_data, "field 'mDataLv'");
        target.mDataLv = finder.castView(view, R.id.lv_listview_data, "field 'mDataLv'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
        target.tv_temp = finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
        view = finder.findRequiredView(source, R.id.ll_0, "field 'll_0'");
        target.ll_0 = finder.castView(view, R.id.ll_0, "field 'll_0'");
        view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.vLine = view;
    }

    @Override
    public void unbind(T target) {
        // The base fields are released first, mirroring the order in bind.
        super.unbind(target);

        // Each field bound above is set back to null, so the activity holds no view references
        // after unbinding.
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_state = null;
        target.tvSearch = null;
        target.etSearchContent = null;
        target.id_include_screening_bar = null;
        target.mRefreshLayout = null;
        target.mDataLv = null;
        target.fab = null;
        target.tv_temp = null;
        target.ll_0 = null;
        target.vLine = null;
    }
}
