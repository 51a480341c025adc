/*
 * Exercises the favourites screen against the in-process server. Favourites are seeded through the
 * same AddbusCollection form the app posts, and HomeActivity is opened through Lines.home.
 * CollectionActivty is reached from the header entry once that entry's label reads 收藏. The line
 * and station lists are two PullToRefreshListView instances inside the fragment container, told
 * apart by their order, and rows are read from the cb checkboxes of the laid-out children. setUp
 * and tearDown change travel_status in the server's ad data, which the whole JVM shares.
 */
package com.galtania.xgbus.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.collection.view.CollectionActivty;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.line.Lines;
import com.galtania.xgbus.line.view.ChangeLineActivity;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** My favourites: lines and stations, opening one, deleting by swipe, the empty state. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends AppTest {

    /**
     * The first travel_module entry of the server's ad data, changed in place and kept so that
     * tearDown can restore it.
     */
    private JsonObject travel;

    @Before
    public void setUp() {
        // the home header's favourites entry is there while the rental module is closed
        travel = TestSupport.server().data.getAsJsonObject("ads").getAsJsonArray("travel_module").get(0).getAsJsonObject();
        travel.addProperty("travel_status", "close");
    }

    @After
    public void tearDown() {
        // Sets the status back to open after each test, because the object lives in the server
        // shared by the whole JVM.
        travel.addProperty("travel_status", "open");
    }

    @Test
    public void favouritesListOpenAndDeleteDownToTheEmptyState() throws Exception {
        Map<String, Object> member = TestSupport.login("13911110006");
        favourite(member, "line", "5", "S", "");
        favourite(member, "station", "", "", "市政府");

        HomeActivity home = Lines.home();
        // The header label is filled in from a server reply, so the test polls for it before
        // clicking the entry.
        TestSupport.idleUntil(() -> "收藏".equals(Screens.text(home, R.id.tv_collectionortravel)), 10_000);
        home.findViewById(R.id.rl_collection).performClick();
        CollectionActivty coll = Screens.next(home, CollectionActivty.class);
        ListView lines = list(coll, 0);
        // Only children that hold a cb checkbox count as rows, so the expected list holds just the
        // line's label.
        TestSupport.idleUntil(() -> rows(lines).equals(List.of("5路公交")), 10_000);
        // iv_collection is the empty-state image, which stays hidden while the line tab has a row.
        assertEquals(View.GONE, coll.findViewById(R.id.iv_collection).getVisibility());

        // Clicking the row's checkbox opens that line's detail screen, whose title is filled in
        // once its data arrives.
        rowViews(lines).get(0).performClick();
        NewLineDetailActivity3 detail = Screens.next(coll, NewLineDetailActivity3.class);
        TestSupport.idleUntil(() -> Screens.text(detail, R.id.title_text).equals("5路公交详情"), 10_000);

        TestSupport.idle(100);
        // Switching to the station tab loads the second list; clicking its row starts
        // ChangeLineActivity.
        coll.findViewById(R.id.rb_station).performClick();
        ListView stations = list(coll, 1);
        TestSupport.idleUntil(() -> rows(stations).equals(List.of("市政府")), 10_000);
        rowViews(stations).get(0).performClick();
        assertEquals(ChangeLineActivity.class.getName(), Screens.started(coll));

        ((View) rowViews(stations).get(0).getParent().getParent()).findViewById(R.id.tv_delete).performClick();
        // The delete click above reaches tv_delete through the checkbox's grandparent, the row
        // layout that holds both. After the server deletes the favourite, the list must be empty.
        TestSupport.idleUntil(() -> rows(stations).isEmpty(), 10_000);
        TestSupport.idle(100);
        // Clicking the station tab again loads it once more, and with nothing left the empty-state
        // image shows.
        coll.findViewById(R.id.rb_station).performClick();
        TestSupport.idleUntil(() -> coll.findViewById(R.id.iv_collection).getVisibility() == View.VISIBLE, 10_000);
    }

    @Test
    public void pullToRefreshWithNoFavouritesStops() throws Exception {
        // A phone with no favourites seeded, so both lists load empty.
        TestSupport.login("13922220002");
        HomeActivity home = Lines.home();
        TestSupport.idleUntil(() -> "收藏".equals(Screens.text(home, R.id.tv_collectionortravel)), 10_000);
        Screens.click(home.findViewById(R.id.rl_collection));
        CollectionActivty coll = Screens.next(home, CollectionActivty.class);
        TestSupport.idleUntil(() -> coll.findViewById(R.id.iv_collection).getVisibility() == View.VISIBLE, 10_000);

        // a finger pulls the empty line list down and lets go; the reload comes back empty and the spinner stops
        PullToRefreshListView lines = Screens.all(coll.findViewById(R.id.fragment), PullToRefreshListView.class).get(0);
        // Drags down the list from y 10 to 610 and lets go; the list must then be refreshing, and
        // it must leave that state once the empty reply arrives.
        Screens.drag(lines, 10, 610);
        assertTrue(lines.isRefreshing());
        TestSupport.idleUntil(() -> !lines.isRefreshing(), 10_000);
        assertTrue(rows(lines.getRefreshableView()).isEmpty());
    }

    /** the list of the line (0) or station (1) tab */
    private static ListView list(CollectionActivty coll, int tab) {
        // Relies on Screens.all returning the line list before the station list; index 1 throws if
        // the station list is not in the container yet.
        return Screens.all(coll.findViewById(R.id.fragment), PullToRefreshListView.class).get(tab).getRefreshableView();
    }

    /**
     * Collects the cb checkbox of each child the ListView has laid out and skips children without
     * one, so only rows in view are seen.
     */
    private static List<CheckBox> rowViews(ListView list) {
        List<CheckBox> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cb = list.getChildAt(i).findViewById(R.id.cb);
            if (cb != null) {
                out.add((CheckBox) cb);
            }
        }
        return out;
    }

    /**
     * Returns the row labels in screen order, taken from each checkbox's text; an empty result
     * means no rows are laid out.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (CheckBox cb : rowViews(list)) {
            out.add(cb.getText().toString());
        }
        return out;
    }

    /** a favourite the member made before (the server's AddbusCollection call) */
    private static void favourite(Map<String, Object> member, String type, String line, String dir, String station)
            throws Exception {
        // Posts the favourite straight to the server under the member's id; a call leaves line,
        // direction or station as empty strings where its type does not use them.
        String reply = TestSupport.post("/API/bus/busCollection.aspx", "callback", "AddbusCollection",
                "memberId", String.valueOf(member.get("member_id")), "className", type, "Line_no", line,
                "Line_direction", dir, "line_station", station);
        // A reply that contains a returncode of 0 counts as success; any other reply fails the
        // test at once.
        assertTrue(reply.contains("\"returncode\":0"));
    }
}
