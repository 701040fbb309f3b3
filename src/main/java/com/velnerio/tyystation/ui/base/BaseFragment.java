/*
 * Template for fragments backed by a presenter. A subclass names its presenter and its layout, and
 * the fixed callbacks carry it through creation, view binding and teardown. The empty hooks are
 * there for the subclass to fill. The presenter field is shared with subclasses and holds the view
 * only between onCreate and onDestroy.
 */
package com.velnerio.tyystation.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab fragments: the presenter is built and attached in onCreate (then init), the
 * views are bound in onCreateView (then initView), and initData/initListener run once the
 * activity is created.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    /**
     * Null when createPresenter returns null; every call here checks for that.
     */
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // This cast is unchecked, so a subclass must itself implement V, as ContactsFragment
            // implements IContactsFgView.
            mPresenter.attachView((V) this);
        }
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager adds the view itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        // Binding runs before initView so that initView can already use the @Bind fields.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void init() {
    }

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();
}
