/*
 * Drives a certificate screen: it loads the certificate list into a grid, lets each cell's image
 * be replaced by an upload, then submits the edited list. initData fills two parallel stores from
 * one response. certifyListResponse_list is what the adapter reads, and jsonArray is a JSON copy
 * of the "data" entries that uploadImage edits and btnSub sends. initData has to run first,
 * because btnSub and uploadImage both use jsonArray, and uploadImage also uses the adapter that
 * initData creates. Each upload writes the new path into both stores, so the grid and the
 * submitted array stay in step.
 */
package com.velnerio.tyystation.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.manager.JsonMananger;
import com.velnerio.tyystation.model.exception.ServerException;
import com.velnerio.tyystation.model.response.CertifyListResponse;
import com.velnerio.tyystation.model.response.Result;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;
import com.velnerio.tyystation.ui.view.IEnterpriseQualificationCertifcationAtView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.util.UIUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseQualificationCertifcationAtPresenter extends BasePresenter<IEnterpriseQualificationCertifcationAtView> {
    /**
     * Its size is the grid's cell count. Every element is the same response object, and the
     * adapter uses one position both to pick the element and to pick the entry inside it.
     */
    private ArrayList<CertifyListResponse> certifyListResponse_list;
    private MyGridAdapter adapter;
    /**
     * Holds the JSON copy of the response's data array. btnSub submits it, and uploadImage patches
     * its entries by grid position. It stays null until a status-0 load.
     */
    private JSONArray jsonArray;

    public EnterpriseQualificationCertifcationAtPresenter(BaseActivity context) {
        super(context);
    }

    public void initData() {

        ApiRetrofit.getInstance().getcertifylist().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(certifyListResponse -> {
                    // The dialog is dismissed whatever the status is.
                    mContext.hideWaitingDialog();
                    certifyListResponse_list = new ArrayList<>();
                    if (certifyListResponse.getStatus() == 0) {
                        // one grid cell per certificate; each cell reads its own entry of the shared response
                        for (int i = 0; i < certifyListResponse.getData().size(); i++) {
                            certifyListResponse_list.add(certifyListResponse);
                        }
                        try {
                            // Round-trips the response through JSON to get a mutable org.json
                            // array of the entries. If the conversion throws, the error is only
                            // printed and the adapter is still installed, so jsonArray keeps its
                            // previous value.
                            String json = JsonMananger.toJson(certifyListResponse, 2);
                            JSONObject jsonObject = new JSONObject(json);
                            jsonArray = jsonObject.getJSONArray("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a status-0 response installs an adapter; any other status leaves
                        // the grid as it was.
                        adapter = new MyGridAdapter();
                        getView().getGrid_main().setAdapter(adapter);
                    }

                }, this::loadError);
        // The listener is registered at once, before the list arrives. The clicked position is
        // passed as the request code, so it comes back as requestCode in the activity's result
        // callback and identifies the cell.
        getView()
                .getGrid_main()
                .setOnItemClickListener((adapterView, view, i, l) -> {
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    mContext.startActivityForResult(intent, i);
                });
    }

    class MyGridAdapter extends BaseAdapter {
        private View view;

        @Override
        public int getCount() {
            return certifyListResponse_list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // The certificate number serves as the item id.
            return certifyListResponse_list.get(position).getData().get(position).getCertifyNo();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call, and convertView is never reused.
            view = View.inflate(mContext, R.layout.item_member_info2, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_identity_card);
            // A null or empty path shows the camera drawable. Otherwise the relative path is
            // appended to the static host and loaded center-cropped.
            if (certifyListResponse_list.get(position).getData().get(position).getCertifyImgUrl() != null && !"".equals(certifyListResponse_list.get(position).getData().get(position).getCertifyImgUrl())) {

                Glide.with(mContext).load("http://static.example/" + certifyListResponse_list.get(position).getData().get(position).getCertifyImgUrl()).centerCrop().into(imageView);
            } else {
                imageView.setImageResource(R.drawable.camera);
            }

            TextView tv_identity_card = (TextView) view.findViewById(R.id.tv_identity_card);
            tv_identity_card.setText(certifyListResponse_list.get(position).getData().get(position).getCertifyName());

            return view;
        }

        /**
         * Patches only the model and the on-screen cell, without notifyDataSetChanged, so the rest
         * of the grid is not redrawn. imgUrl is the relative path, as getView expects it.
         */
        public void update(int position, GridView mListView, String imgUrl) {
            certifyListResponse_list.get(position).getData().get(position).setCertifyImgUrl(imgUrl);
            int visiblePosition = mListView.getFirstVisiblePosition();
            // getChildAt counts from the first visible cell, so the child index is position minus
            // getFirstVisiblePosition. For example, position 7 with first visible 4 gives child 3.
            View convertView = mListView.getChildAt(position - visiblePosition);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_identity_card);
            Glide.with(mContext).load("http://static.example/" + imgUrl).centerCrop().into(imageView);
        }
    }

    public void btnSub() {
        try {
            mContext.showWaitingDialog(UIUtils.getString(R.string.please_wait));
            // Sends jsonArray together with any uploaded paths. flatMap chains sendAuthMail only
            // on status 0, so the success toast below reflects the mail request's status.
            ApiRetrofit.getInstance().updcetifyinfo(jsonArray).subscribeOn(Schedulers.io())
                    .flatMap(statusResponse -> {
                        int code = statusResponse.getStatus();
                        if (code==0) {
                            return ApiRetrofit.getInstance().sendAuthMail();
                        } else {
                            mContext.hideWaitingDialog();
                            // A non-zero update status becomes an error. That error skips
                            // sendAuthMail and ends in loadError.
                            return Observable.error(new ServerException(UIUtils.getString(R.string.phone_not_available)));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stats -> {

                        mContext.hideWaitingDialog();

                        // On success the screen closes; otherwise the server message is shown and
                        // the screen stays open.
                        if (stats.getStatus() == 0) {
                            UIUtils.showToast("提交成功，请等待审核");
                            mContext.finish();
                        } else {
                            UIUtils.showToast(stats.getMessage());
                        }
                    }, this::loadError);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * position is the grid position whose certificate image is replaced.
     */
    public void uploadImage(ImageItem imageItem, int position) {

        mContext.showWaitingDialog("正在上传");
        // Uploads the picked image. The path used below is taken from the first entry of the
        // response data.
        ApiRetrofit.getInstance().uploadImage("1", imageItem).enqueue(new Callback<Result>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                mContext.hideWaitingDialog();
                // A null body or a non-zero status counts as failure and only shows the failure
                // toast; nothing is written to jsonArray or the grid.
                if (response.body() != null && response.body().getStatus() == 0) {
                    UIUtils.showToast(UIUtils.getString(R.string.string_upload_success));
                    try {

                        // Stores the relative path in the array that gets submitted and in the
                        // cell's model.
                        jsonArray.optJSONObject(position).put("certifyImgUrl", response.body().getData().get(0).getFilePath());


                        // Both writes share one try block, so an exception in the first write also
                        // skips the grid update.
                        adapter.update(position, getView().getGrid_main(), response.body().getData().get(0).getFilePath());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {


                    UIUtils.showToast(UIUtils.getString(R.string.string_upload_fail));
                }

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // A transport failure only dismisses the dialog; no toast is shown.
                mContext.hideWaitingDialog();
            }
        });


    }

    /**
     * Serves as the error sink for both Rx chains: it dismisses the waiting dialog and logs the
     * message, without telling the user.
     */
    private void loadError(Throwable throwable) {
        mContext.hideWaitingDialog();
        throwable.printStackTrace();
        LogUtils.sf(throwable.getLocalizedMessage());
    }
}
