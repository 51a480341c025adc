/*
 * Drives the me tab of HomeActivity under Robolectric against the in-process server from
 * TestSupport. Each test builds a fresh HomeActivity through meTab, clicks cells of the gv_other
 * grid through clickItem, and then checks the intents the activity records, the dialogs and toasts
 * it shows, or the texts it fills in once the main looper has run the server's replies. A
 * logged-in state comes only from TestSupport.login writing the preferences before the activity is
 * built, so login must come before meTab. Each meTab call overwrites controller and home, so the
 * header test hands the first controller to Screens.leave before it builds a second screen.
 */
package com.galtania.xgbus.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.about.view.AboutActivity;
import com.galtania.xgbus.about.view.AboutFragment;
import com.galtania.xgbus.about.view.HelpActivity;
import com.galtania.xgbus.about.view.ProgramActivity;
import com.galtania.xgbus.collection.view.FeedBackActivity;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.server.StubServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The me tab's header; share, feedback, about, customer service, help and program pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest extends AppTest {

    /**
     * The shared server from TestSupport.server; the header test reads its state map to work out
     * the balance the header must show.
     */
    private final StubServer server = TestSupport.server();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * Builds and sets up HomeActivity, clicks rb_about1 to switch to the me tab, and then runs the
     * main looper for about 100 ms so the tab's views are filled in. It overwrites controller and
     * home, so any earlier screen should be left first.
     */
    private void meTab() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        Screens.click(home.findViewById(R.id.rb_about1));
        TestSupport.idle(100);
    }

    /**
     * Reads a TextView on the screen that meTab built; it throws a NullPointerException if the id
     * is not in home's view tree.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a grid cell the way a tap reaches the listener: the adapter builds the cell view for
     * the position, and performItemClick passes that view with the position as both position and
     * id. The 50 ms of looper time lets the click's work run. Returns the next recorded started
     * intent and removes it from the queue, or null when the click started nothing.
     */
    private Intent clickItem(int grid, int position) throws InterruptedException {
        GridView gv = home.findViewById(grid);
        gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
        TestSupport.idle(50);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void headerShowsTheMemberOrNotLoggedIn() throws Exception {
        meTab();
        // With no member in the preferences, the header shows the logged-out label and a zero
        // balance with two decimals.
        assertEquals("未登录", text(R.id.tv_login));
        assertEquals("0.00", text(R.id.tv_card_meony));
        Screens.leave(controller);

        // a member whose bus card the card service has opened: its balance comes through GetToken and GetAccountInfo
        Map<String, Object> member = TestSupport.login("13900000055");
        meTab();
        // The name comes straight from the preferences that login wrote, so it is checked without
        // waiting; the logo and the balance come over the network, so the test polls for them.
        assertEquals(member.get("user_name"), text(R.id.tv_login));
        ImageView logo = home.findViewById(R.id.iv_logo);
        TestSupport.idleUntil(() -> logo.getDrawable() != null, 10_000);
        // The expected balance is read from the server's own account record, keyed by the member's
        // AccountNO, and formatted the way the header shows it, so a Balance of 12.5 must show as
        // 12.50.
        Map<?, ?> account = (Map<?, ?>) ((Map<?, ?>) server.state.get("slAccounts")).get(member.get("AccountNO"));
        String balance = String.format("%.2f", ((Number) account.get("Balance")).doubleValue());
        TestSupport.idleUntil(() -> balance.equals(text(R.id.tv_card_meony)), 10_000);
    }

    @Test
    public void otherGridOpensShareFeedbackAboutCallHelpAndProgram() throws Exception {
        meTab();
        // Cell order in gv_other is 0 share, 1 feedback, 2 about, 3 customer service, 4 help, 5
        // program. The share cell wraps an ACTION_SEND in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        Intent share = clickItem(R.id.gv_other, 0);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/API/html5/app_down.aspx"));

        assertEquals(FeedBackActivity.class.getName(), clickItem(R.id.gv_other, 1).getComponent().getClassName());

        Intent about = clickItem(R.id.gv_other, 2);
        // Only the intent is recorded, so the about page is built from it here to check its title
        // and version line.
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutPage.findViewById(R.id.title_text)).getText().toString());
        assertEquals("当前版本:1.0.0", ((TextView) aboutPage.findViewById(R.id.tv_version)).getText().toString());

        // The customer-service cell starts no activity and shows a dialog instead; only its call
        // button starts an ACTION_CALL with a tel: URI of the number shown.
        assertEquals(null, clickItem(R.id.gv_other, 3));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0000-0000000", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        Screens.click(call.findViewById(R.id.tv_call));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:0000-0000000"), dial.getData());

        Intent help = clickItem(R.id.gv_other, 4);
        HelpActivity helpPage = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals("帮助中心", ((TextView) helpPage.findViewById(R.id.title_text)).getText().toString());

        Intent program = clickItem(R.id.gv_other, 5);
        ProgramActivity programPage = Robolectric.buildActivity(ProgramActivity.class, program).setup().get();
        TextView content = programPage.findViewById(R.id.tv_content1);
        // The program text arrives asynchronously, so the test waits for any text and then checks
        // only that it spans more than one line.
        TestSupport.idleUntil(() -> content.getText().length() > 0, 10_000);
        assertTrue(content.getText().toString().contains("\n"));
        assertNotNull(programPage.findViewById(R.id.iv_img));
    }

    @Test
    public void callServiceAsksAgainAfterAnEarlierDenialAndShowsTheNumberOnceGranted() throws Exception {
        // Denying CALL_PHONE and setting the rationale flag to true models a user who refused once
        // before. The cell then shows a toast and asks for the permission again instead of opening
        // the dialog.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        meTab();
        clickItem(R.id.gv_other, 3);
        assertEquals("请授权！", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is delivered by hand with the same request code and permissions the activity
        // asked for; granting on the shadow first makes later permission checks pass as well.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0000-0000000", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void balanceThatComesAfterTheScreenIsGoneIsLeftAlone() throws Exception {
        // Logs in so that the me tab starts its balance fetch before the screen is left.
        TestSupport.login("13900000055");
        meTab();
        Screens.leave(controller);
        // the balance thread outlives the screen: its reply comes late, as on a slow network
        ReflectionHelpers.<Handler>getField(AboutFragment.getInsatnce(), "postHandler").sendEmptyMessage(10);
        TestSupport.idle(100);
    }
}
