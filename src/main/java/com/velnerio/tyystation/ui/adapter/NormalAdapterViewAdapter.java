/*
 * Renders one consume-order row for a list view, choosing labels and controls from the order's
 * status and from the screen name given at construction. fillData runs two switches in turn. The
 * first maps the order status code to a status label, to whether the revoke button is hidden, and
 * to the button's text. The second uses the screen name to decide which set of view ids gets
 * filled, so the item layout passed in must contain those ids. The highlighted orange button style
 * is used only for status "3" orders when TimeUtils.getDistanceDays returns true.
 */
package com.velnerio.tyystation.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.model.response.ConsumeOrderListResponse;
import com.velnerio.tyystation.util.TimeUtils;

import java.text.ParseException;

public class NormalAdapterViewAdapter extends BGAAdapterViewAdapter<ConsumeOrderListResponse> {


    /**
     * Screen name that selects the view set in fillData's second switch; only "首页", "消费记录" and
     * "收款记录" fill anything, and any other value leaves the row unfilled.
     */
    private String madapter_name = "";

    /**
     * The first argument is the item layout resource, which is handed to the base class after the
     * context, the reverse of this constructor's order.
     */
    public NormalAdapterViewAdapter(int id, Context context, String adapter_name) {
        super(context, id);
        madapter_name = adapter_name;
    }

    /**
     * Registers click events for three child views and a long-click for tv_car_nubmer, so the
     * adapter's item-child listeners can react to taps on the plate number and the revoke button.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_car_nubmer);
        helper.setItemChildClickListener(R.id.tv_carNo);
        helper.setItemChildClickListener(R.id.bt_revoke);
        helper.setItemChildLongClickListener(R.id.tv_car_nubmer);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, ConsumeOrderListResponse model) {
        // The row's data comes from the position-th entry of the model's data list, so that list
        // must be at least position + 1 long.
        ConsumeOrderListResponse.DataBean data = model.getData().get(position);

        String unit = "";
        boolean hiddenButton = false;
        String btn_success = "";
        // Unlisted status codes keep the defaults: an empty label and a visible button with empty
        // text.
        switch (data.getOrderStatus()) {
            case "1"://未支付
                unit = "未支付";
                hiddenButton = true;
                break;
            case "2":
                unit = "待审核";
                hiddenButton = true;
                break;
            case "3":
                try {
                    // Shows the revoke button text when the check against the server's current
                    // time passes. Otherwise the row is labelled 已完成 and the button is hidden.
                    if (TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()))
                        btn_success = "  撤销  ";
                    else {
                        unit = "已完成";
                        hiddenButton = true;
                    }
                } catch (ParseException e) {
                    // On a parse failure, unit and btn_success stay empty and hiddenButton stays
                    // false, so the row shows a visible but blank button.
                    e.printStackTrace();
                }

                break;
            // Cancelled orders always keep the button visible, with 详情 as its text and the gray
            // style, because the orange style needs status "3".
            case "4":
                unit = "已撤销";
                btn_success = "  详情  ";
                hiddenButton = false;
                break;
            default:
                break;
        }

        switch (madapter_name) {
            //首页
            case "首页":
                // The setters run in chain order, so an exception partway, such as a
                // ParseException from getDistanceDays, leaves the earlier fields set and skips the
                // rest. bt_revoke ends up showing btn_success because that setText runs after the
                // unit text.
                try {
                    helper.setText(R.id.tv_car_nubmer, data.getCarNo())
                            .setText(R.id.tv_time, data.getPayTime())
                            .setText(R.id.tv_total, data.getPayAmount() + "")
                            .setText(R.id.tv_title, data.getPayGunno() + "  " + data.getFuelDetail())
                            .setText(R.id.tv_title2, data.getContractPrice() + " /")
                            .setText(R.id.tv_unit_price, data.getUnit() + "")
                            .setText(R.id.tv_no, data.getOrderNo())
                            .setVisibility(R.id.bt_revoke, hiddenButton ? View.GONE : View.VISIBLE)
                            .setText(R.id.bt_revoke, data.getUnit() + "")
                            .setText(R.id.bt_revoke, btn_success)
                            .setTextColor(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.gray2))
                            .setBackgroundRes(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? R.drawable.correct_oran_info_orange : R.drawable.correct_oran_info_gray)
                    ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "消费记录":

                try {
                    // Record layout: shows the status label in tv_order_state and the sum from
                    // getSumPeas in tv_prePeas, and uses the same button colouring rule as the
                    // home case.
                    helper.setText(R.id.tv_orderNo, data.getOrderNo())
                            .setText(R.id.tv_carNo, data.getCarNo())
                            .setText(R.id.tv_payTime, data.getPayTime() + "")
                            .setText(R.id.tv_payAmount, data.getPayAmount() + "")
                            .setText(R.id.tv_prePeas, data.getSumPeas() + "")
                            .setVisibility(R.id.bt_revoke, hiddenButton ? View.GONE : View.VISIBLE)
                            .setText(R.id.tv_order_state, unit)
                            .setText(R.id.bt_revoke, btn_success)
                            .setTextColor(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.gray2))
                            .setBackgroundRes(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? R.drawable.correct_oran_info_orange : R.drawable.correct_oran_info_gray ) ;}
                      catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Station type "3" gets the record layout's fields, filled from getPrePeas instead of
            // getSumPeas. Every other station type, including null, gets the home layout's fields.
            case"收款记录":
                if (!"3".equals(UserCache.getStationType()))
                try {
                    helper.setText(R.id.tv_car_nubmer, data.getCarNo())
                            .setText(R.id.tv_time, data.getPayTime())
                            .setText(R.id.tv_total, data.getPayAmount() + "")
                            .setText(R.id.tv_title, data.getPayGunno() + "  " + data.getFuelDetail())
                            .setText(R.id.tv_title2, data.getContractPrice() + " /")
                            .setText(R.id.tv_unit_price, data.getUnit() + "")
                            .setText(R.id.tv_no, data.getOrderNo())
                            .setVisibility(R.id.bt_revoke, hiddenButton ? View.GONE : View.VISIBLE)
                            .setText(R.id.bt_revoke, data.getUnit() + "")
                            .setText(R.id.bt_revoke, btn_success)
                            .setTextColor(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.gray2))
                            .setBackgroundRes(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? R.drawable.correct_oran_info_orange : R.drawable.correct_oran_info_gray) ;}
                catch (Exception e){
                    e.printStackTrace();
                }
                else {
                    // Here the button text is set before the status label, but since they are
                    // different views the result matches the other record case.
                    try {
                        helper.setText(R.id.tv_orderNo, data.getOrderNo())
                                .setText(R.id.tv_carNo, data.getCarNo())
                                .setText(R.id.tv_payTime, data.getPayTime() + "")
                                .setText(R.id.tv_payAmount, data.getPayAmount() + "")
                                .setText(R.id.tv_prePeas, data.getPrePeas() + "")
                                .setVisibility(R.id.bt_revoke, hiddenButton ? View.GONE : View.VISIBLE)
                                .setText(R.id.bt_revoke, btn_success)
                                .setText(R.id.tv_order_state, unit)
                                .setTextColor(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.gray2))
                                .setBackgroundRes(R.id.bt_revoke, TimeUtils.getDistanceDays(model.getCurrentTime(), data.getPayTime()) && data.getOrderStatus().equals("3") ? R.drawable.correct_oran_info_orange : R.drawable.correct_oran_info_gray) ;}
                    catch (Exception e){
                        e.printStackTrace();
                    }        }
                break;
        }
    }
}
