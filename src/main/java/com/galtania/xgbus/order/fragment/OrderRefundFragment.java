/*
 * Shows a paged, pull-to-refresh list of orders filtered by the status text in orderStrtus,
 * fetched through OrderPayDao.OrderList ten rows at a time. refresh resets paging to page 1 and
 * raises mRequestGeneration. Scrolling to the end calls onLoadMoreRequested and then loadMore,
 * which requests mNextRequestPage and drops its reply if a refresh has started since. Both pass
 * their rows to setData, which advances the page counter and tells the adapter whether more pages
 * may follow. A local broadcast can force a redraw of the current rows, and tapping a row opens
 * its details or the refund screen.
 */
package com.galtania.xgbus.order.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.OrderListBean;
import com.galtania.xgbus.order.adapter.NoPayPullToRefreshAdapter;
import com.galtania.xgbus.order.view.OrderUsedDetailsActivty;
import com.galtania.xgbus.order.view.RefundActivity;
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own load-more listener. onResume calls init each time, so every resume builds a
 * fresh adapter and reloads from page 1.
 */
public class OrderRefundFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder unbinder;
    /**
     * Rows asked for per request; a reply shorter than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private NoPayPullToRefreshAdapter mAdapter;
    /**
     * Page number the next request will ask for. It is 1 before the first reply, becomes 2 after a
     * refresh reply, and goes up by one after each appended page.
     */
    private int mNextRequestPage = 1;
    /**
     * Raised by every refresh. loadMore captures it before sending and compares it on reply, so it
     * can throw away pages that belong to an older list.
     */
    private int mRequestGeneration;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.tv_pay_card)
    TextView tv_pay_card;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    /**
     * Collects every row received from refresh and loadMore; only initAdapter resets it, by
     * creating a new list.
     */
    private List<OrderListBean.JsondataBean> listtotel;
    private OrderListBean.JsondataBean myOrderListjsondataBean;
    /**
     * The single instance that getInstance hands out.
     */
    private static OrderRefundFragment refundFragment;
    /**
     * Status filter sent with every OrderList call; the same literal is passed to the details
     * screen as its status.
     */
    private String orderStrtus = "退款中";
    private IWXAPI msgApi;
    private LocalBroadcastManager broadcastManager;
    private AlertDialog dialog;

    /**
     * Creates the fragment on the first call and returns that same object afterwards, giving it a
     * new empty arguments Bundle on each call.
     */
    public static OrderRefundFragment getInstance() {
        if (refundFragment == null) {
            refundFragment = new OrderRefundFragment();
        }
        Bundle mBundle = new Bundle();
        refundFragment.setArguments(mBundle);
        return refundFragment;
    }

    /**
     * Listens for the action added in registerReceiver. Only an intent whose refreshorderused
     * extra equals "yes" triggers a redraw, which rebinds the rows already in the adapter without
     * fetching anything.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("yes".equals(intent.getStringExtra("refreshorderused"))){
                // new Handler() binds to the looper of the thread delivering the broadcast, so the
                // redraw runs as a later message rather than inside onReceive.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view, and binding must come right after so the @BindView
        // fields are filled from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Creates the WeChat API handle and registers the app id with it.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER");
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // This registration is undone by unregisterReceiver in onDetach.
        registerReceiver();
        return view;
    }

    /**
     * Runs again from onResume. Each call discards the previous adapter and row list and starts a
     * fresh page-1 load. initAdapter must come before refresh because refresh dereferences
     * mAdapter.
     */
    @Override
    protected void init() {
        initOrderRefund();
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        // Shows the spinner at once, because this load is started in code rather than by a swipe.
        mSrl.setRefreshing(true);
        refresh();
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_nopay;
    }

    /**
     * Sends the refund query. Both callbacks are empty, so neither its reply nor a failure has any
     * effect here.
     */
    private void initOrderRefund() {
        OrderPayDao.getInstance().OrderRefundQuery(getActivity(), new BaseCallBack() {
            @Override
            public void success(Object successMsg) {

            }

            @Override
            public void fail(Object failMsg) {

            }
        });
    }

    /**
     * Builds a new adapter and row list, attaches load-more to mRv, and routes clicks by the id of
     * the view that was tapped.
     */
    private void initAdapter() {
        listtotel = new ArrayList<>();
        listtotel.clear();
        mAdapter = new NoPayPullToRefreshAdapter(R.layout.item_order_tourism, getActivity());
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.setmItemClickListener(new NoPayPullToRefreshAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderListBean.JsondataBean bean) {
                switch (view.getId()) {
                    // Whole row: opens the details screen with the fixed status and the row's bean
                    // serialized under repayBean.
                    case R.id.ll_item:
                        Intent info_intent = new Intent(getActivity(), OrderUsedDetailsActivty.class);
                        Bundle info_bundles = new Bundle();
                        info_bundles.putString("status", "退款中");
                        info_bundles.putSerializable("repayBean", bean);
                        info_intent.putExtras(info_bundles);
                        startActivity(info_intent);
                        break;
                    // Status label: opens the refund screen with no extras, so that screen is not
                    // told which order was tapped.
                    case R.id.tv_status:
                        Intent intent = new Intent(getActivity(), RefundActivity.class);
                        startActivity(intent);
                        break;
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

    /**
     * Loads page 1 and replaces the list. Load-more is switched off while the request is pending,
     * so a scroll cannot ask for another page in the meantime. Raising mRequestGeneration
     * invalidates any loadMore already in flight.
     */
    private void refresh() {
        mNextRequestPage = 1;
        mRequestGeneration++;
        mAdapter.setEnableLoadMore(false);
        final List list = new ArrayList<>();
        OrderPayDao.getInstance().OrderList(getActivity(), PAGE_SIZE + "", mNextRequestPage + "", orderStrtus, new BaseCallBack() {
            @Override
            public void success(Object successMsg) {
                OrderListBean myOrderListBean = (OrderListBean) successMsg;
                List<OrderListBean.JsondataBean> myOrde = myOrderListBean.getJsondata();
                // After onDestroyView the unbinder sets the views to null, so a reply that arrives
                // later stops here.
                if (mSrl == null) {
                    return;
                }
                // An empty result shows the empty-state panel and hides the list. Load-more stays
                // disabled, because only the non-empty branch turns it back on.
                if (myOrde.size() == 0) {
                    mSrl.setRefreshing(false);
                    iv_imge.setImageResource(R.drawable.empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    rl_home.setVisibility(View.GONE);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    rl_home.setVisibility(View.VISIBLE);
                    for (int i = 0; i < myOrde.size(); i++) {
                        myOrderListjsondataBean = myOrde.get(i);
                        list.add(myOrderListjsondataBean);
                        listtotel.add(myOrderListjsondataBean);
                    }
                    // isRefresh true replaces the adapter data and sets mNextRequestPage to 2. For
                    // example, 10 rows keep paging open, while 7 rows end it with the footer
                    // hidden.
                    setData(true, list);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                }
            }

            @Override
            public void fail(Object failMsg) {
                // Load-more is turned back on before the null checks because unbinding clears the
                // views but not mAdapter. iv_imge serves as the test that the views are still
                // bound.
                mAdapter.setEnableLoadMore(true);
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                if (iv_imge != null) {
                    iv_imge.setImageResource(R.drawable.empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    rl_home.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests mNextRequestPage and appends the result. For example, page 2 requested at
     * generation 3 is dropped if a swipe has since raised the counter to 4, so stale rows never
     * land on the fresh list.
     */
    private void loadMore() {
        final int generation = mRequestGeneration;
        OrderPayDao.getInstance().OrderList(getActivity(), PAGE_SIZE + "", mNextRequestPage + "", orderStrtus, new BaseCallBack() {
            @Override
            public void success(Object successMsg) {
                if (generation != mRequestGeneration) {
                    return;
                }
                List list = new ArrayList<>();
                OrderListBean myOrderListBean = (OrderListBean) successMsg;
                List<OrderListBean.JsondataBean> myOrde = myOrderListBean.getJsondata();
                for (int i = 0; i < myOrde.size(); i++) {
                    myOrderListjsondataBean = myOrde.get(i);
                    list.add(myOrderListjsondataBean);
                    listtotel.add(myOrderListjsondataBean);
                }
                // Appends the page, unless the counter is still 1; in that case the page replaces
                // the adapter data as a refresh would.
                setData(mNextRequestPage == 1, list);
            }

            @Override
            public void fail(Object failMsg) {
                // Tells the adapter to show its load-failed footer. mNextRequestPage is left
                // unchanged, so the next attempt asks for the same page.
                mAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Advances paging and hands the rows to the adapter; a null list counts as size 0. With
     * PAGE_SIZE 10, a refresh of 10 rows sets page 2 and calls loadMoreComplete. A later append of
     * 4 rows sets page 3 and calls loadMoreEnd(false), which shows the end-of-list footer.
     */
    private void setData(boolean isRefresh, List list) {
        mNextRequestPage = isRefresh ? 2 : mNextRequestPage + 1;

        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            // An empty page adds nothing but still reaches loadMoreEnd below.
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app's process reach
     * mRefreshReceiver.
     */
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zachary");
        broadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
    }

    /**
     * Calls init on every resume, so coming back to the screen rebuilds the adapter and reloads
     * from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the null checks in the refresh callbacks
        // rely on.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the receiver registration made in onCreateView.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
    }
}
