/*
 * Binds the ten layout views of MemberCenterActivity into its fields and clears them again. bind
 * first lets the base binder wire the views BaseActivity declares. Then, for each id, it looks the
 * view up in source with findRequiredView and casts it to the field's type with castView. unbind
 * mirrors this: it runs the base unbind and nulls every field, so the activity stops holding its
 * views. bind has to run before the activity reads any of these fields, and after unbind they are
 * all null.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Bounding T to MemberCenterActivity lets the binder assign the activity's package-private fields
 * directly, which works because both classes share a package.
 */
public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first binds the inherited views before this class's own, so base setup
        // sees its fields filled.
        super.bind(finder, target, source);
        View siteDetailsView;
        // The quoted text is used only in the failure message; a layout without rl_site_details
        // makes binding fail instead of leaving the field null.
        siteDetailsView = finder.findRequiredView(source, R.id.rl_site_details, "field 'rl_site_details'");
        // castView converts the view to the field's declared type, AutoLinearLayout here, so a
        // view of another type under this id fails at this step.
        target.rl_site_details = finder.castView(siteDetailsView, R.id.rl_site_details, "field 'rl_site_details'");
        View oilVaporView;
        oilVaporView = finder.findRequiredView(source, R.id.ar_station_oil_vapor, "field 'ar_station_oil_vapor'");
        target.ar_station_oil_vapor = finder.castView(oilVaporView, R.id.ar_station_oil_vapor, "field 'ar_station_oil_vapor'");
        View bankAccountView;
        bankAccountView = finder.findRequiredView(source, R.id.al_bank_account, "field 'al_bank_account'");
        target.al_bank_account = finder.castView(bankAccountView, R.id.al_bank_account, "field 'al_bank_account'");
        View enterpriseQualificationView;
        enterpriseQualificationView = finder.findRequiredView(source, R.id.al_enterprise_qualification, "field 'al_enterprise_qualification'");
        target.al_enterprise_qualification = finder.castView(enterpriseQualificationView, R.id.al_enterprise_qualification, "field 'al_enterprise_qualification'");
        View capitalAccountView;
        capitalAccountView = finder.findRequiredView(source, R.id.al_capital_account, "field 'al_capital_account'");
        target.al_capital_account = finder.castView(capitalAccountView, R.id.al_capital_account, "field 'al_capital_account'");
        View listOfReceiptsView;
        listOfReceiptsView = finder.findRequiredView(source, R.id.al_list_of_receipts, "field 'al_list_of_receipts'");
        target.al_list_of_receipts = finder.castView(listOfReceiptsView, R.id.al_list_of_receipts, "field 'al_list_of_receipts'");
        View recordsOfConsumptionView;
        recordsOfConsumptionView = finder.findRequiredView(source, R.id.al_records_of_consumption, "field 'al_records_of_consumption'");
        target.al_records_of_consumption = finder.castView(recordsOfConsumptionView, R.id.al_records_of_consumption, "field 'al_records_of_consumption'");
        View withdrawalRecordsView;
        withdrawalRecordsView = finder.findRequiredView(source, R.id.ti_xian_shenqing_jilu, "field 'ti_xian_shenqing_jilu'");
        target.ti_xian_shenqing_jilu = finder.castView(withdrawalRecordsView, R.id.ti_xian_shenqing_jilu, "field 'ti_xian_shenqing_jilu'");
        View memberCenterView;
        // al_member_center and al_financial_management are both bound every time, whichever one
        // the activity later makes visible.
        memberCenterView = finder.findRequiredView(source, R.id.al_member_center, "field 'al_member_center'");
        target.al_member_center = finder.castView(memberCenterView, R.id.al_member_center, "field 'al_member_center'");
        View financialManagementView;
        financialManagementView = finder.findRequiredView(source, R.id.al_financial_management, "field 'al_financial_management'");
        target.al_financial_management = finder.castView(financialManagementView, R.id.al_financial_management, "field 'al_financial_management'");
    }

    @Override
    public void unbind(T target) {
        // Every field nulled here matches one assigned in bind, so a new bound field needs a line
        // in both methods.
        super.unbind(target);
        target.rl_site_details = null;
        target.ar_station_oil_vapor = null;
        target.al_bank_account = null;
        target.al_enterprise_qualification = null;
        target.al_capital_account = null;
        target.al_list_of_receipts = null;
        target.al_records_of_consumption = null;
        target.ti_xian_shenqing_jilu = null;
        target.al_member_center = null;
        target.al_financial_management = null;
    }
}
