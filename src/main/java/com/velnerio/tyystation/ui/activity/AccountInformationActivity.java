/*
 * Shows the account's balances and lets the user withdraw money to a chosen company bank account.
 * onCreate binds the views and sets up the remark counter, the clickable tip text and the amount
 * input filter. It then starts two background requests: one fills the two balance fields, and the
 * other fills five parallel arrays describing the bank accounts. Picking an account in the list
 * dialog builds jsonObject from those arrays, and the OK button sends it with the amount and
 * remark once the inputs pass their checks. The fouce flag, the arrays and jsonObject are shared
 * between these callbacks, all of which run on the main thread.
 */
package com.velnerio.tyystation.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.util.AppUtils;
import com.velnerio.tyystation.util.CashierInputFilter;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;
import com.velnerio.tyystation.widget.CustomDialog;
import com.zhy.autolayout.AutoLinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账户信息
 */
public class AccountInformationActivity extends Activity {


    @Bind(R.id.ivToolbarNavigation)
    ImageView ivToolbarNavigation;
    @Bind(R.id.tvToolbarAddFriend)
    TextView tvToolbarAddFriend;
    @Bind(R.id.llToolbarAddFriend)
    AutoLinearLayout llToolbarAddFriend;
    @Bind(R.id.tv_sumBalance)
    TextView tvSumBalance;
    @Bind(R.id.ll_0)
    LinearLayout ll0;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_Remarks)
    EditText etRemarks;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_bank_number)
    TextView tvBankNumber;
    @Bind(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.tvTipNumber)
    TextView tvTipNumber;

    /**
     * Request body for the chosen account; it is null until the user picks one in showListDialog,
     * and submission is refused while it is null.
     */
    private JsonObject jsonObject;
    /**
     * key and value are filled from the bank list response and indexed the same as the other three
     * arrays; value stays null until that response succeeds, which keeps the bank row inert.
     */
    private String[] key;
    private String[] value;
    /**
     * Starts true so the first tap on OK can submit.
     */
    private boolean fouce = true;
    private String[] BankCode;       //银行编码
    private String[] ReceiverName;   //收款人:银行卡号
    private String[] BankCardNo;     //银行卡号

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_information);
        // Must run before any view field is used below; the fields are null until this binds them.
        ButterKnife.bind(this);
        tvToolbarAddFriend.setText("历史");
        etRemarks.addTextChangedListener(mTextWatcher);

        String str = "1. 提现1分钟内到账，如果在30分钟内未到账，请拨打电话： ☎️400-000-0000\n2. 每笔最大提现额度5万，不限次数。\n3. 推荐选择 8：00-22:00点之间进行提现。";
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black));
                ds.setUnderlineText(true);      // 设置下划线
            }

            //内置Phone拨打
            @Override
            public void onClick(View widget) {
                AppUtils.callPhone(AccountInformationActivity.this);

            }
        };
        SpannableString spannableString = new SpannableString(str);
        // Marks the characters of str from index 32 up to, but not including, 45 as the link;
        // editing the text means recomputing these offsets, or the link covers the wrong
        // characters.
        spannableString.setSpan(clickableSpan, 32, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(spannableString);
        // 必须要设置，否则没有点击事件
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance());

        CashierInputFilter[] filter = new CashierInputFilter[1];
        filter[0] = new CashierInputFilter();
        // setFilters replaces the field's whole filter array, so CashierInputFilter becomes its
        // only input filter.
        etMoney.setFilters(filter);

        //Activity返回事件
        ivToolbarNavigation.setOnClickListener(v -> finish());

        //历史记录点击事件
        llToolbarAddFriend.setOnClickListener(view -> {
            // Opens the withdrawal list screen; the same two extras are sent again after a
            // successful withdrawal.
            Intent intent = new Intent(AccountInformationActivity.this, InvoiceListActivity.class);
            intent.putExtra("type", "提现记录");
            intent.putExtra("item_layout", R.layout.item_records_of_consumption);
            startActivity(intent);
        });

        //获取账户信息
        ApiRetrofit.getInstance().getaccountinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountInfoResponse -> {
                    // hideWaitingDialog does nothing when no dialog is showing, so calling it from
                    // every callback is harmless.
                    hideWaitingDialog();
                    // Only status 0 updates the balances; any other status leaves the fields
                    // unchanged and shows no message. Appending "" turns the numbers into text.
                    if (accountInfoResponse.getStatus() == 0) {
                        LogUtils.sf("站点详细信息:" + accountInfoResponse.getData().getCompanyId());
                        tvSumBalance.setText(accountInfoResponse.getData().getSumBalance() + "");
                        tvBalance.setText(accountInfoResponse.getData().getBalance() + "");
                    }
                }, this::loadError);

        //获取公司账号
        ApiRetrofit.getInstance().getCompanyAuditBankList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(companyAuditBankListResponse -> {
                    hideWaitingDialog();
                    if (companyAuditBankListResponse.getStatus() == 0) {
                        // The five arrays are sized to the list, so position i in each describes
                        // the same account and the dialog's row index picks matching entries; a
                        // new response replaces all of them.
                        value = new String[companyAuditBankListResponse.getData().size()];
                        key = new String[companyAuditBankListResponse.getData().size()];
                        BankCode = new String[companyAuditBankListResponse.getData().size()];
                        ReceiverName = new String[companyAuditBankListResponse.getData().size()];
                        BankCardNo = new String[companyAuditBankListResponse.getData().size()];
                        for (int i = 0; i < companyAuditBankListResponse.getData().size(); i++) {
                            value[i] = companyAuditBankListResponse.getData().get(i).getBankName();
                            key[i] = companyAuditBankListResponse.getData().get(i).getBankNo() + "";
                            BankCardNo[i] = companyAuditBankListResponse.getData().get(i).getBankCardNo() + "";
                            BankCode[i] = companyAuditBankListResponse.getData().get(i).getBankCode();
                            // Example: a receiver name A and a card number 6222001234 give
                            // A:6222001234.
                            ReceiverName[i] = companyAuditBankListResponse.getData().get(i).getReceiverName() + ":" + companyAuditBankListResponse.getData().get(i).getBankCardNo();
                        }
                        Log.d("DevTrace", "onCreate: " + companyAuditBankListResponse);
                    }
                }, this::loadError);
    }

    /**
     * 加载错误
     *
     * @param throwable 异常
     */
    private void loadError(Throwable throwable) {
        // A failed withdrawal lets the next tap send again.
        fouce = true;
        hideWaitingDialog();
        // Failures are only logged; the user sees no toast.
        LogUtils.sf(throwable.getLocalizedMessage());
    }

    /**
     * 备注字数统计，最多300字
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // temp holds the text passed in before each change, and its length is what the counter
        // shows.
        private CharSequence temp;  //监听前的文本
        private int editStart;      //光标开始位置
        private int editEnd;        //光标结束位置
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In the same edit, afterTextChanged overwrites this text with the character count.
            tvTipNumber.setText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etRemarks.getSelectionStart();
            editEnd = etRemarks.getSelectionEnd();
            tvTipNumber.setText(temp.length() + "/300");

            // A length of exactly 300 turns the counter main_color as the limit warning; any other
            // length shows it in gray1.
            if (temp.length() == 300) {
                tvTipNumber.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                tvTipNumber.setTextColor(getResources().getColor(R.color.gray1));
            }
            // Above 300, the character just before the cursor is removed and the text and cursor
            // are set back; setText fires this watcher again for the shortened text.
            if (temp.length() > 300) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                etRemarks.setText(s);
                etRemarks.setSelection(tempSelection);
            }
        }
    };

    /**
     * 列表弹窗
     */
    private void showListDialog() {

        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle(Html.fromHtml("<font color='#f0862e'>请选择账户:</font>"));
        // which is the tapped row's index into the parallel arrays.
        listDialog.setItems(value, (dialog, which) -> {
            tvBankName.setText(value[which]);
            // Shows only the last four characters of the card number, so 6222001234 becomes
            // 尾号：1234; substring needs the number to have at least four characters.
            tvBankNumber.setText("尾号：" + BankCardNo[which].substring(BankCardNo[which].length() - 4, BankCardNo[which].length()));
            // A fresh object is built on every pick, so the last choice made is the one submitted.
            jsonObject = new JsonObject();
            jsonObject.addProperty("bankNo", key[which]);
            jsonObject.addProperty("bankName", value[which]);
            jsonObject.addProperty("bankCode", BankCode[which]);
            jsonObject.addProperty("accountInfoDetail", ReceiverName[which]);
            Log.d("DevTrace", "showListDialog: " + jsonObject.toString());

        });
        listDialog.setCancelable(true);
        listDialog.show();
    }

    /**
     * The single waiting dialog; it is null when none is showing.
     */
    private CustomDialog mDialogWaiting;

    /**
     * 显示等待框
     *
     * @param tip 等待提示信息
     */
    public Dialog showWaitingDialog(String tip) {
        // Dismisses any earlier dialog first so two never stack.
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_waiting, null);
        // A null or empty tip keeps the layout's own text.
        if (!TextUtils.isEmpty(tip)) {
            TextView tv = (TextView) view.findViewById(R.id.tvTip);
            tv.setText(tip);
        }
        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        // Not cancelable, so back presses and outside taps cannot close it; only hideWaitingDialog
        // does.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * 隐藏等待框
     */
    public void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    @OnClick({R.id.ll_select_bank, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_bank:
                // value is null until the bank list request succeeds, so taps before then do
                // nothing; an empty list means no bound card and shows a toast instead of the
                // dialog.
                if (value != null) {
                    if (value.length == 0) {
                        UIUtils.showToast("请绑定银行卡账户");
                    } else {
                        showListDialog();
                    }
                }
                break;
            case R.id.btn_ok:
                // fouce blocks a second withdrawal request while one is still pending. It is
                // cleared just before the request and set back when a response or an error arrives.
                if (fouce) {
                    String Money = etMoney.getText().toString().trim();
                    String Remarks = etRemarks.getText().toString().trim();
                    // Checks run in order: empty amount, zero amount, then no chosen account. The
                    // first one that fails shows a toast, and nothing is sent.
                    if (TextUtils.isEmpty(Money)) {
                        UIUtils.showToast("金额不能为空");
                    } else {
                        // Only these exact spellings, compared after trimming, count as zero.
                        if ("0".equals(Money) || "0.0".equals(Money) || "0.00".equals(Money) || "0.".equals(Money)) {
                            UIUtils.showToast("数量不能为0");
                        } else {
                            if (jsonObject == null) {
                                UIUtils.showToast("请选择账户");
                            } else {
                                fouce = false;
                                ApiRetrofit.getInstance().withdrawdeposit("3", jsonObject, Money, Remarks)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(withdrawdeposit -> {
                                            fouce = true;
                                            hideWaitingDialog();
                                            if (withdrawdeposit.getStatus() == 0) {
                                                UIUtils.showToast("提现成功");
                                                // Clearing the remark fires the watcher; the counter
                                                // and its color are then set explicitly to the empty
                                                // state.
                                                etMoney.setText("");
                                                etRemarks.setText("");
                                                tvTipNumber.setText("0/300");
                                                tvTipNumber.setTextColor(getResources().getColor(R.color.gray1));
                                                Intent intent = new Intent(AccountInformationActivity.this, InvoiceListActivity.class);
                                                intent.putExtra("type", "提现记录");
                                                intent.putExtra("item_layout", R.layout.item_records_of_consumption);
                                                startActivity(intent);
                                                // The balances are refreshed from the withdrawal
                                                // response itself rather than by calling
                                                // getaccountinfo again.
                                                tvSumBalance.setText(withdrawdeposit.getData().getSumBalance() + "");
                                                tvBalance.setText(withdrawdeposit.getData().getBalance() + "");
                                            } else {
                                                // A non-zero status shows the server's message as a
                                                // toast.
                                                UIUtils.showToast(withdrawdeposit.getMessage());
                                            }
                                        }, this::loadError);
                            }
                        }
                    }
                }
                break;
        }
    }
}
