/*
 * Fills each row of an evaluation list from a TEvaluateBean.JsondataBean: comment text, score,
 * order type and a grid of attached pictures. BaseQuickAdapter calls convert once per row with
 * that row's holder. The row's GridView gets a new EvalutaePicAdapter built from the comment's
 * resource URLs, or is hidden when there are none. urlList and gridView are overwritten on every
 * call, so they only hold the most recently bound row's values.
 */
package com.galtania.xgbus.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.TEvaluateBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRefreshAdapter extends BaseQuickAdapter<TEvaluateBean.JsondataBean, BaseViewHolder> {

    private Context mContext;

    private List<String> urlList;

    private      GridView        gridView;
    private ImageView imageView;

    public EvaluateRefreshAdapter(int resId, Context context) {
        super(resId);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TEvaluateBean.JsondataBean item) {
        helper.setText(R.id.tv_content, item.getComment_word());
        try {
            String score1 = item.getTotal_score();
            int score2 = Integer.parseInt(score1);
            double de = Double.valueOf(score2);
            // Maps the integer total_score to a displayed score of 4 + score × 0.2, e.g. "5" shows
            // "5.0分" and "0" shows "4.0分". If the value is not an integer, the exception is
            // printed and tv_score is cleared.
            double a = 4 + (de * 0.2);
            helper.setText(R.id.tv_score, a+"分");
        } catch (Exception e) {
            helper.setText(R.id.tv_score, "");
            e.printStackTrace();
        }
        // Only the first entry of order_main is read; for the "行程包车" order type the plan method is
        // appended after " -- ", otherwise only the type is shown.
        if (item.getOrder_main().get(0).getOrder_type().equals("行程包车")) {
            helper.setText(R.id.tv_type, item.getOrder_main().get(0).getOrder_type() + " -- " + item.getOrder_main().get(0).getPlan_method());
        } else {
            helper.setText(R.id.tv_type, item.getOrder_main().get(0).getOrder_type());
        }

        List<TEvaluateBean.JsondataBean.CommentResourcesBean> commentResources = item.getComment_resources();


        gridView = helper.getView(R.id.gw);
        // Hiding the grid when the resource list is null or empty keeps a recycled row from
        // showing the previous row's pictures.
        if (commentResources != null && commentResources.size() > 0) {
            urlList = new ArrayList<>();
            urlList.clear();
            // Resource URLs are copied in order, so the picture grid keeps the server's ordering.
            for (int i = 0; i <commentResources.size() ; i++) {
                String url = commentResources.get(i).getResourcesURL();
                urlList.add(url);
            }
            EvalutaePicAdapter adapter = new EvalutaePicAdapter(mContext,urlList);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }


    }
}
