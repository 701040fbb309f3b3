/*
 * In onCreate the base class builds ContactsFgPresenter with the hosting activity and attaches
 * this fragment. initView then inflates the header and the footer. initData runs after the
 * activity is created and asks the presenter to load the contacts. The presenter reaches the list,
 * the refresh layout, the header and the footer only through the getters.
 */
package com.velnerio.tyystation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lqr.recyclerview.LQRRecyclerView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.base.BaseFragment;
import com.velnerio.tyystation.ui.presenter.ContactsFgPresenter;
import com.velnerio.tyystation.ui.view.IContactsFgView;

/**
 * Contacts tab: the local friends list with a header and a count footer; the presenter fills it.
 */
public class ContactsFragment extends BaseFragment<IContactsFgView, ContactsFgPresenter> implements IContactsFgView {

    /**
     * Package-private so the generated binder can assign it directly.
     */
    @Bind(R.id.rvContacts)
    LQRRecyclerView mRvContacts;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    private View mHeaderView;
    private TextView mFooterView;

    @Override
    public void initView(View rootView) {
        mHeaderView = View.inflate(getActivity(), R.layout.header_rv_contacts, null);
        // The root of the footer layout must be a TextView, or this cast fails.
        mFooterView = (TextView) View.inflate(getActivity(), R.layout.footer_rv_contacts, null);
    }

    @Override
    public void initData() {
        mPresenter.loadContacts();
    }

    @Override
    protected ContactsFgPresenter createPresenter() {
        // Throws ClassCastException in onCreate unless the fragment is hosted by MainActivity.
        return new ContactsFgPresenter((MainActivity) getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public TextView getFooterView() {
        return mFooterView;
    }

    @Override
    public LQRRecyclerView getRvContacts() {
        return mRvContacts;
    }

    @Override
    public BGARefreshLayout getBGARefreshLayout() {
        return mRefreshLayout;
    }
}
