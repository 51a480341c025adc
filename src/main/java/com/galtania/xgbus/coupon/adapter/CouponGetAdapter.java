/*
 * RecyclerView adapter that shows the coupons of the first activity entry in a CouponActivityBean,
 * one row per coupon. Each bind fills amount, spending threshold, validity range,
 * claimed-over-total count and coupon image, then styles the row by whether the coupon is already
 * taken. Taps on the row's button go to an optional OnItemClickListener along with that row's
 * coupon bean. Only one row layout exists, so viewType is ignored.
 */
package com.galtania.xgbus.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.CouponActivityBean;
import com.galtania.xgbus.util.Utils;

import java.util.List;

public class CouponGetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Only the first element of its jsondata list is ever read, both for binding and for the item
     * count.
     */
    private CouponActivityBean bean;
    /**
     * Reassigned on every bind from the same bean, so the click handler reads the coupon list
     * current at tap time.
     */
    private List<CouponActivityBean.JsondataBean.CouponListBean> coupon_list;
    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CouponGetAdapter(Context context, CouponActivityBean bean) {
        this.mContext = context;
        this.bean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByViewType(viewType);
    }

    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        // Every row uses item_getcoupon whatever viewType says.
        View view = View.inflate(mContext,R.layout.item_getcoupon,null);
       return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Requires at least one jsondata entry; an empty list throws IndexOutOfBoundsException
        // here and in getItemCount.
        CouponActivityBean.JsondataBean jsondataBean = bean.getJsondata().get(0);
        coupon_list = jsondataBean.getCoupon_list();
        ViewHolder viewHolderByViewType = (ViewHolder) holder;
        viewHolderByViewType.tv_money.setText(coupon_list.get(position).getReduce_amount());
        viewHolderByViewType.tv_consuption_amount.setText("满"+coupon_list.get(position).getConsumption_amount()+"元使用");
        //使用期限
        String createdate = coupon_list.get(position).getCreatedate();
        String days = coupon_list.get(position).getCoupon_days();
        // Takes the date part before the first space, swaps slashes for dashes, and passes it with
        // coupon_days to Utils.getBigDate for the end date; a non-numeric day count throws
        // NumberFormatException.
        String bigDate = Utils.getBigDate(createdate.split(" ")[0].replace("/", "-"), Integer.parseInt(days));
        //已领取数量和总数量
        String get_number = jsondataBean.getGet_number();
        String coupon_total = jsondataBean.getCoupon_total();
        viewHolderByViewType.tv_number.setText(get_number+"/"+coupon_total);

        // The start date keeps only the part before the first space and uses dots; the end date's
        // dashes are turned into dots too, so both halves match.
        String createDate = createdate.split(" ")[0].replace("/", ".");
        viewHolderByViewType.tv_used_time.setText("使用时间："+ createDate+"-"+bigDate.replace("-","."));
        // Loaded as a bitmap straight into the row's icon, using the adapter's context.
        Glide.with(mContext).load(coupon_list.get(position).getCoupon_photo()).asBitmap().into(viewHolderByViewType.iv_icon);
        // The listener is read at click time, so one set after binding is still used.
        viewHolderByViewType.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!= null) {
                    mOnItemClickListener.onItemClick(v, coupon_list.get(position));
                }
            }
        });

        // istake "0" marks a coupon not yet claimed; a null value throws NullPointerException at
        // equals.
        String istake = coupon_list.get(position).getIstake();
        // Both branches set the same six properties, so a recycled holder never keeps styling from
        // its previous row.
        if(istake.equals("0")){//未
            viewHolderByViewType.rl_item.setBackgroundResource(R.drawable.bj_unreceive);
            viewHolderByViewType.iv_tag.setVisibility(View.GONE);
            viewHolderByViewType.tv_commit.setBackgroundResource(R.drawable.blue_button_bg2);
            viewHolderByViewType.tv_commit.setTextColor(Color.parseColor("#ffffff"));
            viewHolderByViewType.tv_commit.setText("立即领取");
            viewHolderByViewType.tv_number.setVisibility(View.VISIBLE);
        }else{
            viewHolderByViewType.rl_item.setBackgroundResource(R.drawable.bj_receive);
            viewHolderByViewType.iv_tag.setVisibility(View.VISIBLE);
            viewHolderByViewType.tv_number.setVisibility(View.GONE);
            viewHolderByViewType.tv_commit.setBackgroundResource(R.drawable.blue_button_bg);
            viewHolderByViewType.tv_commit.setTextColor(Color.parseColor("#008dff"));
            viewHolderByViewType.tv_commit.setText("去查看");
        }

    }

    @Override
    public int getItemCount() {
        // The count is the size of the first entry's coupon list, matching the list
        // onBindViewHolder indexes.
        CouponActivityBean.JsondataBean jsondataBean = bean.getJsondata().get(0);
        List<CouponActivityBean.JsondataBean.CouponListBean> coupon_list = jsondataBean.getCoupon_list();
        return coupon_list.size();
    }

    /**
     * Caches the row's views once per holder so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_money,tv_commit,tv_consuption_amount,tv_number,tv_used_time;
        public ImageView iv_icon,iv_tag;
        public RelativeLayout rl_item;


        public ViewHolder(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_commit = (TextView) view.findViewById(R.id.tv_commit);
            tv_consuption_amount = (TextView) view.findViewById(R.id.tv_consuption_amount);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_used_time= (TextView) view.findViewById(R.id.tv_used_time);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);

        }
    }
    /**
     * Receives the tapped view and the coupon bean of that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View v,CouponActivityBean.JsondataBean.CouponListBean list);
    }
}
