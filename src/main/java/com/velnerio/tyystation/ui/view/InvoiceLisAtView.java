/*
 * Exposes a data ListView, a BGARefreshLayout pull-to-refresh container and a TextView through
 * three getters.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public interface InvoiceLisAtView {
    ListView  getmDataLv();
    BGARefreshLayout  getmRefreshLayout();
    TextView getTextView();
}
