/*
 * Returns a ListView, a TextView and a BGARefreshLayout, the library's pull-to-refresh container,
 * to code outside the screen.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public interface IChoiceModeMultipleAtView {
    TextView getTvTemp();

    ListView getListView();

    BGARefreshLayout getBGREView();
}
