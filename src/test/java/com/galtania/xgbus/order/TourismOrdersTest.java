/*
 * Drives the order tabs of TourismActivity and the order detail screen against the stub server,
 * whose tourOrders list in server.state is read and edited directly to check or cause server-side
 * changes. openOrders logs in and opens the orders fragment; tab() switches the order tab and
 * waits for rows or the empty view; rows() reads the current fragment's adapter data. Taps on list
 * entries go through Screens.clickLater because the app ignores taps within half a second of the
 * last one. Deletes and refunds are checked on the server's records, not only on screen.
 */
package com.galtania.xgbus.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.bean.OrderListBean;
import com.galtania.xgbus.evaluate.view.EvaluateCommitActivity;
import com.galtania.xgbus.order.fragment.OrderSuccessFragment;
import com.galtania.xgbus.order.fragment.OrderUsedFragment;
import com.galtania.xgbus.order.view.OrderUsedDetailsActivty;
import com.galtania.xgbus.order.view.RefundActivity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.galtania.xgbus.util.SystemUtil;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order tabs of the tourism screen, order details (re-pay, refund, delete). */
@RunWith(RobolectricTestRunner.class)
public class TourismOrdersTest extends AppTest {

    /**
     * Taken from TestSupport once per test instance; serverOrders and order() read its state map.
     */
    private final StubServer server = TestSupport.server();
    /**
     * Set by openOrders, which every helper below depends on, so each test calls it first.
     */
    private TourismActivity tourism;

    /** logs in, opens the tourism screen and its orders tab (unpaid orders first) */
    private void openOrders(String phone) throws Exception {
        TestSupport.login(phone);
        tourism = Screens.open(TourismActivity.class, null);
        // rb_goods switches the screen to its orders fragment, which opens on the unpaid tab.
        tourism.findViewById(R.id.rb_goods).performClick();
        TestSupport.idle(200);
    }

    private View list() {
        // The order tabs replace the fragment held in fragment_tourism_goods, so the current one
        // is looked up on each call instead of being kept.
        Fragment f = tourism.getSupportFragmentManager().findFragmentById(R.id.fragment_tourism_goods);
        return f.getView();
    }

    /** clicks an order tab and waits until its list has rows (or its empty view shows) */
    private List<OrderListBean.JsondataBean> tab(int button) throws Exception {
        tourism.findViewById(button).performClick();
        // Rows or a visible rl_nodata end the wait, so an empty tab does not time out; list() is
        // checked for null first since the new fragment may not have its view yet.
        TestSupport.idleUntil(() -> list() != null && (rows().size() > 0
                || list().findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE), 10_000);
        TestSupport.idle(300);
        return rows();
    }

    @SuppressWarnings("unchecked")
    private List<OrderListBean.JsondataBean> rows() {
        RecyclerView rv = list().findViewById(R.id.rv_list);
        // An adapter not yet set counts as no rows.
        return rv.getAdapter() == null ? Collections.emptyList()
                : ((BaseQuickAdapter<OrderListBean.JsondataBean, ?>) rv.getAdapter()).getData();
    }

    /** taps the first view showing text, a moment after the last tap (the app ignores taps within 0.5 s) */
    private void click(String text) {
        // The assert message names the text when no view shows it.
        TextView v = Screens.withText(list(), text);
        assertNotNull(text, v);
        Screens.clickLater(v);
    }

    private Map<String, Object> order(String id) {
        // Linear search by order_id; null when none matches.
        for (Map<String, Object> o : serverOrders()) {
            if (o.get("order_id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> serverOrders() {
        // The stub server keeps its orders as a list of maps under tourOrders; the cast is
        // unchecked.
        return (List<Map<String, Object>>) server.state.get("tourOrders");
    }

    /**
     * Walks the five tabs with one account: paging of unpaid orders, a code dialog that reacts to
     * a server-side check, refund progress, review, and delete.
     */
    @Test
    public void ordersInFiveTabs() throws Exception {
        openOrders("13900000051");
        // unpaid, ten a page; scrolling to the end loads the next page
        assertEquals(10, tab(R.id.btn_pay).size());
        assertTrue(Screens.texts(list()).contains("待支付"));
        RecyclerView rv = list().findViewById(R.id.rv_list);
        // Scrolling to the last of the ten rows loads the second page, which here adds one order,
        // eleven in all.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> rows().size() == 11, 10_000);

        // paid: the verification code, polled until the bus terminal checks the order
        List<OrderListBean.JsondataBean> paid = tab(R.id.btn_no_used);
        assertEquals(2, paid.size());
        click("核销码");
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.iv_code_two);
        assertNotNull(code.getDrawable());
        // Lets the code dialog poll while the order still reads as paid, before the server record
        // is changed below.
        TestSupport.idle(1500);
        Map<String, Object> o = order(paid.get(0).getOrder_id());
        // The record must still be paid; setting the check account, check date and 交易成功 status
        // then marks it checked by the terminal.
        assertEquals("已支付", o.get("order_status"));
        o.put("order_check_account", "K001");
        o.put("order_check_date", "2024/7/18 7:35:00");
        o.put("order_status", "交易成功");
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_2) != null, 10_000);
        assertEquals("已消费!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_2)).getText().toString());
        // The container now holding OrderSuccessFragment shows the app switched to the successful
        // tab on its own.
        TestSupport.idleUntil(() -> tourism.getSupportFragmentManager().findFragmentById(R.id.fragment_tourism_goods)
                instanceof OrderSuccessFragment, 10_000);

        // refunding: the progress page
        tab(R.id.btn_refund);
        click("查看进度");
        // getNextStartedActivity only records the intent; Screens.open builds RefundActivity from
        // it.
        Intent refund = shadowOf(tourism).getNextStartedActivity();
        Activity progress = Screens.open(RefundActivity.class, refund);
        assertTrue(Screens.texts(progress.getWindow().getDecorView()).contains("退款进度"));

        // successful (now three, the checked one too): review
        assertEquals(3, tab(R.id.btn_secessed).size());
        click("立即评价");
        Intent review = shadowOf(tourism).getNextStartedActivity();
        assertEquals(EvaluateCommitActivity.class.getName(), review.getComponent().getClassName());
        // The review screen is started with the order's id as an extra.
        assertNotNull(review.getStringExtra("order_id"));

        // closed: delete one
        List<OrderListBean.JsondataBean> closed = tab(R.id.btn_closed);
        String deleted = closed.get(0).getOrder_id();
        click("删除订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // One row left after the delete means the closed tab held two before it.
        TestSupport.idleUntil(() -> rows().size() == 1, 10_000);
        // Deleting only marks the record with isdelete "1"; it stays in tourOrders, which is why
        // order() still finds it.
        assertEquals("1", order(deleted).get("isdelete"));
    }

    /**
     * Closing the code dialog must stop its polling: an order checked afterwards brings no new
     * dialog and no tab switch.
     */
    @Test
    public void aCancelledCodeIsNoLongerPolled() throws Exception {
        openOrders("13900000050");
        List<OrderListBean.JsondataBean> paid = tab(R.id.btn_no_used);
        click("核销码");
        Dialog code = ShadowDialog.getLatestDialog();
        TestSupport.idle(1500);
        // the code closed with back; the terminal checks the order afterwards
        code.onBackPressed();
        assertFalse(code.isShowing());
        Map<String, Object> o = order(paid.get(0).getOrder_id());
        o.put("order_check_account", "K001");
        o.put("order_check_date", "2024/7/18 7:35:00");
        o.put("order_status", "交易成功");
        // no "已消费!" and no switch to the successful tab (the polling went on before)
        TestSupport.idle(4000);
        // The latest dialog is still the code dialog, so nothing new was shown.
        assertSame("no dialog after the code", code, ShadowDialog.getLatestDialog());
        assertTrue(tourism.getSupportFragmentManager().findFragmentById(R.id.fragment_tourism_goods)
                instanceof OrderUsedFragment);
    }

    /**
     * One details screen per case: an unpaid order is paid again, a paid one refunded and a closed
     * one deleted, each checked on the server's records.
     */
    @Test
    public void orderDetailsRepayRefundDelete() throws Exception {
        openOrders("13900000052");
        List<OrderListBean.JsondataBean> unpaid = tab(R.id.btn_pay);
        String first = unpaid.get(0).getOrder_id();
        OrderUsedDetailsActivty details = details();
        assertEquals("订单详情", ((TextView) details.findViewById(R.id.title_text)).getText().toString());
        assertEquals(first, ((TextView) details.findViewById(R.id.tv_order_numb)).getText().toString());
        assertEquals("立即支付", ((TextView) details.findViewById(R.id.tv_commit)).getText().toString());
        // re-pay: a new order replaces this one, WeChat is asked (it is absent), the screen closes
        details.findViewById(R.id.tv_commit).performClick();
        // isFinishing turns true once the screen calls finish(), so no fixed delay is needed.
        TestSupport.idleUntil(details::isFinishing, 10_000);
        // The replaced order is marked deleted on the server.
        assertEquals("1", order(first).get("isdelete"));
        // The last entry of tourOrders is taken as the new order; a prepay_id on it shows payment
        // was requested for it.
        Map<String, Object> latest = serverOrders().get(serverOrders().size() - 1);
        assertEquals("待支付", latest.get("order_status"));
        assertNotNull(latest.get("prepay_id"));

        // refund a paid order from its details
        String paid = tab(R.id.btn_no_used).get(0).getOrder_id();
        details = details();
        // On a paid order the same tv_commit button reads 申请退款.
        assertEquals("申请退款", ((TextView) details.findViewById(R.id.tv_commit)).getText().toString());
        details.findViewById(R.id.tv_commit).performClick();
        TextView money = ShadowDialog.getLatestDialog().findViewById(R.id.tv_money);
        assertTrue(money.getText().toString().startsWith("退款金额："));
        // The refund dialog's own tv_commit confirms the amount shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        TestSupport.idleUntil(details::isFinishing, 10_000);
        // The refund is checked on the server record, whose status is now 退款中.
        assertEquals("退款中", order(paid).get("order_status"));

        // delete a closed order from its details
        String closed = tab(R.id.btn_closed).get(0).getOrder_id();
        details = details();
        // On a closed order the button opens a confirmation, and tv_yes accepts the delete.
        details.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        TestSupport.idleUntil(details::isFinishing, 10_000);
        assertEquals("1", order(closed).get("isdelete"));
    }

    /** taps the first row of the current tab and opens the details screen it starts */
    private OrderUsedDetailsActivty details() throws Exception {
        RecyclerView rv = list().findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null, 5_000);
        // clickLater keeps this tap clear of the half second after the tab tap, which the app
        // would ignore.
        Screens.clickLater(rv.findViewHolderForAdapterPosition(0).itemView);
        OrderUsedDetailsActivty a = Screens.next(tourism, OrderUsedDetailsActivty.class);
        // Moves the main looper 600 ms on, past the half second of ignored taps, before the test
        // taps the details screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    @Test
    public void listFailureShowsTheEmptyView() throws Exception {
        openOrders("13900000054");
        assertEquals(10, tab(R.id.btn_pay).size());
        // a login the server no longer knows: the list request fails
        SystemUtil.setSharedString("memberID", "99999");
        tab(R.id.btn_secessed);
        // The failure shows rl_nodata and hides rl_home, as an empty list does.
        assertEquals(View.VISIBLE, list().findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.GONE, list().findViewById(R.id.rl_home).getVisibility());
    }
}
