/*
 * Exposes the pieces of a list screen: a banner header view, a BGABanner, a BGARefreshLayout, a
 * ListView, a TextView, an ImageButton and a SatelliteMenu for the bottom-right corner.
 */
package com.velnerio.tyystation.ui.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import csy.menu.satellitemenulib.view.SatelliteMenu;

public interface IRecentMessageFgView {
    View getmHeaderViewBanner();
    TextView gettv_temp();
    BGARefreshLayout getBGARefreshLayout();
    BGABanner getBGABanner();
    ListView getListview();
    ImageButton getFabBt();
    SatelliteMenu getMSatelliteMenuRightBottom();
}
