/*
 * Binds one bus introduction per row of a BaseQuickAdapter list: the seat count and comfort level
 * with fixed unit suffixes, the detail text, and a cover photo loaded by Glide.
 */
package com.galtania.xgbus.tourism.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.IntroduceBean;
import com.galtania.xgbus.util.DateUtils;

public class IntroduceRefreshAdapter extends BaseQuickAdapter<IntroduceBean.JsondataBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds only the ImageView of the row bound most recently, since each convert call overwrites
     * it.
     */
    private ImageView imageView;

    /**
     * layoutResId is the row layout given to BaseQuickAdapter, and context is used only for Glide.
     */
    public IntroduceRefreshAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IntroduceBean.JsondataBean jsondataBean) {
        String bus_name = jsondataBean.getBus_name();
        DateUtils.subString(bus_name, "（", "）");
        helper.setText(R.id.tv_seat, jsondataBean.getSeat_maxNumber()+"座");
        helper.setText(R.id.tv_comfort, jsondataBean.getComfortable_level()+"级");
        helper.setText(R.id.tv_content, jsondataBean.getBus_detail());
        imageView = helper.getView(R.id.iv_img);

        Glide.with(context)
                .load(jsondataBean.getCover_photo())
                .asBitmap()
                .into(imageView);

    }
}
