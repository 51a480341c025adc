/*
 * Exercises the arrival reminder: setting one on the line detail screen starts LineService2, whose
 * foreground notification follows the stub server's buses, opens the older LineDetailActivity3,
 * and is cancelled through the same reminder button. The stop is chosen from the server's own bus
 * positions, and since those buses move on each server minute, steadyMinute first waits out a
 * minute boundary that is too close. The service is built by hand from the intent the app started,
 * held in the service field and destroyed in tearDown. The last test skips the screens and posts
 * bus lists to the service through EventBus.
 */
package com.galtania.xgbus.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.bean.On_Station_Bean;
import com.galtania.xgbus.line.service.LineService2;
import com.galtania.xgbus.line.view.LineDetailActivity3;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;
import com.galtania.xgbus.server.StubServer;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The arrival reminder (its notification opens the old detail screen of that line). */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends AppTest {

    /**
     * Set by remind() or by the service-only test; stays null when a test builds no service, which
     * tearDown checks.
     */
    private ServiceController<LineService2> service;

    @After
    public void tearDown() {
        // Destroying it after each test keeps a running service from reaching into the next test.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void reminderFollowsTheBusAndAlertsAtTheChosenStopThenCancels() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("1");
        StubServer s = TestSupport.server();
        steadyMinute(s);
        // a bus that has left stop i ("即将到站" at i + 1), else one standing at stop i ("提前1站" at i + 1)
        int stop = -1;
        // Option 0 goes with a bus that has just left the stop before the chosen one, option 1
        // with a bus standing one stop before it.
        int option = 0;
        // last is the final stop's index on direction S; a bus there has no next stop, so it is
        // skipped.
        int last = s.stops(s.line("1"), "S").size() - 1;
        List<Map<String, Object>> buses = s.busesOn(s.line("1"), "S");
        for (Map<String, Object> b : buses) {
            int i = (Integer) b.get("index");
            // A moving bus at i qualifies only when no bus already stands at i + 1; this loop
            // keeps the last such bus.
            if ((Boolean) b.get("arriving") && i < last && !standingAt(buses, i + 1)) {
                stop = i + 1;
            }
        }
        for (Map<String, Object> b : buses) {
            int i = (Integer) b.get("index");
            // Runs only when the first loop found nothing; it keeps the first standing bus,
            // because stop is no longer negative after it. A bus standing at index 3 gives stop 4
            // and option 1.
            if (stop < 0 && !(Boolean) b.get("arriving") && i >= 1 && i < last) {
                stop = i + 1;
                option = 1;
            }
        }

        remind(d, stop, option);
        // title() is null until the service posts its first notification, so this waits for the
        // arriving title instead of a fixed delay.
        TestSupport.idleUntil(() -> "车辆即将到站".equals(title(service)), 10_000);
        assertEquals("请做好上车准备", shadowOf(notification(service)).getContentText());

        // getSavedIntents lists the intents behind the notification's PendingIntent; index 1 is
        // the one for the old detail screen.
        Intent[] opens = shadowOf(notification(service).contentIntent).getSavedIntents();
        assertEquals(LineDetailActivity3.class.getName(), opens[1].getComponent().getClassName());
        LineDetailActivity3 old = Screens.open(LineDetailActivity3.class, opens[1]);
        TestSupport.idleUntil(() -> Screens.text(old, R.id.title_text).equals("1路公交详情")
                && Screens.text(old, R.id.tv_orientation).equals("孝感站 -> 董永公园"), 10_000);

        Application app = RuntimeEnvironment.getApplication();
        // With a reminder running, the same button opens a popup whose cancel entry stops
        // LineService2.
        d.findViewById(R.id.iv_remind).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertEquals("关闭到站提醒", ShadowToast.getTextOfLatestToast());
        // getNextStoppedService records the app's stopService call; the controller itself is still
        // destroyed in tearDown.
        assertEquals(LineService2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Picks a stop just past a bus at index 2 to 8, so stop is 3 to 9 (a bus at 5 gives stop 6),
     * sets option 2, and checks the detail screen's bus cards still match LineDetailTest's
     * expectation while the reminder runs.
     */
    @Test
    public void busesCloserThanTheWarningStayOnTheCards() throws Exception {
        NewLineDetailActivity3 d = Lines.detail("1");
        StubServer s = TestSupport.server();
        steadyMinute(s);
        int stop = -1;
        for (Map<String, Object> b : s.busesOn(s.line("1"), "S")) {
            int i = (Integer) b.get("index");
            if (i >= 2 && i <= 8) {
                stop = i + 1;
            }
        }
        remind(d, stop, 2);
        // A final copy of stop, because the lambda below cannot capture a local that was
        // reassigned.
        int chosen = stop;
        TestSupport.idleUntil(() -> "到站提醒".equals(title(service)), 10_000);
        // The extra 2.5 s lets later refreshes run before the cards are compared, so a card
        // dropped afterwards would show.
        TestSupport.idle(2500);
        TestSupport.idleUntil(() -> LineDetailTest.cards(d).equals(LineDetailTest.expectedCards("1", "S", chosen)), 10_000);
    }

    @Test
    public void serviceFedByTheLineScreenLeavesOutBusesPastTheChosenStop() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LineService2.class).putExtra("lineNo", "1")
                .putExtra("orientation", "S").putExtra("lat", "30.92").putExtra("lon", "113.92")
                .putExtra("position", 5).putExtra("when", "即将到站");
        // Only create() here: onStartCommand is called directly below so its return value can be
        // checked.
        service = Robolectric.buildService(LineService2.class, start).create();
        // only the line screen of the same process feeds it, so the system must not restart it after a kill
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(start, 0, 1));
        // the chosen stop is station_no 4: the buses at 7 and 6 have passed it, the one at 4 stands there
        EventBus.getDefault().post(buses("[{\"station_no\":7},{\"station_no\":6},{\"station_no\":4,\"on_station\":1}]"));
        // No idling follows the post, so the service must update its notification while it handles
        // the event.
        assertEquals("车辆即将到站", title(service));
        // every bus has passed it: none is coming
        EventBus.getDefault().post(buses("[{\"station_no\":7}]"));
        // With no bus left to come, the content text reads 暂无发车信息.
        assertEquals("暂无发车信息", shadowOf(notification(service)).getContentText());
    }

    /** buses move on each whole minute of the server clock: start with most of a minute ahead */
    private static void steadyMinute(StubServer s) throws InterruptedException {
        // Minutes are scaled to seconds and reduced mod 60 to get the position inside the current
        // server minute; 12.7 minutes gives 42 s, over 35, so the test sleeps 19 s and starts one
        // second into the next minute.
        double sec = s.minutesRunning() * 60 % 60;
        if (sec > 35) {
            Thread.sleep((long) ((61 - sec) * 1000));
        }
    }

    /** selects the stop on the strip, sets a reminder with that option and runs the service it starts */
    private void remind(NewLineDetailActivity3 d, int stop, int option) throws InterruptedException {
        StubServer s = TestSupport.server();
        RecyclerView rv = d.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition is null for rows not laid out, so the stop is scrolled
        // into view and then waited for.
        rv.scrollToPosition(stop);
        TestSupport.idleUntil(() -> rv.findViewHolderForAdapterPosition(stop) != null, 5_000);
        rv.findViewHolderForAdapterPosition(stop).itemView.findViewById(R.id.tv_station).performClick();
        // Lets the selection be handled before the reminder button is pressed.
        TestSupport.idle(300);
        d.findViewById(R.id.iv_remind).performClick();
        assertEquals("站点:" + s.station(s.stops(s.line("1"), "S").get(stop)).get("name").getAsString(), Screens.wheels().get(0)[0]);
        Screens.pick(0, option);
        assertEquals("开启到站提醒", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LineService2.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run services the app starts, so the recorded intent is used to
        // build and start LineService2 here.
        service = Robolectric.buildService(LineService2.class, started).create().startCommand(0, 1);
    }

    private static boolean standingAt(List<Map<String, Object>> buses, int stop) {
        for (Map<String, Object> b : buses) {
            // True only for a bus that is standing (not arriving) at that index.
            if ((Integer) b.get("index") == stop && !(Boolean) b.get("arriving")) {
                return true;
            }
        }
        return false;
    }

    private static List<On_Station_Bean.JsondataBean> buses(String json) {
        // Arrays.asList alone is fixed-size; copying it into an ArrayList gives the service a list
        // it can change.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, On_Station_Bean.JsondataBean[].class)));
    }

    private static Notification notification(ServiceController<LineService2> c) {
        // The last notification passed to startForeground, or null before any.
        return shadowOf(c.get()).getLastForegroundNotification();
    }

    private static String title(ServiceController<LineService2> c) {
        Notification n = notification(c);
        // null while no notification exists, which the idleUntil checks treat as not yet matching.
        return n == null ? null : String.valueOf(shadowOf(n).getContentTitle());
    }
}
