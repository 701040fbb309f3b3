/*
 * Connects ChoiceModeMultipleActivity to its layout. bind lets the base binder run, then finds the
 * list view, the tv_temp text view and the refresh layout by id and casts each into its field on
 * the target. unbind clears those three fields after the base unbind. No click listeners are set
 * here.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;

public class ChoiceModeMultipleActivity$$ViewBinder<T extends ChoiceModeMultipleActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields declared through BaseActivity are bound by the superclass first.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
        target.tv_temp = (TextView) finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
        view = finder.findRequiredView(source, R.id.rl_listview_refresh, "field 'rl_listview_refresh'");
        target.rl_listview_refresh = (BGARefreshLayout) finder.castView(view, R.id.rl_listview_refresh, "field 'rl_listview_refresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // After unbind the three views are gone, so getListView, getBGREView and getTvTemp return
        // null.
        target.mListView = null;
        target.tv_temp = null;
        target.rl_listview_refresh = null;
    }
}
