/*
 * Covers the home tab of the tourism module: the banner of coupon activities, the collapsing app
 * bar that switches between two sub-tab radio groups, and the bus list with a bus's reviews. Both
 * tests start the module with Tourism.start and read the stub server's data. The second test swaps
 * the server's coupon_activities for an empty array and puts the original list back afterwards.
 * The bar checks collapse and expand it without animation, then wait for the radio group that
 * should be visible.
 */
package com.galtania.xgbus.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.coupon.view.GetCouponActivity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tourism.fragment.BusCharteredFragment;
import com.galtania.xgbus.tourism.fragment.BusIntroduceFragment;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.google.gson.JsonArray;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tourism home tab: coupon-activity banner, collapsing bar, sub-tabs, bus list with a bus's reviews. */
@RunWith(RobolectricTestRunner.class)
public class TourismHomeTest extends AppTest {

    private final StubServer server = TestSupport.server();

    @Test
    public void bannerBarTabsAndBusReviews() throws Exception {
        TourismActivity t = Tourism.start();
        // The banner's first child is its ViewPager, whose children are the pages, and a page is
        // clickable only once the data arrives.
        ViewPager pager = (ViewPager) ((Banner) t.findViewById(R.id.banner)).getChildAt(0);
        TestSupport.idleUntil(() -> pager.getChildCount() > 0, 10_000);
        pager.getChildAt(0).performClick();
        Intent coupon = shadowOf(t).getNextStartedActivity();
        assertEquals(GetCouponActivity.class.getName(), coupon.getComponent().getClassName());
        // The started GetCouponActivity receives the id of the first coupon activity in the stub
        // data as its activity_id extra.
        assertEquals("act1", coupon.getStringExtra("activity_id"));

        // Before any tab click, the bus introduction sub-tab is the default content of
        // fragment_home.
        assertTrue(Tourism.shown(t, R.id.fragment_home) instanceof BusIntroduceFragment);
        assertEquals("巴士介绍", Screens.text(t.getWindow().getDecorView(), R.id.title_text));
        RecyclerView buses = t.findViewById(R.id.rv_list);
        Tourism.rows(buses, 3);
        assertEquals("45座", Screens.text(buses.getChildAt(0), R.id.tv_seat));
        assertEquals("5级", Screens.text(buses.getChildAt(0), R.id.tv_comfort));
        Screens.tap(buses, 0);
        RecyclerView reviews = t.findViewById(R.id.rv_evaluate);
        Tourism.rows(reviews, 2);
        assertEquals("宇通旅游大巴（45座）", Screens.text(t.getWindow().getDecorView(), R.id.tv_bus_name));
        assertEquals("陈先生", Screens.text(reviews.getChildAt(0), R.id.tv_name));
        assertEquals("2019-05-02", Screens.text(reviews.getChildAt(0), R.id.tv_time));
        // The second review is shown under the anonymous name.
        assertEquals("匿名", Screens.text(reviews.getChildAt(1), R.id.tv_name));

        AppBarLayout bar = t.findViewById(R.id.appbar);
        // Collapsing with animate false lets only the bar's offset listener, not an animation,
        // decide which radio group shows; collapsed, rg_2 and the title show and rg_1 is hidden.
        bar.setExpanded(false, false);
        TestSupport.idleUntil(() -> t.findViewById(R.id.rg_2).getVisibility() == View.VISIBLE, 5_000);
        assertEquals(View.GONE, t.findViewById(R.id.rg_1).getVisibility());
        assertEquals(View.VISIBLE, t.findViewById(R.id.title_text).getVisibility());
        BusCharteredFragment chartered = Tourism.tab(t, R.id.btn_chartered1, BusCharteredFragment.class);
        assertNotNull(chartered);
        assertEquals("包车业务", Screens.text(t.getWindow().getDecorView(), R.id.title_text));
        // Picking the sub-tab in the collapsed group also checks its twin button in the other
        // group, so both groups show the same choice.
        assertTrue(((RadioButton) t.findViewById(R.id.btn_chartered)).isChecked());
        bar.setExpanded(true, false);
        TestSupport.idleUntil(() -> t.findViewById(R.id.rg_1).getVisibility() == View.VISIBLE, 5_000);
        assertEquals(View.GONE, t.findViewById(R.id.rg_2).getVisibility());
    }

    @Test
    public void withoutActivitiesTheBannerShowsItsPicture() throws Exception {
        // Keeps the original array, because the server data must be restored for the tests that
        // run after this one.
        JsonArray kept = server.data.getAsJsonArray("coupon_activities");
        server.data.add("coupon_activities", new JsonArray());
        try {
            TourismActivity t = Tourism.start();
            Banner banner = t.findViewById(R.id.banner);
            TestSupport.idleUntil(() -> banner.getBackground() != null, 10_000);
            // With no activities, the banner shows a background picture and its pager has no
            // pages.
            assertEquals(0, ((ViewPager) banner.getChildAt(0)).getChildCount());
        } finally {
            server.data.add("coupon_activities", kept);
        }
    }
}
