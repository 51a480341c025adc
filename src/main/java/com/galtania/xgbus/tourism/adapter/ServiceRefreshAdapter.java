/*
 * Gives each complaint row in a BaseQuickAdapter list one of four background drawables, chosen
 * from the row's ROWID.
 */
package com.galtania.xgbus.tourism.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.TuCaoNewBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceRefreshAdapter extends BaseQuickAdapter<TuCaoNewBean.JsondataBean, BaseViewHolder> {

    private List<Integer> images;
    private ImageView imageView;

    public ServiceRefreshAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TuCaoNewBean.JsondataBean jsondataBean) {
        int rowid = jsondataBean.getROWID();

        imageView = helper.getView(R.id.iv);

        // The list is rebuilt on each convert, and its order decides the mapping. For example,
        // ROWID 6 gives 6 % 4 = 2, the third drawable. ROWID must not be negative, because Java's
        // % would then give a negative index.
        images = new ArrayList<>();
        images.add(R.drawable.travel_bj_1);
        images.add(R.drawable.travel_bj_2);
        images.add(R.drawable.travel_bj_3);
        images.add(R.drawable.travel_bj_4);
        // ROWID is wrapped around the four backgrounds, so the backgrounds repeat in turn down
        // the list.
        imageView.setImageResource(images.get(rowid % images.size()));

    }
}
