/*
 * Exposes a message recycler view together with a BGARefreshLayout pull-to-refresh container.
 */
package com.velnerio.tyystation.ui.view;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lqr.recyclerview.LQRRecyclerView;

public interface IMainActivityView1 {
    LQRRecyclerView getRvMsg();

    BGARefreshLayout getRefreshLayout();
}
