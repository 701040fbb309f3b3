/*
 * Lists withdrawal history rows. Each row reads the entry at its position from the model's data
 * list. The status code chooses a label and the text of the date line. Statuses 1 and 2 add the
 * audit remark and the auditor name to the date. Statuses 0 and 9 show the same label, and any
 * other code leaves both the label and the date blank.
 */
package com.velnerio.tyystation.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.model.response.WithdrawdeposithistoryListResponse;

public class NormalAdapterView4Adapter extends BGAAdapterViewAdapter<WithdrawdeposithistoryListResponse> {
  private String madapter_name = "";

  public NormalAdapterView4Adapter(int mItemLayoutId, Context context, String adapter_name) {
    super(context, mItemLayoutId);
    this.madapter_name = adapter_name;
  }

  @Override
  protected void setItemChildListener(BGAViewHolderHelper helper) {
    helper.setItemChildClickListener(R.id.root);
    helper.setItemChildClickListener(R.id.tv_del);
    helper.setItemChildLongClickListener(R.id.tv_card_name);
  }

  @Override
  public void fillData(BGAViewHolderHelper helper, int position, final WithdrawdeposithistoryListResponse model) {

    WithdrawdeposithistoryListResponse.DataBean model_item = model.getData().get(position);
    String status_name = "";
    String date_name = "";
    // The comparisons call equals on the literal, so a null status only leaves the texts blank.
    if ("0".equals(model_item.getStatus())) {
      date_name = model_item.getApplyDate();
      status_name = "审核中";
    } else if ("1".equals(model_item.getStatus())) {
      // Example: apply date "D", remark "R" and auditor "N" give "D  RN"; the remark and the name
      // have no separator between them.
      date_name = model_item.getApplyDate() + "  " + model_item.getAuditRemark() + model_item.getAuditName();
      status_name = "审核通过";
    } else if ("2".equals(model_item.getStatus())) {
      date_name = model_item.getApplyDate() + "  " + model_item.getAuditRemark() + model_item.getAuditName();
      status_name = "审核失败";
    } else if ("3".equals(model_item.getStatus())) {
      date_name = model_item.getApplyDate();
      status_name = "转账结果返回中";
    } else if ("9".equals(model_item.getStatus())) {
      date_name = model_item.getApplyDate();
      status_name = "审核中";
    }

    // The status label goes into the view with the car number id, and the amount is converted to
    // text by string concatenation.
    helper.setText(R.id.tv_carNo, status_name)
        .setText(R.id.tv_orderNo, model_item.getOrderNo() )
        .setText(R.id.tv_payTime,date_name )
        .setText(R.id.tv_payAmount,  model_item.getPeas() + "")
        .setText(R.id.tv_prePeas,model_item.getInformationFees())
        .setVisibility(R.id.bt_revoke, View.GONE)
    ;

  }


}
