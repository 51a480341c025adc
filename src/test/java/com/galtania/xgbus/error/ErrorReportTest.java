/*
 * Robolectric tests of the error report screens and of the member's own reports. Every report form
 * is reached through open(), which starts the 纠错 screen for line "2" at 市政府, taps one category
 * row, and builds whichever activity that row started. submit() appends text, taps the title
 * button and waits for the form to finish. It then checks the thanks toast and that exactly one
 * report for this member and line "2" was added to the stub server's "errorReports" list. setUp
 * logs in before each test, and reports() and lastReport() read the same shared list.
 */
package com.galtania.xgbus.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.error.view.ClassifyListActivity;
import com.galtania.xgbus.error.view.ErrorClassifyActivity;
import com.galtania.xgbus.error.view.MyErrorActivity;
import com.galtania.xgbus.error.view.MyErrorDeatilActivity;
import com.galtania.xgbus.error.view.SelectStationActivity;
import com.galtania.xgbus.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The error report screens and the member's own reports. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest extends AppTest {

    /**
     * Both fields are reset in setUp for each test; member's member_id is compared with each
     * report's memberId.
     */
    private StubServer server;
    private Map<String, Object> member;

    @Before
    public void setUp() {
        server = TestSupport.server();
        member = TestSupport.login("13900000081");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> reports() {
        // computeIfAbsent creates the "errorReports" entry as a synchronized list when it is
        // missing, so the size can be counted before any submission, and the last test can add a
        // report by hand.
        return (List<Map<String, Object>>) server.state.computeIfAbsent("errorReports",
                k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    /**
     * Takes the newest report; it throws on an empty list, so call it only after a submission or a
     * manual add.
     */
    private Map<String, Object> lastReport() {
        return reports().get(reports().size() - 1);
    }

    /** the report screen a row of the 纠错 screen (opened for line 2 at 市政府) leads to */
    private static Activity open(int row) throws Exception {
        // lineNo "2" and name "市政府" reach each form, which shows the station 市政府 and prefills its
        // message as "#2路#车牌号：".
        Intent intent = new Intent().putExtra("lineNo", "2").putExtra("name", "市政府");
        ErrorClassifyActivity classify = Robolectric.buildActivity(ErrorClassifyActivity.class, intent).setup().get();
        assertEquals("纠错", Screens.text(classify, R.id.title_text));
        Screens.click(classify.findViewById(row));
        // Whatever activity the row started is built from its intent, using the class named in its
        // component, so one helper serves every category and the form keeps the intent's extras.
        Intent form = shadowOf(classify).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(form.getComponent().getClassName());
        return Robolectric.buildActivity(screen, form).setup().get();
    }

    /** adds to the message and submits; waits for the thanks */
    private void submit(Activity form, String words) throws Exception {
        int before = reports().size();
        ((EditText) form.findViewById(R.id.et_msg)).append(words);
        // The title's iv_title_change button submits the form.
        Screens.click(form.findViewById(R.id.iv_title_change));
        TestSupport.idleUntil(form::isFinishing, 10_000);
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, reports().size());
        assertEquals(member.get("member_id"), lastReport().get("memberId"));
        assertEquals("2", lastReport().get("linemunber"));
    }

    @Test
    public void arrivalErrorWithAStationPickedOnTheLine() throws Exception {
        Activity form = open(R.id.rl_wrong);
        assertEquals("车辆到站不准确", Screens.text(form, R.id.title_text));
        assertEquals("市政府", Screens.text(form, R.id.tv_stationName));
        assertEquals("#2路#车牌号：", Screens.text(form, R.id.et_msg));

        // The station row starts SelectStationActivity; it is built from that intent, and its
        // result is fed back with receiveResult.
        Screens.click(form.findViewById(R.id.ll_station));
        Intent toSelect = shadowOf(form).getNextStartedActivity();
        SelectStationActivity select = Robolectric.buildActivity(SelectStationActivity.class, toSelect).setup().get();
        // The first direction's list begins at 北京路口, and reversing it makes it begin at 航天大道;
        // position 2 of the reversed list is 体育馆.
        TestSupport.idleUntil(() -> Screens.text(select, R.id.tv_name).startsWith("北京路口"), 10_000);
        Screens.click(select.findViewById(R.id.iv_reverse));
        TestSupport.idleUntil(() -> Screens.text(select, R.id.tv_name).startsWith("航天大道"), 10_000);
        ((ListView) select.findViewById(R.id.listView)).performItemClick(null, 2, 2);
        shadowOf(form).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("体育馆", Screens.text(form, R.id.tv_stationName));

        submit(form, "鄂K·B2021 比显示晚到5分钟");
        assertEquals("车辆到站不准确", lastReport().get("secondclass"));
        assertEquals("体育馆", lastReport().get("remark"));
        // For an arrival error, remark holds the chosen station and remarkdate the time shown in
        // tv_time.
        assertEquals(Screens.text(form, R.id.tv_time), lastReport().get("remarkdate"));
    }

    @Test
    public void everyReportScreenSendsItsCategory() throws Exception {
        Activity line = open(R.id.rl_line);
        // Checking "stop" and then "wrong fare" sends both labels joined by a comma as remark
        // ("线路停运,票价错误").
        Screens.click(line.findViewById(R.id.cb_line_stop));
        Screens.click(line.findViewById(R.id.cb_wrong_price));
        assertTrue(((CheckBox) line.findViewById(R.id.cb_wrong_price)).isChecked());
        submit(line, "晚上不开了");
        assertEquals("线路信息错误", lastReport().get("secondclass"));
        assertEquals("线路停运,票价错误", lastReport().get("remark"));

        // The three remaining rows, matched by index with their expected titles; each form sends
        // its own title as secondclass and the station 市政府 as remark.
        int[] rows = {R.id.rl_lou, R.id.rl_youling, R.id.rl_station};
        String[] classes = {"发现漏车", "发现幽灵车", "站点标识错误"};
        for (int i = 0; i < rows.length; i++) {
            Activity form = open(rows[i]);
            assertEquals(classes[i], Screens.text(form, R.id.title_text));
            submit(form, "看到的情况");
            assertEquals(classes[i], lastReport().get("secondclass"));
            assertEquals("市政府", lastReport().get("remark"));
        }
        // The last form submitted, the wrong station sign, sends no remarkdate.
        assertEquals(null, lastReport().get("remarkdate"));
    }

    @Test
    public void aReportWithoutDescriptionOrAnUnknownLineIsRefused() throws Exception {
        int before = reports().size();
        Activity form = open(R.id.rl_wrong);
        // The message holds only its prefill, so submitting is refused with "请添加描述信息".
        Screens.click(form.findViewById(R.id.iv_title_change)); // the prefilled "#2路#车牌号：" only
        assertEquals("请添加描述信息", ShadowToast.getTextOfLatestToast());
        TestSupport.idle(200);
        // After a short wait no report has been added.
        assertEquals(before, reports().size());

        Intent unknown = new Intent().putExtra("lineNo", "99");
        // A station list for line "99" cannot load, and the toast asks to try again later.
        Robolectric.buildActivity(SelectStationActivity.class, unknown).setup();
        TestSupport.idleUntil(() -> "获取线路数据失败，请稍后再试!".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void myReportsByCategoryWithTheirReply() throws Exception {
        // A report placed directly in the server list, with two comma-separated remarks and a
        // reply, shows up under my reports.
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("memberId", member.get("member_id"));
        r.put("linemunber", "5");
        r.put("secondclass", "线路信息错误");
        r.put("content", "#5路#首班车时间不对");
        r.put("createdate", "2019/06/20 09:00:00");
        r.put("remark", "首末班时间错误,票价错误");
        r.put("remarkdate", null);
        r.put("replyuser", "孝感公交");
        r.put("replydate", "2019/06/21 10:00:00");
        reports().add(r);

        MyErrorActivity mine = Robolectric.buildActivity(MyErrorActivity.class).setup().get();
        ListView classes = mine.findViewById(R.id.listView);
        TestSupport.idleUntil(() -> classes.getAdapter().getCount() > 0, 10_000);
        // The category list shows each category name with its report count in full-width
        // parentheses.
        assertEquals("线路信息错误（1）", classes.getAdapter().getItem(0));
        classes.performItemClick(null, 0, 0);
        Intent toList = shadowOf(mine).getNextStartedActivity();
        assertEquals(ClassifyListActivity.class.getName(), toList.getComponent().getClassName());

        ClassifyListActivity list = Robolectric.buildActivity(ClassifyListActivity.class, toList).setup().get();
        assertEquals("线路信息错误", Screens.text(list, R.id.title_text));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        TestSupport.idleUntil(() -> lv.getAdapter().getCount() > 2, 10_000); // with the header and footer
        // Position 1 is the first report; position 0 is the pull-to-refresh header.
        lv.performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(MyErrorDeatilActivity.class.getName(), toDetail.getComponent().getClassName());

        MyErrorDeatilActivity detail = Robolectric.buildActivity(MyErrorDeatilActivity.class, toDetail).setup().get();
        assertEquals("5路纠错", Screens.text(detail, R.id.title_text));
        // The comma-separated remark is shown one item per line, and the reply block appears with
        // the reply user, indented by two full-width spaces.
        assertEquals("首末班时间错误\n票价错误", Screens.text(detail, R.id.tv_value1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reply).getVisibility());
        assertEquals("　　孝感公交", Screens.text(detail, R.id.tv_reply));
    }
}
