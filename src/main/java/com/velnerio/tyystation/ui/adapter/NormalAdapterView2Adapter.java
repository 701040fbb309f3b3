/*
 * Lists fuel entries with price, contract price and stock status. Each row reads the entry at its
 * own position from the data list of the model passed in. The fuel detail string is split on "|":
 * the first part fills the status label and the second part fills the number field. The row
 * buttons for update and delete take clicks, and the car number takes long clicks.
 */
package com.velnerio.tyystation.ui.adapter;

import android.content.Context;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.model.response.FuellistResponse;
import com.velnerio.tyystation.util.LogUtils;

public class NormalAdapterView2Adapter extends BGAAdapterViewAdapter<FuellistResponse> {
    public NormalAdapterView2Adapter(int mItemLayoutId, Context context) {
        super(context, mItemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_update);
        helper.setItemChildClickListener(R.id.tv_del);
        helper.setItemChildLongClickListener(R.id.tv_car_nubmer);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final FuellistResponse model) {

      // The model must hold at least position + 1 entries in its data list.
      FuellistResponse.DataBean model_item= model.getData().get(position);
        LogUtils.v(model_item.getFuelDetail());
      // Rows with an empty fuel detail show blank texts, so a recycled row keeps none of its last
      // item's.
      if(!"".equals(model_item.getFuelDetail())){
          /**
           *  协议价
           */
          String xy_balance = "协议价："+ "<font color='#f0862e'>" + model_item.getContractPrice()+"</font>";
          // The detail needs at least one "|" so that splitDetail[1] exists; for example "A|B"
          // shows "A" as the status and "B" as the number.
          String[] splitDetail = model_item.getFuelDetail().split("\\|");
          helper.setText(R.id.bt_fuelStatus, splitDetail[0])
                  .setText(R.id.tv_fuelDetail, model_item.getFuelPrice() + "")
                  .setText(R.id.tvXieYi, Html.fromHtml(xy_balance))
                  .setText(R.id.tv_no, splitDetail[1])
                  .setText(R.id.tv_stock,model_item.getFuelStatus().equals("1")?Html.fromHtml("库存：有"):Html.fromHtml("库存："+"<font color='#ff0000'>无</font>"));


      } else {
          helper.setText(R.id.bt_fuelStatus, "").setText(R.id.tv_fuelDetail, "").setText(R.id.tvXieYi, "")
                  .setText(R.id.tv_no, "").setText(R.id.tv_stock, "");
      }

    }


}
