/*
 * A screen for enterprise qualification certification. The presenter fills the grid from initData,
 * runs the submit on btnSub, and uploads images. The activity forwards image-picker results to the
 * presenter and exposes the grid through getGrid_main.
 */
package com.velnerio.tyystation.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.lqr.imagepicker.bean.ImageItem;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.presenter.EnterpriseQualificationCertifcationAtPresenter;
import com.velnerio.tyystation.ui.view.IEnterpriseQualificationCertifcationAtView;
import com.velnerio.tyystation.util.LogUtils;
import com.velnerio.tyystation.widget.MyGridView;

import java.util.ArrayList;

public class EnterpriseQualificationCertificationActivity extends BaseActivity<IEnterpriseQualificationCertifcationAtView, EnterpriseQualificationCertifcationAtPresenter> implements IEnterpriseQualificationCertifcationAtView {
    @Bind(R.id.grid_main)
    MyGridView grid_main;

    @Override
    public void initListener() {
        setToolbarTitle_center("企业资格认证");
        // The presenter's data load starts once the title is set.
        mPresenter.initData();
    }

    @Override
    protected EnterpriseQualificationCertifcationAtPresenter createPresenter() {
        return new EnterpriseQualificationCertifcationAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_enterprise_qualification_certification2;
    }

    @OnClick({R.id.btnSub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                // The submit check and the request are both left to the presenter.
                mPresenter.btnSub();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004 && null != data) {//添加图片返回
            // 在 data 中获取选择的图片结果
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            // Only the first returned image is uploaded; an empty or missing list is ignored.
            if (images != null && images.size() > 0) {
                ImageItem imageItem = images.get(0);
                LogUtils.sf(imageItem.path + "imageItem.path");
                // requestCode is passed on unchanged, so the upload can be matched to the request
                // that opened the picker.
                mPresenter.uploadImage(imageItem, requestCode);
            }
        }
    }

    @Override
    public MyGridView getGrid_main() {
        // Lets the presenter reach the grid through the view interface.
        return grid_main;
    }
}
