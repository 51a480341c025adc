/*
 * Shows the signed-in user's order comments as a list with pull-to-refresh and load-more, and
 * opens the right screen when a row is tapped. init sets up the list and adapter, shows the
 * spinner and calls refresh, which asks TEvaluateDao for the comment list. On success, refresh
 * either shows the empty placeholder or copies the rows into listtotel and passes them to setData.
 * loadMore also hands its result to setData. setData advances mNextRequestPage, replaces or
 * appends the adapter rows, and tells the adapter whether more pages may follow. Row taps look up
 * listtotel by position, so that list must stay in the same order as the adapter's rows.
 */
package com.galtania.xgbus.evaluate.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.TEvaluateBean;
import com.galtania.xgbus.evaluate.adapter.EvaluateRefreshAdapter;
import com.galtania.xgbus.evaluate.dao.TEvaluateDao;
import com.galtania.xgbus.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务评论
 * */
public class EvaluateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;

    private EvaluateRefreshAdapter mAdapter;
    /**
     * A response with fewer than this many rows is treated as the last page by setData.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * refresh resets this to 1 and every setData call adds one. loadMore reads it only to decide
     * whether setData replaces rows (value 1) or appends them.
     */
    private int mNextRequestPage = 1;
    /**
     * The list that row taps index into. Only refresh fills it, clearing it first so it holds just
     * the latest response.
     */
    private List<TEvaluateBean.JsondataBean> listtotel;
    private TEvaluateBean.JsondataBean shopListJsondataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void init() {
        titleText.setText("我的评论");
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        initRefreshLayout();
        // Setting the spinner from code does not fire the refresh listener, so refresh is called
        // directly for the first load.
        mSrl.setRefreshing(true);
        refresh();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void initAdapter() {
        listtotel = new ArrayList<>();
        listtotel.clear();
        mAdapter = new EvaluateRefreshAdapter(R.layout.item_evaluate,this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is handled only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()){
                    TEvaluateBean.JsondataBean jsondataBeans = listtotel.get(position);
                    List<TEvaluateBean.JsondataBean.OrderMainBean> orderMainBeans = jsondataBeans.getOrder_main();
                    // A row without any order_main entry does nothing when tapped. Otherwise its
                    // first entry supplies the comment flag, plan method and order type.
                    if (orderMainBeans != null && orderMainBeans.size() > 0){
                        String iscomment = orderMainBeans.get(0).getIscomment();
                       String order_id = jsondataBeans.getOrder_id();
                       String plan_method = orderMainBeans.get(0).getPlan_method();
                       String order_type = orderMainBeans.get(0).getOrder_type();
                       // An iscomment of exactly "0" opens the commit screen with the three extras
                       // that EvaluateCommitActivity.loadData reads. Any other value, null
                       // included, opens the details screen with only order_id.
                       if ("0".equals(iscomment)){
                           Intent it = new Intent(EvaluateActivity.this,EvaluateCommitActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putString("order_id",order_id);
                           bundle.putString("plan_method",plan_method);
                           bundle.putString("order_type",order_type);
                           it.putExtras(bundle);
                           startActivity(it);
                       } else {
                           Intent it = new Intent(EvaluateActivity.this,EvaluateDetailsActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putString("order_id",order_id);
                           it.putExtras(bundle);
                           startActivity(it);
                       }
                    }
                }
            }
        });
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    private void initRefreshLayout() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();

            }
        });
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Load-more stays off while the first page is fetched. It is turned back on when the
        // request succeeds or fails.
        mAdapter.setEnableLoadMore(false);
        TEvaluateDao.getInstance().orderCommentList(EvaluateActivity.this, new BaseCallBack() {
            @Override
            public void success(Object result) {
                TEvaluateBean evaluateBean = (TEvaluateBean) result;
                List<TEvaluateBean.JsondataBean> jsondataBeanlist = evaluateBean.getJsondata();
                // An empty response shows the placeholder and hides the list. listtotel and the
                // adapter keep whatever they held before.
                if (jsondataBeanlist.size() == 0) {
                    iv_imge.setImageResource(R.drawable.comment_empty);
                    rl_nodata.setVisibility(View.VISIBLE);
                    rl_home.setVisibility(View.GONE);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    rl_home.setVisibility(View.VISIBLE);
                    listtotel.clear();
                    for (int i = 0; i < jsondataBeanlist.size(); i++) {
                        shopListJsondataBean = jsondataBeanlist.get(i);
                        listtotel.add(shopListJsondataBean);
                    }
                    // Passing true makes setData replace the adapter's rows. For example, 4 rows
                    // move mNextRequestPage from 1 to 2 and end load-more, because 4 is less than
                    // PAGE_SIZE.
                    setData(true, listtotel);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                }
            }
            @Override
            public void fail(Object result) {
                // Any failure re-enables load-more, stops the spinner and shows the placeholder,
                // even when rows from an earlier load are on screen.
                mAdapter.setEnableLoadMore(true);
                // The null check guards the spinner in case the view bindings were already
                // cleared.
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                iv_imge.setImageResource(R.drawable.comment_empty);
                rl_nodata.setVisibility(View.VISIBLE);
                rl_home.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the next set of comments through the same DAO call as refresh when the adapter asks
     * for more.
     */
    private void loadMore() {
        TEvaluateDao.getInstance().orderCommentList(EvaluateActivity.this, new BaseCallBack() {
            @Override
            public void success(Object result) {
                List<TEvaluateBean.JsondataBean> loadshopListJsondataBeans = new ArrayList<>();
                TEvaluateBean loadevaluateBean = (TEvaluateBean) result;
                List<TEvaluateBean.JsondataBean> loadJsondataBeanlist = loadevaluateBean.getJsondata();
                loadshopListJsondataBeans.clear();
                for (int i = 0; i < loadJsondataBeanlist.size(); i++) {
                    shopListJsondataBean = loadJsondataBeanlist.get(i);
                    loadshopListJsondataBeans.add(shopListJsondataBean);
                }
                loadshopListJsondataBeans.clear();
                setData(mNextRequestPage == 1, loadshopListJsondataBeans);
            }
            @Override
            public void fail(Object result) {
                // Reports the failed load to the adapter so its load-more footer leaves the
                // loading state.
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Applies one page of rows and updates the paging state. The page counter goes up even when
     * data is null or empty, in which case size is 0. On a refresh the rows replace the adapter's
     * data; otherwise they are appended only when there are any.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, 10 rows call loadMoreComplete so reaching the end asks for more, while 3
        // rows call loadMoreEnd. Passing isRefresh hides the end footer only for a first page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
