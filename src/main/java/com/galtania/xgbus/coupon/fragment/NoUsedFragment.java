/*
 * Shows the member's unused coupons in a pull-to-refresh list and reports their count to the host
 * activity through Info0Callback. init builds the adapter and swipe layout and starts refresh,
 * which fetches the list with this fragment's status. loadMore asks for the same list again, and
 * setData pushes either result into the adapter and settles load-more. Because of the status value
 * used, every such request also makes CouponDao cache the raw reply. getListSize reports the last
 * refreshed list, and a local "refreshcouponfragment" broadcast only redraws what is shown.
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
import com.galtania.xgbus.coupon.adapter.CouponRefreshAdapter;
import com.galtania.xgbus.coupon.dao.CouponDao;

import java.util.ArrayList;
import java.util.List;

public class NoUsedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    /**
     * A batch smaller than this makes setData end load-more.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;

    /**
     * Set to 1 by refresh and raised by each setData call. loadMore compares it with 1 to decide
     * between replacing and appending.
     */
    private int mNextRequestPage = 1;
    private CouponRefreshAdapter mAdapter;
    Unbinder unbinder;
    private List<CouponNoUsedBean.JsondataBean> listtotel;
    private CouponNoUsedBean.JsondataBean shopListJsondataBean;
    /**
     * Status string sent by refresh; loadMore passes the same literal directly.
     */
    private String voucher_status = "未使用";
    private LocalBroadcastManager broadcastManager;
    /**
     * Set from the host in onAttach and cleared in onDetach. It receives the count after each
     * refresh.
     */
    public NoUsedFragment.Info0Callback infoCallback;
    private static NoUsedFragment noUsedFragment;
    /**
     * When refreshInfo is "yes", the current adapter data is redrawn on a later Looper pass;
     * nothing is fetched.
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
     * Returns the single static instance, created on the first call. Each call gives it a new
     * empty Bundle as arguments.
     */
    public static NoUsedFragment getInstance() {
        if (noUsedFragment == null) {
            noUsedFragment = new NoUsedFragment();
        }
        Bundle bundle = new Bundle();
        noUsedFragment.setArguments(bundle);
        return noUsedFragment;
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

    @Override
    public void onDetach() {
        super.onDetach();
        infoCallback = null;
    }

    @Override
    protected void init() {
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        mSrl.setRefreshing(true);
        refresh();
    }

    /**
     * Returns 0 before initAdapter has created the list. After that it returns the item count of
     * the last non-empty refresh, because an empty reply leaves listtotel as it was.
     */
    public int getListSize() {
        if (listtotel != null) {
            return listtotel.size();
        } else {
            return 0;
        }

    }

    private void initAdapter() {
        listtotel = new ArrayList<>();
        listtotel.clear();
        mAdapter = new CouponRefreshAdapter(R.layout.item_coupon);
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        // Keeps load-more from firing while the items do not fill a page.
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
        // Switches load-more off for the duration of the request, so loadMore cannot overlap this
        // refresh.
        mAdapter.setEnableLoadMore(false);
        CouponDao.getInstance().getTravelMemberCouponList(getActivity(), voucher_status, new BaseCallBack() {
            @Override
            public void success(Object result) {
                // unbind sets mSrl to null, so a reply that arrives after onDestroyView returns
                // here untouched.
                if (mSrl == null) {
                    return;
                }
                CouponNoUsedBean couponNoUsedBean = (CouponNoUsedBean) result;
                List<CouponNoUsedBean.JsondataBean> listjsondata = couponNoUsedBean.getJsondata();
                //优惠券列表如果为空，显示暂无优惠券
                if (listjsondata.size() == 0) {
                    // Empty reply: unlike ExpiredFragment, this branch skips setData. The adapter
                    // keeps its earlier items, mNextRequestPage stays 1, and load-more stays off
                    // from the start of refresh.
                    iv_imge.setImageResource(R.drawable.coupon_empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    mSrl.setVisibility(View.GONE);
                    mSrl.setRefreshing(false);
                    infoCallback.update0BadgeCount(0);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    mSrl.setVisibility(View.VISIBLE);
                    listtotel.clear(); //优惠券列表清空
                    for (int i = 0; i < listjsondata.size(); i++) {
                        shopListJsondataBean = listjsondata.get(i);
                        listtotel.add(shopListJsondataBean);//优惠券列表填充
                    }

                    // Example: 8 coupons give size 8, below PAGE_SIZE, so load-more ends at once.
                    // 12 coupons call loadMoreComplete instead.
                    setData(true, listtotel);//设置数据
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                    infoCallback.update0BadgeCount(listtotel.size());//设置全部的数据个数
                }
            }

            @Override
            public void fail(Object result) {
                // Runs before the view check, because mAdapter is not cleared by unbind.
                mAdapter.setEnableLoadMore(true);
                if (mSrl == null) {
                    return;
                }
                mSrl.setRefreshing(false);
                iv_imge.setImageResource(R.drawable.coupon_empty_tag);
                rl_nodata.setVisibility(View.VISIBLE);
                mSrl.setVisibility(View.GONE);
                infoCallback.update0BadgeCount(0);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof com.galtania.xgbus.coupon.fragment.NoUsedFragment.Info0Callback) {
            infoCallback = (com.galtania.xgbus.coupon.fragment.NoUsedFragment.Info0Callback) context;
        } else {
            // The host activity must implement Info0Callback, or attaching stops with this
            // exception.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    private void loadMore() {
        // Sends the same status as voucher_status, so this request also rewrites the cache held by
        // CouponDao.
        CouponDao.getInstance().getTravelMemberCouponList(getActivity(), "未使用", new BaseCallBack() {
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

                // This is true only if no setData has run since the last refresh, which happens
                // for example after an empty refresh. Otherwise the collected items are appended.
                setData(mNextRequestPage == 1, shopListBean);
            }

            @Override
            public void fail(Object result) {
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * The page counter rises on every call. A refresh replaces the adapter's data, while an append
     * skips empty batches, and size then decides whether load-more ends or may continue.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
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
        // Matches the registration made in onCreateView. After unbind, the null checks in the
        // refresh callbacks stop late replies.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
        unbinder.unbind();
    }


    /**
     * Implemented by the host activity. It receives each non-empty refresh's coupon count, and 0
     * after an empty or failed refresh.
     */
    public interface Info0Callback {
        void update0BadgeCount(int number);

    }
}
