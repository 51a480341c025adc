/*
 * Runs a charter-bus booking form. Pickers fill the plan, departure, destination, bus, agency and
 * date from cached JSON; a query fetches a quote for those choices; a coupon can then be chosen
 * against that quote; and ordering creates the order on the server before starting a WeChat
 * payment. The chosen positions, tripDate, rent and coupon are state shared by the click handlers.
 * Changing any choice except the agency calls clearQuery, which forces a new query before a coupon
 * can be picked or an order placed. Payment takes three steps: createOrder's callback posts to
 * mhandler, which requests a prepay id, sends the pay request and posts the order as a sticky
 * EventBus event.
 */
package com.galtania.xgbus.tourism.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.CouponNoUsedBean;
import com.galtania.xgbus.bean.RentQueryBean;
import com.galtania.xgbus.bean.TourismPrepayIdBean;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.bean.TravelSelectedBean;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tourism.dao.IntroduceDao;
import com.galtania.xgbus.tourism.dao.OrderPayDao;
import com.galtania.xgbus.tourism.view.ServiceTicketsActivity;
import com.galtania.xgbus.tourism.view.TimeBean;
import com.galtania.xgbus.util.CacheUtils;
import com.galtania.xgbus.util.Constants;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 包车业务：从缓存的包车初始数据（tourismselecteddata）选方案、出发地、目的地、车型、旅行社，
 * 用 TimeBean 选出行日期，查询行程报价，选未使用的优惠券（tourismcoupondata），下单并发起微信支付。
 */
public class BusCharteredFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The only message code mhandler acts on; any other what is ignored.
     */
    private static final int PLACEORDER = 0;
    private TextView tv_plan, tv_start, tv_end, tv_bus, tv_date, tv_agency, tv_coupon, tv_result;
    private EditText et_name, et_phone, et_remark;
    private IWXAPI msgApi;
    /** chosen positions in the cached lists, -1 = none */
    private int plan = -1, start = -1, end = -1, bus = -1, agency = -1;
    /**
     * Date text written by the date picker as year-MM-dd; null until a date is picked, and query
     * refuses to run while it is null.
     */
    private String tripDate;
    /**
     * Quote from the last successful query; null means there is no valid quote, which blocks both
     * coupon choice and ordering.
     */
    private RentQueryBean.JsondataBean rent;
    /**
     * Coupons eligible for the current quote, in picker order but offset by one, because picker
     * row 0 is the no-coupon choice.
     */
    private List<CouponNoUsedBean.JsondataBean.MemberCouponListBean> coupons = new ArrayList<>();
    /**
     * Chosen coupon, or null when none is used.
     */
    private CouponNoUsedBean.JsondataBean.MemberCouponListBean coupon;
    /**
     * Order from the last createOrder, kept so the prepay callback can post it.
     */
    private ToursimCreateOrder.JsondataBean jsondataCreatBean;

    @Override
    protected int setViewId() {
        return R.layout.fragment_bus_chartered;
    }

    @Override
    protected void init() {
        // getView() is dereferenced directly, so this method needs the fragment's view to exist
        // already.
        View v = getView();
        tv_plan = (TextView) v.findViewById(R.id.tv_plan);
        tv_start = (TextView) v.findViewById(R.id.tv_start);
        tv_end = (TextView) v.findViewById(R.id.tv_end);
        tv_bus = (TextView) v.findViewById(R.id.tv_bus);
        tv_date = (TextView) v.findViewById(R.id.tv_date);
        tv_agency = (TextView) v.findViewById(R.id.tv_agency);
        tv_coupon = (TextView) v.findViewById(R.id.tv_coupon);
        tv_result = (TextView) v.findViewById(R.id.tv_result);
        et_name = (EditText) v.findViewById(R.id.et_name);
        et_phone = (EditText) v.findViewById(R.id.et_phone);
        et_remark = (EditText) v.findViewById(R.id.et_remark);
        // The API object is created and registered under the same app id here so that sendReq in
        // mhandler goes through a registered app.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initEvent() {
        // One listener, this fragment, serves all ten ids; onClick then dispatches on the id.
        int[] ids = {R.id.tv_plan, R.id.tv_start, R.id.tv_end, R.id.tv_bus, R.id.tv_date, R.id.tv_agency,
                R.id.tv_coupon, R.id.btn_query, R.id.btn_order, R.id.tv_notice};
        for (int id : ids) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    /** 包车初始数据，由 TourismActivity 预先请求并缓存 */
    private TravelSelectedBean.JsondataBean selected() {
        // The cache is read and parsed on every call, and only the first jsondata entry is used;
        // any exception, including a missing cache or an empty list, returns null.
        try {
            TravelSelectedBean bean = new Gson().fromJson(CacheUtils.getString(getActivity(), Constants.TOURISMSELECTEDDATA), TravelSelectedBean.class);
            return bean.getJsondata().get(0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // Parsed afresh on each click so the pickers, the query and the order all index the same
        // current data.
        TravelSelectedBean.JsondataBean data = selected();
        // Filled only for the list pickers; when data is null it stays empty, and pick then shows
        // a toast instead of a picker.
        List<String> items = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_plan:
                if (data != null) for (TravelSelectedBean.JsondataBean.TravelPlanBean b : data.getTravel_plan()) items.add(b.getPlan_method());
                pick("行程方案", items, view.getId());
                break;
            case R.id.tv_start:
                if (data != null) for (TravelSelectedBean.JsondataBean.TravelStartplaceBean b : data.getTravel_startplace()) items.add(b.getPlace_address());
                pick("出发地", items, view.getId());
                break;
            case R.id.tv_end:
                if (data != null) for (TravelSelectedBean.JsondataBean.TravelEndplaceBean b : data.getTravel_endplace()) items.add(b.getPlace_address());
                pick("目的地", items, view.getId());
                break;
            case R.id.tv_bus:
                // Each row shows the bus name followed by its maximum seat count.
                if (data != null) for (TravelSelectedBean.JsondataBean.TravelBusBean b : data.getTravel_bus()) items.add(b.getBus_name() + " " + b.getSeat_maxNumber() + "座");
                pick("车型", items, view.getId());
                break;
            case R.id.tv_agency:
                if (data != null) for (TravelSelectedBean.JsondataBean.TravelPersonBean b : data.getTravel_person()) items.add(b.getAgency_name() + " " + b.getAgency_person());
                pick("旅行社", items, view.getId());
                break;
            case R.id.tv_date:
                // tripDate is copied from the text the picker writes, and the quote is cleared
                // because it was priced for the old date.
                pickDate(getActivity(), tv_date, new Runnable() {
                    @Override
                    public void run() {
                        tripDate = tv_date.getText().toString();
                        clearQuery();
                    }
                });
                break;
            case R.id.tv_coupon:
                pickCoupon();
                break;
            case R.id.btn_query:
                query(data);
                break;
            case R.id.btn_order:
                order(data);
                break;
            case R.id.tv_notice:
                startActivity(new Intent(getActivity(), ServiceTicketsActivity.class));
                break;
        }
    }

    /**
     * which is the clicked TextView's id; it decides both where the chosen text appears and which
     * position field changes.
     */
    private void pick(String title, final List<String> items, final int which) {
        if (items.isEmpty()) {
            Toast.makeText(getActivity(), "暂无可选项", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker shows exactly the items list it captures, so options1 is an index into the
        // cached list those items were built from.
        OptionsPickerView<String> pv = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ((TextView) getView().findViewById(which)).setText(items.get(options1));
                // Stores the index rather than the text, so query and order can look up ids in the
                // same cached list.
                if (which == R.id.tv_plan) plan = options1;
                if (which == R.id.tv_start) start = options1;
                if (which == R.id.tv_end) end = options1;
                if (which == R.id.tv_bus) bus = options1;
                // The agency only supplies a phone number for the order, so picking it keeps the
                // current quote; every other choice discards it.
                if (which == R.id.tv_agency) {
                    agency = options1;
                } else {
                    clearQuery();
                }
            }
        }).setTitleText(title).setSubmitText("完成").build();
        pv.setPicker(items);
        pv.show();
    }

    /** 出行日期：明天起 30 天，一年一个 TimeBean，day_list 是该年可选的“月-日”；选中的日期写进 target */
    @SuppressWarnings("unchecked")
    static void pickDate(Context context, final TextView target, final Runnable onPicked) {
        // Walks the next 30 days and starts a new TimeBean whenever the year changes. Example: if
        // tomorrow is 12-21, the first year holds 12-21 to 12-31 (11 entries) and the next year
        // holds 01-01 to 01-19 (19 entries).
        final List<TimeBean> years = new ArrayList<>();
        // Holds the same list objects as each TimeBean's day_list, so appending to day_list also
        // fills the picker's second column.
        List<List<String>> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 30; i++) {
            // The calendar is advanced before it is read, so today is never offered.
            c.add(Calendar.DAY_OF_MONTH, 1);
            String year = String.valueOf(c.get(Calendar.YEAR));
            if (years.isEmpty() || !years.get(years.size() - 1).getYear().equals(year)) {
                TimeBean t = new TimeBean();
                t.setYear(year);
                t.setDay_list(new ArrayList<String>());
                years.add(t);
                days.add(t.getDay_list());
            }
            // Calendar months are 0-based, hence the +1; Locale.US keeps the digits ASCII.
            years.get(years.size() - 1).getDay_list().add(String.format(Locale.US, "%02d-%02d",
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        }
        OptionsPickerView pv = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the year column and the month-day column back into year-MM-dd.
                target.setText(years.get(options1).getYear() + "-" + years.get(options1).getDay_list().get(options2));
                onPicked.run();
            }
        }).setTitleText("出行日期").setSubmitText("完成").build();
        // The two lists make a linked picker: the second column shows the days of the selected
        // year.
        pv.setPicker(years, days);
        pv.show();
    }

    private void pickCoupon() {
        // A quote is needed first because eligibility compares each coupon's threshold with the
        // quoted price.
        if (rent == null) {
            Toast.makeText(getActivity(), "请先查询行程", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rebuilt every time the picker opens, so the list matches the current quote.
        coupons.clear();
        final List<String> items = new ArrayList<>();
        // Row 0 is always the no-coupon choice, which shifts every coupon row by one.
        items.add("不使用优惠券");
        try {
            CouponNoUsedBean bean = new Gson().fromJson(CacheUtils.getString(getActivity(), Constants.TOURISMCOUPONDATA), CouponNoUsedBean.class);
            for (CouponNoUsedBean.JsondataBean j : bean.getJsondata()) {
                for (CouponNoUsedBean.JsondataBean.MemberCouponListBean m : j.getMember_coupon_list()) {
                    // 满 consumption_amount 元可用（价格以分计）
                    if (Double.parseDouble(m.getConsumption_amount()) * 100 <= Double.parseDouble(rent.getTrip_price())) {
                        // Example: a consumption_amount of 100 yuan becomes 10000 and qualifies
                        // when trip_price, in fen, is at least 10000.
                        coupons.add(m);
                        items.add(m.getCoupon_name() + " 减" + m.getReduce_amount() + "元");
                    }
                }
            }
        } catch (Exception e) {
            // A bad cache or number ends the scan; coupons already found are still offered.
            e.printStackTrace();
        }
        OptionsPickerView<String> pv = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 - 1 undoes the row-0 offset.
                coupon = options1 == 0 ? null : coupons.get(options1 - 1);
                tv_coupon.setText(items.get(options1));
            }
        }).setTitleText("优惠券").setSubmitText("完成").build();
        pv.setPicker(items);
        pv.show();
    }

    /**
     * Called when a quote input changes. It drops the quote and the coupon and hides the result,
     * so pickCoupon and order demand a fresh query.
     */
    private void clearQuery() {
        rent = null;
        coupon = null;
        tv_coupon.setText("");
        tv_result.setVisibility(View.GONE);
    }

    private void query(TravelSelectedBean.JsondataBean data) {
        // The agency is not required; all four list choices and the date are.
        if (data == null || plan < 0 || start < 0 || end < 0 || bus < 0 || tripDate == null) {
            Toast.makeText(getActivity(), "请选择行程方案、出发地、目的地、车型和出行日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Turns the stored indices into ids from the same cached data the pickers showed.
        IntroduceDao.getInstance().travelRentBusQuery(getActivity(), data.getTravel_plan().get(plan).getPlan_Id(),
                data.getTravel_startplace().get(start).getPlace_Id(), data.getTravel_endplace().get(end).getPlace_Id(),
                data.getTravel_bus().get(bus).getBus_Id(), tripDate, new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        List<RentQueryBean.JsondataBean> list = ((RentQueryBean) obj).getJsondata();
                        if (list == null || list.isEmpty()) {
                            Toast.makeText(getActivity(), "暂无该行程", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first returned trip becomes the quote.
                        rent = list.get(0);
                        tv_result.setText(rent.getTrip_name() + "\n里程：" + rent.getTrip_kilometre() + "公里  时长："
                                + rent.getTrip_duration() + "\n" + rent.getTrip_detail() + "\n" + rent.getTrip_tips()
                                + "\n价格：¥" + MyUtils.formatMoneyElement(rent.getTrip_price()));
                        tv_result.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void fail(Object obj) {
                        // The failure object is shown as text, so the DAO must pass a String here.
                        Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void order(TravelSelectedBean.JsondataBean data) {
        // Checked first: with no stored memberID the login screen opens and nothing else is
        // validated.
        if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (rent == null) {
            Toast.makeText(getActivity(), "请先查询行程", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed before the check, so input made only of spaces counts as empty.
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (name.length() == 0 || phone.length() == 0) {
            Toast.makeText(getActivity(), "请填写联系人和手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // 金额以分计：优惠券面额是元
        long busMoney = Long.parseLong(rent.getTrip_price());
        // The coupon's yuan amount is converted to fen and rounded, e.g. 12.5 becomes 1250; a
        // quote of 30000 then pays 28750. With no coupon the discount is 0.
        long couponMoney = coupon == null ? 0 : Math.round(Double.parseDouble(coupon.getReduce_amount()) * 100);
        // The agency is optional; with none chosen an empty phone is sent.
        String agencyPhone = agency < 0 ? "" : data.getTravel_person().get(agency).getAgency_phone();
        // The amounts go as strings in fen: the total, then later the discount and the amount to
        // pay.
        OrderPayDao.getInstance().createOrder(getActivity(), busMoney + "", "1", couponMoney + "",
                (busMoney - couponMoney) + "", "微信支付", name, phone, tripDate, et_remark.getText().toString().trim(),
                "行程包车", rent.getRent_Id(), coupon == null ? "" : coupon.getVoucher_Id(),
                data.getTravel_bus().get(bus).getBus_Id(), "", agencyPhone, new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        // The result is handed to mhandler instead of being processed here, so
                        // parsing and the prepay request run on the handler's thread.
                        Message message = new Message();
                        message.what = PLACEORDER;
                        message.obj = obj;
                        mhandler.sendMessage(message);
                    }

                    @Override
                    public void fail(Object obj) {
                        Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** 解析下单结果，再请求微信预支付单并调起微信 */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only PLACEORDER messages continue the payment flow.
            if (msg.what != PLACEORDER) {
                return;
            }
            try {
                // msg.obj is the order JSON string from createOrder; the order is its first
                // jsondata entry.
                ToursimCreateOrder tcob = new Gson().fromJson((String) msg.obj, ToursimCreateOrder.class);
                jsondataCreatBean = tcob.getJsondata().get(0);
                // The order amount comes back in fen and is sent in yuan through Double's
                // toString, e.g. 28750 becomes "287.5", not fixed to two decimals.
                String money = Double.parseDouble(jsondataCreatBean.getOrder_pay_momey()) / 100 + "";
                OrderPayDao.getInstance().createWXprepayId(getActivity(), jsondataCreatBean.getOrder_id(), money, "公交旅游支付", new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        TourismPrepayIdBean.JsondataBean jsondataBean = ((TourismPrepayIdBean) obj).getJsondata().get(0);
                        PayReq req = new PayReq();
                        req.appId = jsondataBean.getAppid();
                        req.partnerId = jsondataBean.getPartnerid();
                        req.prepayId = jsondataBean.getPrepayid();
                        req.nonceStr = jsondataBean.getNoncestr();
                        req.timeStamp = jsondataBean.getTimestamp();
                        // Fixed package value the WeChat SDK uses for app payments; the other
                        // fields come from the server's signed prepay response.
                        req.packageValue = "Sign=WXPay";
                        req.sign = jsondataBean.getSign();
                        req.extData = "GJLY";
                        // An empty prepay id stops the payment call and shows the duplicate-order
                        // message instead.
                        if (TextUtils.isEmpty(jsondataBean.getPrepayid())) {
                            Toast.makeText(getActivity(), "订单号重复，请联系客服！", Toast.LENGTH_SHORT).show();
                        } else {
                            msgApi.sendReq(req);
                        }
                        // Posted sticky even when no payment was sent, so a subscriber that
                        // registers later still receives the order.
                        EventBus.getDefault().postSticky(jsondataCreatBean);
                    }

                    @Override
                    public void fail(Object obj) {
                        Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Any parse failure ends the flow with only a stack trace, and no payment is
                // started.
                e.printStackTrace();
            }
        }
    };
}
