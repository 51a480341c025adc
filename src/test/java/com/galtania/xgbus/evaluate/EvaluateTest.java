/*
 * Robolectric tests of my reviews in the tourism module. reviewsTapped() opens the tourism
 * screen's "me" tab and taps the reviews tag, and myReviews() returns the EvaluateActivity that
 * tap starts. The main test writes a review for the charter order with a star rating, a photo
 * picked and clipped through activity results, and text. It waits until the stub server's
 * "tourismComments" entry for that order records one photo, then checks the list and the details
 * screen. The second test covers the logged-out redirect, the empty-orders picture and the toast
 * for an order without a review.
 */
package com.galtania.xgbus.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.Device;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.about.view.photo.ClipImageActivity;
import com.galtania.xgbus.evaluate.view.EvaluateActivity;
import com.galtania.xgbus.evaluate.view.EvaluateCommitActivity;
import com.galtania.xgbus.evaluate.view.EvaluateDetailsActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.tourism.Tourism;
import com.galtania.xgbus.tourism.view.TourismActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My reviews (finished tourism orders), writing one with stars and a photo, viewing it. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest extends AppTest {

    /**
     * The shared stub server; review() reads its "tourismComments" map, keyed by order id.
     */
    private final StubServer server = TestSupport.server();

    /** the tourism module's "me" tab; then a tap on "我的评论" */
    private static TourismActivity reviewsTapped() throws InterruptedException {
        TourismActivity t = Robolectric.setupActivity(TourismActivity.class);
        t.findViewById(R.id.rb_myself).performClick();
        // The tag view exists only once the "me" tab's content is in place, so the helper waits
        // for it before tapping.
        TestSupport.idleUntil(() -> t.findViewById(R.id.iv_tag_evaluate) != null, 5_000);
        TestSupport.idle(100);
        t.findViewById(R.id.iv_tag_evaluate).performClick();
        return t;
    }

    /**
     * Expects the tap to start EvaluateActivity, so it needs a logged-in member; when logged out
     * the same tap starts LoginActivity instead.
     */
    private static EvaluateActivity myReviews() throws InterruptedException {
        return Screens.next(reviewsTapped(), EvaluateActivity.class);
    }

    /** the row of the charter order ("行程包车 -- 单程") in my reviews */
    private static int charterRow(RecyclerView rv) {
        // Only the list's attached child views are searched, so the charter row must already be
        // laid out; it throws AssertionError when none matches.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.text(rv.getChildAt(i), R.id.tv_type).equals("行程包车 -- 单程")) {
                return i;
            }
        }
        throw new AssertionError("no charter order");
    }

    @Test
    public void writeAReviewWithStarsAndAPhotoThenViewIt() throws Exception {
        TestSupport.login("13900000091");
        EvaluateActivity list = myReviews();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        Tourism.rows(rv, 2);
        Screens.tap(rv, charterRow(rv));
        Intent write = shadowOf(list).getNextStartedActivity();
        assertEquals(EvaluateCommitActivity.class.getName(), write.getComponent().getClassName());
        // The order id is kept to look up the saved review on the stub server.
        String orderId = write.getStringExtra("order_id");

        EvaluateCommitActivity commit = Robolectric.buildActivity(EvaluateCommitActivity.class, write).setup().get();
        View c = commit.getWindow().getDecorView();
        assertEquals("行程包车 -- 单程", Screens.text(c, R.id.tv_type));
        ((ViewGroup) commit.findViewById(R.id.start_view)).getChildAt(2).performClick();
        assertEquals("4.6分", Screens.text(c, R.id.tv_evaluate));
        GridView gw = commit.findViewById(R.id.gw);
        // Tapping the first grid cell opens a dialog, and its second item, "相册", starts an
        // ACTION_PICK intent.
        gw.performItemClick(gw.getAdapter().getView(0, null, gw), 0, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("相册", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        Intent pick = shadowOf(commit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Device.photo();
        // The picked photo goes to ClipImageActivity, and its result, the same Uri, adds the image
        // to the grid, which then reports two entries.
        shadowOf(commit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent clip = shadowOf(commit).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        shadowOf(commit).receiveResult(clip, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(2, gw.getAdapter().getCount());
        TestSupport.idleUntil(() -> gw.getChildCount() == 2, 5_000);
        // A non-zero height shows the thumbnail was actually laid out, not just added to the
        // adapter.
        assertTrue(gw.getChildAt(0).findViewById(R.id.iv_imge).getHeight() > 0);

        ((EditText) commit.findViewById(R.id.et_content)).setText("车很干净，司机很准时");
        commit.findViewById(R.id.tv_commit).performClick();
        TestSupport.idleUntil(commit::isFinishing, 10_000);
        // The form may finish before the upload is done, so the test also waits until the server's
        // review for this order has photo_count "1".
        TestSupport.idleUntil(() -> "1".equals(review(orderId).get("photo_count")), 10_000);

        // Opening my reviews again reloads the list from the server, so the score and text come
        // from the saved review.
        EvaluateActivity again = myReviews();
        RecyclerView rv2 = again.findViewById(R.id.rv_list);
        Tourism.rows(rv2, 2);
        int row = charterRow(rv2);
        assertEquals("4.6分", Screens.text(rv2.getChildAt(row), R.id.tv_score));
        assertEquals("车很干净，司机很准时", Screens.text(rv2.getChildAt(row), R.id.tv_content));
        Screens.tap(rv2, row);
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(EvaluateDetailsActivity.class.getName(), view.getComponent().getClassName());
        EvaluateDetailsActivity details = Robolectric.buildActivity(EvaluateDetailsActivity.class, view).setup().get();
        View d = details.getWindow().getDecorView();
        TestSupport.idleUntil(() -> Screens.text(d, R.id.tv_content).length() > 0, 10_000);
        assertEquals("车很干净，司机很准时", Screens.text(d, R.id.tv_content));
        assertEquals("4.6分", Screens.text(d, R.id.tv_score));
        assertEquals("行程包车 -- 单程", Screens.text(d, R.id.tv_type));
        // The details screen's grid holds one photo.
        assertEquals(1, ((GridView) details.findViewById(R.id.gw)).getAdapter().getCount());
    }

    @Test
    public void reviewsNeedALoginNoOrdersShowTheEmptyPictureAndAnUnwrittenReviewCannotBeViewed() throws Exception {
        // Logged out, the reviews tag leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), Screens.started(reviewsTapped()));

        // Opened directly with no orders, the list shows rl_nodata and hides rl_home.
        EvaluateActivity list = Robolectric.setupActivity(EvaluateActivity.class);
        TestSupport.idleUntil(() -> list.findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, list.findViewById(R.id.rl_home).getVisibility());

        // Order "T000" has no review, so the details screen shows the long toast "暂无评价".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EvaluateDetailsActivity.class).putExtra("order_id", "T000");
        Robolectric.buildActivity(EvaluateDetailsActivity.class, open).setup();
        TestSupport.idleUntil(() -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> review(String orderId) {
        // Returns an empty map while the server has no comments map or no entry for this order, so
        // callers can poll with get without a null check.
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) server.state.get("tourismComments");
        return all == null || all.get(orderId) == null ? java.util.Collections.<String, Object>emptyMap() : all.get(orderId);
    }
}
