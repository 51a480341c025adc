/*
 * Shows orders with status 交易关闭 as a paged, swipe-to-refresh list backed by
 * NoPayPullToRefreshAdapter. refresh reloads page 1 and bumps a generation counter. loadMore asks
 * for mNextRequestPage and drops a success reply whose generation is stale, so a late page from
 * before a refresh is not appended. setData advances the page counter and tells the adapter
 * whether more pages remain. Tapping the status label opens a delete-confirmation dialog, and
 * tapping the row opens the detail screen.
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
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易关闭
 */
public class OrderClosedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    @BindView(R.id.tv_pay_card)
    TextView tv_pay_card;
    /**
     * Holds the most recently created instance. Each call creates a new instance with an empty
     * Bundle.
     */
    private static OrderClosedFragment closedFragment;
    /**
     * Incremented by each refresh. loadMore captures it at request time and ignores a success
     * reply if it has changed since.
     */
    private int mRequestGeneration;
    private static final int PAGE_SIZE = 10;
    /**
     * Set to 1 by refresh. setData moves it to 2 after a refreshed page and adds one after each
     * appended page.
     */
    private int mNextRequestPage = 1;
    /**
     * Holds the current delete dialog so its buttons can dismiss it. It is replaced each time a
     * dialog is built.
     */
    private AlertDialog dialog;
    private NoPayPullToRefreshAdapter mAdapter;
    private IWXAPI msgApi;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;

    Unbinder unbinder;

    private OrderListBean.JsondataBean myOrderListjsondataBean;
    private List<OrderListBean.JsondataBean> listtotel;
    /**
     * The status filter sent with every OrderList request from this fragment.
     */
    private String orderStrtus="交易关闭";
    public static OrderClosedFragment getInstance() {
        closedFragment = new OrderClosedFragment();
        Bundle args = new Bundle();
        closedFragment.setArguments(args);
        return closedFragment;
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_nopay;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // ButterKnife binds the @BindView fields to the view returned by the base class. The
       // callbacks below depend on those fields, and unbinder is kept for onDestroyView.
       View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this, view);
        msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registered here and unregistered in onDetach.
        registerReceiver();
        return view;
    }


    @Override
    protected void init() {
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before refresh runs, because refresh calls
        // mAdapter.setEnableLoadMore.
        initAdapter();
        initRefreshLayout();
        // The spinner is shown before the first request, and the refresh callbacks turn it off.
        mSrl.setRefreshing(true);
        refresh();
    }


    private void initAdapter() {
        listtotel=new ArrayList<>();
        listtotel.clear();
        mAdapter = new NoPayPullToRefreshAdapter(R.layout.item_order_tourism,getActivity());
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.setmItemClickListener(new NoPayPullToRefreshAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final OrderListBean.JsondataBean payBean) {
                int id = view.getId();
                // The status label leads to deletion, and the row body leads to the details
                // screen.
                if (id == R.id.tv_status) {
                    //删除订单
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View dialogView = View.inflate(getActivity(), R.layout.dialog_order_closed, null);
                    dialogView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除订单
                            OrderPayDao.getInstance().OrderDelete(getActivity(), payBean.getOrder_id(), new BaseCallBack() {
                                @Override
                                public void success(Object o) {
                                    refresh();
                                }

                                @Override
                                public void fail(Object o) {
                                }
                            });

                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    builder.setView(dialogView);
                    // dialog is assigned before show so that both button handlers can dismiss it.
                    dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }else if (id == R.id.ll_item) {
                    Intent usedDetailsActivty = new Intent(getActivity(), OrderUsedDetailsActivty.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "交易关闭");
                    // The record travels as a Serializable extra together with the fixed status
                    // string.
                    bundle.putSerializable("repayBean", payBean);
                    usedDetailsActivty.putExtras(bundle);
                    startActivity(usedDetailsActivty);
                }
            }
        });
        // Called while the adapter is still empty, before any data arrives.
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
     * Resetting the page and bumping the generation first makes any loadMore still in flight
     * discard its reply. Load-more stays off until this reply arrives, so the two requests cannot
     * mix pages.
     */
    private void refresh() {
        mNextRequestPage = 1;
        mRequestGeneration++;
        mAdapter.setEnableLoadMore(false);
        final List<OrderListBean.JsondataBean> listData = new ArrayList<>();
        OrderPayDao.getInstance().OrderList(getActivity(), "10", "" + mNextRequestPage, orderStrtus, new BaseCallBack() {
            @Override
            public void success(Object o) {
                // mSrl is null once onDestroyView has unbound the views. A reply that arrives
                // after that point returns without touching the UI.
                if (mSrl == null) {
                    return;
                }
                OrderListBean order = (OrderListBean) o;
                List<OrderListBean.JsondataBean> jsondata = order.getJsondata();
                // On an empty page only the containers swap visibility, and the adapter's data is
                // left as it was.
                if (jsondata.size()==0){
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                    iv_imge.setImageResource(R.drawable.empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    rl_home.setVisibility(View.GONE);
                }else {
                    rl_nodata.setVisibility(View.GONE);
                    rl_home.setVisibility(View.VISIBLE);
                    for (int i=0;i<jsondata.size();i++){
                        myOrderListjsondataBean = jsondata.get(i);
                        listData.add(myOrderListjsondataBean);
                        listtotel.add(myOrderListjsondataBean);

                    }
                    // Passing true replaces the adapter's data with this page and sets the next
                    // page to 2.
                    setData(true,listData);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                }
            }

            @Override
            public void fail(Object o) {
                //失败会回调此方法
                mAdapter.setEnableLoadMore(true);
                // The view may already be unbound here, so mSrl and iv_imge are checked for null.
                if (mSrl!=null){
                    mSrl.setRefreshing(false);
                }
                if (iv_imge!=null){
                    iv_imge.setImageResource(R.drawable.empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    rl_home.setVisibility(View.GONE);
                }
            }
        });

    }

    private void loadMore() {
        final int generation = mRequestGeneration;
        OrderPayDao.getInstance().OrderList(getActivity(), "10", "" + mNextRequestPage, orderStrtus, new BaseCallBack() {
            @Override
            public void success(Object o) {
                if (generation != mRequestGeneration) {
                    return;
                }
                OrderListBean order = (OrderListBean) o;
                final List<OrderListBean.JsondataBean> listData = new ArrayList<>();
                List<OrderListBean.JsondataBean> jsondata = order.getJsondata();
                for (int i=0;i<jsondata.size();i++){
                    myOrderListjsondataBean = jsondata.get(i);
                    listData.add(myOrderListjsondataBean);
                    listtotel.add(myOrderListjsondataBean);

                }
                // The flag is true only if no page has been applied since the last reset. After a
                // refresh the page is 2, so the reply is appended.
                setData(mNextRequestPage == 1, listData);
            }
            @Override
            public void fail(Object o) {
                mAdapter.loadMoreFail();
            }
        });
    }

    private void setData(boolean isRefresh, List data) {
        // Example: after a refresh the next page is 2, and after page 2 is appended it becomes 3.
        mNextRequestPage = isRefresh ? 2 : mNextRequestPage + 1;

        // A null list counts as zero items.
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // Example: a refresh returning 7 rows calls loadMoreEnd(true). A load-more returning 10
        // rows calls loadMoreComplete, which keeps further pages enabled.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, not only on first creation.
        refresh();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the mSrl null check in refresh relies on.
        unbinder.unbind();
    }

    /**
     * 注册刷新广播
     */
    private LocalBroadcastManager broadcastManager;
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zachary");
        broadcastManager.registerReceiver(mRefreshReceiver, intentFilter);

    }
    /**
     * Only an intent whose "refreshorderused" extra equals "yes" acts. It redraws the current rows
     * without fetching again.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("refreshorderused");
            if ("yes".equals(action)){
                new Handler().post(new Runnable() {
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreateView.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
    }
}
