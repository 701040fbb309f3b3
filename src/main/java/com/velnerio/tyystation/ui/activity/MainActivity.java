/*
 * Home screen wired to MainAtPresenter through IMainAtView. initView builds the four fragments
 * once and serves them to the pager by index, and initData leaves loading to the presenter.
 * initListener maps each bottom tab to its page and points both top entries at one screen. The
 * fragment array and the tab array must stay in the same order, since a tab's index is its page.
 */
package com.velnerio.tyystation.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.fragment.ContactsFragment;
import com.velnerio.tyystation.ui.fragment.DiscoveryFragment;
import com.velnerio.tyystation.ui.fragment.MeFragment;
import com.velnerio.tyystation.ui.fragment.RecentMessageFragment;
import com.velnerio.tyystation.ui.presenter.MainAtPresenter;
import com.velnerio.tyystation.ui.view.IMainAtView;

/**
 * Home screen: four tabs in a pager, switched from the bottom bar, and the member centre and
 * finance entries in the top bar.
 */
public class MainActivity extends BaseActivity<IMainAtView, MainAtPresenter> implements IMainAtView {

    @Bind(R.id.vpContent)
    ViewPager mVpContent;
    @Bind(R.id.tvMessageCount)
    TextView mTvMessageCount;
    @Bind(R.id.tvMemberCenter)
    TextView mTvMemberCenter;
    @Bind(R.id.tvFinance)
    TextView mTvFinance;
    @Bind(R.id.tvTabHome)
    TextView mTvTabHome;
    @Bind(R.id.tvTabContacts)
    TextView mTvTabContacts;
    @Bind(R.id.tvTabDiscovery)
    TextView mTvTabDiscovery;
    @Bind(R.id.tvTabMe)
    TextView mTvTabMe;

    @Override
    public void initView() {
        // Created once and returned by getItem on each call; the pager asks only for positions
        // below getCount, here 0 to 3.
        Fragment[] fragments = {new RecentMessageFragment(), new ContactsFragment(), new DiscoveryFragment(), new MeFragment()};
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Keeps all four pages alive, so MeFragment is created (and on EventBus) from the start.
        mVpContent.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {
        mPresenter.ininData();
    }

    @Override
    public void initListener() {
        TextView[] tabs = {mTvTabHome, mTvTabContacts, mTvTabDiscovery, mTvTabMe};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh local for each pass, which the lambda can capture; tab i then opens page i,
            // so the tab at index 3 opens MeFragment.
            int position = i;
            // Passing false switches pages without the scroll animation.
            tabs[i].setOnClickListener(v -> mVpContent.setCurrentItem(position, false));
        }
        mTvMemberCenter.setOnClickListener(v -> jumpToMemberCenter("会员中心"));
        mTvFinance.setOnClickListener(v -> jumpToMemberCenter("财务管理"));
    }

    /**
     * Both top-bar entries open MemberCenterActivity; only the "type" extra, "会员中心" or "财务管理",
     * tells that screen which one was tapped.
     */
    private void jumpToMemberCenter(String type) {
        Intent intent = new Intent(this, MemberCenterActivity.class);
        intent.putExtra("type", type);
        jumpToActivity(intent);
    }

    @Override
    protected MainAtPresenter createPresenter() {
        return new MainAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Lets the presenter set the message count through the view interface without reaching into
     * the field.
     */
    @Override
    public TextView getTvMessageCount() {
        return mTvMessageCount;
    }
}
