/*
 * Drives the bus-card payment screens under Robolectric against a stub server, whose state maps
 * the tests read back to see what the app sent. Most tests begin in fromHome, which logs a member
 * in and taps the home screen's ride-code button. Which screen that opens depends on the member's
 * stub data: openECardAccount reaches the notice screen, while rideCode reaches the ride-code
 * screen and waits for its balance label. WeChat is absent, so payment outcomes are fed by calling
 * WXPayEntryActivity.onResp directly with a PayResp built by payResp.
 */
package com.galtania.xgbus.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.pay.view.CardDetailsActivity;
import com.galtania.xgbus.pay.view.PayResultActivity;
import com.galtania.xgbus.pay.view.PayResultEorrActivity;
import com.galtania.xgbus.pay.view.RechargeCardActivity;
import com.galtania.xgbus.pay.view.RechargeRecordActivity;
import com.galtania.xgbus.pay.view.RideCodeActivity;
import com.galtania.xgbus.pay.view.RideRecordActivity;
import com.galtania.xgbus.pay.view.UsedKnowActivity;
import com.galtania.xgbus.pay.view.UsedKnowActivity1;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tourism.view.TPayResultActivity;
import com.galtania.xgbus.tourism.view.TPayResultEorrActivity;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening the e-card, ride code and card details, recharge and the WeChat result, records. */
@RunWith(RobolectricTestRunner.class)
public class BusCardTest extends AppTest {

    /**
     * Its state holds what the app has sent, such as accounts and orders, and the tests read it
     * back to check requests.
     */
    private final StubServer server = TestSupport.server();

    /** logs in and taps the home screen's ride-code button; returns the screen it opens, of that type */
    private static <T extends Activity> T fromHome(String phone, Class<T> type) throws Exception {
        TestSupport.login(phone);
        // setup() takes the screen through create, start and resume so its first requests go out;
        // the 200 ms idle lets them settle before the tap.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle(200);
        home.findViewById(R.id.bt_scane).performClick();
        return Screens.next(home, type);
    }

    private RideCodeActivity rideCode(String phone, String balance) throws Exception {
        RideCodeActivity code = fromHome(phone, RideCodeActivity.class);
        // The expected label is built from the balance argument, so rideCode(phone, "8.00") waits,
        // at most 10 000 ms, until tv_balance shows the prefix, 8.00 and the unit.
        TestSupport.idleUntil(() -> ("余额：" + balance + "元").equals(Screens.text(code, R.id.tv_balance)), 10_000);
        return code;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> account(String accountNo) {
        // slAccounts maps an account number to that account's fields; an unknown number gives
        // null, which openECardAccount checks with assertNotNull.
        return ((Map<String, Map<String, Object>>) server.state.get("slAccounts")).get(accountNo);
    }

    @Test
    public void openECardAccount() throws Exception {
        // This member reaches the notice screen first rather than the ride-code screen.
        UsedKnowActivity know = fromHome("13900000053", UsedKnowActivity.class);
        assertEquals("使用须知", Screens.text(know, R.id.title_text));
        // The tick box comes before the load button; withoutTheTickTheCardIsNotOpened shows the
        // button alone is refused.
        Screens.clickLater(know.findViewById(R.id.cb_next));
        Screens.clickLater(know.findViewById(R.id.btn_load));
        Screens.next(know, RideCodeActivity.class);
        // The new account number is read from shared preferences under AccountNO; the server must
        // hold an account under it and have written it onto the member too.
        String accountNo = SystemUtil.getSharedString("AccountNO");
        assertNotNull(account(accountNo));
        assertEquals(accountNo, server.member("13900000053").get("AccountNO"));
    }

    @Test
    public void rideCodeAndCardDetails() throws Exception {
        RideCodeActivity code = rideCode("13900000056", "8.00");
        ImageView qr = code.findViewById(R.id.iv_code);
        // The code image is drawn asynchronously; the first Drawable is kept by reference so the
        // refresh is detected by identity, not by content.
        TestSupport.idleUntil(() -> qr.getDrawable() != null, 10_000);
        Drawable first = qr.getDrawable();
        Screens.clickLater(code.findViewById(R.id.tv_refush));
        // The refresh must set a new Drawable object; redrawing into the same one would not end
        // this wait.
        TestSupport.idleUntil(() -> qr.getDrawable() != first, 10_000);

        Screens.clickLater(code.findViewById(R.id.rl_adcard));
        CardDetailsActivity card = Screens.next(code, CardDetailsActivity.class);
        assertEquals("卡片详情", Screens.text(card, R.id.title_text));
        assertEquals("8.00元", Screens.text(card, R.id.tv_card_meony));
        assertEquals(SystemUtil.getSharedString("AccountNO"), Screens.text(card, R.id.tv_card_numb));
        Screens.clickLater(card.findViewById(R.id.iv_used_know));
        UsedKnowActivity1 notice = Screens.next(card, UsedKnowActivity1.class);
        // The second notice screen is read-only: the tick box used on the opening path is gone.
        assertEquals(View.GONE, notice.findViewById(R.id.cb_next).getVisibility());
    }

    /** the server's card picture reply, held back until hold opens (a slow network); it answers at once after */
    private void cardAd(CountDownLatch hold) {
        // Replaces the handler for card_ad.aspx with callback card_AD; each reply first waits on
        // the latch.
        server.route("/API/galtania/card_ad.aspx", "card_AD", c -> {
            // await gives up after 10 seconds even if the latch never opens, and its boolean
            // result is ignored, so the reply is delayed rather than lost.
            hold.await(10, TimeUnit.SECONDS);
            Map<String, Object> ad = new LinkedHashMap<>();
            // The picture URL is the stub server's base URL joined with the card_ad path from its
            // card_service data.
            ad.put("card_url", server.url() + server.data.getAsJsonObject("card_service").get("card_ad").getAsString());
            return StubServer.ok(Collections.singletonList(ad));
        });
    }

    @Test
    public void cardTappedBeforeItsPictureCameOpensTheDetails() throws Exception {
        // One count, so the single countDown in finally releases every held reply.
        CountDownLatch slow = new CountDownLatch(1);
        cardAd(slow);
        try {
            RideCodeActivity code = fromHome("13900000056", RideCodeActivity.class);
            // tapped before the card picture's reply came (it threw on the missing picture)
            Screens.clickLater(code.findViewById(R.id.rl_adcard));
            // The details screen must open without a card_url extra, since the picture's reply had
            // not arrived yet.
            CardDetailsActivity card = Screens.next(code, CardDetailsActivity.class);
            assertNull(card.getIntent().getStringExtra("card_url"));
            assertEquals("卡片详情", Screens.text(card, R.id.title_text));
        } finally {
            // Released in finally, so a failing assertion does not leave the stub's reply waiting
            // out its 10 seconds.
            slow.countDown();
        }
    }

    @Test
    public void rechargeAsksWeChatWhichIsAbsentSoNothingIsCredited() throws Exception {
        RideCodeActivity code = rideCode("13900000056", "8.00");
        Screens.clickLater(code.findViewById(R.id.ll_recharge));
        RechargeCardActivity recharge = Screens.next(code, RechargeCardActivity.class);
        assertEquals("8.00元", Screens.text(recharge, R.id.tv_card_balance));
        Screens.clickLater(recharge.findViewById(R.id.mRb2));
        // Commit shows a loading dialog at once; the test then waits for it to close.
        Screens.clickLater(recharge.findViewById(R.id.btn_commit));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // a top-up order and a recharge order; WeChat is asked and answers nothing, the polling gives up
        TestSupport.idleUntil(() -> !loading.isShowing(), 15_000);
        // showedToast checks that the toast appeared at any point during the wait, not that it is
        // the latest one.
        assertTrue(ShadowToast.showedToast("获取订单中..."));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) server.state.get("rideOrders");
        // The newest order is last in rideOrders; its id must match the one the app stored under
        // order_id.
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(SystemUtil.getSharedString("order_id"), order.get("order_id"));
        // Amounts travel as strings in the smallest unit: 1000 here is shown as 10.0 on the result
        // screen below.
        assertEquals("1000", order.get("order_pay_momey"));
        assertEquals("待支付", order.get("order_status"));
        // The balance stays 8.0 because no payment was confirmed; a delta of 0 requires an exact
        // match.
        assertEquals(8.0, (double) account(SystemUtil.getSharedString("AccountNO")).get("Balance"), 0);

        // had WeChat paid, it would hand this result to the entry screen
        WXPayEntryActivity wx = Screens.open(WXPayEntryActivity.class, null);
        // extData GJKCZ leads to the bus-card result screen; GJLY below leads to the tourism one.
        wx.onResp(payResp(BaseResp.ErrCode.ERR_OK, "GJKCZ"));
        PayResultActivity result = Screens.next(wx, PayResultActivity.class);
        assertEquals(order.get("order_id"), Screens.text(result, R.id.tv_order_numb));
        assertEquals("10.0元", Screens.text(result, R.id.tv_pay_meoney));
        // A successful bus-card result finishes the recharge screen that started the payment.
        assertTrue(recharge.isFinishing());
        wx = Screens.open(WXPayEntryActivity.class, null);
        wx.onResp(payResp(BaseResp.ErrCode.ERR_OK, "GJLY"));
        assertEquals(TPayResultActivity.class.getName(), Screens.started(wx));
    }

    /**
     * errCode selects success or failure and extData selects which family of result screens opens.
     */
    private static PayResp payResp(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        return resp;
    }

    @Test
    public void rechargeAndRideRecordsPaged() throws Exception {
        RideCodeActivity code = rideCode("13900000056", "8.00");
        // Waits for the code image so the ride-code screen has finished loading before the card is
        // tapped.
        TestSupport.idleUntil(() -> ((ImageView) code.findViewById(R.id.iv_code)).getDrawable() != null, 10_000);
        Screens.clickLater(code.findViewById(R.id.rl_adcard));
        CardDetailsActivity card = Screens.next(code, CardDetailsActivity.class);
        Screens.clickLater(card.findViewById(R.id.iv_recharge_record));
        RechargeRecordActivity recharges = Screens.next(card, RechargeRecordActivity.class);
        // The stub serves three recharge records, one of them a 20.00 top-up.
        TestSupport.idleUntil(() -> rows(recharges) == 3, 10_000);
        assertTrue(Screens.texts(recharges.getWindow().getDecorView()).contains("+20.00元"));

        Screens.clickLater(card.findViewById(R.id.iv_ride_record));
        RideRecordActivity rides = Screens.next(card, RideRecordActivity.class);
        // The first page fills with 10 rows.
        TestSupport.idleUntil(() -> rows(rides) == 10, 10_000);
        // a pull-up gesture ends in the list's OnRefreshListener2, which asks for the next page
        PullToRefreshListView list = rides.findViewById(R.id.listView);
        // mOnRefreshListener2 is private in PullToRefreshBase, so reflection reads the listener
        // the screen registered; onPullUpToRefresh gets null because no gesture view exists.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<?>) listener.get(list)).onPullUpToRefresh(null);
        // The second page adds one row: 10 + 1 = 11 ends the wait.
        TestSupport.idleUntil(() -> rows(rides) == 11, 10_000);
    }

    private static int rows(Activity a) {
        // getRefreshableView is the ListView inside the pull-to-refresh wrapper; its rows are
        // counted through Screens.rows.
        return Screens.rows(((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView()).getCount();
    }

    @Test
    public void withoutTheTickTheCardIsNotOpened() throws Exception {
        UsedKnowActivity know = fromHome("13900000057", UsedKnowActivity.class);
        // Load is clicked without ticking cb_next first.
        Screens.clickLater(know.findViewById(R.id.btn_load));
        assertEquals("请勾选我已阅读", ShadowToast.getTextOfLatestToast());
        // The 300 ms idle gives queued work a chance to start a screen or reach the server before
        // the checks.
        TestSupport.idle(300);
        assertNull(shadowOf(know).peekNextStartedActivity());
        assertNull(server.member("13900000057").get("AccountNO"));
    }

    @Test
    public void balanceOverTwentyBlocksRecharge() throws Exception {
        // 25.50 is above the limit of 20, so commit must be refused.
        RideCodeActivity code = rideCode("13900000055", "25.50");
        Screens.clickLater(code.findViewById(R.id.ll_recharge));
        RechargeCardActivity recharge = Screens.next(code, RechargeCardActivity.class);
        Screens.clickLater(recharge.findViewById(R.id.btn_commit));
        assertEquals("为保障您的账户安全，请消费后再充值", ShadowToast.getTextOfLatestToast());
        // The button is also made unclickable, so repeated taps cannot retry.
        assertFalse(recharge.findViewById(R.id.btn_commit).isClickable());
        TestSupport.idle(300);
        @SuppressWarnings("unchecked")
        List<?> topups = (List<?>) account(SystemUtil.getSharedString("AccountNO")).get("topups");
        assertTrue(topups.isEmpty());
    }

    @Test
    public void cardWithoutBalanceGetsNoRideCode() throws Exception {
        RideCodeActivity code = rideCode("13900000058", "0.00");
        // The toast follows the balance reply, so the test waits for it; with a 0.00 balance no
        // code may be drawn.
        TestSupport.idleUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertNull(((ImageView) code.findViewById(R.id.iv_code)).getDrawable());
    }

    @Test
    public void cancelledPaymentOpensTheFailureScreens() throws Exception {
        WXPayEntryActivity wx = Screens.open(WXPayEntryActivity.class, null);
        // A cancel on a bus-card payment opens the bus-card failure screen and finishes the entry
        // screen.
        wx.onResp(payResp(BaseResp.ErrCode.ERR_USER_CANCEL, "GJKCZ"));
        assertEquals(PayResultEorrActivity.class.getName(), Screens.started(wx));
        assertTrue(wx.isFinishing());
        wx = Screens.open(WXPayEntryActivity.class, null);
        // A general error on a tourism payment opens the tourism failure screen.
        wx.onResp(payResp(BaseResp.ErrCode.ERR_COMM, "GJLY"));
        assertEquals(TPayResultEorrActivity.class.getName(), Screens.started(wx));
    }
}
