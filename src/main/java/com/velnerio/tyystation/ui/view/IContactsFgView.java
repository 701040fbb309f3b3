/*
 * Exposes a contacts recycler view, a BGARefreshLayout, and separate header and footer views; the
 * footer is typed as TextView, so callers can set its text directly.
 */
package com.velnerio.tyystation.ui.view;

import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lqr.recyclerview.LQRRecyclerView;

public interface IContactsFgView {
    View getHeaderView();

    TextView getFooterView();

    LQRRecyclerView getRvContacts();

    BGARefreshLayout getBGARefreshLayout();
}
