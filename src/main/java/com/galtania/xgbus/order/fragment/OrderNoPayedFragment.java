/*
 * Shows the user's unpaid orders in a paged, pull-to-refresh list and lets each one be paid
 * through WeChat. refresh fetches page one and replaces the list, the adapter's load-more callback
 * fetches the page held in mNextRequestPage and appends it, and setData moves that counter and
 * tells the adapter whether more pages may follow. Tapping an item's status re-creates the order
 * on the server; mhandler parses that response, requests a WeChat prepay id for the order and
 * launches payment. A local broadcast redraws the list, and the bound view fields are nulled when
 * the view is destroyed, so server callbacks check them before touching the UI.
 */
package com.galtania.xgbus.order.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.OrderListBean;
import com.galtania.xgbus.bean.TourismPrepayIdBean;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.order.adapter.NoPayPullToRefreshAdapter;
import com.galtania.xgbus.order.view.OrderUsedDetailsActivty;
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderNoPayedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Single shared instance returned by getInstance; onDestroy clears it only when it is this
     * object.
     */
    private static OrderNoPayedFragment noPayFragment;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    @BindView(R.id.tv_pay_card)
    TextView tv_pay_card;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;
    private NoPayPullToRefreshAdapter mAdapter;
    /**
     * 1-based page number the next list request asks for; refresh resets it to 1 and setData
     * advances it.
     */
    private int mNextRequestPage = 1;
    /**
     * Incremented by every refresh; loadMore captures it so a page that arrives after a newer
     * refresh is dropped instead of being mixed into the new list.
     */
    private int mRequestGeneration;
    private static final int PAGE_SIZE = 10;
    private IWXAPI msgApi;
    private final int REPLACEORDER = 0;
    /**
     * Status filter sent with every list request and passed on to the details screen.
     */
    private String orderStrtus = "待支付";
    private OrderListBean.JsondataBean myOrderListjsondataBean;
    private List<OrderListBean.JsondataBean> listtotel;
    /**
     * Order returned when an unpaid order is re-created; set in mhandler and later posted as a
     * sticky EventBus event.
     */
    private  ToursimCreateOrder.JsondataBean  jsondataCreatBean;
    private LocalBroadcastManager broadcastManager;
    Unbinder unbinder;
    /**
     * Counts the page-one results setData has handled; it decides when such a result moves
     * mNextRequestPage past 1 (see setData).
     */
    private  int islaod = 0;
    /**
     * Reuses the static instance if one exists and gives it a new empty arguments Bundle on each
     * call.
     */
    public static OrderNoPayedFragment getInstance() {
        if (noPayFragment == null) {
            noPayFragment = new OrderNoPayedFragment();
        }
        Bundle bundle = new Bundle();
        noPayFragment.setArguments(bundle);
        return noPayFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields through OrderNoPayedFragment_ViewBinding; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,root);
        // Registers the app with WeChat so msgApi.sendReq can launch payment later.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Paired with the unregister call in onDetach.
        registerReceiver();
        return root;
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_nopay;

    }

    @Override
    protected void init() {
        // Builds the list first, then turns the spinner on by hand, since refresh itself does not
        // start it.
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        mSrl.setRefreshing(true);
        refresh();
    }


    private void initAdapter() {
        listtotel=new ArrayList<>();
        listtotel.clear();
        mAdapter = new NoPayPullToRefreshAdapter(R.layout.item_order_tourism, getActivity());
        // Passing mRv lets the adapter call onLoadMoreRequested when the user scrolls to the end
        // of the list.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.setmItemClickListener(new NoPayPullToRefreshAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderListBean.JsondataBean list) {

                // A click on the whole row opens the details screen; a click on the status view
                // starts payment.
                switch (view.getId()) {
                    case R.id.ll_item:
                        Intent intent = new Intent(getActivity(), OrderUsedDetailsActivty.class);
                        Bundle bd = new Bundle();
                        bd.putString("status", orderStrtus);
                        bd.putSerializable("repayBean", list);
                        intent.putExtras(bd);
                        startActivity(intent);
                        break;
                    case R.id.tv_status:
                        // 跳转微信支付
                        String allrent_id="";
                        // The id sent depends on the order type: the rent id for one type and the
                        // line id for the other.
                        if(list.getOrder_type().equals("行程包车")){

                            allrent_id = list.getRent_id();
                        }else if(list.getOrder_type().equals("行程专线")){

                            allrent_id = list.getLine_id();
                        }
                        // The order is created again from its stored fields, including its
                        // existing order id; the raw response string goes to mhandler as a
                        // REPLACEORDER message, where parsing and the prepay request happen.
                        OrderPayDao.getInstance().createOrder(getActivity(), list.getOrder_bus_momey(), list.getOrder_bus_number(),
                                list.getOrder_coupon_momey(), list.getOrder_pay_momey(), list.getOrder_pay_method(), list.getMember_name(),
                                list.getMember_phone(), list.getMember_tripDate(), list.getMember_remark(), list.getOrder_type(), allrent_id,
                                list.getVoucher_Id(), list.getBus_id(), list.getOrder_id(),list.getOrder_agency_account(),
                                new BaseCallBack() {
                                    @Override
                                    public void success(Object obj) {

                                        String success_info = (String) obj;
                                        Message message = new Message();
                                        message.what = REPLACEORDER;
                                        message.obj = success_info;
                                        mhandler.sendMessage(message);
                                    }

                                    @Override
                                    public void fail(Object obj) {
                                        // Shows whatever failure text the create-order callback
                                        // supplies.
                                        Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                }
            }
        });
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Handles REPLACEORDER messages carrying the create-order response string.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REPLACEORDER:
                    // A JSON parse error, a null or empty jsondata, or a non-numeric amount is
                    // caught here and shows a payment failure message.
                    try {
                        String success_info = (String) msg.obj;
                        Gson creatG = new Gson();
                        ToursimCreateOrder tcob = creatG.fromJson(success_info, ToursimCreateOrder.class);
                        // Return codes 0 and 9999 both continue to payment; any other code ends
                        // here without a message to the user.
                        if (tcob.getReturncode() == 0||tcob.getReturncode() == 9999) {
                            List<ToursimCreateOrder.JsondataBean> jsoncreatList = tcob.getJsondata();
                            // Only the first returned order is used.
                            jsondataCreatBean = jsoncreatList.get(0);
                            String chagemoney1 = jsondataCreatBean.getOrder_pay_momey();
                            double chagemoney2 = Double.parseDouble(chagemoney1);
                            // The amount is divided by 100 before the prepay request: "1250" is
                            // sent as "12.5", and "1000" as "10.0", because a double is turned
                            // into text.
                            String chagemoney = (chagemoney2 / 100) + "";
                            OrderPayDao.getInstance().createWXprepayId(getActivity(), jsondataCreatBean.getOrder_id(), chagemoney, "公交旅游支付", new BaseCallBack() {
                                @Override
                                public void success(Object obj) {
                                    TourismPrepayIdBean callBean = (TourismPrepayIdBean) obj;
                                    TourismPrepayIdBean.JsondataBean jsondataBean = callBean.getJsondata().get(0);
                                    PayReq req = new PayReq();
                                    req.appId = jsondataBean.getAppid();
                                    req.partnerId = jsondataBean.getPartnerid();
                                    req.prepayId = jsondataBean.getPrepayid();
                                    req.nonceStr = jsondataBean.getNoncestr();
                                    req.timeStamp = jsondataBean.getTimestamp();
                                    // Fixed package value the WeChat SDK expects for app payments;
                                    // extData tags this request with a fixed marker.
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = jsondataBean.getSign();
                                    req.extData = "GJLY";
                                    // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                    if (jsondataBean.getPrepayid() != null && !"".equals(jsondataBean.getPrepayid())) {
                                        msgApi.sendReq(req);
                                    } else {
                                        // A null or empty prepay id is reported to the user as a
                                        // duplicate order number, and nothing is sent to WeChat.
                                        Toast.makeText(getActivity(), "订单号重复，请联系客服！", Toast.LENGTH_SHORT).show();
                                    }
                                    // Posted sticky whether or not the request was sent, so a
                                    // subscriber that registers later still receives the created
                                    // order.
                                    EventBus.getDefault().postSticky(jsondataCreatBean);

                                }

                                @Override
                                public void fail(Object obj) {
                                    Toast.makeText(getActivity(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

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
        // Page one is always requested here; setData decides when the counter moves past it.
        mNextRequestPage = 1;
        // Makes any load-more request still in flight stale.
        mRequestGeneration++;

        // Load-more stays off while page one loads; it is turned back on after a failure or a
        // non-empty result, but an empty result leaves it off.
        mAdapter.setEnableLoadMore(false);
        final List<OrderListBean.JsondataBean> listdatacharge=new ArrayList<>();
        OrderPayDao.getInstance().OrderList(getActivity(), "" + PAGE_SIZE, mNextRequestPage + "",
                orderStrtus, new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        // unbind nulls mSrl in onDestroyView, so a response that arrives after the
                        // view is gone is dropped.
                        if (mSrl == null) {
                            return;
                        }
                        OrderListBean callBean = (OrderListBean) obj;
                        List<OrderListBean.JsondataBean> jsondataBeanList = callBean.getJsondata();
                        // An empty first page replaces the list with the no-data layout.
                        if (jsondataBeanList.size() == 0) {
                            iv_imge.setImageResource(R.drawable.empty_tag);
                            rl_nodata.setVisibility(View.VISIBLE);
                            rl_home.setVisibility(View.GONE);
                            mSrl.setRefreshing(false);
                        } else {
                            rl_nodata.setVisibility(View.GONE);
                            rl_home.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsondataBeanList.size(); i++) {
                                myOrderListjsondataBean = jsondataBeanList.get(i);
                                listdatacharge.add(myOrderListjsondataBean);
                                listtotel.add(myOrderListjsondataBean);
                            }
                            // isRefresh true makes setData replace the adapter's items rather than
                            // append to them.
                            setData(true, listdatacharge);
                            mAdapter.setEnableLoadMore(true);
                            mSrl.setRefreshing(false);
                        }


                    }

                    @Override
                    public void fail(Object obj) {
                        mAdapter.setEnableLoadMore(true);
                        if (mSrl != null) {
                            mSrl.setRefreshing(false);
                        }
                        // The views are touched only while they are still bound.
                        if (iv_imge != null) {
                            iv_imge.setImageResource(R.drawable.empty_tag);
                            rl_nodata.setVisibility(View.VISIBLE);
                            rl_home.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private void loadMore() {
        // Snapshot compared against mRequestGeneration when the response arrives.
        final int generation = mRequestGeneration;
        OrderPayDao.getInstance().OrderList(getActivity(), "" + PAGE_SIZE, mNextRequestPage + "",
                orderStrtus, new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        final List<OrderListBean.JsondataBean> jsondataList = new ArrayList<>();
                        OrderListBean callBean = (OrderListBean) obj;
                        List<OrderListBean.JsondataBean> jsondataBeanList = callBean.getJsondata();
                        for (int i = 0; i < jsondataBeanList.size(); i++) {
                            myOrderListjsondataBean = jsondataBeanList.get(i);
                            jsondataList.add(myOrderListjsondataBean);
                            listtotel.add(myOrderListjsondataBean);
                        }
                        // True only while the counter is still 1, which is the case after the
                        // first refresh (see setData); that page is then requested again and
                        // replaces the list.
                        boolean isRefresh = mNextRequestPage == 1;
                        setData(isRefresh, jsondataList);

                    }
                    @Override
                    public void fail(Object obj) {
                        // Shows the adapter's load-failed footer; mNextRequestPage is unchanged,
                        // so a retry asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Advances the page counter and hands the data to the adapter. Each page-one result increments
     * islaod, and the counter leaves 1 only once islaod exceeds 1: the first refresh leaves it at
     * 1, so the next load-more asks for page 1 again and replaces the list, islaod becomes 2 and
     * the counter 2; loading page 2 then moves it to 3. Any later refresh moves the counter
     * straight from 1 to 2.
     */
    private void setData(boolean isRefresh, List data) {

        if (mNextRequestPage == 1) {
            islaod++;
        }
        if (mNextRequestPage == 1) {
            if (islaod > 1) {
                mNextRequestPage++;
            }
        } else {
            ++mNextRequestPage;
        }
        // Null data counts as zero items.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {

            mAdapter.setNewData(data);
        } else {
            // An empty page appends nothing but still ends loading below.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Fewer than PAGE_SIZE items ends loading, e.g. 7 of 10; exactly 10 lets the adapter ask
        // for another page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
    /**
     * For order_refresh_action broadcasts whose refreshorderused extra is "yes", redraws the items
     * already held; it fetches nothing from the server.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("yes".equals(intent.getStringExtra("refreshorderused"))) {
                // The redraw is queued on the current thread's looper and runs after onReceive
                // returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }


                });

            }

        }
    };


    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("order_refresh_action");
        broadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one and resets paging.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the list callbacks check for that null before updating the
        // UI.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the current shared instance clears the static reference, so destroying an older
        // instance does not drop a newer one.
        if (noPayFragment == this) {
            noPayFragment = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with registerReceiver, called from onCreateView.
        broadcastManager.unregisterReceiver(mRefreshReceiver);

    }
}
