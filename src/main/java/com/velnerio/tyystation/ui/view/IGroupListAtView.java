/*
 * Exposes a group-list recycler view and a LinearLayout for the groups section.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.LinearLayout;

import com.lqr.recyclerview.LQRRecyclerView;

public interface IGroupListAtView {
    LQRRecyclerView getRvGroupList();
    LinearLayout getLlGroups();
}
