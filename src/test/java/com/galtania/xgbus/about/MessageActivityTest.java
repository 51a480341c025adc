package com.galtania.xgbus.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.about.view.MessageActivity;
import com.galtania.xgbus.about.view.MyMessageActivity;
import com.galtania.xgbus.about.view.SystemMsgActivity;
import com.galtania.xgbus.bean.MyMessageBean;
import com.galtania.xgbus.bean.SysMsgBean;
import com.galtania.xgbus.error.view.MyErrorActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tucao.view.MyMessageDetailActivity;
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
import org.robolectric.android.controller.ActivityController;

/** A11: the message centre's red dots and rows, the system notices and the member's own messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    static ListAdapter rows(Activity a) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_listView)).getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void redDotsSystemNoticesAndMyMessages() throws Exception {
        Map<String, Object> member = TestSupport.login("13900000041");
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("Id", "1");
        feedback.put("content", "1路到站时间不准");
        feedback.put("createdate", "2019/06/12 10:00:00");
        feedback.put("createuser", member.get("user_name"));
        feedback.put("firstclass", "纠错");
        feedback.put("secondclass", "到站不准");
        feedback.put("memberId", member.get("member_id"));
        feedbackKept().add(feedback);

        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity msg = controller.get();
        TextView dot = msg.findViewById(R.id.tv_2);
        TestSupport.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, msg.findViewById(R.id.tv_1).getVisibility());
        assertEquals(View.VISIBLE, msg.findViewById(R.id.tv_3).getVisibility());
        assertEquals("2路公交站点调整通知", ((TextView) msg.findViewById(R.id.tv_2_content)).getText().toString());

        msg.findViewById(R.id.ll_msg).performClick();
        Intent toSys = shadowOf(msg).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), toSys.getComponent().getClassName());
        Activity sys = Robolectric.buildActivity(SystemMsgActivity.class, toSys).setup().get();
        TestSupport.idleUntil(() -> rows(sys).getCount() == 3, 10_000);
        assertEquals("2路公交站点调整通知", ((SysMsgBean.JsondataBean) rows(sys).getItem(0)).getTitle());

        TestSupport.idle(300);
        controller.pause().resume();
        TestSupport.idleUntil(() -> dot.getVisibility() == View.GONE, 10_000);
        assertEquals(View.VISIBLE, msg.findViewById(R.id.tv_3).getVisibility());

        msg.findViewById(R.id.ll_mymessage).performClick();
        Intent toMine = shadowOf(msg).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), toMine.getComponent().getClassName());
        MyMessageActivity mine = Robolectric.buildActivity(MyMessageActivity.class, toMine).setup().get();
        TestSupport.idleUntil(() -> rows(mine).getCount() == 1, 10_000);
        ListView lv = ((PullToRefreshListView) mine.findViewById(R.id.pull_listView)).getRefreshableView();
        lv.performItemClick(null, 1, 1);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1路到站时间不准", ((MyMessageBean.JsondataBean) detail.getSerializableExtra("bean")).getContent());

        TestSupport.idle(300);
        msg.findViewById(R.id.ll_error).performClick();
        assertEquals(MyErrorActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsNeedALoginExceptSystemNotices() throws Exception {
        server.<String>set("noticeRead").removeIf(k -> k.startsWith("|"));
        MessageActivity msg = Robolectric.setupActivity(MessageActivity.class);
        TextView dot = msg.findViewById(R.id.tv_2);
        TestSupport.idleUntil(() -> dot.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, msg.findViewById(R.id.tv_1).getVisibility());
        int[] rows = {R.id.ll_tucao, R.id.ll_error, R.id.ll_mymessage};
        for (int row : rows) {
            msg.findViewById(row).performClick();
            TestSupport.idle(50);
            assertEquals(LoginActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
        }
        msg.findViewById(R.id.ll_msg).performClick();
        assertEquals(SystemMsgActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> feedbackKept() {
        return (List<Map<String, Object>>) server.state.computeIfAbsent("feedback",
                k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }
}
