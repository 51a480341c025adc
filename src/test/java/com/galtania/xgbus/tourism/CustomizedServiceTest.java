/*
 * Drives the custom-line sub-tab and the services sub-tab of the tourism module against the stub
 * server, with one test for the working path and one for the refusals. Both tests start the module
 * through Tourism.start, switch sub-tabs with Tourism.tab, and wait on RecyclerView rows or
 * toasts, because the screens fill in after the message loop runs. The first test checks the
 * advice that reaches the server's lineAdvice state against the member returned by the login.
 * weekday gives the second test the date wheel positions of a Monday-to-Friday, so the query lands
 * on a day the weekend line does not serve.
 */
package com.galtania.xgbus.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tourism.fragment.CustomizedFragment;
import com.galtania.xgbus.tourism.fragment.ServiceFragment;
import com.galtania.xgbus.tourism.view.TourismActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The custom-line tab (query, advice, cases) and the tourism services tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedServiceTest extends AppTest {

    private final StubServer server = TestSupport.server();

    @Test
    public void lineQueryAdviceCasesAndServices() throws Exception {
        // The returned member map is kept so the stored advice can be matched to this member's
        // member_id further down.
        Map<String, Object> member = TestSupport.login("13900000081");
        TourismActivity t = Tourism.start();
        View f = Tourism.tab(t, R.id.btn_customized_line, CustomizedFragment.class).getView();
        RecyclerView cases = f.findViewById(R.id.rv_case);
        // Waits until exactly three case rows are laid out, so getChildAt(0) below is a real row
        // and not null.
        Tourism.rows(cases, 3);
        assertEquals("槐荫小学研学", Screens.text(cases.getChildAt(0), R.id.tv_name));
        assertEquals("2019/05", Screens.text(cases.getChildAt(0), R.id.tv));

        Screens.pick(f.findViewById(R.id.tv_start), 1);
        Screens.pick(f.findViewById(R.id.tv_end), 1);
        // The date chooser takes two positions, year wheel and day wheel, the same pair that
        // weekday builds.
        Screens.pick(f.findViewById(R.id.tv_date), 0, 0);
        assertEquals("安陆白兆山", Screens.text(f, R.id.tv_end));
        Screens.click(f.findViewById(R.id.btn_query));
        RecyclerView lines = f.findViewById(R.id.rv_line);
        Tourism.rows(lines, 1);
        // The line row joins name and price into one text view, so only its start and end are
        // checked.
        assertTrue(Screens.text(lines.getChildAt(0), R.id.tv).startsWith("白兆山每日专线"));
        assertTrue(Screens.text(lines.getChildAt(0), R.id.tv).endsWith("¥45.00"));

        ((EditText) f.findViewById(R.id.et_advice)).setText("希望开通去大悟山的周末专线");
        Screens.click(f.findViewById(R.id.btn_advice));
        // The submission finishes later, so the test waits up to ten seconds for the success toast
        // before checking that the field was cleared.
        TestSupport.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("", Screens.text(f, R.id.et_advice));
        // The stub server records each submitted advice under lineAdvice, and this reads the first
        // entry as a map of its fields.
        Map<?, ?> advice = ((List<Map<?, ?>>) server.state.get("lineAdvice")).get(0);
        assertEquals("希望开通去大悟山的周末专线", advice.get("advice_content"));
        assertEquals(member.get("member_id"), advice.get("member_id"));

        View s = Tourism.tab(t, R.id.btn_service, ServiceFragment.class).getView();
        RecyclerView services = s.findViewById(R.id.rv_list);
        Tourism.rows(services, 4);
        // The fourth service row must have an image set, which shows that every row, down to the
        // last one, was bound.
        assertNotNull(((ImageView) services.getChildAt(3).findViewById(R.id.iv)).getDrawable());
        assertEquals("旅游服务", Screens.text(t.getWindow().getDecorView(), R.id.title_text));
    }

    @Test
    public void queryNeedsAllChoicesAdviceNeedsLoginAndTextWeekendLineNotOnWeekdays() throws Exception {
        TourismActivity t = Tourism.start();
        View f = Tourism.tab(t, R.id.btn_customized_line, CustomizedFragment.class).getView();
        // With no start, end or date chosen, the refusal toast is checked at once, without waiting
        // for any work to finish.
        Screens.click(f.findViewById(R.id.btn_query));
        assertEquals("请选择出发地、目的地和出行日期", ShadowToast.getTextOfLatestToast());
        Screens.click(f.findViewById(R.id.btn_advice));
        // Asking for advice while logged out opens the login screen instead of checking the text.
        assertEquals(LoginActivity.class.getName(), Screens.started(t));
        TestSupport.login("13900000082");
        Screens.click(f.findViewById(R.id.btn_advice));
        // After the login, the empty advice field is what the toast refuses, so the login check
        // comes before the text check.
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());

        Screens.pick(f.findViewById(R.id.tv_start), 0);
        Screens.pick(f.findViewById(R.id.tv_end), 0);
        Screens.pick(f.findViewById(R.id.tv_date), weekday());
        Screens.click(f.findViewById(R.id.btn_query));
        // No line matches these choices on a weekday, so the query ends with the toast that
        // suggests submitting a request instead.
        TestSupport.idleUntil(() -> "暂无该专线，可以提交定制建议".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    /** the wheel positions (year, day) of the first Monday-to-Friday the date picker offers */
    private static int[] weekday() {
        // Starts from today, and each pass of the loop moves one day ahead, so day index 0 is
        // tomorrow, the first date the picker offers.
        Calendar c = Calendar.getInstance();
        int year = 0;
        int yearIndex = 0;
        int day = -1;
        // Searches at most 30 days ahead and ends with an AssertionError if none of them falls
        // from Monday to Friday.
        for (int i = 0; i < 30; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            if (i == 0) {
                year = c.get(Calendar.YEAR);
            }
            // When the year rolls over, the year wheel moves one position and the day count starts
            // again. For example, from Friday 30 December: Saturday 31 December is day 0, Sunday 1
            // January moves yearIndex to 1 and day to 0, and Monday 2 January returns {1, 1}.
            if (c.get(Calendar.YEAR) != year) {
                year = c.get(Calendar.YEAR);
                yearIndex++;
                day = -1;
            }
            // Counts every day, weekends included, because the day wheel lists all of them.
            // Starting on a Friday, Saturday is 0, Sunday is 1 and Monday returns {0, 2}.
            day++;
            int w = c.get(Calendar.DAY_OF_WEEK);
            if (w != Calendar.SATURDAY && w != Calendar.SUNDAY) {
                return new int[]{yearIndex, day};
            }
        }
        throw new AssertionError();
    }
}
