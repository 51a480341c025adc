package com.galtania.xgbus.line;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.MapView;
import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.line.view.LineMapActivity2;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The line map: the stops of the route and the buses on it. */
@RunWith(RobolectricTestRunner.class)
public class LineMapTest extends AppTest {

    @Test
    public void mapShowsTheStopsAndTheBusesOfTheLine() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("1");
        d.findViewById(R.id.iv_title_add).performClick();
        LineMapActivity2 map = Screens.next(d, LineMapActivity2.class);
        MapView mapView = map.findViewById(R.id.mapView);
        int buses = TestSupport.server().busesOn(TestSupport.server().line("1"), "S").size();
        TestSupport.idleUntil(() -> markers(mapView).size() == 10 + buses, 10_000);

        // Markers 0 and 9 are tapped as the first and last stop, each showing its name on the map.
        markers(mapView).get(0).performClick();
        assertNotNull(Screens.withText(mapView, "孝感站"));
        markers(mapView).get(9).performClick();
        assertNotNull(Screens.withText(mapView, "董永公园"));

        map.findViewById(R.id.rl_back).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void mapOfALineTheMapSearchDoesNotKnowStaysEmpty() throws Exception {
        // a favourite line neither the server nor the map search knows: the map opens with no route
        Intent favourite = new Intent(RuntimeEnvironment.getApplication(), NewLineDetailActivity3.class)
                .putExtra("lineNo", "99").putExtra("orientation", "S");
        NewLineDetailActivity3 d = Screens.open(NewLineDetailActivity3.class, favourite);
        Screens.settle();
        d.findViewById(R.id.iv_title_add).performClick();
        LineMapActivity2 map = Screens.next(d, LineMapActivity2.class);
        Screens.settle();
        assertTrue(markers(map.findViewById(R.id.mapView)).isEmpty());
        assertFalse(map.isFinishing());
    }

    /**
     * Only direct ImageView children are collected; any other child of the map view is skipped.
     */
    private static List<View> markers(MapView mapView) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (mapView.getChildAt(i) instanceof ImageView) {
                out.add(mapView.getChildAt(i));
            }
        }
        return out;
    }
}
