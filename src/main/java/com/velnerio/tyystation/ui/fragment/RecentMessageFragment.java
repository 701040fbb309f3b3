/*
 * Shows the recent messages screen: a banner, a refreshable ListView, a text view, a floating
 * button and a satellite menu. RecentMessageFgPresenter does the loading and display work. The
 * fragment only exposes its bound views through the IRecentMessageFgView getters and tells the
 * presenter when to load. Conversations are requested during view setup, and data is reloaded on
 * every resume.
 */
package com.velnerio.tyystation.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.activity.ReceivablesActivity;
import com.velnerio.tyystation.ui.base.BaseFragment;
import com.velnerio.tyystation.ui.presenter.RecentMessageFgPresenter;
import com.velnerio.tyystation.ui.view.IRecentMessageFgView;

import csy.menu.satellitemenulib.view.SatelliteMenu;

public class RecentMessageFragment extends BaseFragment<IRecentMessageFgView, RecentMessageFgPresenter> implements IRecentMessageFgView {

    @Bind(R.id.sdv_item_fresco_content)
    BGABanner banner_main_alpha;
    @Bind(R.id.lv_listview_data)
    ListView mDataLv;
    @Bind(R.id.rl_listview_refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.tv_temp)
    TextView tv_temp;
    @Bind(R.id.fab)
    ImageButton fab;
    @Bind(R.id.mSatelliteMenuRightBottom)
    SatelliteMenu mSatelliteMenuRightBottom;

    @Override
    public void initView(View rootView) {
        // Base setup runs first, so the presenter is asked for conversations only after the
        // fragment's view is initialised.
        super.initView(rootView);
        mPresenter.getConversations();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Casts the host to MainActivity, so the button works only while the fragment sits in that
        // activity.
        fab.setOnClickListener((view) -> {
            ((MainActivity) getActivity()).jumpToActivity(ReceivablesActivity.class);
        });
    }

    @Override
    protected RecentMessageFgPresenter createPresenter() {
        // The presenter is built from the host activity, so the fragment must be attached to a
        // MainActivity by then.
        return new RecentMessageFgPresenter((MainActivity) getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_recent_message;
    }

    @Override
    public BGARefreshLayout getBGARefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public BGABanner getBGABanner() {
        return banner_main_alpha;
    }

    @Override
    public ListView getListview() {
        return mDataLv;
    }

    @Override
    public ImageButton getFabBt() {
        return fab;
    }

    @Override
    public TextView gettv_temp() {
        return tv_temp;
    }

    /**
     * Inflates a new header on every call, so each caller gets a distinct view and must keep the
     * one it adds.
     */
    @Override
    public View getmHeaderViewBanner() {
        return View.inflate(getActivity(), R.layout.header_banner, null);
    }

    @Override
    public SatelliteMenu getMSatelliteMenuRightBottom() {
        return mSatelliteMenuRightBottom;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from ReceivablesActivity, so the data is
        // reloaded each time the fragment resumes.
        mPresenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
