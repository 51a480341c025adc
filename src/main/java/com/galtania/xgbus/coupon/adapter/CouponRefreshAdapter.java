/*
 * BaseQuickAdapter rows for coupons, each showing only the first member coupon of its item: reduce
 * amount, coupon name, spending threshold and a start-to-expiry range. The dates keep month and
 * day and drop the year.
 */
package com.galtania.xgbus.coupon.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.CouponNoUsedBean;

import java.util.List;

public class CouponRefreshAdapter extends BaseQuickAdapter<CouponNoUsedBean.JsondataBean, BaseViewHolder> {

    public CouponRefreshAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponNoUsedBean.JsondataBean bean) {
        // Only the first member coupon is shown; an empty member_coupon_list throws
        // IndexOutOfBoundsException.
        helper.setText(R.id.tv_money, bean.getMember_coupon_list().get(0).getReduce_amount());
        helper.setText(R.id.tv_gift, bean.getMember_coupon_list().get(0).getCoupon_name());
        List<CouponNoUsedBean.JsondataBean.MemberCouponListBean> member_coupon_list = bean.getMember_coupon_list();
        CouponNoUsedBean.JsondataBean.MemberCouponListBean memberCouponListBean = member_coupon_list.get(0);
        helper.setText(R.id.tv_used,"使用条件：满"+memberCouponListBean.getConsumption_amount()+"元使用");

        //时间
        CouponNoUsedBean.JsondataBean.MemberCouponListBean couponListBean = bean.getMember_coupon_list().get(0);
        // The date part before the first space is split on slashes and fields 1 and 2 are printed
        // as month.day, so each date needs at least three slash-separated fields or
        // ArrayIndexOutOfBoundsException is thrown.
        String[] createdate = couponListBean.getCreatedate().split(" ");
        String[] startTime = createdate[0].split("/");
        String[] endTime = couponListBean.getExpire_date().split(" ")[0].split("/");
        helper.setText(R.id.tv_used_time, "使用时间：" + startTime[1] + "." + startTime[2] + " - " + endTime[1] + "." + endTime[2]);

    }
}
