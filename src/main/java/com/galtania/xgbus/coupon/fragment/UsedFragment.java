/*
 * Shows the user's used coupons in a swipe-to-refresh list with load-more. refresh fetches the
 * whole list for status "已使用" and replaces the adapter rows, or shows the empty layout when there
 * are none. It then reports the row count to the host activity through Info1Callback, which
 * onAttach requires the host to implement. loadMore fetches the whole list again and appends only
 * the entries past those already shown. A local "refreshcouponfragment" broadcast whose
 * "refreshInfo" is "yes" redraws the current rows without fetching.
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

public class UsedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * setData compares each batch with this size. With 7 items, 7 < 10, so load-more ends. With 10
     * or more items, the load is marked complete and another can be requested.
     */
    private static final int PAGE_SIZE = 10;//一页多少条
    /**
     * This counter is not sent with the request. refresh resets it to 1 and every setData raises
     * it. loadMore only checks whether it is 1 to choose replace or append, and after refresh's
     * setData it is already 2.
     */
    private int mNextRequestPage = 1;//页码，从1开始
    private CouponRefreshUsedAdapter mAdapter;
    /**
     * The single instance that getInstance creates and hands out.
     */
    private static UsedFragment usedFragment = null;
    /**
     * Set from the host in onAttach and cleared in onDetach. The refresh callbacks report the
     * used-coupon count through it.
     */
    public Info1Callback infoCallback;
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private CouponNoUsedBean.JsondataBean shopListJsondataBean;
    /**
     * Status sent with every list request. It selects which coupons the server returns.
     */
    private String voucher_status = "已使用";
    /**
     * Holds a copy of the latest refresh reply. Its size becomes the badge count.
     */
    private List<CouponNoUsedBean.JsondataBean> listtotel;
    private LocalBroadcastManager broadcastManager;

    /**
     * Creates the instance only on the first call, and attaches a new empty Bundle on every call.
     */
    public static UsedFragment getInstance() {
        if (usedFragment == null) {
            usedFragment = new UsedFragment();
        }
        Bundle b = new Bundle();
        usedFragment.setArguments(b);
        return usedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bind has to run on the inflated view, because the bound fields are looked up inside
        // it.
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView keeps one registration per created
        // view.
        registerReceiver();
        return view;
    }

    private void registerReceiver() {
        // The broadcast is local to the app process. CouponActivity.RefreshFrament sends this
        // action.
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

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the extra value "yes" triggers anything. The posted runnable redraws the
            // adapter's current rows and does not reload them from the server.
            if ("yes".equals(intent.getStringExtra("refreshInfo"))) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                };
                // LocalBroadcastManager delivers on the main thread, so this Handler posts to the
                // main looper.
                new Handler().post(r);
            }
        }
    };

    @Override
    protected int setViewId() { return R.layout.fragment_noused_coupon; }

    @Override
    protected void init() {
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The layout manager and adapter must exist before refresh, because its callback uses
        // mAdapter.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        // Setting the spinner from code does not fire the refresh listener, so refresh is also
        // called directly.
        mSrl.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        listtotel = new ArrayList<>();
        listtotel.clear();
        mAdapter = new CouponRefreshUsedAdapter(R.layout.item_coupon);
        // Load-more is tied to mRv and is switched off while the rows do not fill a page.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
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
        //此时是刷新， 禁用加载更多
        mAdapter.setEnableLoadMore(false);
        CouponDao.getInstance().getTravelMemberCouponList(getActivity(), voucher_status, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // A null mSrl means onDestroyView has already unbound the views, so the late reply
                // is dropped.
                if (mSrl == null) {
                    return;
                }
                List<CouponNoUsedBean.JsondataBean> list = ((CouponNoUsedBean) data).getJsondata();
                // An empty reply hides the list and shows the empty image, and the badge is set to
                // 0.
                if (list.size() == 0) {
                    iv_imge.setImageResource(R.drawable.coupon_empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    mSrl.setVisibility(View.GONE);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                    infoCallback.update1BadgeCount(0);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    mSrl.setVisibility(View.VISIBLE);
                    // Clearing first makes listtotel hold only this reply.
                    listtotel.clear();
                    for (int i = 0; i < list.size(); i++) {
                        shopListJsondataBean = list.get(i);
                        listtotel.add(shopListJsondataBean);
                    }
                    // Replaces the rows. For example, 4 coupons gives 4 < 10, so loadMoreEnd(true)
                    // runs.
                    setData(true, listtotel);
                    //刷新完成, 允许加载更多
                    mAdapter.setEnableLoadMore(true);
                    //设置不刷新
                    mSrl.setRefreshing(false);
                    infoCallback.update1BadgeCount(listtotel.size());
                }
            }

            @Override
            public void fail(Object error) {
                // A failed request gets the same guard and ends with the same empty-state screen
                // as an empty reply.
                if (mSrl == null) {
                    return;
                }
                mAdapter.setEnableLoadMore(true);
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                iv_imge.setImageResource(R.drawable.coupon_empty_tag);
                rl_nodata.setVisibility(View.VISIBLE);
                mSrl.setVisibility(View.GONE);
                infoCallback.update1BadgeCount(0);

            }
        });
    }


    private void loadMore() {
        // Requests the full list again with the same status as refresh.
        CouponDao.getInstance().getTravelMemberCouponList(getActivity(), voucher_status, new BaseCallBack() {
            @Override
            public void success(Object data) {
                List<CouponNoUsedBean.JsondataBean> list = new ArrayList<>();
                List<CouponNoUsedBean.JsondataBean> smart = ((CouponNoUsedBean) data).getJsondata();
                list.clear();
                // The reply is the whole list again (the request has no page): only the coupons
                // beyond those shown are added.
                for (int i = mAdapter.getData().size(); i < smart.size(); i++) {
                    shopListJsondataBean = smart.get(i);
                    list.add(shopListJsondataBean);
                }
                // The counter is at least 2 here after a refresh, so the batch is appended.
                setData(mNextRequestPage == 1, list);
            }

            @Override
            public void fail(Object error) {
                // Marks this load-more attempt as failed in the adapter. Rows already shown stay.
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 设置数据到列表中
     */
    private void setData(boolean isRefresh, List data) {
        // Raised for both replace and append calls.
        mNextRequestPage++;
        // A null list counts as 0 items.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For an append of 3, loadMoreEnd(false) shows the end-of-list view.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration done in onCreateView.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
        // Unbinding nulls the views. The pending callbacks check mSrl for null for this reason.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Info1Callback makes the attach fail with a
        // RuntimeException.
        if (context instanceof UsedFragment.Info1Callback) {
            infoCallback = ((UsedFragment.Info1Callback) context);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    /**
     * The host receives the number of used coupons after each refresh. It receives 0 for an empty
     * list or a failed request.
     */
    public interface Info1Callback {
        void update1BadgeCount(int count);
    }
}
