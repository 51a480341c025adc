package com.galtania.xgbus.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.collection.view.FeedBackActivity;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.line.Lines;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tucao.view.AddTucaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A line error report from the line detail screen; its title button opens the tucao screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends AppTest {

    /**
     * Full success path: a question, a tag and text make the button active, and the server's reply
     * closes the form and records every field.
     */
    @Test
    public void reportOnALineIsSentAndClosesTheForm() throws Exception {
        // The returned member map is kept so its member_id can be compared with the memberId the
        // server recorded.
        Map<String, Object> member = TestSupport.login("13911110003");
        FeedBackActivity fb = open();
        assertEquals("意见反馈", Screens.text(fb, R.id.title_text));
        assertEquals("1路公交", Screens.text(fb, R.id.tv_line));
        Button commit = fb.findViewById(R.id.btn_commit);

        // Tapping the question row opens a picker; pick(2) takes its third entry, which this test
        // expects to be 幽灵车.
        fb.findViewById(R.id.rl_question).performClick();
        Screens.pick(2);
        assertEquals("幽灵车", Screens.text(fb, R.id.tv_question));
        TestSupport.idle(50);
        // Tapping the first tag adds the text "#到站不准#" as a view inside ll_add.
        fb.findViewById(R.id.tv_1).performClick();
        assertNotNull(Screens.withText(fb.findViewById(R.id.ll_add), "#到站不准#"));
        ((EditText) fb.findViewById(R.id.et_content)).setText("等了半小时没有车");
        // With a question and non-empty text the button is clickable and drawn from
        // blue_button_bg2; the second test checks the opposite, unbtn_bg.
        assertTrue(commit.isClickable());
        assertEquals(R.drawable.blue_button_bg2, shadowOf(commit.getBackground()).getCreatedFromResId());

        TestSupport.idle(100);
        commit.performClick();
        // Closing depends on the server's reply, so the test waits up to ten seconds for the
        // success toast before checking isFinishing.
        TestSupport.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertTrue(fb.isFinishing());
        // The newest entry in the server's feedback list is this submission; the line goes under
        // the key "linemunber" as "1", taken from the detail screen that open() starts for line
        // "1".
        Map<?, ?> sent = feedback().get(feedback().size() - 1);
        assertEquals(member.get("member_id"), sent.get("memberId"));
        assertEquals("1", sent.get("linemunber"));
        assertEquals("幽灵车", sent.get("secondclass"));
        assertEquals("等了半小时没有车", sent.get("content"));
    }

    /**
     * Covers the disabled state for empty text and a rejected submission for a line the server
     * does not know.
     */
    @Test
    public void emptyTextKeepsTheButtonOffAndAFailedReplyKeepsTheForm() throws Exception {
        TestSupport.login("13911110004");
        // a line the server does not run (the form takes its line from the detail screen's intent)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("lineNo", "99");
        FeedBackActivity fb = Screens.open(FeedBackActivity.class, intent);
        TestSupport.idle(500);
        Button commit = fb.findViewById(R.id.btn_commit);
        fb.findViewById(R.id.rl_question).performClick();
        Screens.pick(0);
        EditText content = fb.findViewById(R.id.et_content);
        // Text is set and then cleared, so the empty state is reached through an edit rather than
        // by leaving the field untouched.
        content.setText("x");
        content.setText("");
        assertFalse(commit.isClickable());
        assertEquals(R.drawable.unbtn_bg, shadowOf(commit.getBackground()).getCreatedFromResId());

        content.setText("站牌写错了");
        TestSupport.idle(100);
        commit.performClick();
        // For line "99" the server's reply is shown as the toast "暂无该线路", and the form stays open
        // for another try.
        TestSupport.idleUntil(() -> "暂无该线路".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(fb.isFinishing());
    }

    @Test
    public void titleButtonOpensTheTucaoScreen() throws Exception {
        TestSupport.login("13911110005");
        FeedBackActivity fb = open();
        fb.findViewById(R.id.iv_title_add).performClick();
        assertEquals(AddTucaoActivity.class.getName(), Screens.started(fb));
    }

    /**
     * The form opened from the me tab has no line: tv_line is empty, yet the button starts out
     * clickable.
     */
    @Test
    public void commitOnTheFormFromTheMeTabWithNoLineKeepsTheForm() throws Exception {
        // the me tab's 意见反馈 opens the form without a line
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.click(home.findViewById(R.id.rb_about1));
        GridView other = home.findViewById(R.id.gv_other);
        // Position 1 of the me tab's gv_other grid is the feedback entry; getView supplies the
        // clicked view for performItemClick.
        other.performItemClick(other.getAdapter().getView(1, null, other), 1, 1);
        FeedBackActivity fb = Screens.next(home, FeedBackActivity.class);
        TestSupport.idle(500);
        assertEquals("", Screens.text(fb, R.id.tv_line));

        // 提交 tapped straight away: the form stays open (no crash, nothing to finish it)
        Button commit = fb.findViewById(R.id.btn_commit);
        assertTrue(commit.isClickable());
        commit.performClick();
        TestSupport.idle(300);
        // With no line, no question and no text, tapping commit does not finish the form, and its
        // title is unchanged.
        assertFalse(fb.isFinishing());
        assertEquals("意见反馈", Screens.text(fb, R.id.title_text));
    }

    /** line detail of line 1 → the error button → the form */
    private static FeedBackActivity open() throws Exception {
        // The helper opens the detail screen for line "1", taps its error button, and returns the
        // feedback activity that button starts, after half a second of idling.
        NewLineDetailActivity3 d = Lines.detail("1");
        d.findViewById(R.id.iv_error).performClick();
        FeedBackActivity fb = Screens.next(d, FeedBackActivity.class);
        TestSupport.idle(500);
        return fb;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<?, ?>> feedback() {
        // Unchecked cast of the stub server's "feedback" state entry to a list of maps, one per
        // recorded submission.
        StubServer s = TestSupport.server();
        return (List<Map<?, ?>>) s.state.get("feedback");
    }
}
