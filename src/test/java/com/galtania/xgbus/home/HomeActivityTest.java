package com.galtania.xgbus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galtania.xgbus.Device;
import com.galtania.xgbus.R;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.about.view.AboutFragment;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.line.view.NewLineFragment;
import com.galtania.xgbus.pay.view.RideCodeActivity;
import com.galtania.xgbus.pay.view.UsedKnowActivity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.Swipe.LoadingHomeDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A3 update prompt, A4 locating the user, A5 tabs / ride-code shortcut / exit, A13 push alias. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServer server;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.server();
        Device.ready();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    @Test
    public void newerVersionThatMustBeInstalledPromptsAnUpdate() throws Exception {
        JsonObject update = server.data.getAsJsonArray("update").get(0).getAsJsonObject();
        update.addProperty("Android_version_num", "9.9.9");
        try {
            start();
            TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingHomeDialog, 10_000);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            update.addProperty("Android_version_num", "1.0.0");
        }
    }

    @Test
    public void noPromptWhenUpdateIsOptionalOrNotNewer() throws Exception {
        JsonObject update = server.data.getAsJsonArray("update").get(0).getAsJsonObject();
        update.addProperty("Android_version_num", "9.9.9");
        update.addProperty("Android_must", "0");
        try {
            start();
            TestSupport.idle(1500);
            assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingHomeDialog);
        } finally {
            update.addProperty("Android_version_num", "1.0.0");
            update.addProperty("Android_must", "1");
        }
        controller.pause().stop().destroy();
        controller = null;
        ShadowDialog.reset();
        start();
        TestSupport.idle(1500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingHomeDialog);
    }

    @Test
    public void locationFixIsStoredAndFailureIsReported() throws Exception {
        start();
        TestSupport.idleUntil(() -> SystemUtil.getSharedString("latitude") != null, 10_000);
        assertEquals(Device.LAT, Double.parseDouble(SystemUtil.getSharedString("latitude")), 1e-6);
        assertEquals(Device.LON, Double.parseDouble(SystemUtil.getSharedString("longitude")), 1e-6);
        assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        Device.noFix();
        ShadowDialog.reset();
        start();
        TestSupport.idleUntil(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("定位失败，公交功能受限", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void tabsSwitchAndRideCodeNeedsLogin() throws Exception {
        HomeActivity home = start();
        NewLineFragment line = NewLineFragment.getInstance();
        AboutFragment about = AboutFragment.getInsatnce();
        assertFalse(line.isHidden());
        assertTrue(about.isHidden());
        home.findViewById(R.id.rb_about1).performClick();
        TestSupport.idle(50);
        assertTrue(line.isHidden());
        assertFalse(about.isHidden());
        home.findViewById(R.id.rb_line1).performClick();
        TestSupport.idle(50);
        assertFalse(line.isHidden());

        home.findViewById(R.id.bt_scane).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("13900000001");
        TestSupport.idle(400);
        home.findViewById(R.id.bt_scane).performClick();
        assertEquals(UsedKnowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        SystemUtil.setSharedString("AccountNO", "8600000001");
        TestSupport.idle(400);
        home.findViewById(R.id.bt_scane).performClick();
        assertEquals(RideCodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() throws Exception {
        HomeActivity home = start();
        home.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedInAccountBecomesThePushAlias() throws Exception {
        start();
        TestSupport.idle(200);
        assertNull(prefs().getString("alias", null));
        controller.pause().stop().destroy();

        TestSupport.login("13900000002");
        start();
        TestSupport.idleUntil(() -> prefs().getString("alias", null) != null, 5_000);
        assertEquals("13900000002", prefs().getString("alias", null));
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
