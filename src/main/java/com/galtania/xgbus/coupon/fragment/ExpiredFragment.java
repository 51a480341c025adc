/*
 * Shows the member's expired coupons in a pull-to-refresh list and reports how many there are to
 * the host activity. init sets up the adapter and swipe layout, then refresh asks CouponDao for
 * the list with this fragment's status. loadMore repeats the same request when the adapter asks
 * for more, and setData feeds either result into the adapter and settles the load-more state. The
 * host must implement Info3Callback, which gets the badge count after every refresh. A local
 * "refreshcouponfragment" broadcast only redraws what is already shown.
 */
package com.galtania.xgbus.coupon.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.CouponNoUsedBean;
import com.galtania.xgbus.coupon.adapter.CouponRefreshUsedAdapter;
import com.galtania.xgbus.coupon.dao.CouponDao;

import java.util.ArrayList;
import java.util.List;

public class ExpiredFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * Threshold for the load-more state: a batch smaller than this tells the adapter there is
     * nothing more to load.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Set to 1 by refresh and raised by every setData call. loadMore only compares it with 1 to
     * choose between replacing and appending.
     */
    private int mNextRequestPage = 1;
    private CouponRefreshUsedAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Status string sent to the server to select which coupons are listed.
     */
    private String voucher_status = "已过期";
    /**
     * Holds the items of the last non-empty refresh; loadMore collects its additions in a separate
     * list.
     */
    private List<CouponNoUsedBean.JsondataBean> listtotel;
    private CouponNoUsedBean.JsondataBean shopListJsondataBean;
    private LocalBroadcastManager broadcastManager;
    private static ExpiredFragment expiredFragment;
    /**
     * When a broadcast carries refreshInfo "yes", the adapter redraws its current data; nothing is
     * fetched again. The post defers notifyDataSetChanged to a later pass of the receiving
     * thread's Looper.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("yes".equals(intent.getStringExtra("refreshInfo"))) {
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
     * Returns one instance kept in a static field and created on the first call. Each call
     * replaces its arguments with a new empty Bundle.
     */
    public static ExpiredFragment getInstance() {
        if (expiredFragment == null) {
            expiredFragment = new ExpiredFragment();
        }
        Bundle bundle = new Bundle();
        expiredFragment.setArguments(bundle);
        return expiredFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered each time the view is created; the matching unregister is in onDestroyView.
        registerReceiver();
        return view;
    }

    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshcouponfragment");
        broadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
    }

    /**
     * Drops the host reference so the detached fragment no longer points at the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        infoCallback = null;
    }

    /**
     * Needs the bound views, because it uses mSrl and mRv. initAdapter must come before refresh,
     * since refresh and its callbacks use mAdapter.
     */
    @Override
    protected void init() {
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        // Shows the spinner by hand, because the first load is not started by a swipe.
        mSrl.setRefreshing(true);
        refresh();
    }

    //初始化适配器
    private void initAdapter() {
        listtotel = new ArrayList<>();
        listtotel.clear();
        mAdapter = new CouponRefreshUsedAdapter(R.layout.item_coupon);
        // Ties the adapter's load-more trigger on mRv to this fragment's onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage();
    }
//上拉加载
    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }
//下拉刷新
    private void initRefreshLayout() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }
//刷新或者初始化数据
    private void refresh() {
        // Load-more is switched off while this request runs, so a scroll cannot start loadMore in
        // the middle of a refresh. Both callbacks switch it back on.
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        CouponDao.getInstance().getTravelMemberCouponList(getActivity(), voucher_status, new BaseCallBack() {
            @Override
            public void success(Object result) {
                // unbind sets iv_imge to null in onDestroyView, so a reply that arrives after the
                // view is gone is dropped instead of touching views that no longer exist.
                if (iv_imge == null) {
                    return;
                }
                CouponNoUsedBean couponNoUsedBean = (CouponNoUsedBean) result;
                List<CouponNoUsedBean.JsondataBean> listjsondata = couponNoUsedBean.getJsondata();
                //优惠券列表如果为空，显示暂无优惠券
                if (listjsondata.size() == 0) {
                    iv_imge.setImageResource(R.drawable.coupon_empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    mSrl.setVisibility(View.GONE);
                    listtotel.clear();
                    // Clears the adapter with an empty list. Because size 0 is below PAGE_SIZE,
                    // setData ends load-more and mNextRequestPage becomes 2.
                    setData(true, listtotel);
                    mAdapter.setEnableLoadMore(true);
                    infoCallback.update3BadgeCount(0);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    mSrl.setVisibility(View.VISIBLE);
                    listtotel.clear(); //优惠券列表清空
                    // Example: 25 coupons give size 25, which is not below PAGE_SIZE, so setData
                    // calls loadMoreComplete and the adapter may later ask for more.
                    for (int i = 0; i < listjsondata.size(); i++) {
                        shopListJsondataBean = listjsondata.get(i);
                        listtotel.add(shopListJsondataBean);//优惠券列表填充
                    }

                    setData(true, listtotel);//设置数据
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                    // The badge shows this reply's full count. A null jsondata would already have
                    // thrown above, and CouponDao would then call fail.
                    infoCallback.update3BadgeCount(listtotel.size());//设置全部的数据个数
                }
            }

            @Override
            public void fail(Object result) {
                if (iv_imge == null) {
                    return;
                }
                // Re-enables the load-more that refresh switched off, then shows the empty view.
                // The adapter keeps whatever items it had.
                mAdapter.setEnableLoadMore(true);
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                iv_imge.setImageResource(R.drawable.coupon_empty_tag);
                rl_nodata.setVisibility(View.VISIBLE);
                mSrl.setVisibility(View.GONE);
                infoCallback.update3BadgeCount(0);
            }
        });
    }

    public ExpiredFragment.Info3Callback infoCallback;

    //ExpiredFragment中接口申明
    public interface Info3Callback {
        void update3BadgeCount(int number);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExpiredFragment.Info3Callback) {
            infoCallback = (ExpiredFragment.Info3Callback) context;
        } else {
            // The host activity must implement Info3Callback, or attaching fails with this
            // exception.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
//上拉加载
    private void loadMore() {
        // Requests the full list again with the same status; the request carries no page number.
        CouponDao.getInstance().getTravelMemberCouponList(getActivity(), voucher_status, new BaseCallBack() {
            @Override
            public void success(Object result) {
                List<CouponNoUsedBean.JsondataBean> shopListBean = new ArrayList<>();
                CouponNoUsedBean couponNoUsedBean = (CouponNoUsedBean) result;
                List<CouponNoUsedBean.JsondataBean> listjsondata = couponNoUsedBean.getJsondata();
                shopListBean.clear();
                // The reply is the whole list again (the request has no page): only the coupons
                // beyond those shown are added.
                for (int i = mAdapter.getData().size(); i < listjsondata.size(); i++) {
                    shopListJsondataBean = listjsondata.get(i);
                    shopListBean.add(shopListJsondataBean);
                }

                // After any completed refresh, mNextRequestPage is at least 2, so this appends.
                // Example: with 25 shown and 30 returned, items 25 to 29 are added; with 25
                // returned, none are added and load-more ends.
                setData(mNextRequestPage == 1, shopListBean);
            }

            @Override
            public void fail(Object result) {
                // Lets the adapter show its load-more failure state. The data and the page counter
                // stay as they were.
                mAdapter.loadMoreFail();
            }
        });
    }
//设置数据
    private void setData(boolean isRefresh, List data) {
        // Raised on every call, including empty and appending ones.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Fewer than PAGE_SIZE items, such as 4 or 0, ends loading and passes isRefresh on to
        // loadMoreEnd. 10 or more marks this load complete, so another can follow.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_noused_coupon;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in onCreateView. unbind then sets the bound views to null,
        // and the refresh callbacks test for that.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
        unbinder.unbind();
    }

}
