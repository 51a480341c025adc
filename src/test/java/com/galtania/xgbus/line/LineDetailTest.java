/*
 * Checks the line detail screen against the stub server. A GPS line shows its header, stops and
 * arrival cards and flips direction, and a line without GPS shows its notice. Favouriting and the
 * ride-code button ask for login first, and an unknown line reports its failures without closing.
 * The static helpers rebuild expected state from server data: nearestStop picks the stop closest
 * to the fixed device location, cards reads what the screen shows, and expectedCards computes what
 * it should show. ChangeLineTest reuses nearestStop.
 */
package com.galtania.xgbus.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.Device;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.pay.view.RideCodeActivity;
import com.galtania.xgbus.pay.view.UsedKnowActivity;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;
import com.galtania.xgbus.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Line detail with live buses, favouriting a line, the ride-code button, failed replies. */
@RunWith(RobolectricTestRunner.class)
public class LineDetailTest extends AppTest {

    @Test
    public void gpsLineShowsItsStopsAndTheBusesComingAndTurnsAround() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("1");
        TestSupport.idleUntil(() -> Screens.text(d, R.id.tv_orientation).equals("孝感站⇀董永公园"), 10_000);
        assertEquals("票价:1元", Screens.text(d, R.id.tv_price));
        assertEquals("06:00-21:30", Screens.text(d, R.id.tv_first));
        assertEquals("06:30-20:30", Screens.text(d, R.id.tv_end));
        assertEquals("(共10站)", Screens.text(d, R.id.tv_count));

        // Cards are compared as whole lists and retried until they match, since bus positions
        // arrive asynchronously.
        int stop = nearestStop("1", "S");
        TestSupport.idleUntil(() -> cards(d).equals(expectedCards("1", "S", stop)), 10_000);

        // Turning around switches to the X direction; the nearest stop is recomputed because the
        // stop order differs.
        d.findViewById(R.id.iv_change).performClick();
        TestSupport.idleUntil(() -> Screens.text(d, R.id.tv_orientation).equals("董永公园⇀孝感站"), 10_000);
        int back = nearestStop("1", "X");
        TestSupport.idleUntil(() -> cards(d).equals(expectedCards("1", "X", back)), 10_000);
    }

    @Test
    public void lineWithoutGpsShowsTheNoticeAndNoBuses() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("15");
        TestSupport.idleUntil(() -> Screens.text(d, R.id.tv_notify).equals("公交GPS安装中"), 10_000);
        // Waits a further 1.5 s so any bus request has had time to add cards; none may appear.
        TestSupport.idle(1500);
        assertEquals(0, ((LinearLayout) d.findViewById(R.id.ll_bus_time)).getChildCount());
        d.findViewById(R.id.iv_remind).performClick();
        assertEquals("该线路暂无gsp信息，无法设置致意到站提醒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritingALineNeedsLoginThenAddsAndRemovesIt() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("2");
        RadioButton rb = d.findViewById(R.id.rb);
        // Before login the favourite button toasts, leaves the radio button unchecked and opens
        // LoginActivity.
        d.findViewById(R.id.cb_coll_btn).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertFalse(rb.isChecked());
        assertEquals(LoginActivity.class.getName(), Screens.started(d));

        // After login the same button adds and then removes the favourite, the radio button
        // following each success toast.
        TestSupport.login("13911110001");
        TestSupport.idle(100);
        d.findViewById(R.id.cb_coll_btn).performClick();
        TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertTrue(rb.isChecked());
        TestSupport.idle(1000);
        d.findViewById(R.id.cb_coll_btn).performClick();
        TestSupport.idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(rb.isChecked());
    }

    @Test
    public void rideCodeButtonNeedsLoginAndOpensTheCardOrItsInstructions() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("2");
        // Without a member the pay button opens login; with a member but no AccountNO it opens the
        // usage instructions, and once AccountNO is set, bt_scane opens the ride code.
        d.findViewById(R.id.tv_pay).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started(d));
        TestSupport.login("13911110007");
        TestSupport.idle(100);
        d.findViewById(R.id.tv_pay).performClick();
        assertEquals(UsedKnowActivity.class.getName(), Screens.started(d));
        SystemUtil.setSharedString("AccountNO", "8600000007");
        TestSupport.idle(100);
        d.findViewById(R.id.bt_scane).performClick();
        assertEquals(RideCodeActivity.class.getName(), Screens.started(d));
    }

    @Test
    public void unknownLineReportsTheFailedReplies() throws Exception {
        Intent favourite = new Intent(RuntimeEnvironment.getApplication(), NewLineDetailActivity3.class)
                .putExtra("lineNo", "99").putExtra("orientation", "S");
        Screens.open(NewLineDetailActivity3.class, favourite);
        TestSupport.idleUntil(() -> ShadowToast.showedToast("获取线路基本信息失败") && ShadowToast.showedToast("暂无该线路"), 10_000);
    }

    @Test
    public void turningAroundAnUnknownLineKeepsTheScreen() throws Exception {
        Intent favourite = new Intent(RuntimeEnvironment.getApplication(), NewLineDetailActivity3.class)
                .putExtra("lineNo", "99").putExtra("orientation", "S");
        NewLineDetailActivity3 d = Screens.open(NewLineDetailActivity3.class, favourite);
        TestSupport.idleUntil(() -> ShadowToast.showedToast("获取线路基本信息失败"), 10_000);
        // no line info came, so the direction line is still empty when the user taps 换向
        assertEquals("", Screens.text(d, R.id.tv_orientation));
        // With no line loaded, turning around must leave the header empty and keep the screen
        // open.
        d.findViewById(R.id.iv_change).performClick();
        Screens.settle();
        assertEquals("", Screens.text(d, R.id.tv_orientation));
        assertFalse(d.isFinishing());
    }

    /** the stop of the line nearest the phone (the one the screen selects at open) */
    static int nearestStop(String line, String dir) {
        // Measures each stop's distance from Device.LAT and Device.LON with
        // Location.distanceBetween and keeps the smallest. Because the test is strict, the earlier
        // stop wins a tie, and an empty stop list returns 0.
        StubServer s = TestSupport.server();
        List<String> stops = s.stops(s.line(line), dir);
        int best = 0;
        float bestM = Float.MAX_VALUE;
        for (int i = 0; i < stops.size(); i++) {
            JsonObject st = s.station(stops.get(i));
            float[] m = new float[1];
            Location.distanceBetween(Device.LAT, Device.LON, st.get("lat").getAsDouble(), st.get("lng").getAsDouble(), m);
            if (m[0] < bestM) {
                bestM = m[0];
                best = i;
            }
        }
        return best;
    }

    /** the arrival cards: "time | bus" each, or the no-bus notice */
    static List<String> cards(NewLineDetailActivity3 d) {
        List<String> out = new ArrayList<>();
        LinearLayout ll = d.findViewById(R.id.ll_bus_time);
        for (int i = 0; i < ll.getChildCount(); i++) {
            out.add(((TextView) ll.getChildAt(i).findViewById(R.id.tv_time)).getText() + " | "
                    + ((TextView) ll.getChildAt(i).findViewById(R.id.tv_bus_tag)).getText());
        }
        // When no card is laid out, the notice text becomes the single entry, so it can match
        // expectedCards' no-bus entry.
        if (out.isEmpty()) {
            out.add(Screens.text(d, R.id.tv_notify));
        }
        return out;
    }

    /** what the cards must say for the buses the server has on the way now, 3 min a stop */
    static List<String> expectedCards(String line, String dir, int stop) {
        StubServer s = TestSupport.server();
        JsonObject l = s.line(line);
        int last = s.stops(l, dir).size() - 1;
        List<int[]> coming = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // A bus counts as coming if its index is before the stop, or at the stop while its left
        // flag is 0.
        for (Map<String, Object> b : s.busesOn(l, dir)) {
            int i = (Integer) b.get("index");
            // left is 1 only for a bus marked arriving that is not at the final index.
            int left = (Boolean) b.get("arriving") && i < last ? 1 : 0;
            if (i < stop || (i == stop && left == 0)) {
                // Each entry holds the bus index, its left flag and the position of its number in
                // names.
                coming.add(new int[]{i, left, names.size()});
                names.add((String) b.get("no"));
            }
        }
        // Sorted by index descending so the closest buses come first; at most three are kept.
        coming.sort((a, b) -> b[0] - a[0]);
        List<String> out = new ArrayList<>();
        for (int[] c : coming.subList(0, Math.min(3, coming.size()))) {
            // At the stop the text is 已到站, one stop away with left set it is 即将到站, otherwise 3
            // minutes a stop; for example, stop 5 with a bus at index 2 gives 大约9分钟.
            String time = c[0] == stop ? "已到站" : stop - c[0] == 1 && c[1] == 1 ? "即将到站" : "大约" + (stop - c[0]) * 3 + "分钟";
            out.add(time + " | " + names.get(c[2]));
        }
        if (out.isEmpty()) {
            // Carries the same leading spaces as the screen's notice, which cards returns when no
            // card is laid out.
            out.add("  暂无发班车辆");
        }
        return out;
    }
}
