/*
 * Shows one published comment for the order id passed in the "order_id" extra: init finds the
 * views, loadData asks TEvaluateDao for the comment, and the success callback writes content,
 * score, order type and pictures. Only the first comment row and the first order row are used.
 */
package com.galtania.xgbus.evaluate.view;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.TEvaluateBean;
import com.galtania.xgbus.evaluate.adapter.EvalutaePicAdapter;
import com.galtania.xgbus.evaluate.dao.TEvaluateDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情：按 order_id 查看一条已发表的评论（分数、订单类型、内容、图片）。
 */
public class EvaluateDetailsActivity extends BaseActivity {
    /**
     * Found in init and written only from the loadData callback.
     */
    private TextView tv_type;
    private TextView tv_score;
    private TextView tv_content;
    private GridView gw;

    @Override
    protected int setViewId() {
        return R.layout.activity_evaluate_details;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("评论详情");
        // The callback in loadData writes these fields, so they must be found before it runs.
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_content = (TextView) findViewById(R.id.tv_content);
        gw = (GridView) findViewById(R.id.gw);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // A missing extra gives null, which is passed on to the request as is.
        String order_id = getIntent().getStringExtra("order_id");
        TEvaluateDao.getInstance().orderCommentDeatil(this, order_id, new BaseCallBack() {
            @Override
            public void success(Object result) {
                List<TEvaluateBean.JsondataBean> list = ((TEvaluateBean) result).getJsondata();
                // An empty or missing list leaves the page as laid out, with no message.
                if (list == null || list.isEmpty()) {
                    return;
                }
                TEvaluateBean.JsondataBean item = list.get(0);
                // The score line below needs total_score to parse as an integer, or parseInt
                // throws: "5" gives 4 + 1.0 and shows "5.0分", and "0" shows "4.0分".
                tv_content.setText(item.getComment_word());
                // 与列表相同的换算：4 + 分数 × 0.2
                tv_score.setText((4 + Integer.parseInt(item.getTotal_score()) * 0.2) + "分");
                List<TEvaluateBean.JsondataBean.OrderMainBean> orderMain = item.getOrder_main();
                if (orderMain != null && orderMain.size() > 0) {
                    String order_type = orderMain.get(0).getOrder_type();
                    // Chartered trip orders append the plan method, as "行程包车 -- " followed by the
                    // method; any other type shows alone.
                    if ("行程包车".equals(order_type)) {
                        tv_type.setText(order_type + " -- " + orderMain.get(0).getPlan_method());
                    } else {
                        tv_type.setText(order_type);
                    }
                }
                List<String> urls = new ArrayList<>();
                // A null resource list leaves urls empty; otherwise each resource adds its URL in
                // order.
                if (item.getComment_resources() != null) {
                    for (TEvaluateBean.JsondataBean.CommentResourcesBean r : item.getComment_resources()) {
                        urls.add(r.getResourcesURL());
                    }
                }
                gw.setAdapter(new EvalutaePicAdapter(EvaluateDetailsActivity.this, urls));
                gw.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void fail(Object result) {
                // fail expects a String message; the cast throws for anything else.
                Toast.makeText(EvaluateDetailsActivity.this, (String) result, Toast.LENGTH_LONG).show();
            }
        });
    }
}
