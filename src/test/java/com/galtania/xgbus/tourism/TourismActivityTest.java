/*
 * Opens the tourism module the way the home screen's rental entry does, then walks its bottom tabs
 * with and without a logged-in member. The first test captures the Intent that HomeActivity starts
 * and builds TourismActivity from it, so the module gets the same extras. It then waits for the
 * cached init data and checks the tourism, "me" and orders tabs together with the activities their
 * entries start. The second test shows that, without a login, the "me" entries and the orders tab
 * send the user to LoginActivity, and the orders tab also finishes the module.
 */
package com.galtania.xgbus.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.coupon.view.CouponActivity;
import com.galtania.xgbus.evaluate.view.EvaluateActivity;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tourism.fragment.TourismFragment;
import com.galtania.xgbus.tourism.fragment.TourismGoodsFragment;
import com.galtania.xgbus.tourism.fragment.TourismMyselfFragment;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.galtania.xgbus.util.CacheUtils;
import com.galtania.xgbus.util.Constants;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The tourism module from the home rental entry, its cached init data, its three tabs and the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class TourismActivityTest extends AppTest {

    @Test
    public void rentalEntryOpensTheModuleWithItsDataAndTabs() throws Exception {
        Map<String, Object> member = TestSupport.login("13900000061");
        // HomeActivity's setup also loads its data; the entry label only turns into the rental
        // text after that load, so the test waits for it before clicking.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView entry = home.get().findViewById(R.id.tv_collectionortravel);
        TestSupport.idleUntil(() -> "租车".contentEquals(entry.getText()), 10_000);
        home.get().findViewById(R.id.rl_collection).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(TourismActivity.class.getName(), open.getComponent().getClassName());
        Screens.leave(home);

        TourismActivity t = Robolectric.buildActivity(TourismActivity.class, open).setup().get();
        // Only the coupon and custom-line caches are waited for; the selected-data cache is then
        // read directly for a station name.
        TestSupport.idleUntil(() -> CacheUtils.getString(t, Constants.TOURISMCOUPONDATA) != null
                && CacheUtils.getString(t, Constants.TOURISMCUSTOMLINEDATA) != null, 10_000);
        assertTrue(CacheUtils.getString(t, Constants.TOURISMSELECTEDDATA).contains("孝感站"));
        assertTrue(CacheUtils.getString(t, Constants.TOURISMCUSTOMLINEDATA).contains("安陆白兆山"));
        assertTrue(((RadioButton) t.findViewById(R.id.rb_tourism)).isChecked());
        // R.id.fragment is the container for the bottom tabs, while Tourism.tab watches
        // fragment_home for the sub-tabs inside the tourism tab.
        assertTrue(Tourism.shown(t, R.id.fragment) instanceof TourismFragment);

        t.findViewById(R.id.rb_myself).performClick();
        // The wait also needs tv_login to exist, because switching the fragment and inflating its
        // view happen in separate steps.
        TestSupport.idleUntil(() -> Tourism.shown(t, R.id.fragment) instanceof TourismMyselfFragment
                && t.findViewById(R.id.tv_login) != null, 5_000);
        // The "me" tab shows the user_name of the member returned by login.
        assertEquals(member.get("user_name"), Screens.text(t, R.id.tv_login));
        assertEquals("我的", Screens.text(t, R.id.title_text));
        t.findViewById(R.id.iv_tag_evaluate).performClick();
        assertEquals(EvaluateActivity.class.getName(), Screens.started(t));
        // Lets pending work run before the next click, so the coupon entry is handled after the
        // evaluate one.
        TestSupport.idle(100);
        t.findViewById(R.id.iv_tag_coupon).performClick();
        assertEquals(CouponActivity.class.getName(), Screens.started(t));

        TestSupport.idle(100);
        t.findViewById(R.id.rb_goods).performClick();
        TestSupport.idleUntil(() -> Tourism.shown(t, R.id.fragment) instanceof TourismGoodsFragment
                && t.findViewById(R.id.fragment_tourism_goods) != null, 5_000);
        assertEquals("我的订单", Screens.text(t, R.id.title_text));
    }

    @Test
    public void withoutLoginTheOrdersTabClosesTheModuleAndMyEntriesAskToLogIn() throws Exception {
        // No login happens before this, so the module runs as a guest.
        TourismActivity t = Robolectric.setupActivity(TourismActivity.class);
        t.findViewById(R.id.rb_myself).performClick();
        TestSupport.idleUntil(() -> t.findViewById(R.id.tv_login) != null, 5_000);
        assertEquals("未登录", Screens.text(t, R.id.tv_login));
        t.findViewById(R.id.iv_tag_evaluate).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started(t));

        TestSupport.idle(100);
        t.findViewById(R.id.rb_goods).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started(t));
        // The orders tab does not just start the login screen: it also finishes the tourism
        // activity.
        assertTrue(t.isFinishing());
    }
}
