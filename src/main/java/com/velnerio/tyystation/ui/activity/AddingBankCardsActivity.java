/*
 * Lets the user register a bank card by choosing the account bank from a server list, typing the
 * address, holder and card number, uploading a proof image, and submitting. initListener loads the
 * bank list into the parallel arrays key and value. showListDialog presents these arrays, and the
 * chosen entry sets mKey and mValue. Picking an image opens ImageGridActivity, and
 * onActivityResult passes the first returned item to uploadImage, which stores the server path in
 * imagePath. updating requires all of these and uses flag so that only one submit request is in
 * flight; it finishes the page on status 0.
 */
package com.velnerio.tyystation.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.response.Result;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.util.AppUtils;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 银行卡信息（添加银行卡）
 */

public class AddingBankCardsActivity extends BaseActivity {

    /**
     * These package-private fields are filled by the ViewBinder, which assigns them directly.
     */
    @Bind(R.id.tv_card_type)
    TextView tvCardType;
    @Bind(R.id.tv_bankName)
    TextView tvBankName;
    @Bind(R.id.iv_gone)
    ImageView ivGone;
    @Bind(R.id.tv_gone)
    TextView tvGone;
    @Bind(R.id.ll_select_img)
    LinearLayout llSelectImg;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.et_bankAddress)
    EditText etBankAddress;
    @Bind(R.id.et_bankCardNo)
    EditText etBankCardNo;
    @Bind(R.id.et_receiverName)
    EditText etReceiverName;
    @Bind(R.id.btnOK)
    Button btnOK;
    /**
     * This request code is passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int REQUEST_IMAGE_PICKER = 1000;

    /**
     * Code and name of the chosen bank, set together by the list dialog. An empty mValue stops
     * updating at its first check.
     */
    private String mKey;
    private String mValue;
    /**
     * Server path of the uploaded proof. It starts empty, so updating refuses to submit until an
     * upload has succeeded.
     */
    private String imagePath = "";
    /**
     * key and value are parallel: index i in each comes from the same bank entry, so one dialog
     * index selects both. Both stay null until the list request returns status 0.
     */
    private String[] key;
    private String[] value;
    private boolean flag = true;

    @Override
    public void initListener() {
        setToolbarTitle_center("添加银行卡");
        //银行
        tvCardType.setText("银行卡");
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // arrays are written on the same thread that the dialog reads them from.
        ApiRetrofit.getInstance().getbanklist().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            hideWaitingDialog();
            if (res.getStatus() == 0) {
                // The arrays are sized to the list length; for example, three banks give two
                // arrays of three elements.
                value = new String[res.getData().size()];  // list的记录个数
                key = new String[res.getData().size()];
                for (int i = 0; i < res.getData().size(); i++) {
                    value[i] = res.getData().get(i).getName();
                    key[i] = res.getData().get(i).getCode();
                }

            }
        }, this::loadError);
    }

    /**
     * Shared error handler for both the bank list request and the submit request.
     */
    private void loadError(Throwable throwable) {
        // A failed submit lets the next tap send again.
        flag = true;
        hideWaitingDialog();
        throwable.printStackTrace();
        LogUtils.sf(throwable.getLocalizedMessage());
    }


    /**
     * 开户行选择
     */
    private void showListDialog() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(AddingBankCardsActivity.this);
        listDialog.setTitle(Html.fromHtml("<font color='#f0862e'>请选择</font>"));
        // which is the tapped row's index into value, and the same index is used into key.
        listDialog.setItems(value, (Dialog, which) -> {
                tvBankName.setText(value[which]);
                mKey = key[which];
                mValue = value[which];
            }
        );
        listDialog.setCancelable(true);
        listDialog.show();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_adding_bank_cards;
    }

    @OnClick({R.id.tv_card_type, R.id.tv_bankName, R.id.ll_select_img, R.id.btnOK})
    public void onViewClicked(View view) {
        // Dispatches by view id. The card type case only breaks.
        switch (view.getId()) {
            case R.id.tv_card_type:
                break;
            case R.id.tv_bankName:
                showListDialog();
                break;
            case R.id.ll_select_img:
                Intent intent = new Intent(AddingBankCardsActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_PICKER);
                break;
            case R.id.btnOK:
                if (AppUtils.isFastClick()) {
                    updating();
                }
                break;
        }
    }

    /**
     * 提交银行卡信息
     */
    private void updating() {
        // Inputs are trimmed, so text made only of spaces counts as empty in the checks below.
        String bankAddress = etBankAddress.getText().toString().trim();
        String receiverName = etReceiverName.getText().toString().trim();
        String bankCardNo = etBankCardNo.getText().toString().trim();
        // Checks run in form order. The first missing item shows its own prompt and returns, so
        // each tap shows at most one toast.
        if (TextUtils.isEmpty(mValue)) {
            UIUtils.showToast("请选择开户行");
            return;
        }
        if (TextUtils.isEmpty(bankAddress)) {
            UIUtils.showToast("请输入开户行地址");
            return;
        }
        if (TextUtils.isEmpty(receiverName)) {
            UIUtils.showToast("请输入企业对公账号信息");
            return;
        }
        if (TextUtils.isEmpty(bankCardNo)) {
            UIUtils.showToast("请输入收款账户信息");
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            UIUtils.showToast("请上传开户凭证");
            return;
        }
        // flag allows one request in flight at a time. It is reset when the server answers with a
        // non-zero status or the request fails; after success the page finishes.
        if (flag) {
            flag = false;
        } else {
            UIUtils.showToast("请稍后再试");
            return;
        }
        // The request sends the bank name and code together with the trimmed fields and the
        // uploaded image path.
        ApiRetrofit.getInstance().updatebankinfo(mValue, mKey, bankAddress, imagePath, receiverName,
            bankCardNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers
                .mainThread())
            .subscribe(res -> {
                hideWaitingDialog();
                if (res.getStatus() == 0) {
                    UIUtils.showToast(UIUtils.getString(R.string.string_add_success));
                    // 提交成功后结束当前页面
                    this.finish();
                } else {
                    flag = true;
                    UIUtils.showToast(res.getMessage());
                }
            },this::loadError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_PICKER:
                // Only result code 1004 with non-null data is accepted; any other code leaves the
                // state unchanged.
                if (resultCode == 1004 && data != null) {
                    // The items are read from the "extra_result_items" extra. Only the first one
                    // is uploaded, even if several were returned.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                    if (images != null && images.size() > 0) {
                        ImageItem imageItem = images.get(0);
                        LogUtils.sf(imageItem.path + "imageItem.path");
                        uploadImage(imageItem);
                    }
                }
                break;
        }
    }

    private void uploadImage(ImageItem imageItem) {
        showWaitingDialog("正在上传");

        // The upload uses a Retrofit Callback rather than Rx. On Android its callbacks run on the
        // main thread, so views can be updated in them directly.
        ApiRetrofit.getInstance().uploadImage("1", imageItem).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                AddingBankCardsActivity.this.hideWaitingDialog();

                // An HTTP error status comes with no body and counts as a failed upload.
                if (response.body() != null && response.body().getStatus() == 0) {
                    UIUtils.showToast(UIUtils.getString(R.string.string_upload_success));
                    // The path is taken from the first data entry and replaces any earlier value,
                    // so a second upload overrides the first.
                    imagePath = response.body().getData().get(0).getFilePath();
                    iv_photo.setVisibility(View.VISIBLE);
                    // The preview is loaded by prefixing the returned relative path with a fixed
                    // base address.
                    Glide.with(AddingBankCardsActivity.this).load("http://statics.cdn.example/" +
                        imagePath)
                        .centerCrop().into(iv_photo);
                    // The placeholder icon and text are hidden once the preview is visible.
                    ivGone.setVisibility(View.GONE);
                    tvGone.setVisibility(View.GONE);

                    LogUtils.v("url:" + imagePath);
                } else {
                    UIUtils.showToast(UIUtils.getString(R.string.string_upload_fail));
                }

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // On a network failure the dialog is dismissed and the failure shown; imagePath
                // keeps its earlier value.
                hideWaitingDialog();
                UIUtils.showToast(UIUtils.getString(R.string.string_upload_fail));
            }
        });
    }
}
