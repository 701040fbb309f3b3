/*
 * Lists company bank cards with their audit state. Each row takes the entry at its position from
 * the model's data list. The audit status selects both a label and a background drawable for the
 * row root. The row root and the delete button take clicks, and the card name takes long clicks.
 */
package com.velnerio.tyystation.ui.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.model.response.CompanyBankListResponse;

public class NormalAdapterView3Adapter extends BGAAdapterViewAdapter<CompanyBankListResponse> {
    public NormalAdapterView3Adapter(int mItemLayoutId, Context context) {
        super(context, mItemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.root);
        helper.setItemChildClickListener(R.id.tv_del);
        helper.setItemChildLongClickListener(R.id.tv_card_name);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final CompanyBankListResponse model) {

      CompanyBankListResponse.DataBean model_item= model.getData().get(position);
        String status_name="";
        int status_bq=0;
        // A status other than 0, 1 or 2 leaves an empty label and resource id 0, which clears the
        // row background.
        switch (model_item.getAuditStatus()){
            case "0":
                status_name="审核中";
                status_bq=R.drawable.bank_under;
                break;
            case "1":
                status_name="审核通过";
                status_bq=R.drawable.bank_ok;
                break;
            case "2":
                status_name="审核未通过";
                status_bq=R.drawable.bank_no;
                break;

        }

        helper.setText(R.id.tv_card_name,model_item.getBankName())
                .setText(R.id.tv_card_nubmer,model_item.getBankCardNo())
                .setText(R.id.tv_card_type,"储存卡")
                .setText(R.id.tv_status,status_name)
                .setBackgroundRes(R.id.root,status_bq)
                .setText(R.id.tv_companyName,model_item.getReceiverName());

    }


}
