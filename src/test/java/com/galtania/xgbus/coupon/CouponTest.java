package com.galtania.xgbus.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.coupon.view.CouponActivity;
import com.galtania.xgbus.coupon.view.GetCouponActivity;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Claiming coupons from the tourism banner, then my coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppTest {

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
        pager(banner).getChildAt(0).performClick();
        GetCouponActivity get = Screens.next(tourism, GetCouponActivity.class);
        View root = get.getWindow().getDecorView();
        TestSupport.idleUntil(() -> Screens.withText(root, "立即领取") != null, 10_000);
        assertEquals("领取优惠券", ((TextView) get.findViewById(R.id.title_text)).getText().toString());

        Screens.withText(root, "立即领取").performClick();
        TestSupport.idleUntil(() -> Screens.withText(root, "去查看") != null, 10_000);
        assertTrue(ShadowToast.showedToast("领取成功"));
        Screens.clickLater(Screens.withText(root, "去查看"));
        CouponActivity mine = Screens.next(get, CouponActivity.class);
        TabLayout tabs = mine.findViewById(R.id.tablayout);
        TestSupport.idleUntil(() -> "未使用(1)".equals(String.valueOf(tabs.getTabAt(0).getText())), 10_000);
        assertNotNull(Screens.withText(mine.getWindow().getDecorView(), "使用条件：满300元使用"));
    }
}
