/*
 * Drives the start-ad path from end to end against the stub server. First, a home screen run
 * fetches and stores the start ads. Then a later launcher run is routed to the ad screen, whose
 * countdown label, image tap, timeout and skip tap are checked in turn. The single test depends on
 * state left by earlier steps: the shared start_ad list and the image file written by the home
 * screen, and the first-load flag set to false before the launcher starts.
 */
package com.galtania.xgbus.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.view.ADActivity;
import com.galtania.xgbus.launch.view.LauncherActivity;
import com.galtania.xgbus.launch.view.utils.AdPreference;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.web.WebActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start ads fetched on the home screen are cached; the next start shows one with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest extends AppTest {

    /**
     * The stub server whose base url the expected ad link is built from.
     */
    private final StubServer server = TestSupport.server();

    /**
     * Builds the path where the ad image is expected: the external storage root, a fixed app
     * folder and the file name Utils.getImgName takes from the startup ad's resource url, so it
     * depends on AdPreference already holding a startup ad page.
     */
    private static File cachedAd() {
        String url = AdPreference.getInstance().getStartupAdPage().getResourcesURL();
        return new File(Environment.getExternalStorageDirectory() + "/com.galtania.xgbus/files/MFAd/" + Utils.getImgName(url));
    }

    @Test
    public void cachedStartAdCountsDownOpensItsLinkAndSkips() throws Exception {
        String link = server.url() + "/ad/page.html";
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits up to 15 s for both the stored start_ad list and a non-empty image file;
        // File.length() is 0 for a missing file, so an unwritten download keeps the wait going.
        TestSupport.idleUntil(() -> SystemUtil.getList("start_ad") != null && cachedAd().length() > 0, 15_000);
        Screens.leave(home);

        // Clearing the first-load flag makes the launcher skip the welcome pages, and with an ad
        // cached it must route to ADActivity rather than home.
        SystemUtil.setSharedBoolean("isFristLoad", false);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Intent toAd = LauncherActivityTest.next(launcher);
        assertEquals(ADActivity.class.getName(), toAd.getComponent().getClassName());

        // The ad screen is built from the launcher's own intent, so it receives whatever extras
        // the launcher passed.
        ActivityController<ADActivity> controller = Robolectric.buildActivity(ADActivity.class, toAd).setup();
        ADActivity ad = controller.get();
        // A short idle lets the first countdown tick set its label, expected to read 3 followed by
        // the skip text.
        TestSupport.idle(50);
        TextView time = ad.findViewById(R.id.ad_time_tv);
        assertEquals("3跳过", time.getText().toString());
        // Tapping the image must open WebActivity with the ad page path served by the stub as its
        // url extra.
        Screens.click(ad.findViewById(R.id.ad_iv));
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        // back from the ad page: the countdown runs out and the home screen opens
        controller.pause().resume();
        TestSupport.idleUntil(() -> shadowOf(ad).peekNextStartedActivity() != null, 10_000);
        assertEquals("0跳过", time.getText().toString());
        assertEquals(HomeActivity.class.getName(), Screens.started(ad));

        // A fresh ad screen from the same intent checks the other way out: tapping the countdown
        // label goes straight home and finishes the ad screen.
        ADActivity skipped = Robolectric.buildActivity(ADActivity.class, toAd).setup().get();
        TestSupport.idle(50);
        Screens.click(skipped.findViewById(R.id.ad_time_tv));
        assertEquals(HomeActivity.class.getName(), Screens.started(skipped));
        assertTrue(skipped.isFinishing());
    }
}
