/*
 * Runs the tucao flows through their activities against the stub server's tucao state: posting,
 * the public wall, replies in the detail screen, and the member's own list with detail, deletion
 * and paging. A test reaches each activity either with setupActivity or by building it from the
 * Intent that the previous screen started, and waits on adapter counts because loads finish later.
 * The helpers unwrap the pull-to-refresh list and its adapter, fetch the latest popup from the
 * application shadow, and look up stored posts by content. That lookup lets the tests check what
 * the server kept, including the escaped reply text and whether a deleted post is gone.
 */
package com.galtania.xgbus.tucao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.about.view.MessageActivity;
import com.galtania.xgbus.bean.MyTuCaoBean;
import com.galtania.xgbus.bean.TuCaoNewBean;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tucao.view.AddTucaoActivity;
import com.galtania.xgbus.tucao.view.MyTucaoActivity;
import com.galtania.xgbus.tucao.view.TucaoHisActivity;
import com.galtania.xgbus.tucao.view.TucaoListDetailActivity;
import com.galtania.xgbus.util.MyUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Post a tucao, browse the wall, reply on its detail, my tucaos with detail and delete. */
@RunWith(RobolectricTestRunner.class)
public class TucaoTest extends AppTest {

    private final StubServer server = TestSupport.server();

    /**
     * The layout holds a PullToRefreshListView; rows and clicks need the ListView inside it.
     */
    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
    }

    static ListAdapter rows(Activity a) {
        return Screens.rows(list(a));
    }

    /**
     * The reply box is a PopupWindow, reached through the application shadow, which tracks the
     * most recent popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void postBrowseReplyAndDeleteMine() throws Exception {
        TestSupport.login("13900000051");
        String text = "晚上九点以后等车太久了";
        AddTucaoActivity add = Robolectric.setupActivity(AddTucaoActivity.class);
        ((EditText) add.findViewById(R.id.et_message)).setText(text);
        Screens.click(add.findViewById(R.id.btn));
        // On success the add screen finishes itself, so isFinishing is the signal that the post
        // went through.
        TestSupport.idleUntil(add::isFinishing, 10_000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        TucaoHisActivity his = Robolectric.setupActivity(TucaoHisActivity.class);
        TestSupport.idleUntil(() -> rows(his).getCount() > 0, 10_000);
        // The new post is item 0, so the wall lists the newest post first.
        assertEquals(text, ((TuCaoNewBean.JsondataBean) rows(his).getItem(0)).getContent());
        View row = rows(his).getView(0, null, list(his));
        assertEquals(text, ((TextView) row.findViewById(R.id.tv_tucao_user)).getText().toString());
        // Position 1, not 0, opens item 0, because the refreshable list has a header row ahead of
        // the data.
        list(his).performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(his).getNextStartedActivity();
        TucaoListDetailActivity detail = Robolectric.buildActivity(TucaoListDetailActivity.class, toDetail).setup().get();
        assertEquals(text, ((TextView) detail.findViewById(R.id.tv_detail)).getText().toString());
        ListView replies = detail.findViewById(R.id.lv_listview);
        TestSupport.idleUntil(() -> replies.getAdapter() != null, 10_000);
        Screens.click(detail.findViewById(R.id.iv_comment));
        ((EditText) popup().getContentView().findViewById(R.id.comment_content)).setText("同感，希望加班次");
        popup().getContentView().findViewById(R.id.comment_send).performClick();
        // The reply appears in the detail list once the reply adapter grows to a single row.
        TestSupport.idleUntil(() -> replies.getAdapter().getCount() == 1, 10_000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        View reply = replies.getAdapter().getView(0, null, replies);
        assertEquals("同感，希望加班次", ((TextView) reply.findViewById(R.id.tv_tucao_user)).getText().toString());
        List<?> kept = (List<?>) post(text).get("ReplyMessage");
        // The server stores the reply in the escaped form from gbEncoding, while the row on screen
        // shows the plain text.
        assertEquals(MyUtils.gbEncoding("同感，希望加班次"), ((Map<?, ?>) kept.get(0)).get("content"));

        MessageActivity msg = Robolectric.setupActivity(MessageActivity.class);
        // Lets the message screen finish its setup before its tucao entry is clicked.
        TestSupport.idle(300);
        Screens.click(msg.findViewById(R.id.ll_tucao));
        Intent toMine = shadowOf(msg).getNextStartedActivity();
        assertEquals(MyTucaoActivity.class.getName(), toMine.getComponent().getClassName());
        MyTucaoActivity mine = Robolectric.buildActivity(MyTucaoActivity.class, toMine).setup().get();
        TestSupport.idleUntil(() -> rows(mine).getCount() == 1, 10_000);
        View myRow = rows(mine).getView(0, null, list(mine));
        myRow.findViewById(R.id.ll_content).performClick();
        Intent again = shadowOf(mine).getNextStartedActivity();
        TucaoListDetailActivity mineDetail = Robolectric.buildActivity(TucaoListDetailActivity.class, again).setup().get();
        assertEquals(text, ((TextView) mineDetail.findViewById(R.id.tv_detail)).getText().toString());

        myRow.findViewById(R.id.tv_delete).performClick();
        TestSupport.idleUntil(() -> rows(mine).getCount() == 0, 10_000);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_imge).getVisibility());
        assertEquals(null, post(text));
    }

    @Test
    public void shortTucaoEmptyReplyAndReplyWithoutLoginAreRefused() throws Exception {
        TucaoHisActivity his = Robolectric.setupActivity(TucaoHisActivity.class);
        TestSupport.idleUntil(() -> rows(his).getCount() > 0, 10_000);
        AddTucaoActivity add = Robolectric.setupActivity(AddTucaoActivity.class);
        ((EditText) add.findViewById(R.id.et_message)).setText("  太慢  ");
        int before = posts().size();
        Screens.click(add.findViewById(R.id.btn));
        assertEquals("吐槽内容要大于5个字哦!", ShadowToast.getTextOfLatestToast());
        // Waits a little before recounting, so a request that did go out would have reached the
        // server's post list.
        TestSupport.idle(200);
        assertEquals(before, posts().size());

        list(his).performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(his).getNextStartedActivity();
        TucaoListDetailActivity detail = Robolectric.buildActivity(TucaoListDetailActivity.class, toDetail).setup().get();
        Screens.click(detail.findViewById(R.id.iv_comment));
        // Tapping the comment icon while logged out opens the login screen instead of the popup.
        assertEquals(LoginActivity.class.getName(), Screens.started(detail));

        TestSupport.login("13900000052");
        Screens.click(detail.findViewById(R.id.iv_comment));
        popup().getContentView().findViewById(R.id.comment_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // An empty reply is refused with a toast, and the popup stays open so the text can still
        // be typed.
        assertTrue(popup().isShowing());
    }

    @Test
    public void deleteAfterTheSecondPageReloadsFromTheFirst() throws Exception {
        Map<String, Object> member = TestSupport.login("13922220003");
        // eleven tucaos the member posted before (AddTucaoActivity's addAdvice): two pages of my tucaos
        for (int i = 1; i <= 11; i++) {
            // Posts straight to the endpoint the add screen uses, so the member has 11 tucaos, one
            // more than a first page of 10.
            TestSupport.post("/API/bus/userMassage.aspx", "callback", "addAdvice", "memberId",
                    String.valueOf(member.get("member_id")), "firstclass", "吐槽", "name", "乘客", "content", "第" + i + "条吐槽内容");
        }
        MessageActivity msg = Robolectric.setupActivity(MessageActivity.class);
        TestSupport.idle(300);
        Screens.click(msg.findViewById(R.id.ll_tucao));
        MyTucaoActivity mine = Screens.next(msg, MyTucaoActivity.class);
        TestSupport.idleUntil(() -> rows(mine).getCount() == 10, 10_000);

        // the finger scrolls to the last row, then pulls the list up for the next page
        View pull = mine.findViewById(R.id.listView);
        // Drags at most five times, stopping once the last row is visible, because the pull-up
        // that loads the next page only starts at the end of the list.
        for (int i = 0; i < 5 && list(mine).getLastVisiblePosition() < list(mine).getCount() - 1; i++) {
            Screens.drag(pull, pull.getHeight() - 10, 10);
            TestSupport.idle(300);
        }
        // The extra drag at the bottom is the pull-up that loads page two, which brings the count
        // from 10 to 11.
        Screens.drag(pull, pull.getHeight() - 10, 10);
        TestSupport.idleUntil(() -> rows(mine).getCount() == 11, 10_000);

        // deleting the newest one leaves the other ten, each once
        assertEquals("第11条吐槽内容", ((MyTuCaoBean.JsondataBean) rows(mine).getItem(0)).getContent());
        rows(mine).getView(0, null, list(mine)).findViewById(R.id.tv_delete).performClick();
        // Waits until the server state no longer holds the post, then lets the reload settle
        // before counting the rows.
        TestSupport.idleUntil(() -> post("第11条吐槽内容") == null, 10_000);
        Screens.settle();
        assertEquals(10, rows(mine).getCount());
        // After the reload from the first page, the rows run from newest to oldest, each post
        // once: item 0 is post 10 and item 9 is post 1.
        for (int i = 0; i < 10; i++) {
            assertEquals("第" + (10 - i) + "条吐槽内容", ((MyTuCaoBean.JsondataBean) rows(mine).getItem(i)).getContent());
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> posts() {
        // The stub server keeps every tucao post as a map of fields in its state under the tucao
        // key.
        return (List<Map<String, Object>>) server.state.get("tucao");
    }

    private Map<String, Object> post(String content) {
        for (Map<String, Object> p : posts()) {
            if (content.equals(p.get("content"))) {
                return p;
            }
        }
        return null;
    }
}
