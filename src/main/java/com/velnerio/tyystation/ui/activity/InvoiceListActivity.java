/*
 * Shows a list screen whose controls and filters depend on the "type" intent extra, while the
 * presenter fills the list through the views this activity returns from its getters. initData and
 * onResume each request the current month with empty status and search filters. onResume also runs
 * initLoadData, which sets up the floating button, the date/status/search bar and their listeners
 * for that type. Date pickers, the status dialog and the search button store their choices in
 * fields and call loadListView again with the start, end, status code and search text. The end
 * value always gets "-59-59" appended.
 */
package com.velnerio.tyystation.ui.activity;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.presenter.InvoiceLisAtPresenter;
import com.velnerio.tyystation.ui.view.InvoiceLisAtView;
import com.velnerio.tyystation.util.RegularUtils;
import com.velnerio.tyystation.util.TimeUtils;
import com.velnerio.tyystation.util.UIUtils;

public class InvoiceListActivity extends BaseActivity<InvoiceLisAtView, InvoiceLisAtPresenter> implements InvoiceLisAtView {
    /**
     * 刷新控件
     */
    @Bind(R.id.rl_listview_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * 数据列表控件
     */
    @Bind(R.id.lv_listview_data)
    ListView mDataLv;
    /**
     * A floating button that is shown, given an icon and given a target screen only by the types
     * that add new entries.
     */
    @Bind(R.id.fab)
    ImageButton fab;
    /**
     * Not touched here; it is handed to the presenter through getTextView.
     */
    @Bind(R.id.tv_temp)
    TextView tv_temp;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tvSearch)
    TextView tvSearch;
    @Bind(R.id.etSearchContent)
    EditText etSearchContent;
    /**
     * The date/status/search bar, made visible by the types that filter by date.
     */
    @Bind(R.id.id_include_screening_bar)
    View id_include_screening_bar;
    @Bind(R.id.ll_0)
    LinearLayout ll_0;
    @Bind(R.id.vLine)
    View vLine;

    /**
     * Status filter code from showApplyStatusDialog ("0", "1" or "2"); empty means no status
     * filter.
     */
    private String mtype = "";
    /**
     * Set only by a date picker; stays null until the user picks a date, and then
     * showApplyStatusDialog passes null.
     */
    private String select_start_time;
    /**
     * Like select_start_time, but for the end date.
     */
    private String select_end_time;

    @Override
    public void initListener() {
        // The title is the same "type" string that picks the setup case in initLoadData.
        setToolbarTitle_center(getIntent().getStringExtra("type"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the texts and listeners are set again each time and the date
        // fields go back to their month defaults.
        initLoadData();
        // The reload always uses the month range and empty status and search text. A filter chosen
        // before leaving is therefore not sent, although mtype and the select_ fields keep their
        // values.
        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), TimeUtils.getFirstDayOfMonth(), TimeUtils.getCurrentOfMonth()+"-59-59", "", "");
    }

    public void showApplyStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请状态");
        // items and type are parallel arrays: picking the entry at index 1 sets mtype to "1".
        final String[] items = {"审核中", "审核通过", "审核不通过"};
        final String[] type = {"0", "1", "2"};
        // -1 means that no entry starts checked. The dialog closes on the first tap.
        builder.setSingleChoiceItems(items, -1, (dialog, which) -> {
            dialog.dismiss();
            mtype = type[which];
            Log.d("", "onClick: " + mtype + which);
            // Sends the picked dates rather than the field texts, so these are null if no date has
            // been picked yet.
            mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), select_start_time, select_end_time, mtype, "");
        });
        builder.show();
    }

    protected void initLoadData() {
        // The intent must carry a "type" extra, because switching on a null String throws
        // NullPointerException. A type matching no case falls to default and leaves the layout
        // unchanged.
        switch (getIntent().getStringExtra("type")) {
            case "推荐司机列表":
                fab.setVisibility(View.VISIBLE);
                fab.setBackground(getResources().getDrawable(R.drawable.add_infor));
                fab.setOnClickListener(v -> jumpToActivity(AddingDriverActivity.class));
                break;
            // Adds a floating button that leads to ReceivablesActivity and shows the date bar,
            // defaulted from the first day of the month to the current value. Status and search
            // are hidden.
            case "收款记录":
                fab.setVisibility(View.VISIBLE);
                fab.setBackground(getResources().getDrawable(R.drawable.btn_collection));
                fab.setOnClickListener(v -> jumpToActivity(ReceivablesActivity.class));
                id_include_screening_bar.setVisibility(View.VISIBLE);
                tv_start_time.setText(TimeUtils.getFirstDayOfMonth());
                tv_end_time.setText(TimeUtils.getCurrentOfMonth());
                // The picker opens at the date parsed from the field's current text. The picked
                // date is written back, and the request reads both field texts.
                tv_start_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_start_time = yyyy_MM_dd;
                        tv_start_time.setText(select_start_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, "");
                    }, TimeUtils.stringToDate(tv_start_time.getText().toString(), "yyyy-MM-dd").getTime());
                });
                tv_end_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_end_time = yyyy_MM_dd;
                        tv_end_time.setText(select_end_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, "");
                    }, TimeUtils.stringToDate(tv_end_time.getText().toString(), "yyyy-MM-dd").getTime());
                });
                // With state and search hidden, only the dates filter this list.
                tv_state.setVisibility(View.GONE);
                etSearchContent.setVisibility(View.GONE);
                etSearchContent.setHint("");
                break;
            case "银行卡列表":
                fab.setVisibility(View.VISIBLE);
                fab.setBackground(getResources().getDrawable(R.drawable.add_infor));
                fab.setOnClickListener(v -> jumpToActivity(AddingBankCardsActivity.class));

                // The copied params keep the old size, and setMargins adds 20 px on the left, top
                // and right with no bottom margin.
                CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(mRefreshLayout.getLayoutParams());
                lp.setMargins(20, 20, 20, 0);
                mRefreshLayout.setLayoutParams(lp);
                break;
            // Sets up the same date bar as 收款记录, but without a floating button.
            case "提现记录":
                id_include_screening_bar.setVisibility(View.VISIBLE);
                tv_start_time.setText(TimeUtils.getFirstDayOfMonth());
                tv_end_time.setText(TimeUtils.getCurrentOfMonth());
                tv_start_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_start_time = yyyy_MM_dd;
                        tv_start_time.setText( select_start_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, "");
                    }, TimeUtils.stringToDate(tv_start_time.getText().toString(), "yyyy-MM-dd").getTime());
                });
                tv_end_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_end_time = yyyy_MM_dd;
                        tv_end_time.setText(select_end_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, "");
                    }, TimeUtils.stringToDate(tv_end_time.getText().toString(), "yyyy-MM-dd").getTime());
                });
                tv_state.setVisibility(View.GONE);
                etSearchContent.setVisibility(View.GONE);
                etSearchContent.setHint("");
                break;
            case "发票列表":
                id_include_screening_bar.setVisibility(View.VISIBLE);
                // Here the fields get a "开始："/"结束：" prefix, so the picked dates are sent rather
                // than the texts, and the pickers always open at the current date rather than the
                // shown value.
                tv_start_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_start_time = yyyy_MM_dd;
                        tv_start_time.setText("开始：" + select_start_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), select_start_time, select_end_time, mtype, "");
                    }, TimeUtils.stringToDate(TimeUtils.getCurrentOfMonth(), "yyyy-MM-dd").getTime());
                });
                tv_end_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_end_time = yyyy_MM_dd;
                        tv_end_time.setText("结束：" + select_end_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), select_start_time, select_end_time, mtype, "");
                    }, TimeUtils.stringToDate(TimeUtils.getCurrentOfMonth(), "yyyy-MM-dd").getTime());
                });
                // Only this type and 消费记录 attach the status dialog, and 消费记录 hides the control.
                tv_state.setOnClickListener(view -> showApplyStatusDialog());

                break;
            // Shows the date bar with month defaults. Here the pickers open at the current date,
            // not at the shown one, and the request still reads the field texts.
            case "消费记录":
                tv_start_time.setText(TimeUtils.getFirstDayOfMonth());
                tv_end_time.setText(TimeUtils.getCurrentOfMonth());
                id_include_screening_bar.setVisibility(View.VISIBLE);
                tv_start_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_start_time = yyyy_MM_dd;
                        tv_start_time.setText(select_start_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, "");
                    }, TimeUtils.stringToDate(TimeUtils.getCurrentOfMonth(), "yyyy-MM-dd").getTime());
                });
                tv_end_time.setOnClickListener(view -> {
                    // 时间选择器
                    showCalendar((datePickerDialog, yyyy_MM_dd) -> {
                        select_end_time = yyyy_MM_dd;
                        tv_end_time.setText(select_end_time);
                        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, "");
                    }, TimeUtils.stringToDate(TimeUtils.getCurrentOfMonth(), "yyyy-MM-dd").getTime());
                });
                tv_state.setOnClickListener(view -> showApplyStatusDialog());
                // Hidden with GONE, so the listener set just above cannot be reached by tapping.
                tv_state.setVisibility(View.GONE);
                // The search button sends the shown range, the status code and the typed text.
                tvSearch.setOnClickListener(view -> {
                    String searchText = etSearchContent.getText().toString();
                    // The order check compares the range the fields show, picked or default.
                    if(TimeUtils.stringToDate(tv_start_time.getText().toString(), "yyyy-MM-dd").getTime() > TimeUtils.stringToDate(tv_end_time.getText().toString(), "yyyy-MM-dd").getTime()){
                        // When the start date is after the end date, only a toast is shown and no
                        // request is made.
                        UIUtils.showToast("开始时间不能大于结束时间");
                    }else {
                        if(!TextUtils.isEmpty(searchText)) {
                            // Both branches send the same request, so a mobile number and any
                            // other text are searched alike.
                            if(RegularUtils.isMobile(searchText)){
                                mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, searchText);
                            }else {
                                mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, searchText);

                            }
                        }else {
                            // An empty field sends an empty search text.
                            mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), tv_start_time.getText().toString(), tv_end_time.getText().toString()+"-59-59", mtype, searchText);
                        }
                    }
                });
                break;
            case "站点油气列表":
                fab.setVisibility(View.VISIBLE);
                fab.setBackground(getResources().getDrawable(R.drawable.add_infor));
                // The intent is built once during setup and reused on every tap, always carrying
                // "type" "add".
                Intent intent = new Intent(InvoiceListActivity.this, AddingOilVaporInformationActivity.class);
                intent.putExtra("type", "add");
                fab.setOnClickListener(v -> {
                    jumpToActivity(intent);
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        // The same layout serves every list type. The type only changes visibility, texts and
        // listeners.
        return R.layout.activity_list_view;
    }

    @Override
    public void initData() {
        // Logs the exact start and end strings that the next line sends.
        Log.d("ListDebug", "initData: "+TimeUtils.getFirstDayOfMonth()+"!!"+TimeUtils.getCurrentOfMonth()+"-59-59");
        // The first load: from the first day of the month to the current value plus "-59-59", with
        // no status or search filter.
        mPresenter.loadListView(getIntent().getIntExtra("item_layout", 0), getIntent().getStringExtra("type"), TimeUtils.getFirstDayOfMonth(), TimeUtils.getCurrentOfMonth()+"-59-59", "", "");
    }

    @Override
    protected InvoiceLisAtPresenter createPresenter() {
        // The presenter receives this activity as its InvoiceLisAtView.
        return new InvoiceLisAtPresenter(this);
    }

    @Override
    public BGARefreshLayout getmRefreshLayout() {
        // This getter and the two below hand the bound views to the presenter, so it uses the
        // fields that the binder set.
        return mRefreshLayout;
    }

    @Override
    public ListView getmDataLv() {
        return mDataLv;
    }

    @Override
    public TextView getTextView() {
        return tv_temp;
    }

}
