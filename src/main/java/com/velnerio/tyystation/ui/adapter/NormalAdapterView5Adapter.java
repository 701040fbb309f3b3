/*
 * Lists invoice applications. Each row reads the entry at its position from the model's data list.
 * The invoice type becomes a label in front of the invoice number. The apply status sets the
 * status text and, together with it, the icon and the text colour. Only the row container takes
 * clicks.
 */
package com.velnerio.tyystation.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.model.response.CompanyInvoiceListResponse;

public class NormalAdapterView5Adapter extends BGAAdapterViewAdapter<CompanyInvoiceListResponse> {
  private String madapter_name = "";

  public NormalAdapterView5Adapter(int mItemLayoutId, Context context, String adapter_name) {
    super(context, mItemLayoutId);
    this.madapter_name = adapter_name;
  }

  @Override
  protected void setItemChildListener(BGAViewHolderHelper helper) {
    helper.setItemChildClickListener(R.id.ll);

  }

  @Override
  public void fillData(BGAViewHolderHelper helper, int position, final CompanyInvoiceListResponse model) {

    CompanyInvoiceListResponse.DataBean model_item = model.getData().get(position);
    String status_name = "";
    String invoice_type = "";

    // Type 1 is shown as "普票" and type 2 as "专票"; any other type leaves the label empty.
    if ("1".equals(model_item.getInvoiceType())) {
      invoice_type = "普票";
    } else if ("2".equals(model_item.getInvoiceType())) {
      invoice_type = "专票";
    }
    // Gray and invoice_o are the defaults for every status except approved.
    Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.invoice_o);
    int color = mContext.getResources().getColor(R.color.gray);
    if ("0".equals(model_item.getApplyStatus())) {
      status_name = "审核中";
    } else if ("1".equals(model_item.getApplyStatus())) {
      status_name = "审核通过";
      mDrawable = mContext.getResources().getDrawable(R.drawable.invoice_open);
       color = mContext.getResources().getColor(R.color.assist_blue);
    } else if ("2".equals(model_item.getApplyStatus())) {
      status_name = "审核失败";
    }

    helper
        .setText(R.id.tv_invoiceNo, invoice_type + "  " + model_item.getInvoiceNo())
        .setText(R.id.tv_company, "示例企业名称")
        .setText(R.id.tv_applyStatus, status_name)
        .setText(R.id.tv_applyDate, "申请日期："+model_item.getApplyDate())
        .setText(R.id.tv_img_applyStatus,status_name)
    .setImageDrawable(R.id.iv_applyStatus,mDrawable)
        .setTextColor(R.id.tv_img_applyStatus ,color)
    ;

  }


}
