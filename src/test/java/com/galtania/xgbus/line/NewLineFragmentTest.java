/*
 * Drives the home screen's line tab against the stub server from TestSupport: digits filter the
 * line list, other text lists matching stations and then the lines through a chosen one, and two
 * fixed numbers open hidden screens. Expected rows come from the server's own line data through
 * row(), so the assertions follow whatever timetable the server holds. Lines supplies the shared
 * steps that start the home screen and read its rows. The paging test swaps the server's line
 * array and puts the original back in a finally block.
 */
package com.galtania.xgbus.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.line.view.BossActivity;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;
import com.galtania.xgbus.line.view.TeamActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Lines by number, stations by name and the lines at one, the secret inputs. */
@RunWith(RobolectricTestRunner.class)
public class NewLineFragmentTest extends AppTest {

    @Test
    public void digitsFilterTheLinesAndPullReloads() throws Exception {
        HomeActivity home = Lines.home();
        RecyclerView rv = home.findViewById(R.id.rv_list);
        assertEquals(row("1", "孝感站-董永公园", 10), Lines.rows(rv).get(0));

        Lines.search(home, "15");
        // Two rows and not one, because each line is listed once per direction, so one matching
        // line gives two rows.
        TestSupport.idleUntil(() -> Lines.rows(rv).size() == 2, 10_000);
        List<String> rows = Lines.rows(rv);
        assertTrue(rows.toString(), rows.get(0).startsWith("15路 | ") && rows.get(1).startsWith("15路 | "));
        // The ends are copied from the shown row, so only the number, the stop count of 6 and the
        // times are checked against the server.
        assertEquals(row("15", rows.get(0).split(" \\| ")[1], 6), rows.get(0));

        SwipeRefreshLayout srl = home.findViewById(R.id.swipeLayout);
        srl.setRefreshing(true);
        // setRefreshing(true) only shows the spinner; the listener is read from
        // SwipeRefreshLayout's private mListener field and called directly, the callback a real
        // pull would trigger.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        TestSupport.idleUntil(() -> !srl.isRefreshing(), 10_000);
        // Matching the rows read before the pull shows the reload kept the "15" filter instead of
        // returning the full list.
        assertEquals(rows, Lines.rows(rv));
    }

    /**
     * Grows the server's list past one page and scrolls to the bottom, so a second page loads; the
     * row count catches any line added twice.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void scrollingToTheEndAddsNoLineTwice() throws Exception {
        // 51 lines, 102 rows (both directions): more than a page of 100
        JsonArray kept = TestSupport.server().data.getAsJsonArray("lines");
        // The copy leaves kept untouched, so the finally block can restore the array exactly as it
        // was.
        JsonArray more = kept.deepCopy();
        for (int i = 1; i <= 45; i++) {
            JsonObject l = kept.get(0).getAsJsonObject().deepCopy();
            l.addProperty("id", 900 + i);
            l.addProperty("name", String.valueOf(900 + i));
            more.add(l);
        }
        TestSupport.server().data.add("lines", more);
        try {
            HomeActivity home = Lines.home();
            RecyclerView rv = home.findViewById(R.id.rv_list);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            Screens.settle();
            // Reads the adapter's data and not the on-screen children, since only a few of the 102
            // rows are laid out at once.
            List<LineListBeanNew.JsondataBean> rows = ((BaseQuickAdapter<LineListBeanNew.JsondataBean, ?>) rv.getAdapter()).getData();
            assertEquals(102, rows.size());
            // Index 101 is the last of 102 rows, so it must belong to 945, the last copy added.
            assertEquals("945", rows.get(101).getLine_No());
        } finally {
            // Runs even when an assertion fails, so the enlarged array does not outlive this test.
            TestSupport.server().data.add("lines", kept);
        }
    }

    @Test
    public void aStationNameListsItsLinesAndOpensOne() throws Exception {
        HomeActivity home = Lines.home();
        Lines.search(home, "市政");
        ListView lv = home.findViewById(R.id.lv);
        // Waits for both items and a visible ll_view, so the click below lands on a list the user
        // can see.
        TestSupport.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0
                && home.findViewById(R.id.ll_view).getVisibility() == View.VISIBLE, 10_000);
        assertEquals("市政府", ((Station_Name_Bean.JsondataBean) lv.getAdapter().getItem(0)).getStation_Name());

        // performItemClick goes through the ListView's item-click listener, as a tap would.
        shadowOf(lv).performItemClick(0);
        RecyclerView rv2 = home.findViewById(R.id.rv_list2);
        TestSupport.idleUntil(() -> rv2.getChildCount() > 0, 10_000);
        List<String> rows = Lines.rows(rv2);
        // In this list the second field is the chosen station where the home list shows the line's
        // two ends.
        assertTrue(rows.toString(), rows.get(0).startsWith("1路 | 市政府 | "));
        assertEquals(View.GONE, home.findViewById(R.id.rv_list).getVisibility());
        rv2.getChildAt(0).performClick();
        NewLineDetailActivity3 detail = Screens.next(home, NewLineDetailActivity3.class);
        TestSupport.idleUntil(() -> Screens.text(detail, R.id.title_text).equals("1路公交详情"), 10_000);
    }

    /**
     * A name with no station still gives one item, a placeholder carrying the no-info text, and
     * iv_query is shown.
     */
    @Test
    public void anUnknownStationShowsThePlaceholder() throws Exception {
        HomeActivity home = Lines.home();
        Lines.search(home, "无此站");
        ListView lv = home.findViewById(R.id.lv);
        TestSupport.idleUntil(() -> home.findViewById(R.id.iv_query).getVisibility() == View.VISIBLE, 10_000);
        assertEquals("暂无该站点信息", ((Station_Name_Bean.JsondataBean) lv.getAdapter().getItem(0)).getStation_Name());
    }

    @Test
    public void secretNumbersOpenTheHiddenScreens() throws Exception {
        HomeActivity home = Lines.home();
        Lines.search(home, "1609");
        Screens.next(home, TeamActivity.class);
        // The search field is emptied once the first number has opened its screen.
        assertEquals("", Screens.text(home, R.id.et_num));
        Lines.search(home, "1810");
        BossActivity boss = Screens.next(home, BossActivity.class);
        boss.findViewById(R.id.iv_imge).performClick();
        // isFinishing is true once finish() has been called, which is all the tap on iv_imge is
        // checked for.
        assertTrue(boss.isFinishing());
    }

    /** a row of the home list as the app shows it: summer times from 05-01 to 10-01, else winter */
    private static String row(String no, String ends, int stops) {
        // Stop count and ends come from the caller; only the first and last times are read from
        // the server, from the season block matching today.
        JsonObject line = TestSupport.server().line(no);
        // MM-dd strings are zero-padded and month first, so comparing them as strings orders them
        // as calendar days; both bounds are inclusive.
        String md = new SimpleDateFormat("MM-dd").format(new Date());
        JsonObject times = line.getAsJsonObject(md.compareTo("05-01") >= 0 && md.compareTo("10-01") <= 0 ? "summer" : "winter");
        return no + "路 | " + ends + " | (共" + stops + "站) | " + times.get("first").getAsString() + " | "
                + times.get("last").getAsString();
    }
}
