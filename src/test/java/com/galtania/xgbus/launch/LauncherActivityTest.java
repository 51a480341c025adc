/*
 * Checks where LauncherActivity sends the user at start. A first run goes to the welcome pages, a
 * later run with no cached ad goes home, and a run whose update check cannot reach the server also
 * goes home. The shared helper next polls the launcher's started intents, dropping those with no
 * component, and ADActivityTest uses it as well. Afterwards each test reads the first-load flag
 * and LauncherActivity.fristLogin to see which branch ran.
 */
package com.galtania.xgbus.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.view.LauncherActivity;
import com.galtania.xgbus.launch.view.Welcome_Activity;
import com.galtania.xgbus.util.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start routes to the welcome pages (first run), the home screen, or home on a failed update check. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AppTest {

    /** the next screen the activity starts (the system's permission request is passed over) */
    static Intent next(Activity a) throws InterruptedException {
        // Polls for up to 10 s. Peeking leaves an intent queued, so one with no component is taken
        // off the queue here, letting the next peek reach the screen the launcher routes to.
        TestSupport.idleUntil(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(a).getNextStartedActivity();
                return false;
            }
            return i != null;
        }, 10_000);
        // The condition above only peeks, so this call removes that same intent from the queue and
        // returns it.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsWelcomePagesThatEndInHome() throws Exception {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Intent welcome = next(launcher);
        assertEquals(Welcome_Activity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // A first run clears the first-load flag and sets fristLogin; passing true as the default
        // means an absent key would also fail this check.
        assertFalse(SystemUtil.getSharedBoolean("isFristLoad", true));
        assertTrue(LauncherActivity.fristLogin);

        Welcome_Activity pages = Robolectric.buildActivity(Welcome_Activity.class, welcome).setup().get();
        ViewPager pager = pages.findViewById(R.id.vp_welcome);
        View start = pages.findViewById(R.id.btn_start);
        assertEquals(View.GONE, start.getVisibility());
        // Jumping to the last page is what makes the start button visible; it was GONE on the
        // first page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(HomeActivity.class.getName(), Screens.started(pages));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void laterRunWithoutCachedAdGoesHome() throws Exception {
        SystemUtil.setSharedBoolean("isFristLoad", false);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(HomeActivity.class.getName(), next(launcher).getComponent().getClassName());
    }

    @Test
    public void failedUpdateCheckGoesStraightHome() throws Exception {
        System.setProperty("xgbus.server", "http://127.0.0.1:1");
        try {
            LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
            assertEquals(HomeActivity.class.getName(), next(launcher).getComponent().getClassName());
            // On this path the first-load flag keeps its default and fristLogin stays false, even
            // though home is reached.
            assertTrue(SystemUtil.getSharedBoolean("isFristLoad", true));
            assertFalse(LauncherActivity.fristLogin);
        } finally {
            // Runs whether or not the assertions pass, so TestSupport.server() is called again
            // after every run that changed xgbus.server.
            TestSupport.server();
        }
    }
}
