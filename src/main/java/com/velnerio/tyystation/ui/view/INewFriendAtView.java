/*
 * Exposes the no-new-friend and has-new-friend layouts, plus the recycler view that lists new
 * friends.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.LinearLayout;

import com.lqr.recyclerview.LQRRecyclerView;

public interface INewFriendAtView {
    LinearLayout getLlNoNewFriend();

    LinearLayout getLlHasNewFriend();

    LQRRecyclerView getRvNewFriend();
}
