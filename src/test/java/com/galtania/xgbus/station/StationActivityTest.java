/*
 * Tests the trip-planning screen, and its static helpers also serve RoutePlanTest. fix stores a
 * location in shared preferences, tap sends a down and an up event, and pick types into a field
 * and clicks the matching suggestion. search picks both ends, presses the plan button and returns
 * the intent that press started. Suggestions are found by station name through indexOf, which
 * reads the adapter's items as Station_Name_Bean.JsondataBean. Results are checked through the
 * intents the screen starts, and a test builds the next screen from that intent only where it
 * needs that screen.
 */
package com.galtania.xgbus.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.Device;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.station.dao.StationDao;
import com.galtania.xgbus.station.view.MapSearchActivity;
import com.galtania.xgbus.station.view.NewLineListActivity;
import com.galtania.xgbus.station.view.StationActivity;
import com.galtania.xgbus.util.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Plan a trip, search history, pick a point on the map. */
@RunWith(RobolectricTestRunner.class)
public class StationActivityTest extends AppTest {

    @Before
    public void setUp() {
        fix();
    }

    /** what HomeActivity keeps of its location fix */
    static void fix() {
        // Stored as strings from Device's constants, so plan extras such as latStart compare equal
        // to String.valueOf(Device.LAT).
        SystemUtil.setSharedString("latitude", String.valueOf(Device.LAT));
        SystemUtil.setSharedString("longitude", String.valueOf(Device.LON));
        SystemUtil.setSharedString("address", "湖北省孝感市孝南区人民医院附近");
    }

    static StationActivity open() {
        return Robolectric.buildActivity(StationActivity.class).setup().get();
    }

    /** a finger tap: the fields open the search panel from the second touch event on */
    static void tap(View v) {
        // Both events land at (1, 1), 10 ms apart; the up event is the second touch that opens the
        // panel.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static int indexOf(ListView list, String station) {
        ListAdapter a = list.getAdapter();
        // The null check makes an unset adapter count as not found.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Every item must be a JsondataBean; any other item type fails the cast.
            if (station.equals(((Station_Name_Bean.JsondataBean) a.getItem(i)).getStation_Name())) {
                return i;
            }
        }
        // -1 means not found; pick waits for a value of 0 or more.
        return -1;
    }

    /** taps the field, types, and taps the suggested station */
    static void pick(Activity a, int field, String typed, String station) throws Exception {
        tap(a.findViewById(field));
        ((EditText) a.findViewById(field)).setText(typed);
        ListView list = a.findViewById(R.id.listView_notify1);
        // Suggestions arrive asynchronously after typing, so the wait allows up to 10 s for the
        // station.
        TestSupport.idleUntil(() -> indexOf(list, station) >= 0, 10_000);
        TestSupport.idle(200);
        // The index is read again after the extra idle rather than reused from the wait.
        int i = indexOf(list, station);
        // No row view is passed; position and id are both i.
        list.performItemClick(null, i, i);
    }

    /** plans a trip between two stations on the trip screen; returns the route-plan screen it opens */
    static Intent search(Activity a, String from, String to) throws Exception {
        // Only the first two characters are typed, so a three-character name is searched by its
        // first two; a name shorter than two characters throws in substring.
        pick(a, R.id.tv_current, from.substring(0, 2), from);
        pick(a, R.id.tv_destination, to.substring(0, 2), to);
        Screens.click(a.findViewById(R.id.btn));
        Intent plan = shadowOf(a).getNextStartedActivity();
        // The helper asserts the target itself, so callers can use the returned intent as it is.
        assertEquals(NewLineListActivity.class.getName(), plan.getComponent().getClassName());
        return plan;
    }

    @Test
    public void planATripFromTheLineTab() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.click(home.get().findViewById(R.id.rl_line));
        Intent entry = shadowOf(home.get()).getNextStartedActivity();
        Screens.leave(home);
        assertEquals(StationActivity.class.getName(), entry.getComponent().getClassName());
        fix(); // the home screen kept its own fix, whose address the Robolectric geocoder leaves empty

        StationActivity a = open();
        assertEquals("线路", ((TextView) a.findViewById(R.id.fragment).findViewById(R.id.title_text)).getText().toString());
        // Tapping the start field opens the search panel with its results heading and suggestion
        // list.
        tap(a.findViewById(R.id.tv_current));
        assertEquals("搜索结果", Screens.text(a, R.id.tv_result));
        assertEquals(View.VISIBLE, a.findViewById(R.id.listView_notify1).getVisibility());
        pick(a, R.id.tv_current, "槐荫", "槐荫公园");
        assertEquals("槐荫公园", Screens.text(a, R.id.tv_current));
        tap(a.findViewById(R.id.tv_destination));
        // ll_current_position fills the destination field with the current-position label.
        Screens.click(a.findViewById(R.id.ll_current_position));
        assertEquals("我的位置", Screens.text(a, R.id.tv_destination));
        // direction swaps the two fields.
        Screens.click(a.findViewById(R.id.direction));
        assertEquals("我的位置", Screens.text(a, R.id.tv_current));
        assertEquals("槐荫公园", Screens.text(a, R.id.tv_destination));

        Screens.click(a.findViewById(R.id.btn));
        Intent plan = shadowOf(a).getNextStartedActivity();
        assertEquals(NewLineListActivity.class.getName(), plan.getComponent().getClassName());
        // The start is now the current position, so latStart carries the stored latitude; the
        // destination keeps its name and its station's latitude.
        assertEquals(String.valueOf(Device.LAT), plan.getStringExtra("latStart"));
        assertEquals("槐荫公园", plan.getStringExtra("destination"));
        assertEquals("30.9302", plan.getStringExtra("latDes"));

        // iv_delete1 empties the start field.
        Screens.click(a.findViewById(R.id.iv_delete1));
        assertEquals("", Screens.text(a, R.id.tv_current));
    }

    @Test
    public void anEmptyDestinationIsRefusedAndAnUnknownStationCannotBePicked() throws Exception {
        StationActivity a = open();
        tap(a.findViewById(R.id.tv_destination));
        ListView list = a.findViewById(R.id.listView_notify1);
        // the tap loads every station first, as a user sees before typing
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 10_000);
        ((EditText) a.findViewById(R.id.tv_destination)).setText("火星");
        // An unknown name leaves exactly one placeholder row, at index 0.
        TestSupport.idleUntil(() -> indexOf(list, "暂无该站点信息") == 0 && list.getAdapter().getCount() == 1, 10_000);
        list.performItemClick(null, 0, 0);
        // Clicking the placeholder keeps the typed text; no station replaces it.
        assertEquals("火星", Screens.text(a, R.id.tv_destination));

        ((EditText) a.findViewById(R.id.tv_destination)).setText("");
        Screens.click(a.findViewById(R.id.btn));
        assertEquals("请先输入目的地", ShadowToast.getTextOfLatestToast());
        // The refused search starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchesAreKeptNewestFirstRerunAndCleared() throws Exception {
        ActivityController<StationActivity> first = Robolectric.buildActivity(StationActivity.class).setup();
        // Two searches on one screen instance, each saved to the history.
        search(first.get(), "孝感站", "文化中心");
        search(first.get(), "槐荫公园", "临空新区");
        // The screen is torn down and a new one opened, so the history shown next is read from
        // storage.
        Screens.leave(first);

        StationActivity a = open();
        ListView history = a.findViewById(R.id.listView_notify);
        assertEquals(2, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        // Row 0 holds the second, newer search.
        assertEquals("槐荫公园", ((TextView) row.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("临空新区", ((TextView) row.findViewById(R.id.tv_end)).getText().toString());
        // Tapping a history row reruns that trip, with start and destination as extras.
        history.performItemClick(row, 0, 0);
        Intent rerun = shadowOf(a).getNextStartedActivity();
        assertEquals(NewLineListActivity.class.getName(), rerun.getComponent().getClassName());
        assertEquals("槐荫公园", rerun.getStringExtra("start"));
        assertEquals("临空新区", rerun.getStringExtra("destination"));

        // Clearing empties both the list and what StationDao stores.
        Screens.click(a.findViewById(R.id.tv_delete_notify));
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(StationDao.getInstance().getAll(a).isEmpty());
    }

    @Test
    public void aTripWithoutAStartCanBeSearchedTwice() throws Exception {
        StationActivity a = open();
        // the start left empty (no coordinates), only the destination picked
        pick(a, R.id.tv_destination, "文化", "文化中心");
        Screens.click(a.findViewById(R.id.btn));
        assertEquals(NewLineListActivity.class.getName(), Screens.started(a));
        // the same search again replaces its history row (it threw on the missing start before)
        Screens.click(a.findViewById(R.id.btn));
        assertEquals(NewLineListActivity.class.getName(), Screens.started(a));
        ListView history = a.findViewById(R.id.listView_notify);
        // The two identical searches leave one history row.
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void aPointPickedOnTheMapBecomesTheDestination() throws Exception {
        StationActivity a = open();
        tap(a.findViewById(R.id.tv_destination));
        Screens.click(a.findViewById(R.id.ll_map_selected));
        Intent toMap = shadowOf(a).getNextStartedActivity();
        assertEquals(MapSearchActivity.class.getName(), toMap.getComponent().getClassName());

        ActivityController<MapSearchActivity> mc = Robolectric.buildActivity(MapSearchActivity.class, toMap).setup();
        MapSearchActivity map = mc.get();
        // The map screen shows an address once it has located itself, and the test waits for it.
        TestSupport.idleUntil(() -> "人民医院附近".equals(Screens.text(map, R.id.tv_address)), 10_000);
        assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
        ViewGroup mapView = map.findViewById(R.id.mapView);
        TestSupport.idleUntil(() -> mapView.getChildCount() > 3, 10_000); // the centre and the stops nearby

        ((EditText) map.findViewById(R.id.et_adress)).setText("公园");
        ListView tips = map.findViewById(R.id.rv);
        // Typing a keyword gives two tips and shows the tips panel.
        TestSupport.idleUntil(() -> tips.getAdapter().getCount() == 2, 10_000);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_listview).getVisibility());
        // Picking the second tip makes its name the address.
        tips.performItemClick(null, 1, 1);
        assertEquals("董永公园", Screens.text(map, R.id.tv_address));
        Screens.click(map.findViewById(R.id.btn));
        // Confirming returns RESULT_OK with the point's latitude as a string extra.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals("30.911", picked.getStringExtra("lat"));
        Screens.leave(mc);

        // The result is handed to the trip screen by hand, because the two screens ran as separate
        // controllers.
        shadowOf(a).receiveResult(toMap, Activity.RESULT_OK, picked);
        assertEquals("董永公园", Screens.text(a, R.id.tv_destination));
        pick(a, R.id.tv_current, "孝感", "孝感站");
        Screens.click(a.findViewById(R.id.btn));
        Intent plan = shadowOf(a).getNextStartedActivity();
        // A map point carries coordinates only: latDes is set and no destination name is sent.
        assertEquals("30.911", plan.getStringExtra("latDes"));
        assertNull(plan.getStringExtra("destination"));
    }
}
