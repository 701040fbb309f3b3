/*
 * Exposes one recycler view, the POI list, through a single getter.
 */
package com.velnerio.tyystation.ui.view;

import com.lqr.recyclerview.LQRRecyclerView;

public interface IMyLocationAtView {
    LQRRecyclerView getRvPOI();
}
