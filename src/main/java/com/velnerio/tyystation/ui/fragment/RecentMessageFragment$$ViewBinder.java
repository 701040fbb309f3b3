/*
 * Binds RecentMessageFragment's six annotated fields to views in its layout and clears them on
 * unbind. bind resolves each id through the finder and casts the view to the field's type. unbind
 * nulls the same six fields, so both lists must stay in step.
 */
package com.velnerio.tyystation.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velnerio.tyystation.R;

import csy.menu.satellitemenulib.view.SatelliteMenu;

public class RecentMessageFragment$$ViewBinder<T extends RecentMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id stops binding with an error naming the field from its description string.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The banner field is bound through the id sdv_item_fresco_content, so the layout must give
    // that id to a BGABanner or the cast fails.
    view = finder.findRequiredView(source, R.id.sdv_item_fresco_content, "field 'banner_main_alpha'");
    target.banner_main_alpha = finder.castView(view, R.id.sdv_item_fresco_content, "field 'banner_main_alpha'");
    view = finder.findRequiredView(source, R.id.lv_listview_data, "field 'mDataLv'");
    target.mDataLv = finder.castView(view, R.id.lv_listview_data, "field 'mDataLv'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
    target.tv_temp = finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.mSatelliteMenuRightBottom, "field 'mSatelliteMenuRightBottom'");
    target.mSatelliteMenuRightBottom = finder.castView(view, R.id.mSatelliteMenuRightBottom, "field 'mSatelliteMenuRightBottom'");
    view = finder.findRequiredView(source, R.id.rl_listview_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_listview_refresh, "field 'mRefreshLayout'");
  }

  /**
   * After this, every view getter in RecentMessageFragment returns null.
   */
  @Override
  public void unbind(T target) {
    target.banner_main_alpha = null;
    target.mDataLv = null;
    target.tv_temp = null;
    target.fab = null;
    target.mSatelliteMenuRightBottom = null;
    target.mRefreshLayout = null;
  }
}
