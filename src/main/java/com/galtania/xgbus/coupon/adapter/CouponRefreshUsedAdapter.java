/*
 * BaseQuickAdapter rows for used coupons: each bind shows the first member coupon's reduce amount,
 * greys out the amount, gift and currency text, and prints a start-to-expiry range as month.day
 * values. The view fields are reassigned on each bind, so after a pass they hold only the last
 * bound row's views.
 */
package com.galtania.xgbus.coupon.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.CouponNoUsedBean;

public class CouponRefreshUsedAdapter extends BaseQuickAdapter<CouponNoUsedBean.JsondataBean, BaseViewHolder> {
    /**
     * Each of these is overwritten in convert for every row and refers only to the most recently
     * bound row.
     */
    private TextView tv_meony;
    private TextView tv_gift;
    private TextView tv_used_order;
    private TextView tv_yuan;

    public CouponRefreshUsedAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponNoUsedBean.JsondataBean bean) {
         tv_meony = helper.getView(R.id.tv_meony);
         tv_gift = helper.getView(R.id.tv_gift);
         tv_yuan = helper.getView(R.id.tv_yuan);
        // Only the first member coupon is read; an empty list throws IndexOutOfBoundsException.
        helper.setText(R.id.tv_money, bean.getMember_coupon_list().get(0).getReduce_amount());
        // Grey is set on every bind, so every row bound here is drawn grey even in a holder that
        // showed other colours before.
        helper.setTextColor(R.id.tv_money, Color.parseColor("#757575"));
        helper.setTextColor(R.id.tv_gift, Color.parseColor("#757575"));
        helper.setTextColor(R.id.tv_yuan, Color.parseColor("#757575"));

        //时间
        CouponNoUsedBean.JsondataBean.MemberCouponListBean couponListBean = bean.getMember_coupon_list().get(0);
        // Same date handling as the unused-coupon rows: the part before the first space, split on
        // slashes, fields 1 and 2 as month.day, so fewer than three fields throw
        // ArrayIndexOutOfBoundsException.
        String[] createdate = couponListBean.getCreatedate().split(" ");
        String[] startTime = createdate[0].split("/");
        String[] endTime = couponListBean.getExpire_date().split(" ")[0].split("/");
        helper.setText(R.id.tv_used_time, "使用时间：" + startTime[1] + "." + startTime[2] + " - " + endTime[1] + "." + endTime[2]);

        tv_used_order =  helper.getView(R.id.tv_used_order);

    }
}
