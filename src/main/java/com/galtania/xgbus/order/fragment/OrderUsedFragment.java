/*
 * Shows a paged list of orders filtered by the status in orderStrtus, and lets the user show an
 * order's QR code and wait for it to be redeemed. refresh loads page 1 and loadMore loads later
 * pages, both through OrderPayDao.OrderList, and both hand their rows to setData, which advances
 * mNextRequestPage and drives the adapter's load-more state. Tapping a row's status view opens a
 * code dialog and starts runnable, which polls OrderScanQRcode every second with the id held in
 * QRcode. Polling stops when the reply is "核销成功", when the dialog is cancelled, or when the view
 * is destroyed. A local broadcast can ask the adapter to redraw.
 */
package com.galtania.xgbus.order.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.galtania.xgbus.tourism.fragment.TourismGoodsFragment;
import com.galtania.xgbus.util.QRCodeUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderUsedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener  {

    /**
     * Rows per page. setData treats a page with fewer rows than this as the last one, while the
     * requests themselves send the literal "10".
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    Unbinder unbinder;
    /**
     * getInstance returns this same object on every call after the first, so its fields persist
     * between uses.
     */
    private static OrderUsedFragment usedFragment ;
    private NoPayPullToRefreshAdapter mAdapter;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    /**
     * Loop temporary, overwritten with each bean copied in refresh and loadMore.
     */
    private OrderListBean.JsondataBean myOrderListjsondataBean;
    /**
     * Every received bean is appended here. initAdapter recreates the list, but refresh does not
     * clear it.
     */
    private List<OrderListBean.JsondataBean> listtotel;
    @BindView(R.id.tv_pay_card)
    TextView tv_pay_card;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;
    /**
     * Status filter sent with every list request. The same value is passed as "status" to the
     * details screen.
     */
    private String orderStrtus="已支付";
    /**
     * Order id of the code dialog opened most recently. Each poll sends it, and it is replaced
     * whenever a new code dialog opens.
     */
    private String QRcode="";
    private IWXAPI msgApi;
    /**
     * dialog is the QR code dialog; dialogF is the result dialog shown after redemption succeeds.
     */
    private AlertDialog dialog;
    private AlertDialog dialogF;
    private LocalBroadcastManager broadcastManager;




    /**
     * Hands back the shared instance and gives it a fresh, empty arguments Bundle on every call.
     */
    public static OrderUsedFragment getInstance() {
         if (usedFragment == null) {
             usedFragment = new OrderUsedFragment();
         }
        Bundle bundle = new Bundle();
        usedFragment.setArguments(bundle);
        return usedFragment;
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_nopay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
         // Binding here means the @BindView fields are already set when init and the request
         // callbacks use them.
         unbinder = ButterKnife.bind(this, view);
         msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registered on each view creation and unregistered in onDetach.
        registerReceiver();
        return view;
    }

    @Override
    protected void init() {
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        // A direct call to refresh does not fire the swipe listener, so the spinner is turned on
        // by hand. refresh's callbacks turn it off.
        mSrl.setRefreshing(true);
        refresh();

    }
    /**
     * Shared by the polling runnable and the two-second close task, so onDestroyView can drop both
     * with one call.
     */
    Handler handler = new Handler();
    /**
     * Each run starts a request and reschedules itself at once, without waiting for the reply. It
     * therefore repeats every second until removeCallbacks is called with it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refushCodeInfo();
            //handler自带方法实现定时器
            handler.postDelayed(this, 1000);
        }
    };



    private void refushCodeInfo() {
        // A reply of "等待核销", or any message other than "核销成功", changes nothing and polling
        // continues. A failed request is ignored, and the next poll tries again.
        OrderPayDao.getInstance().OrderScanQRcode(getActivity(), QRcode, new BaseCallBack() {
            @Override
            public void success(Object o) {
                OrderListBean bean = (OrderListBean) o;
                if(!bean.getReturnmessage().equals("等待核销")){
                    if (bean.getReturnmessage().equals("核销成功")) {
                        // Cancels the next scheduled poll before the result dialog is built.
                        handler.removeCallbacks(runnable);
                        //alertDialog显示布局
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); //定义AlertDialog.Builder对象，当需要弹出对话框时
                        View view = View.inflate(getActivity(), R.layout.dialog_img_2, null);
                        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
                        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
                        iv_img.setImageResource(R.drawable.success_tag);
                        tv_2.setVisibility(View.VISIBLE);
                        tv_2.setText("已消费!");
                        tv_2.setTextColor(Color.parseColor("#0090ff"));
                        builder.setView(view);
                        dialogF = builder.create();
                        dialogF.show();
                        // Two seconds later both dialogs close, and the first TourismGoodsFragment
                        // found among this manager's fragments gets showFragment(3).
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                dialogF.dismiss();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                //只查询一级
                                List<Fragment> fragments = getFragmentManager().getFragments();
                                for (Fragment fragment : fragments) {
                                    if (fragment != null && fragment instanceof TourismGoodsFragment) {
                                        ((TourismGoodsFragment) fragment).showFragment(3);
                                        break;
                                    }
                                }
                            }
                        }, 2000);
                    }

                }
            }
            @Override
            public void fail(Object o) {
            }
        });
    }


    private void initAdapter() {
        listtotel = new ArrayList<>();
        listtotel.clear();
        mAdapter = new NoPayPullToRefreshAdapter(R.layout.item_order_tourism, getActivity());
        // Scrolling near the end of mRv makes the adapter call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.setmItemClickListener(new NoPayPullToRefreshAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderListBean.JsondataBean bean) {
                // A tap on the row opens the details screen with the bean. A tap on the status
                // view opens the code dialog.
                switch (view.getId()) {
                    case R.id.ll_item:
                        Intent intent = new Intent(getActivity(),OrderUsedDetailsActivty.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("status","已支付");
                        bundle.putSerializable("repayBean",bean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.tv_status:
                        //alertDialog显示布局
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); //定义AlertDialog.Builder对象，当需要弹出对话框时
                        View view1 = View.inflate(getActivity(), R.layout.dialog_code, null);
                        ImageView iv_code_two = (ImageView) view1.findViewById(R.id.iv_code_two);
                        String order_id = bean.getOrder_id();
                        // Stored so that every poll from runnable asks about this order.
                        QRcode=order_id;
                        // The QR code encodes the raw order id as a 200 by 200 bitmap.
                        iv_code_two.setImageBitmap(QRCodeUtil.createQRCodeBitmap(order_id, 200, 200));
                        builder.setView(view1);
                        dialog = builder.create();
                        // Touching outside or pressing back cancels the dialog and stops polling.
                        // A plain dismiss() does not fire onCancel, so the success path removes
                        // runnable itself.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface d) {
                                handler.removeCallbacks(runnable);
                            }
                        });
                        dialog.show();
                        // The first poll runs a second after the dialog appears; after that,
                        // runnable schedules itself.
                        handler.postDelayed(runnable, 1000);
                        break;
                }

            }
        });
        // 数据不满一页时禁用加载更多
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
        // Resets paging so this request asks for page 1. Load-more is switched off until the
        // reply, so scrolling cannot start a competing request.
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        // Holds only this refresh's rows, which setData uses to replace the adapter's contents.
        final List<OrderListBean.JsondataBean> tsondatas = new ArrayList<>();

        OrderPayDao.getInstance().OrderList(getActivity(), "10",  mNextRequestPage + "",orderStrtus,new BaseCallBack() {
            @Override
            public void success(Object o) {
                OrderListBean bean = (OrderListBean) o;
                List<OrderListBean.JsondataBean> jsondata = bean.getJsondata();
                // The bound views are null once unbind has run, so a reply arriving after the view
                // is gone stops here.
                if (iv_imge == null) return;
                // An empty first page shows the placeholder and still passes the empty list to
                // setData, which clears old rows. Since 0 is below PAGE_SIZE, setData calls
                // loadMoreEnd(true).
                if (jsondata.size() == 0) {
                    iv_imge.setImageResource(R.drawable.empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    rl_home.setVisibility(View.GONE);
                    setData(true, tsondatas);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    rl_home.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsondata.size(); i++) {
                        myOrderListjsondataBean = jsondata.get(i);
                        tsondatas.add(myOrderListjsondataBean);
                        listtotel.add(myOrderListjsondataBean);
                    }
                    setData(true, tsondatas);
                    mAdapter.setEnableLoadMore(true);
                    mSrl.setRefreshing(false);

                }
            }

            @Override
            public void fail(Object o) {
                mAdapter.setEnableLoadMore(true);
                if (mSrl != null) mSrl.setRefreshing(false);
                if (iv_imge != null) {
                    iv_imge.setImageResource(R.drawable.empty_tag);
                    rl_nodata.setVisibility(View.VISIBLE);
                    rl_home.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载下一页
     */
    private void loadMore() {
        // Asks for whatever page mNextRequestPage holds. Only setData changes it, so after a
        // failure the next attempt asks for the same page again.
        OrderPayDao.getInstance().OrderList(getActivity(), "10", mNextRequestPage + "",orderStrtus, new BaseCallBack() {
            @Override
            public void success(Object o) {
                List<OrderListBean.JsondataBean> tsondatas = new ArrayList<>();
                OrderListBean bean = (OrderListBean) o;
                List<OrderListBean.JsondataBean> jsondata = bean.getJsondata();
                for (int i = 0; i < jsondata.size(); i++) {
                    myOrderListjsondataBean = jsondata.get(i);
                    tsondatas.add(myOrderListjsondataBean);
                    listtotel.add(myOrderListjsondataBean);
                }
                // After a successful refresh the counter is at least 2, so this is normally false
                // and rows are appended. It is true only if this reply lands after refresh reset
                // the counter to 1 but before refresh's own reply, and then these rows replace the
                // list.
                final boolean isRefresh = mNextRequestPage == 1;
                setData(isRefresh, tsondatas);
            }
            @Override
            public void fail(Object o) {
                // The adapter shows its failed-load state, and the page number stays the same for
                // the retry.
                mAdapter.loadMoreFail();
            }
        });
    }


    /**
     * Next page to request: reset to 1 by refresh, set to 2 by a refreshed page and otherwise
     * incremented by setData.
     */
    private int mNextRequestPage = 1;
    /**
     * Shared by both load paths. A refresh replaces the adapter's data even when the list is
     * empty, while a later page is appended only if it has rows.
     */
    private void setData(boolean isRefresh, List data) {
        // Advanced before the adapter update, whatever the page size. E.g. after a refresh of
        // 10 items it is 2, and loadMoreComplete keeps load-more on. A later page of 4 items gives
        // 3 and calls loadMoreEnd(false).
        mNextRequestPage = isRefresh ? 2 : mNextRequestPage + 1;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Exactly PAGE_SIZE rows counts as a full page. With 20 orders in total, pages 1 and 2
        // each return 10, and a third request returning 0 rows ends load-more.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Listens for the local action "zachary". Only an intent whose "refreshorderused" extra equals
     * "yes" causes a redraw, which reuses the adapter's current data and makes no request.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String isExit = intent.getStringExtra("refreshorderused");
            if ("yes".equals(isExit)) {
                new Handler().post(new Runnable() {
                    public void run() {
                        //execute the task
                        mAdapter.notifyDataSetChanged();

                    }
                });
            }
        }
    };

    private void  registerReceiver(){
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();//创建IntentFilter对象
        intentFilter.addAction("zachary");
        broadcastManager.registerReceiver(mRefreshReceiver, intentFilter);
    }
    @Override
    public void onResume() {
        // Reloads page 1 on every resume, replacing any pages appended by load-more.
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, so late replies from refresh rely on its null checks.
        unbinder.unbind();
        if (dialogF != null) {
            dialogF.dismiss();
        }
        // A null token removes everything queued on handler: pending polls and the delayed dialog
        // close.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration made in onCreateView.
        broadcastManager.unregisterReceiver(mRefreshReceiver);
    }
}
