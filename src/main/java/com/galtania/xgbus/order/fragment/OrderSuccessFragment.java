/*
 * Shows a paged, pull-to-refresh list of orders with the status text in orderStrtus, loaded ten
 * per request through OrderPayDao.OrderList. refresh resets to page 1 and raises
 * mRequestGeneration. loadMore fetches mNextRequestPage and ignores replies that a newer refresh
 * has outdated. Both pass their rows to setData, which advances paging and sets the adapter's
 * load-more state. Tapping a row's status leads to writing or viewing that order's evaluation,
 * depending on its iscomment flag. onResume reloads page 1 into the adapter built by init, and a
 * local broadcast can redraw the current rows.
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
import com.galtania.xgbus.evaluate.view.EvaluateCommitActivity;
import com.galtania.xgbus.evaluate.view.EvaluateDetailsActivity;
import com.galtania.xgbus.order.adapter.NoPayPullToRefreshAdapter;
import com.galtania.xgbus.order.view.OrderUsedDetailsActivty;
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own load-more listener. Resuming reuses the existing adapter and only fetches the
 * data again.
 */
public class OrderSuccessFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder unbinder;
    /**
     * Rows asked for per request; a reply shorter than this is read as the final page.
     */
    private static final int PAGE_SIZE = 10;
    private NoPayPullToRefreshAdapter mAdapter;
    /**
     * Page that the next request asks for. It starts at 1, is set to 2 by a refresh reply, and
     * goes up by one with each appended page.
     */
    private int mNextRequestPage = 1;
    /**
     * Raised by each refresh so that loadMore replies started before it can be recognised and
     * ignored.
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
     * Holds every row from refresh and loadMore together; only initAdapter resets it, by replacing
     * the list.
     */
    private List<OrderListBean.JsondataBean> listtotel;
    private OrderListBean.JsondataBean myOrderListjsondataBean;
    /**
     * The cached instance returned by getInstance.
     */
    private static OrderSuccessFragment successFragment;
    /**
     * Status filter sent with every OrderList request; the same literal is given to the details
     * screen.
     */
    private String orderStrtus = "交易成功";
    private IWXAPI msgApi;
    private LocalBroadcastManager broadcastManager;
    private AlertDialog dialog;

    /**
     * Triggers a redraw only when the refreshorderused extra equals "yes"; the rows already held
     * by the adapter are rebound and no request is made.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("yes".equals(intent.getStringExtra("refreshorderused"))) {
                // Posting through a Handler on the delivering thread's looper defers the redraw
                // until after onReceive returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * Creates the fragment only once and then keeps returning it, replacing its arguments with an
     * empty Bundle on each call.
     */
    public static OrderSuccessFragment getInstance() {
        if (successFragment == null) {
            successFragment = new OrderSuccessFragment();
        }
        Bundle mBundle = new Bundle();
        successFragment.setArguments(mBundle);
        return successFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields from the view the base class supplied.
        unbinder = ButterKnife.bind(this, view);
        msgApi = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER");
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Paired with unregisterReceiver in onDetach.
        registerReceiver();
        // The refund query runs as soon as the view exists, and again on every resume.
        initRefund();
        return view;
    }

    /**
     * Sends the refund query with empty callbacks, so its reply and any failure change nothing in
     * this class.
     */
    private void initRefund() {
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
     * Sets up the list and starts the first load. initAdapter must run before refresh, because
     * refresh uses mAdapter.
     */
    @Override
    protected void init() {
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        // Turns the spinner on by hand, because this load is not started by a swipe.
        mSrl.setRefreshing(true);
        refresh();
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_nopay;
    }

    /**
     * Creates the adapter and row list, hooks load-more to mRv, and decides what a click does from
     * the id of the tapped view.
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
                    // Row body: opens the details screen, passing the fixed status and the tapped
                    // bean under repayBean.
                    case R.id.ll_item:
                        Intent info_intent = new Intent(getActivity(), OrderUsedDetailsActivty.class);
                        Bundle info_bundles = new Bundle();
                        info_bundles.putString("status", "交易成功");
                        info_bundles.putSerializable("repayBean", bean);
                        info_intent.putExtras(info_bundles);
                        startActivity(info_intent);
                        break;
                    // Reads the evaluation flag. "0" opens the evaluation form, "1" opens the
                    // existing evaluation, and any other value does nothing.
                    case R.id.tv_status:
                        String OrderType = bean.getOrder_type();
                        List<OrderListBean.JsondataBean.TravelInfoBean> list = bean.getTravel_info();
                        if (bean.getIscomment().equals("0")) {
                            Intent evaluate_intent = new Intent(getActivity(), EvaluateCommitActivity.class);
                            Bundle evaluate_bundles = new Bundle();
                            evaluate_bundles.putString("order_id", bean.getOrder_id());
                            evaluate_bundles.putString("order_type", OrderType);
                            // plan_method is taken from the first travel entry and left out when
                            // the list is null or empty.
                            if (list != null && list.size() > 0) {
                                evaluate_bundles.putString("plan_method", list.get(0).getPlan_method());
                            }
                            evaluate_intent.putExtras(evaluate_bundles);
                            startActivity(evaluate_intent);

                        } else if (bean.getIscomment().equals("1")) {
                            // Viewing an existing evaluation needs only the order id.
                            Intent intent = new Intent(getActivity(), EvaluateDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", bean.getOrder_id());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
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
     * Reloads page 1 and replaces the list. Load-more stays off until the reply arrives, and
     * raising the generation makes any pending loadMore reply be discarded.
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
                // A reply that arrives after the views were unbound ends here, since unbind sets
                // them to null.
                if (mSrl == null) {
                    return;
                }
                // With no rows, the empty-state panel replaces the list and load-more remains off,
                // because only the other branch enables it.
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
                    // Replaces the adapter data and sets the next page to 2. For example, 3 rows
                    // end paging with the footer hidden, while 10 rows leave it open.
                    setData(true, list);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                }
            }

            @Override
            public void fail(Object failMsg) {
                // mAdapter survives unbinding, so it is reset before the view null checks. iv_imge
                // stands in as the check that the views are still bound.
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

    private void loadMore() {
        // The generation captured here is compared on reply. For example, a page-2 request made at
        // generation 5 is ignored if a refresh has moved the counter to 6.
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
                // Appends the page, or replaces the data when the counter is still 1.
                setData(mNextRequestPage == 1, list);
            }

            @Override
            public void fail(Object failMsg) {
                // Shows the adapter's load-failed footer; the page counter is untouched, so the
                // next try repeats the same page.
                mAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Moves the page counter on and gives the rows to the adapter; a null list is treated as size
     * 0. With PAGE_SIZE 10, a refresh of 3 rows sets page 2 and calls loadMoreEnd(true), which
     * hides the footer. An append of 10 rows moves page 2 to 3 and calls loadMoreComplete.
     */
    private void setData(boolean isRefresh, List list) {
        mNextRequestPage = isRefresh ? 2 : mNextRequestPage + 1;

        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            // An empty page is not added, but it still ends paging below.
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
     * Registers through LocalBroadcastManager, so only in-process broadcasts with the added action
     * reach mRefreshReceiver.
     */
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zachary");
        broadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
    }

    /**
     * Runs the refund query again and reloads page 1 into the existing adapter. refresh
     * dereferences mAdapter, so init must already have run.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRefund();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which the refresh callbacks check for.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the receiver registered in onCreateView.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
    }
}
