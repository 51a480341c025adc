/*
 * Shows the first page of tourism buses. Tapping a row fetches that bus's details and fills a
 * hidden panel with its name, description and passenger comments. The views found in init are
 * shared by the click listener and both network callbacks, so all of them rely on init having run.
 * loadData fills the list adapter once, and the tapped position indexes that same data to pick the
 * bus id.
 */
package com.galtania.xgbus.tourism.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.IntroduceBean;
import com.galtania.xgbus.bean.IntroduceBusDetailsBean;
import com.galtania.xgbus.tourism.adapter.IntrodeceDeatilEvaluateAdapter;
import com.galtania.xgbus.tourism.adapter.IntroduceRefreshAdapter;
import com.galtania.xgbus.tourism.dao.IntroduceDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 巴士介绍：旅游巴士列表，点一辆车在下方显示它的介绍和乘客评价。
 */
public class BusIntroduceFragment extends BaseFragment {
    /**
     * Passed as the size argument to both the list request and the detail request, each time with
     * 1 beside it; nothing here asks for more rows.
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView rv_list;
    private RecyclerView rv_evaluate;
    private LinearLayout ll_detail;
    private TextView tv_bus_name;
    private TextView tv_bus_detail;
    private IntroduceRefreshAdapter adapter;

    @Override
    protected int setViewId() {
        return R.layout.fragment_bus_introduce;
    }

    @Override
    protected void init() {
        View view = getView();
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        rv_evaluate = (RecyclerView) view.findViewById(R.id.rv_evaluate);
        ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        tv_bus_name = (TextView) view.findViewById(R.id.tv_bus_name);
        tv_bus_detail = (TextView) view.findViewById(R.id.tv_bus_detail);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for both lists, so neither starts nested scrolls of its
        // own inside the page.
        rv_list.setNestedScrollingEnabled(false);
        rv_evaluate.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_evaluate.setNestedScrollingEnabled(false);
        adapter = new IntroduceRefreshAdapter(R.layout.item_bus_introduce, getActivity());
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the data set by setNewData in loadData, and the bus id from
                // that row drives the detail request.
                showDetail(adapter.getData().get(position).getBus_Id());
            }
        });
    }

    @Override
    protected void loadData() {
        IntroduceDao.getInstance().getTravelBusList(getActivity(), PAGE_SIZE, 1, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                adapter.setNewData(((IntroduceBean) obj).getJsondata());
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showDetail(String busId) {
        IntroduceDao.getInstance().getIntroducedetail(getActivity(), busId, PAGE_SIZE, 1, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                List<IntroduceBusDetailsBean.JsondataBean> list = ((IntroduceBusDetailsBean) obj).getJsondata();
                // An empty or missing detail list returns early, so the panel keeps what it showed
                // before, or stays hidden.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first entry of the reply is used for the name, text and comments.
                IntroduceBusDetailsBean.JsondataBean bus = list.get(0);
                tv_bus_name.setText(bus.getBus_name());
                tv_bus_detail.setText(bus.getBus_detail());
                List<IntroduceBusDetailsBean.JsondataBean.OrderCommentBean> comments = bus.getOrder_comment();
                // A new comment adapter replaces the previous bus's adapter; null comments become
                // an empty list, so the adapter always gets a list.
                rv_evaluate.setAdapter(new IntrodeceDeatilEvaluateAdapter(getActivity(),
                        comments == null ? new ArrayList<IntroduceBusDetailsBean.JsondataBean.OrderCommentBean>() : comments));
                // The panel becomes visible only after a non-empty reply has filled it.
                ll_detail.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_LONG).show();
            }
        });
    }
}
