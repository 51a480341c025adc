/*
 * Runs NearActivity from a stored location and checks the map flow: stations near the stored
 * coordinates appear as markers, a marker's info window lists the lines through that station, and
 * tapping the window starts ChangeLineActivity for it. A place with nothing near brings the 附近暂无站点
 * toast, and leaving before the station reply arrives must show no toast at all. Each test writes
 * latitude and longitude into shared preferences before the activity starts, since that stored
 * place is where the map settles.
 */
package com.galtania.xgbus.near;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.Device;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.line.view.ChangeLineActivity;
import com.galtania.xgbus.near.view.NearActivity;
import com.galtania.xgbus.util.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Stations near the map centre, their info windows, and the lines through the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class NearActivityTest extends AppTest {

    @Test
    public void nearbyStationsShowTheirLinesAndOpenTheStation() throws Exception {
        SystemUtil.setSharedString("latitude", String.valueOf(Device.LAT));
        SystemUtil.setSharedString("longitude", String.valueOf(Device.LON));
        NearActivity near = Robolectric.setupActivity(NearActivity.class);
        assertEquals("附近站点", ((TextView) near.findViewById(R.id.title_text)).getText().toString());
        MapView map = near.findViewById(R.id.mapView);
        // Markers appear only after the nearby-station request answers, so the map's child count
        // is waited on.
        TestSupport.idleUntil(() -> map.getChildCount() > 4, 10_000);

        TextView title = null;
        // Clicks each ImageView child in turn and stops at the first one that makes tv_title
        // findable in the map, meaning its info window opened.
        for (int i = 0; i < map.getChildCount() && title == null; i++) {
            View child = map.getChildAt(i);
            if (child instanceof ImageView) {
                child.performClick();
                title = map.findViewById(R.id.tv_title);
            }
        }
        assertNotNull("no station marker opened an info window", title);
        String content = ((TextView) map.findViewById(R.id.tv_content)).getText().toString();
        // The window text must start with the 经过的线路： prefix and name at least one line.
        assertTrue(content, content.startsWith("经过的线路：") && content.contains("路"));

        ((View) title.getParent()).performClick();
        // Tapping the window's parent must start ChangeLineActivity with the station's name and a
        // latitude extra.
        Intent station = shadowOf(near).getNextStartedActivity();
        assertEquals(ChangeLineActivity.class.getName(), station.getComponent().getClassName());
        assertEquals(title.getText().toString(), station.getStringExtra("name"));
        assertNotNull(station.getStringExtra("lat"));
    }

    @Test
    public void noStationNearbyIsToldToTheUser() throws Exception {
        Device.noFix();
        // A place with no stub-server station near it, so the nearby query returns none.
        SystemUtil.setSharedString("latitude", "31.5");
        SystemUtil.setSharedString("longitude", "114.5");
        Robolectric.setupActivity(NearActivity.class);
        TestSupport.idleUntil(() -> "附近暂无站点".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void leavingBeforeTheStationsAnswerIsQuiet() throws Exception {
        SystemUtil.setSharedString("latitude", String.valueOf(Device.LAT));
        SystemUtil.setSharedString("longitude", String.valueOf(Device.LON));
        // the screen is up but not drawn yet (once drawn, the stand-in server has already answered)
        ActivityController<NearActivity> near = Robolectric.buildActivity(NearActivity.class).create().start().resume();
        // the map settles on the stored place and asks for the stations near it
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Device.settled());
        // the user goes back before the reply comes; the late reply finds the map gone
        near.get().findViewById(R.id.ll_back).performClick();
        // The rest of the lifecycle runs after back, so the activity is destroyed before the
        // pending reply is handled.
        near.pause().stop().destroy();
        // Lets the late reply arrive; no toast may appear for a screen that is gone.
        Screens.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
