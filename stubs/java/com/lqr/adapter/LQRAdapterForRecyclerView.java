// Stand-in for LQR's RecyclerView adapter: one row layout filled by convert(), with optional header and footer rows.
package com.lqr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {
    public interface OnItemClickListener {
        // position is the row's position in the adapter the RecyclerView shows (headers counted when wrapped).
        void onItemClick(LQRViewHolderForRecyclerView helper, ViewGroup parent, View itemView, int position);
    }

    private final Context mContext;
    private final List<T> mData;
    private final int mLayoutId;
    private LQRHeaderAndFooterAdapter mWrapper;
    private OnItemClickListener mListener;

    public LQRAdapterForRecyclerView(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void addHeaderView(View view) {
        getHeaderAndFooterAdapter().mHeaders.add(view);
    }

    public void addFooterView(View view) {
        getHeaderAndFooterAdapter().mFooters.add(view);
    }

    public LQRHeaderAndFooterAdapter getHeaderAndFooterAdapter() {
        if (mWrapper == null) {
            mWrapper = new LQRHeaderAndFooterAdapter(this);
        }
        return mWrapper;
    }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        LQRViewHolderForRecyclerView holder = new LQRViewHolderForRecyclerView(view);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder, parent, v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
