/*
 * Lists drivers, showing each driver's name, car number and username, with the phone field as the
 * only clickable child.
 */
package com.velnerio.tyystation.ui.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.model.response.DriverlistResponse;

public class NormalAdapterView6Adapter extends BGAAdapterViewAdapter<DriverlistResponse> {
    public NormalAdapterView6Adapter(int mItemLayoutId, Context context) {
        super(context, mItemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_phone);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final DriverlistResponse model) {
        // The entry is taken at this row's position from the model's own data list, so that list
        // must be at least position + 1 long.
        DriverlistResponse.DataBean model_item= model.getData().get(position);
        helper.setText(R.id.tv_name,model_item.getName())
               .setText(R.id.tv_car_numbers,model_item.getCarno())
                .setText(R.id.tv_phone,model_item.getUsername());


    }


}
