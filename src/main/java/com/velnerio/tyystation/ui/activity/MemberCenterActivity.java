/*
 * Shows a menu screen whose title and visible section come from the "type" string extra, and
 * routes each row tap to another activity. initListener reads that extra, sets it as the centered
 * toolbar title, and reveals either the member-center block or the financial-management block.
 * Five rows open InvoiceListActivity with a "type" label and an "item_layout" layout id as extras.
 * Three other rows open their own activities through jumpToActivity. No presenter is used, so all
 * of the screen's behaviour lives in these click handlers.
 */
package com.velnerio.tyystation.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.zhy.autolayout.AutoLinearLayout;

public class MemberCenterActivity extends BaseActivity {
    @Override
    protected int provideContentViewId() {
        // This layout must contain every id bound below, since each one is bound as required.
        return R.layout.activity_member_center;
    }

    @Bind(R.id.rl_site_details)
    AutoLinearLayout rl_site_details;
    @Bind(R.id.ar_station_oil_vapor)
    AutoLinearLayout ar_station_oil_vapor;
    @Bind(R.id.al_bank_account)
    AutoLinearLayout al_bank_account;
    @Bind(R.id.al_enterprise_qualification)
    AutoLinearLayout al_enterprise_qualification;
    @Bind(R.id.al_capital_account)
    AutoLinearLayout al_capital_account;
    @Bind(R.id.al_list_of_receipts)
    AutoLinearLayout al_list_of_receipts;
    @Bind(R.id.al_records_of_consumption)
    AutoLinearLayout al_records_of_consumption;
    @Bind(R.id.ti_xian_shenqing_jilu)
    AutoLinearLayout ti_xian_shenqing_jilu;
    @Bind(R.id.al_member_center)
    AutoLinearLayout al_member_center;
    @Bind(R.id.al_financial_management)
    AutoLinearLayout al_financial_management;

    @Override
    public void initListener() {
        // A missing extra passes null as the title. The comparison below puts the literal first so
        // that a null extra does not throw.
        setToolbarTitle_center(getIntent().getStringExtra("type"));
        // Only the exact member-center title string shows al_member_center; any other value, null
        // included, shows al_financial_management. Neither block is hidden here, so their starting
        // visibility comes from the layout.
        if ("会员中心".equals(getIntent().getStringExtra("type"))) {
            al_member_center.setVisibility(View.VISIBLE);
        } else {
            al_financial_management.setVisibility(View.VISIBLE);
        }
        rl_site_details.setOnClickListener(v -> {
            jumpToActivity(SiteDetailsActivity.class);
        });
        ar_station_oil_vapor.setOnClickListener(v -> {
            // An explicit Intent is built instead of jumpToActivity because the target needs the
            // "type" and "item_layout" extras.
            Intent intent = new Intent(MemberCenterActivity.this, InvoiceListActivity.class);
            intent.putExtra("type", "站点油气列表");
            intent.putExtra("item_layout", R.layout.item_oil_and_steam_information_list);
            startActivity(intent);
        });
        al_bank_account.setOnClickListener(v -> {
            Intent intent = new Intent(MemberCenterActivity.this, InvoiceListActivity.class);
            intent.putExtra("type", "银行卡列表");
            intent.putExtra("item_layout", R.layout.item_bank_cards);
            startActivity(intent);
        });
        al_enterprise_qualification.setOnClickListener(v -> {
            jumpToActivity(EnterpriseQualificationCertificationActivity.class);
        });
        al_capital_account.setOnClickListener(v -> {
            jumpToActivity(AccountInformationActivity.class);
        });
        al_list_of_receipts.setOnClickListener(v -> {
            Intent intent = new Intent(MemberCenterActivity.this, InvoiceListActivity.class);
            intent.putExtra("type", "收款记录");
            intent.putExtra("item_layout", R.layout.item_main_list);
            startActivity(intent);
        });
        al_records_of_consumption.setOnClickListener(v -> {
            Intent intent = new Intent(MemberCenterActivity.this, InvoiceListActivity.class);
            intent.putExtra("type", "消费记录");
            intent.putExtra("item_layout", R.layout.item_records_of_consumption);
            startActivity(intent);
        });
        ti_xian_shenqing_jilu.setOnClickListener(v -> {
            Intent intent = new Intent(MemberCenterActivity.this, InvoiceListActivity.class);
            // This row passes the same item layout as the consumption-records row, differing only
            // in its "type" label.
            intent.putExtra("type", "提现记录");
            intent.putExtra("item_layout", R.layout.item_records_of_consumption);
            startActivity(intent);
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null leaves this screen without a presenter, so nothing here may call through
        // mPresenter.
        return null;
    }
}
