// Stand-in for LQR's header/footer wrapper: header rows first, the inner adapter's rows, then footer rows.
package com.lqr.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LQRHeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = 100000;
    private static final int FOOTER_TYPE = 200000;

    final List<View> mHeaders = new ArrayList<>();
    final List<View> mFooters = new ArrayList<>();
    private final LQRAdapterForRecyclerView<?> mInner;

    LQRHeaderAndFooterAdapter(LQRAdapterForRecyclerView<?> inner) {
        mInner = inner;
    }

    public LQRAdapterForRecyclerView<?> getInnerAdapter() {
        return mInner;
    }

    @Override
    public int getItemViewType(int position) {
        int innerPosition = position - mHeaders.size();
        if (innerPosition < 0) {
            return HEADER_TYPE + position;
        }
        if (innerPosition >= mInner.getItemCount()) {
            return FOOTER_TYPE + innerPosition - mInner.getItemCount();
        }
        return mInner.getItemViewType(innerPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE) {
            return fixedRow(mFooters.get(viewType - FOOTER_TYPE));
        }
        if (viewType >= HEADER_TYPE) {
            return fixedRow(mHeaders.get(viewType - HEADER_TYPE));
        }
        return mInner.onCreateViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder fixedRow(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - mHeaders.size();
        if (innerPosition >= 0 && innerPosition < mInner.getItemCount()) {
            mInner.onBindViewHolder((LQRViewHolderForRecyclerView) holder, innerPosition);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mInner.getItemCount() + mFooters.size();
    }
}
