/*
 * Checks charter booking on the tourism screen's chartered tab. chooseAndQuery sets every choice
 * to its first option and queries. order fills the contact fields and waits for the created order,
 * which the app publishes as a sticky EventBus event. weChatAnswers hands a WeChat response to the
 * entry screen and returns the intent of the result screen it opened, and the tests build that
 * screen to check the order's amount and id. Amounts are strings in the smallest unit, so 53600
 * shows as 536.0.
 */
package com.galtania.xgbus.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.bean.ToursimCreateOrder;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tourism.fragment.BusCharteredFragment;
import com.galtania.xgbus.tourism.fragment.TourismGoodsFragment;
import com.galtania.xgbus.tourism.view.ServiceTicketsActivity;
import com.galtania.xgbus.tourism.view.TPayResultActivity;
import com.galtania.xgbus.tourism.view.TPayResultEorrActivity;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.galtania.xgbus.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Charter booking from the cached rent data, the order, WeChat (absent) and the payment result screens. */
@RunWith(RobolectricTestRunner.class)
public class BusCharteredTest extends AppTest {

    /** 单程, 孝感站 → 双峰山, the 45-seat bus, the first day offered; then the query */
    private static void chooseAndQuery(View f) throws InterruptedException {
        Screens.pick(f.findViewById(R.id.tv_plan), 0);
        Screens.pick(f.findViewById(R.id.tv_start), 0);
        Screens.pick(f.findViewById(R.id.tv_end), 0);
        Screens.pick(f.findViewById(R.id.tv_bus), 0);
        // The date picker takes two indices, both set to the first entry.
        Screens.pick(f.findViewById(R.id.tv_date), 0, 0);
        Screens.click(f.findViewById(R.id.btn_query));
        // The result text becomes visible only after the query's reply.
        TestSupport.idleUntil(() -> f.findViewById(R.id.tv_result).getVisibility() == View.VISIBLE, 10_000);
    }

    private static ToursimCreateOrder.JsondataBean order(View f) throws InterruptedException {
        ((EditText) f.findViewById(R.id.et_name)).setText("王先生");
        ((EditText) f.findViewById(R.id.et_phone)).setText("13900000071");
        Screens.click(f.findViewById(R.id.btn_order));
        // The order comes back as a sticky JsondataBean event; the helper waits until one exists
        // and returns it.
        TestSupport.idleUntil(() -> EventBus.getDefault().getStickyEvent(ToursimCreateOrder.JsondataBean.class) != null, 10_000);
        return EventBus.getDefault().getStickyEvent(ToursimCreateOrder.JsondataBean.class);
    }

    /** WeChat's answer handed to WXPayEntryActivity (only a test can: WeChat is absent); the screen it opens */
    private static Intent weChatAnswers(int errCode) {
        // Only create() runs: onResp is called directly, so the screen does not need to be
        // resumed.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // extData is fixed to GJLY, the tag that leads to the tourism result screens checked here.
        resp.extData = "GJLY";
        wx.onResp(resp);
        // null if the response started no activity.
        return shadowOf(wx).getNextStartedActivity();
    }

    @Test
    public void queryOrderWithCouponAndPaidResult() throws Exception {
        // login returns the member's stub record; its member_id ties the coupon posted next to
        // this member.
        Map<String, Object> member = TestSupport.login("13900000071");
        // the coupon the member took in the activity act1 before (GetCouponActivity's get_coupon call)
        TestSupport.post("/API/Tourism/member_coupon/member_coupon_activity.aspx", "callback", "get_coupon",
                "member_id", String.valueOf(member.get("member_id")), "activity_id", "act1", "coupon_Id", "cp1");
        TourismActivity t = Tourism.start();
        View f = Tourism.tab(t, R.id.btn_chartered, BusCharteredFragment.class).getView();
        chooseAndQuery(f);
        assertEquals("单程", Screens.text(f, R.id.tv_plan));
        assertTrue(Screens.text(f, R.id.tv_result).contains("孝感站—双峰山"));
        assertTrue(Screens.text(f, R.id.tv_result).contains("价格：¥536.00"));
        // Index 1 selects the coupon taken above.
        Screens.pick(f.findViewById(R.id.tv_coupon), 1);
        assertEquals("包车满300减30 减30元", Screens.text(f, R.id.tv_coupon));
        Screens.pick(f.findViewById(R.id.tv_agency), 0);

        ToursimCreateOrder.JsondataBean made = order(f);
        // 536.00 becomes 53600 and the 30 off becomes 3000, so the payable amount is 53600 - 3000
        // = 50600.
        assertEquals("53600", made.getOrder_bus_momey());
        assertEquals("3000", made.getOrder_coupon_momey());
        assertEquals("50600", made.getOrder_pay_momey());
        assertEquals("待支付", made.getOrder_status());
        assertEquals("r1", made.getRent_id());

        // 0 is BaseResp.ErrCode.ERR_OK, so the success screen opens.
        Intent paid = weChatAnswers(0);
        assertEquals(TPayResultActivity.class.getName(), paid.getComponent().getClassName());
        TPayResultActivity result = Robolectric.buildActivity(TPayResultActivity.class, paid).setup().get();
        View r = result.getWindow().getDecorView();
        TestSupport.idleUntil(() -> made.getOrder_id().equals(Screens.text(r, R.id.tv_order_numb)), 10_000);
        assertEquals("支付成功", Screens.text(r, R.id.title_text));
        // 50600 is shown as 506.0.
        assertEquals("¥506.0", Screens.text(r, R.id.tv_pay_meoney));
        assertEquals("旅游租车扣款", Screens.text(r, R.id.tv_goods));
        // Commit finishes the result screen and sets both static indexes to 1.
        Screens.click(r.findViewById(R.id.btn_commit));
        assertTrue(result.isFinishing());
        assertEquals(1, TourismActivity.homeIndex);
        assertEquals(1, TourismGoodsFragment.orderIndex);

        Screens.click(f.findViewById(R.id.tv_notice));
        Intent notice = shadowOf(t).getNextStartedActivity();
        ServiceTicketsActivity tickets = Robolectric.buildActivity(ServiceTicketsActivity.class, notice).setup().get();
        assertEquals("购票须知", Screens.text(tickets.getWindow().getDecorView(), R.id.title_text));
        // The notice screen must have loaded its picture.
        assertNotNull(((ImageView) tickets.findViewById(R.id.iv)).getDrawable());
    }

    @Test
    public void orderRulesAndRetryAfterAFailedPayment() throws Exception {
        TourismActivity t = Tourism.start();
        View f = Tourism.tab(t, R.id.btn_chartered, BusCharteredFragment.class).getView();
        // Ordering before login opens the login screen instead.
        Screens.click(f.findViewById(R.id.btn_order));
        assertEquals(LoginActivity.class.getName(), Screens.started(t));
        TestSupport.login("13900000072");
        // Querying with nothing chosen is refused with a toast.
        Screens.click(f.findViewById(R.id.btn_query));
        assertEquals("请选择行程方案、出发地、目的地、车型和出行日期", ShadowToast.getTextOfLatestToast());
        // Ordering before any query is refused.
        Screens.click(f.findViewById(R.id.btn_order));
        assertEquals("请先查询行程", ShadowToast.getTextOfLatestToast());
        chooseAndQuery(f);
        // Ordering without a contact name and phone is refused.
        Screens.click(f.findViewById(R.id.btn_order));
        assertEquals("请填写联系人和手机号", ShadowToast.getTextOfLatestToast());
        ToursimCreateOrder.JsondataBean first = order(f);
        // No coupon here, so the payable amount equals the 53600 bus price.
        assertEquals("53600", first.getOrder_pay_momey());

        // -2 is BaseResp.ErrCode.ERR_USER_CANCEL, so the failure screen opens.
        Intent failed = weChatAnswers(-2);
        assertEquals(TPayResultEorrActivity.class.getName(), failed.getComponent().getClassName());
        TPayResultEorrActivity retry = Robolectric.buildActivity(TPayResultEorrActivity.class, failed).setup().get();
        View r = retry.getWindow().getDecorView();
        assertEquals("支付失败", Screens.text(r, R.id.title_text));
        assertEquals("¥536.0", Screens.text(r, R.id.tv_pay_meoney));
        assertEquals(first.getOrder_id(), Screens.text(r, R.id.tv_order_numb));
        // The idle lets the failure screen finish loading before the retry tap.
        TestSupport.idle(500);
        Screens.click(r.findViewById(R.id.btn_commit));
        // Retrying creates a new order; the wait ends once the sticky order's id differs from the
        // first order's.
        TestSupport.idleUntil(() -> !first.getOrder_id().equals(
                EventBus.getDefault().getStickyEvent(ToursimCreateOrder.JsondataBean.class).getOrder_id()), 10_000);
        ToursimCreateOrder.JsondataBean again = EventBus.getDefault().getStickyEvent(ToursimCreateOrder.JsondataBean.class);
        assertNotEquals(first.getOrder_id(), again.getOrder_id());
        // The new order keeps the same payable amount and pending status.
        assertEquals("53600", again.getOrder_pay_momey());
        assertEquals("待支付", again.getOrder_status());
    }
}
