/*
 * Checks the route-plan list and its detail pagers. It first plans a trip on the trip screen
 * through StationActivityTest's helpers, then opens NewLineListActivity with the intent that
 * screen started. The @Before hook stores the same location as StationActivityTest, so the trip
 * screen has coordinates. Direct plans open NewChangeLineActivity and plans with a change open
 * NewChangeLineActivity2; a trip with no plan shows the notice and leaves the list without an
 * adapter.
 */
package com.galtania.xgbus.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.line.view.ChangeLineActivity;
import com.galtania.xgbus.station.view.NewChangeLineActivity;
import com.galtania.xgbus.station.view.NewChangeLineActivity2;
import com.galtania.xgbus.station.view.NewLineListActivity;
import com.galtania.xgbus.station.view.StationActivity;
import com.galtania.xgbus.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Route plans computed by the server, the plan pager and the stops' lines. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest extends AppTest {

    @Before
    public void setUp() {
        StationActivityTest.fix();
    }

    /** plans the trip on the trip screen and opens the plan list it leads to */
    private NewLineListActivity plans(String from, String to) throws Exception {
        Intent plan = StationActivityTest.search(StationActivityTest.open(), from, to);
        NewLineListActivity list = Screens.open(NewLineListActivity.class, plan);
        assertEquals("线路查询", Screens.text(list, R.id.title_text));
        ListView lv = list.findViewById(R.id.listView);
        // Either outcome ends the wait, an adapter when plans came back or the visible notice when
        // none did, so the helper also returns for trips without plans.
        TestSupport.idleUntil(() -> lv.getAdapter() != null
                || list.findViewById(R.id.ll_notify).getVisibility() == View.VISIBLE, 20_000);
        return list;
    }

    private static View row(NewLineListActivity list, int i) {
        ListView lv = list.findViewById(R.id.listView);
        // A null convertView makes the adapter inflate a fresh row on each call, so two calls give
        // different views; listeners the adapter sets in getView fire on this one.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** the texts of that view on the pages the pager holds */
    private static List<String> pages(ViewPager vp, int id) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the pages the ViewPager has built, not every adapter item, so
        // a text on an unbuilt page is absent from the list.
        for (int i = 0; i < vp.getChildCount(); i++) {
            texts.add(Screens.text(vp.getChildAt(i), id));
        }
        return texts;
    }

    @Test
    public void directPlansOpenTheirPager() throws Exception {
        NewLineListActivity list = plans("孝感站", "文化中心");
        assertEquals("孝感站", Screens.text(list, R.id.tv_start11));
        // Two direct plans exist for this trip.
        assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("11路", Screens.text(first, R.id.tv_lineNo));
        assertEquals("步行0米，乘坐4站，票价2块", Screens.text(first, R.id.tv_play));

        // Clicking the second row opens the pager on that plan, current item 1 of 2.
        row(list, 1).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewChangeLineActivity.class.getName(), detail.getComponent().getClassName());
        NewChangeLineActivity pager = Screens.open(NewChangeLineActivity.class, detail);
        ViewPager vp = pager.findViewById(R.id.vp);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
        // ll_iv_content holds one indicator per plan.
        assertEquals(2, ((LinearLayout) pager.findViewById(R.id.ll_iv_content)).getChildCount());
        // Lets the pages fill their views before their texts are read.
        TestSupport.idle(100);
        assertTrue(pages(vp, R.id.tv_changebus).contains("11路(开往开发区管委会方向)"));
        assertTrue(pages(vp, R.id.tv_changebus).contains("1路(开往董永公园方向)"));
        assertEquals("站点上车", Screens.text(vp.getChildAt(0), R.id.tv_stepstart));
    }

    @Test
    public void oneChangePlansShowTheChangeAndOpenTheStopsLines() throws Exception {
        NewLineListActivity list = plans("孝感站", "临空新区");
        View first = row(list, 0);
        assertEquals("1路⇀5路", Screens.text(first, R.id.tv_lineNo));
        assertEquals("1路转5路乘坐方案", Screens.text(first, R.id.tv_line));
        assertEquals("火车站广场", Screens.text(first, R.id.tv_end));
        // Change plans print the fare with a decimal, 2.0, where the direct plan prints 2.
        assertEquals("步行0米，乘坐3站，票价2.0块", Screens.text(first, R.id.tv_play));

        first.findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewChangeLineActivity2.class.getName(), detail.getComponent().getClassName());
        // Built straight from the captured intent; Screens.leave tears it down before the list's
        // row is used again.
        ActivityController<NewChangeLineActivity2> pc = Robolectric.buildActivity(NewChangeLineActivity2.class, detail).setup();
        ViewPager vp = pc.get().findViewById(R.id.vp);
        assertEquals(0, vp.getCurrentItem());
        TestSupport.idle(100);
        View page = vp.getChildAt(0);
        assertEquals("1路(开往董永公园方向)", Screens.text(page, R.id.tv_changebus1));
        assertEquals("同站换乘", Screens.text(page, R.id.tv_stepchenge));
        assertEquals("5路(开往临空新区方向)", Screens.text(page, R.id.tv_changebus2));
        Screens.leave(pc);

        // The row's end-stop text opens that stop's lines, passing the stop's name and latitude as
        // extras.
        first.findViewById(R.id.tv_end).performClick();
        Intent stop = shadowOf(list).getNextStartedActivity();
        assertEquals(ChangeLineActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals("火车站广场", stop.getStringExtra("name"));
        assertEquals("30.9341", stop.getStringExtra("lat"));
    }

    @Test
    public void noPlanShowsTheNotice() throws Exception {
        StationActivity a = StationActivityTest.open();
        StationActivityTest.pick(a, R.id.tv_current, "孝感", "孝感站");
        StationActivityTest.tap(a.findViewById(R.id.tv_destination));
        ((EditText) a.findViewById(R.id.tv_destination)).setText("火星");
        Screens.click(a.findViewById(R.id.btn));
        NewLineListActivity list = Robolectric.buildActivity(NewLineListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> list.findViewById(R.id.ll_notify).getVisibility() == View.VISIBLE, 10_000);
        // Without plans no adapter is set at all, rather than an empty one.
        assertEquals(null, ((ListView) list.findViewById(R.id.listView)).getAdapter());
    }
}
