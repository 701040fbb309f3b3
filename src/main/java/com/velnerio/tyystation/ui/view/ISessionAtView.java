/*
 * Exposes the message recycler view, a BGARefreshLayout and the EditText where message content is
 * typed.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.EditText;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lqr.recyclerview.LQRRecyclerView;

public interface ISessionAtView {
    LQRRecyclerView getRvMsg();

    EditText getEtContent();

    BGARefreshLayout getRefreshLayout();
}
