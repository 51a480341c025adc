/*
 * Covers the transfer screen reached from a line's detail. It lists the lines through the stop the
 * detail screen selected and opens one of them. It also lets a logged-in member favourite the stop
 * and refuses when no stop is selected. Expected values are taken from the stub server's data, not
 * constants. nearestStopName reuses LineDetailTest.nearestStop to find the selected stop, and
 * expectedLines walks every line's S-direction stops to list those passing it, compared in order
 * with the rows the ListView shows.
 */
package com.galtania.xgbus.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.line.view.ChangeLineActivity;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The lines through the selected stop, favouriting that stop. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLineTest extends AppTest {

    @Test
    public void theSelectedStopListsItsLinesAndOpensOne() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("1");
        String stop = nearestStopName();
        // Gives the detail screen time to select the nearest stop; without one the transfer icon
        // only toasts, as the last test shows.
        TestSupport.idle(500);
        d.findViewById(R.id.iv_huancheng).performClick();
        ChangeLineActivity change = Screens.next(d, ChangeLineActivity.class);
        assertEquals(stop, Screens.text(change, R.id.title_text));
        assertEquals(stop, Screens.text(change, R.id.tv_name));
        ListView list = change.findViewById(R.id.listView);
        TestSupport.idleUntil(() -> list.getChildCount() > 0, 10_000);
        // Compared as ordered lists, so the rows must follow the order of the server's lines
        // array.
        assertEquals(expectedLines(stop), lineNumbers(list));
        // The favourite row is hidden when no member is logged in.
        assertEquals(View.GONE, change.findViewById(R.id.ll_station_collect).getVisibility());

        // Clicking the first row opens that line's detail, whose title becomes the row's line
        // number followed by the details suffix.
        list.performItemClick(list.getChildAt(0), 0, 0);
        NewLineDetailActivity3 again = Screens.next(change, NewLineDetailActivity3.class);
        TestSupport.idleUntil(() -> Screens.text(again, R.id.title_text).equals(lineNumbers(list).get(0) + "公交详情"), 10_000);
    }

    @Test
    public void aLoggedInMemberFavouritesTheStopAndRemovesIt() throws Exception {
        // Logging in first is what makes the favourite row visible.
        TestSupport.login("13911110002");
        NewLineDetailActivity3 d = Lines.detail("1");
        TestSupport.idle(500);
        d.findViewById(R.id.iv_huancheng).performClick();
        ChangeLineActivity change = Screens.next(d, ChangeLineActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_station_collect).getVisibility());
        CheckBox cb = change.findViewById(R.id.cb_coll);
        cb.performClick();
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertTrue(cb.isChecked());
        TestSupport.idle(1000);
        cb.performClick();
        TestSupport.idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(cb.isChecked());
    }

    @Test
    public void withoutASelectedStopThereIsNoTransfer() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("15");
        d.findViewById(R.id.iv_huancheng).performClick();
        assertEquals("暂无换乘信息", ShadowToast.getTextOfLatestToast());
    }

    private static String nearestStopName() {
        return TestSupport.server().station(TestSupport.server().stops(TestSupport.server().line("1"), "S")
                .get(LineDetailTest.nearestStop("1", "S"))).get("name").getAsString();
    }

    /** the S-direction lines of the data that stop there, as "N路" */
    private static List<String> expectedLines(String stop) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : TestSupport.server().arr("lines")) {
            com.google.gson.JsonObject l = e.getAsJsonObject();
            // A line is added once for each of its S stops with that name, so a line passing the
            // stop twice would appear twice.
            for (String id : TestSupport.server().stops(l, "S")) {
                if (TestSupport.server().station(id).get("name").getAsString().equals(stop)) {
                    out.add(l.get("name").getAsString() + "路");
                }
            }
        }
        return out;
    }

    /**
     * Reads tv_num from each row currently laid out as a child, so only those rows are counted.
     */
    private static List<String> lineNumbers(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_num)).getText().toString());
        }
        return out;
    }
}
