/*
 * Binds each order record to one row of a quick-adapter list and forwards row clicks to a host.
 * convert fills the route, order-type label, status title, action label, amount and creation time
 * from the record and the first entry of its travel list. It then wires two click targets. Both
 * clicks go on only when Utils.isFastClick returns true and a listener has been set through
 * setmItemClickListener. The host gets the clicked view and the row's record, and tells the two
 * targets apart by view id.
 */
package com.galtania.xgbus.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.OrderListBean;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.Utils;

import java.util.List;

public class NoPayPullToRefreshAdapter extends BaseQuickAdapter<OrderListBean.JsondataBean,BaseViewHolder> {
    private Context context;
    private AlertDialog dialog;

    private boolean cancleGFlag1;

    private TextView tv_status;
    private int cvUseNumber;
    private LinearLayout ll_item;
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                String position = bundle.getString("position");
            }
        }
    };
    public NoPayPullToRefreshAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.JsondataBean item) {
        // Only the first travel entry is read. A null or empty list takes the else branch, which
        // blanks the start and end labels.
        List<OrderListBean.JsondataBean.TravelInfoBean> travel_info = item.getTravel_info();
        if (travel_info!=null&&travel_info.size()>0) {
            OrderListBean.JsondataBean.TravelInfoBean travelInfoBean = travel_info.get(0);
            // For the 整天 plan method the row shows the fixed times 9:00 and 18:00 instead of place
            // names.
            if ("整天".equals(travelInfoBean.getPlan_method())) {
                helper.setText(R.id.tv_start, "9:00");
                helper.setText(R.id.tv_end, "18:00");
            }else {
                helper.setText(R.id.tv_start, travelInfoBean.getStrat_placename());
                helper.setText(R.id.tv_end, travelInfoBean.getEnd_placename());
            }
            // For "行程包车" the label is the type, the id in brackets and the plan method. For "行程专线"
            // it is the type and id, and start and end are rewritten with place names, even when
            // the whole-day times were set above.
            if (item.getOrder_type().equals("行程包车")) {
                helper.setText(R.id.tv_order_type, item.getOrder_type() + "【"+ item.getOrder_id() +"】" + "-- " + travelInfoBean.getPlan_method());
            } else if (item.getOrder_type().equals("行程专线")) {
                helper.setText(R.id.tv_order_type, item.getOrder_type() + "【"+ item.getOrder_id() +"】");
                helper.setText(R.id.tv_start,travelInfoBean.getStrat_placename());
                helper.setText(R.id.tv_end,travelInfoBean.getEnd_placename());
            }
        }  else {
            helper.setText(R.id.tv_start, "");
            helper.setText(R.id.tv_end, "");
            if (item.getOrder_type().equals("行程专线")) {
                helper.setText(R.id.tv_order_type, item.getOrder_type() + "【"+ item.getOrder_id() +"】");
            } else {
                helper.setText(R.id.tv_order_type, "");
            }
        }
        // The raw status is shown as the title and mapped to an action label below. A status
        // outside the five handled here, or 交易成功 with an iscomment other than "0" or "1", leaves
        // tv_status as it was.
        helper.setText(R.id.tv_status_title,item.getOrder_status());
        String order_status = item.getOrder_status();
        if ("待支付".equals(order_status)) {
            helper.setText(R.id.tv_status,"待支付");
        }else if("已支付".equals(order_status)) {
            helper.setText(R.id.tv_status,"核销码");
        }else if("退款中".equals(order_status)) {
            helper.setText(R.id.tv_status,"查看进度");
        }else if("交易成功".equals(order_status)) {
            // An iscomment of "0" offers to write a review; "1" offers to view the existing one.
            if (item.getIscomment().equals("0")) {
                helper.setText(R.id.tv_status,"立即评价");
            }else if (item.getIscomment().equals("1")) {
                helper.setText(R.id.tv_status,"查看评价");
            }
        }else if("交易关闭".equals(order_status)) {
            helper.setText(R.id.tv_status,"删除订单");
        }
        helper.setText(R.id.tv_money, MyUtils.formatMoneyElement(item.getOrder_pay_momey()));
        // Slashes in the creation date become dashes, so "a/b/c" is shown as "a-b-c".
        helper.setText(R.id.tv_time, "下单时间：" + item.getOrder_create_date().replace("/", "-"));
        tv_status = helper.getView(R.id.tv_status);
        ll_item = helper.getView(R.id.ll_item);
        //删除订单 --- 立即支付---查看核销码---查看进度---点评价---查看评价
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (Utils.isFastClick()){
                  if (monItemClickListener != null) {
                      monItemClickListener.onItemClick(tv_status, item);
                  }
              }
            }
        });
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()){
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(ll_item, item);
                    }
                }
            }
        });
    }

    /**
     * A single receiver for both click targets. Each setmItemClickListener call replaces it; it is
     * not added to the previous one.
     */
    private OnItemClickListener monItemClickListener;
    public  void setmItemClickListener(OnItemClickListener onItemClickListener) {
        this.monItemClickListener = onItemClickListener;
    }

    /**
     * view is the status label or the whole row, and the host picks its action by the view's id.
     */
    public interface  OnItemClickListener {
        public void onItemClick(View view, OrderListBean.JsondataBean orderBeans);
    }
}
