/*
 * Robolectric tests of coupons in the tourism module. The first test claims a coupon from the
 * first banner page, follows "去查看" to my coupons, and checks the unused tab's count and the
 * coupon's condition line. The second seeds eleven unused coupons on the stub server by copying
 * one real claim. It then scrolls my coupons to the end and checks that load-more leaves eleven
 * rows with eleven distinct voucher ids. pager() is the shared way to reach the banner's pages.
 */
package com.galtania.xgbus.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.bean.CouponNoUsedBean;
import com.galtania.xgbus.coupon.view.CouponActivity;
import com.galtania.xgbus.coupon.view.GetCouponActivity;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.youth.banner.Banner;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Claiming coupons from the tourism banner, then my coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppTest {

    /**
     * Returns the first ViewPager found under the view, or null while the banner has not built one
     * yet; callers poll until it exists and has children.
     */
    private static ViewPager pager(View v) {
        List<ViewPager> pagers = Screens.all(v, ViewPager.class);
        return pagers.isEmpty() ? null : pagers.get(0);
    }

    @Test
    public void claimCouponsFromTheBanner() throws Exception {
        TestSupport.login("13900000059");
        TourismActivity tourism = Screens.open(TourismActivity.class, null);
        Banner banner = tourism.findViewById(R.id.banner);
        TestSupport.idleUntil(() -> pager(banner) != null && pager(banner).getChildCount() > 0, 10_000);
        // The first banner page opens GetCouponActivity, the screen with the claim button.
        pager(banner).getChildAt(0).performClick();
        GetCouponActivity get = Screens.next(tourism, GetCouponActivity.class);
        View root = get.getWindow().getDecorView();
        TestSupport.idleUntil(() -> Screens.withText(root, "立即领取") != null, 10_000);
        assertEquals("领取优惠券", ((TextView) get.findViewById(R.id.title_text)).getText().toString());

        // After a claim, "立即领取" is replaced by "去查看" and the toast "领取成功" is shown; the test waits
        // for the new text.
        Screens.withText(root, "立即领取").performClick();
        TestSupport.idleUntil(() -> Screens.withText(root, "去查看") != null, 10_000);
        assertTrue(ShadowToast.showedToast("领取成功"));
        Screens.clickLater(Screens.withText(root, "去查看"));
        CouponActivity mine = Screens.next(get, CouponActivity.class);
        TabLayout tabs = mine.findViewById(R.id.tablayout);
        // The unused tab's title carries its count in parentheses, so one claim turns it into
        // "未使用(1)".
        TestSupport.idleUntil(() -> "未使用(1)".equals(String.valueOf(tabs.getTabAt(0).getText())), 10_000);
        assertNotNull(Screens.withText(mine.getWindow().getDecorView(), "使用条件：满300元使用"));
    }

    /** the three tabs load more alike (PAGE_SIZE 10, the whole list each time); the unused tab stands for them */
    @Test
    @SuppressWarnings("unchecked")
    public void scrollingToTheEndAddsNoCouponTwice() throws Exception {
        Map<String, Object> member = TestSupport.login("13900000062");
        // eleven unused coupons the member took before (GetCouponActivity's get_coupon call): more than a page of ten
        TestSupport.post("/API/Tourism/member_coupon/member_coupon_activity.aspx", "callback", "get_coupon",
                "member_id", String.valueOf(member.get("member_id")), "activity_id", "act1", "coupon_Id", "cp1");
        List<Map<String, Object>> vouchers = (List<Map<String, Object>>) TestSupport.server().state.get("vouchers");
        Map<String, Object> taken = vouchers.get(vouchers.size() - 1);
        // Ten copies of that voucher are added with ids suffixed "-2" to "-11" (for an id X: X-2 …
        // X-11), giving eleven rows, one more than a page of ten.
        for (int i = 2; i <= 11; i++) {
            Map<String, Object> v = new LinkedHashMap<>(taken);
            v.put("voucher_Id", taken.get("voucher_Id") + "-" + i);
            vouchers.add(v);
        }
        CouponActivity mine = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The unused tab is page 0 of the view pager, and rv_list is its list.
        RecyclerView rv = ((ViewPager) mine.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10_000);
        // Scrolling to the last row brings the adapter to its end, where loading more is expected.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Screens.settle();
        List<CouponNoUsedBean.JsondataBean> rows = ((BaseQuickAdapter<CouponNoUsedBean.JsondataBean, ?>) rv.getAdapter()).getData();
        // Each row's id comes from the first entry of its member_coupon_list; a load-more that
        // appended the whole list again would show 22 rows but only 11 distinct ids, failing both
        // assertions.
        HashSet<String> ids = new HashSet<>();
        for (CouponNoUsedBean.JsondataBean row : rows) {
            ids.add(row.getMember_coupon_list().get(0).getVoucher_Id());
        }
        assertEquals(11, rows.size());
        assertEquals(11, ids.size());
    }
}
