package com.galtania.xgbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.view.LauncherActivity;
import com.galtania.xgbus.launch.view.Welcome_Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on a phone (Robolectric): the stand-in server in-process, the permissions granted, a
 * location fix near 30.92N 113.92E (AppTest); LauncherActivity, then each screen it starts until HomeActivity,
 * printing each screen's texts and writing target/screens/<Activity>.png.
 * Run: mvn -q -B test -Dtest=StartHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(screen, 500);
        while (!(screen instanceof HomeActivity)) {
            if (screen instanceof Welcome_Activity) {
                // the user pages through the welcome pages and taps "立即体验"
                ViewPager pager = screen.findViewById(R.id.vp_welcome);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                screen.findViewById(R.id.btn_start).performClick();
            }
            final Activity current = screen;
            Intent next;
            do { // the system's permission request is passed over
                TestSupport.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null, 20_000);
                next = shadowOf(current).getNextStartedActivity();
            } while (next.getComponent() == null);
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            show(screen, screen instanceof HomeActivity ? 4000 : 500);
        }
    }

    private static void show(Activity screen, long ms) throws Exception {
        TestSupport.idle(ms);
        String name = screen.getClass().getSimpleName();
        System.out.println("==== " + name + ": " + String.join(" | ", Screens.texts(screen.getWindow().getDecorView())).replace('\n', ' '));
        Screens.writePng(screen.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }
}
