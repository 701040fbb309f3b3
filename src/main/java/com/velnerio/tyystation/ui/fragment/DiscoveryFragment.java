/*
 * Settings-style fragment whose three option rows each open another screen. Two rows start
 * InvoiceListActivity with a "type" extra naming the list and an "item_layout" extra giving the
 * row layout. The third row delegates to MainActivity.jumpToActivity. Both the presenter and that
 * third row cast the host activity to MainActivity, so the fragment only works inside it.
 */
package com.velnerio.tyystation.ui.fragment;

import android.content.Intent;

import butterknife.Bind;

import com.lqr.optionitemview.OptionItemView;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.activity.EnterpriseQualificationCertificationActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.base.BaseFragment;
import com.velnerio.tyystation.ui.presenter.DiscoveryFgPresenter;
import com.velnerio.tyystation.ui.view.IDiscoveryFgView;

public class DiscoveryFragment extends BaseFragment<IDiscoveryFgView, DiscoveryFgPresenter> implements IDiscoveryFgView {

    /**
     * initListener dereferences these fields, so the view binding must be done before it is
     * called, or the calls fail with a NullPointerException.
     */
    @Bind(R.id.ar_station_oil_vapor)
    OptionItemView ar_station_oil_vapor;
    @Bind(R.id.al_bank_account)
    OptionItemView al_bank_account;
    @Bind(R.id.al_enterprise_qualification)
    OptionItemView al_enterprise_qualification;
    @Override
    protected DiscoveryFgPresenter createPresenter() {
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        return new DiscoveryFgPresenter((MainActivity) getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initListener() {
        ar_station_oil_vapor.setOnClickListener(v->{
            // One list activity serves several lists, and the "type" string together with the row
            // layout resource decides what it shows.
            Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
            intent.putExtra("type", "站点油气列表");
            intent.putExtra("item_layout", R.layout.item_oil_and_steam_information_list);
            startActivity(intent);
        });
        al_bank_account.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
            intent.putExtra("type", "银行卡列表");
            intent.putExtra("item_layout", R.layout.item_bank_cards);
            startActivity(intent);
        });
        // Uses the host's jumpToActivity instead of building an Intent, so no extras are passed to
        // the qualification screen.
        al_enterprise_qualification.setOnClickListener(v-> {
            ((MainActivity) getActivity()).jumpToActivity(EnterpriseQualificationCertificationActivity.class);
        });
    }


}
