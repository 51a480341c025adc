/*
 * Drives the message centre under Robolectric against the in-process server. Rows are seeded on
 * the server by posting the same form calls the app's own screens send. MessageActivity and the
 * screens it starts are then built and clicked, while the red-dot views tv_1, tv_2 and tv_3 are
 * polled as the server's replies arrive. A dot is expected to clear only after its list has been
 * opened and the centre has been paused and resumed, which makes it load again.
 */
package com.galtania.xgbus.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.about.view.MessageActivity;
import com.galtania.xgbus.about.view.MyMessageActivity;
import com.galtania.xgbus.about.view.SystemMsgActivity;
import com.galtania.xgbus.bean.MyMessageBean;
import com.galtania.xgbus.bean.SysMsgBean;
import com.galtania.xgbus.error.view.MyErrorActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tucao.view.MyMessageDetailActivity;
import com.galtania.xgbus.tucao.view.MyTucaoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message centre's red dots and rows, the system notices and the member's own messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppTest {

    /**
     * Returns the adapter behind the ListView inside the activity's pull_listView, through
     * Screens.rows. It serves both SystemMsgActivity and MyMessageActivity, because each lays out
     * that id.
     */
    static ListAdapter rows(Activity a) {
        return Screens.rows(((PullToRefreshListView) a.findViewById(R.id.pull_listView)).getRefreshableView());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void redDotsSystemNoticesAndMyMessages() throws Exception {
        // The feedback below is posted before MessageActivity is built, so the centre's first load
        // already sees one message from this member.
        Map<String, Object> member = TestSupport.login("13900000041");
        // feedback the member sent before (FeedBackActivity's adduserMassage call)
        TestSupport.post("/API/bus/userMassage.aspx", "callback", "adduserMassage", "memberId",
                String.valueOf(member.get("member_id")), "linemunber", "1", "firstclass", "纠错", "secondclass", "到站不准",
                "content", "1路到站时间不准");

        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity msg = controller.get();
        TextView dot = msg.findViewById(R.id.tv_2);
        // The first load is done once tv_2 shows, so only then are the other dots checked;
        // tv_2_content holds the same title that later heads the system list.
        TestSupport.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, msg.findViewById(R.id.tv_1).getVisibility());
        assertEquals(View.VISIBLE, msg.findViewById(R.id.tv_3).getVisibility());
        assertEquals("2路公交站点调整通知", ((TextView) msg.findViewById(R.id.tv_2_content)).getText().toString());

        Screens.click(msg.findViewById(R.id.ll_msg));
        Intent toSys = shadowOf(msg).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), toSys.getComponent().getClassName());
        Activity sys = Robolectric.buildActivity(SystemMsgActivity.class, toSys).setup().get();
        // Three system notices are expected, and the first item's title matches the centre's row.
        TestSupport.idleUntil(() -> rows(sys).getCount() == 3, 10_000);
        assertEquals("2路公交站点调整通知", ((SysMsgBean.JsondataBean) rows(sys).getItem(0)).getTitle());

        TestSupport.idle(300);
        // Pausing and resuming after the notice list was opened makes the centre load again. tv_2
        // must then go, while tv_3 stays because its row has not been opened yet.
        controller.pause().resume();
        TestSupport.idleUntil(() -> dot.getVisibility() == View.GONE, 10_000);
        assertEquals(View.VISIBLE, msg.findViewById(R.id.tv_3).getVisibility());

        Screens.click(msg.findViewById(R.id.ll_mymessage));
        Intent toMine = shadowOf(msg).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), toMine.getComponent().getClassName());
        MyMessageActivity mine = Robolectric.buildActivity(MyMessageActivity.class, toMine).setup().get();
        TestSupport.idleUntil(() -> rows(mine).getCount() == 1, 10_000);
        ListView lv = ((PullToRefreshListView) mine.findViewById(R.id.pull_listView)).getRefreshableView();
        // Position 1 is the only message's row, because the list's position 0 is taken by its
        // header view.
        lv.performItemClick(null, 1, 1);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole row bean as a Serializable extra named bean, so the
        // seeded content is checked on it directly.
        assertEquals("1路到站时间不准", ((MyMessageBean.JsondataBean) detail.getSerializableExtra("bean")).getContent());

        TestSupport.idle(300);
        // While a member is logged in, the error row opens MyErrorActivity; the last test shows it
        // opens LoginActivity otherwise.
        Screens.click(msg.findViewById(R.id.ll_error));
        assertEquals(MyErrorActivity.class.getName(), Screens.started(msg));

        // a tucao of the member's (TucaoActivity's addAdvice) gets another member's reply
        TestSupport.post("/API/bus/userMassage.aspx", "callback", "addAdvice", "memberId",
                String.valueOf(member.get("member_id")), "firstclass", "吐槽", "name", "乘客", "content", "车太挤");
        // The test takes the last entry of the server's tucao list as the post just made, and
        // replies to it by its message_Id as a different member.
        List<Map<String, Object>> posts = (List<Map<String, Object>>) TestSupport.server().state.get("tucao");
        TestSupport.post("/API/bus/userMassage.aspx", "callback", "replyAdvice", "message_Id",
                String.valueOf(posts.get(posts.size() - 1).get("message_Id")), "reply_content", "同感",
                "memberId", String.valueOf(TestSupport.server().member("13900000042").get("member_id")));
        // Once the centre loads again on resume, the other member's reply must make tv_1 show.
        // Opening the tucao list and then resuming again must clear it.
        controller.pause().resume();
        TestSupport.idleUntil(() -> msg.findViewById(R.id.tv_1).getVisibility() == View.VISIBLE, 10_000);
        Screens.click(msg.findViewById(R.id.ll_tucao));
        assertEquals(MyTucaoActivity.class.getName(), Screens.started(msg));
        TestSupport.idle(300);
        controller.pause().resume();
        TestSupport.idleUntil(() -> msg.findViewById(R.id.tv_1).getVisibility() == View.GONE, 10_000);
    }

    @Test
    public void pullingUpMyMessagesAddsNoMessageTwice() throws Exception {
        Map<String, Object> member = TestSupport.login("13900000043");
        // 21 messages the member sent before, more than a screen holds
        for (int i = 1; i <= 21; i++) {
            TestSupport.post("/API/bus/userMassage.aspx", "callback", "adduserMassage", "memberId",
                    String.valueOf(member.get("member_id")), "linemunber", "1", "firstclass", "纠错", "secondclass", "到站不准",
                    "content", "第" + i + "条");
        }
        // setupActivity builds MyMessageActivity with no intent extras.
        MyMessageActivity mine = Robolectric.setupActivity(MyMessageActivity.class);
        TestSupport.idleUntil(() -> rows(mine).getCount() > 0, 10_000);
        View pull = mine.findViewById(R.id.pull_listView);
        ListView lv = ((PullToRefreshListView) pull).getRefreshableView();
        // Drags upward from near the bottom until the last row is visible, at most ten times so
        // that a list which never grows cannot loop for ever; each drag gets 300 ms for a page to
        // load.
        for (int i = 0; i < 10 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            Screens.drag(pull, pull.getHeight() - 10, 10);
            TestSupport.idle(300);
        }
        // One more drag at the end asks for the next page. It must add nothing already shown, so
        // the count stays at 21 and the first message posted, 第1条, is at index 20, last in the
        // list.
        Screens.drag(pull, pull.getHeight() - 10, 10);
        Screens.settle();
        assertEquals(21, rows(mine).getCount());
        assertEquals("第1条", ((MyMessageBean.JsondataBean) rows(mine).getItem(20)).getContent());
    }

    @Test
    public void rowsNeedALoginExceptSystemNotices() throws Exception {
        // Built with no login; tv_2 still shows, so system notices load for anyone, while tv_1
        // stays hidden.
        MessageActivity msg = Robolectric.setupActivity(MessageActivity.class);
        TextView dot = msg.findViewById(R.id.tv_2);
        TestSupport.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, msg.findViewById(R.id.tv_1).getVisibility());
        int[] rows = {R.id.ll_tucao, R.id.ll_error, R.id.ll_mymessage};
        // Each of the three member rows must start LoginActivity; the notice row afterwards still
        // opens SystemMsgActivity.
        for (int row : rows) {
            Screens.click(msg.findViewById(row));
            TestSupport.idle(50);
            assertEquals(LoginActivity.class.getName(), Screens.started(msg));
        }
        Screens.click(msg.findViewById(R.id.ll_msg));
        assertEquals(SystemMsgActivity.class.getName(), Screens.started(msg));
    }
}
