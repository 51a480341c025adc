/*
 * Robolectric tests of HomeActivity: the update prompt when the installed version is older and the
 * update is mandatory, storing the location fix or reporting a failed one, tab switching, the
 * ride-code shortcut's login and account checks, the double back-press exit, and the push alias
 * taken from the logged-in account. start() keeps the controller so a test can call Screens.leave
 * before starting the activity again. installed() sets the version Robolectric's package manager
 * reports, and prefs() reads the preferences file that holds the alias.
 */
package com.galtania.xgbus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.Device;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Update prompt, locating the user, tabs / ride-code shortcut / exit, push alias. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    private final StubServer server = TestSupport.server();
    /**
     * Kept so Screens.leave can end one HomeActivity before the same test starts another.
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    /** the phone has that version of the app installed (the server offers 1.0.0) */
    private static void installed(String version) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets versionName on the package info Robolectric's package manager holds for this app,
        // which is what the update check compares with the server's 1.0.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    @Test
    public void newerVersionThatMustBeInstalledPromptsAnUpdate() throws Exception {
        // 0.9.0 is older than the offered 1.0.0, and the update is marked mandatory, so
        // LoadingHomeDialog appears.
        installed("0.9.0");
        start();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingHomeDialog, 10_000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noPromptWhenUpdateIsOptionalOrNotNewer() throws Exception {
        // With the default installed version no LoadingHomeDialog appears.
        start();
        TestSupport.idle(1500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingHomeDialog);
        Screens.leave(controller);

        installed("0.9.0");
        // The server's first "update" entry is switched to Android_must "0", so an older version
        // gets no prompt; the finally block restores the old value for later tests.
        JsonObject update = server.data.getAsJsonArray("update").get(0).getAsJsonObject();
        String must = update.get("Android_must").getAsString();
        update.addProperty("Android_must", "0");
        try {
            // Clears the dialog record so a dialog from the earlier start cannot satisfy or fail
            // the check.
            ShadowDialog.reset();
            start();
            TestSupport.idle(1500);
            assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingHomeDialog);
        } finally {
            update.addProperty("Android_must", must);
        }
    }

    @Test
    public void locationFixIsStoredAndFailureIsReported() throws Exception {
        start();
        // The fix is stored as strings in shared preferences and compared with the device
        // coordinates within 1e-6.
        TestSupport.idleUntil(() -> SystemUtil.getSharedString("latitude") != null, 10_000);
        assertEquals(Device.LAT, Double.parseDouble(SystemUtil.getSharedString("latitude")), 1e-6);
        assertEquals(Device.LON, Double.parseDouble(SystemUtil.getSharedString("longitude")), 1e-6);
        assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
        Screens.leave(controller);

        // With no fix available, a restarted activity shows the "定位失败" toast and an alert that bus
        // features are limited.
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
        // Both fragments are fetched through their static getters; the line tab is shown and the
        // about tab hidden at start, and the tabs swap which is hidden.
        NewLineFragment line = NewLineFragment.getInstance();
        AboutFragment about = AboutFragment.getInsatnce();
        assertFalse(line.isHidden());
        assertTrue(about.isHidden());
        Screens.click(home.findViewById(R.id.rb_about1));
        TestSupport.idle(50);
        assertTrue(line.isHidden());
        assertFalse(about.isHidden());
        Screens.click(home.findViewById(R.id.rb_line1));
        TestSupport.idle(50);
        assertFalse(line.isHidden());

        // Logged out, the ride-code shortcut shows "请先登录!" and starts LoginActivity.
        Screens.click(home.findViewById(R.id.bt_scane));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Screens.started(home));

        // Once logged in without an AccountNO, the shortcut opens UsedKnowActivity; after
        // AccountNO is set, it opens RideCodeActivity.
        TestSupport.login("13900000001");
        TestSupport.idle(400);
        Screens.click(home.findViewById(R.id.bt_scane));
        assertEquals(UsedKnowActivity.class.getName(), Screens.started(home));
        SystemUtil.setSharedString("AccountNO", "8600000001");
        TestSupport.idle(400);
        Screens.click(home.findViewById(R.id.bt_scane));
        assertEquals(RideCodeActivity.class.getName(), Screens.started(home));
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() throws Exception {
        HomeActivity home = start();
        // The first back press only shows "再按一次退出应用"; a second one right after finishes the
        // activity.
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
        // Logged out, no alias is stored.
        assertNull(prefs().getString("alias", null));
        Screens.leave(controller);

        TestSupport.login("13900000002");
        start();
        // After login and a fresh start, the alias equals the login name passed to
        // TestSupport.login.
        TestSupport.idleUntil(() -> prefs().getString("alias", null) != null, 5_000);
        assertEquals("13900000002", prefs().getString("alias", null));
    }

    private static android.content.SharedPreferences prefs() {
        // The preferences file read for the stored "alias" key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
