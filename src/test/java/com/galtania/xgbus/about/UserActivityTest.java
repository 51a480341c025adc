/*
 * Walks one logged-in member through the profile in a single test: from the me tab to
 * UserActivity, on to the name editor, then to the avatar screen with its album pick and crop, and
 * finally to logout. Each next screen is built from the intent the previous one recorded, and
 * results are passed back by hand with receiveResult, so the steps must run in this order. The
 * profile's controller is paused and resumed so it reads the name again, and the logout result
 * goes to home so its header changes. The member map from login is checked as the server's view of
 * the member.
 */
package com.galtania.xgbus.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.Device;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.about.view.ActionSheet;
import com.galtania.xgbus.about.view.UserActivity;
import com.galtania.xgbus.about.view.User_change_activity;
import com.galtania.xgbus.about.view.User_pic_activity;
import com.galtania.xgbus.about.view.photo.ClipImageActivity;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.util.SystemUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile opened from the me tab: change the name, change the avatar (album, crop, upload), log out. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest extends AppTest {

    @Test
    public void profileChangesNameAndAvatarAndLogsOut() throws Exception {
        Map<String, Object> member = TestSupport.login("13900000021");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Screens.click(home.findViewById(R.id.rb_about1));
        TestSupport.idle(100);
        Screens.click(home.findViewById(R.id.ll_myself));
        // The profile is started for a result, so its logout result can be handed back to home at
        // the end.
        ShadowActivity.IntentForResult toProfile = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UserActivity.class.getName(), toProfile.intent.getComponent().getClassName());

        ActivityController<UserActivity> profileController = Robolectric.buildActivity(UserActivity.class, toProfile.intent).setup();
        UserActivity profile = profileController.get();
        // The name and phone come from the preferences that login filled in.
        assertEquals(member.get("user_name"), Screens.text(profile, R.id.tv_name));
        assertEquals("13900000021", Screens.text(profile, R.id.tv_phone));

        // nickname
        Screens.click(profile.findViewById(R.id.ll_name));
        Intent toName = shadowOf(profile).getNextStartedActivity();
        assertEquals(User_change_activity.class.getName(), toName.getComponent().getClassName());
        User_change_activity name = Robolectric.buildActivity(User_change_activity.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.et_user_info)).setText("小孝");
        TestSupport.idle(50);
        Screens.click(name.findViewById(R.id.btn_commit));
        // The editor finishes once the name is saved. The new name is then expected both in the
        // preferences and in the server's member map, and the profile shows it only after a pause
        // and resume.
        TestSupport.idleUntil(name::isFinishing, 10_000);
        assertEquals("小孝", SystemUtil.getSharedString("name"));
        assertEquals("小孝", member.get("user_name"));
        profileController.pause().resume();
        assertEquals("小孝", Screens.text(profile, R.id.tv_name));

        // avatar: the album, the crop screen, the upload
        TestSupport.idle(100);
        Screens.click(profile.findViewById(R.id.ll_icon));
        Intent toPic = shadowOf(profile).getNextStartedActivity();
        assertEquals(User_pic_activity.class.getName(), toPic.getComponent().getClassName());
        User_pic_activity pic = Robolectric.buildActivity(User_pic_activity.class, toPic).setup().get();
        // The end-of-title button opens an ActionSheet. The sheet is found as the latest dialog,
        // and its album item is found by its text.
        Screens.click(pic.findViewById(R.id.iv_end_title));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionSheet && sheet.isShowing());
        Screens.withText(sheet.getWindow().getDecorView(), "相册").performClick();
        ShadowActivity.IntentForResult toAlbum = shadowOf(pic).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, toAlbum.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, toAlbum.intent.getData());

        // Device.photo() supplies the picked image's URI as the album's result; the avatar screen
        // answers by starting ClipImageActivity for a result.
        shadowOf(pic).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(Device.photo()));
        ShadowActivity.IntentForResult toClip = shadowOf(pic).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), toClip.intent.getComponent().getClassName());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, toClip.intent).setup().get();
        // The crop screen's OK sets RESULT_OK and a result intent, which is then handed to the
        // avatar screen as the crop result to start the upload.
        Screens.click(clip.findViewById(R.id.btn_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Intent clipped = shadowOf(clip).getResultIntent();
        // The icon is read before the crop result is delivered, so the checks below show that the
        // upload changed it to the server's new user_pic.
        String oldIcon = SystemUtil.getSharedString("icon");
        shadowOf(pic).receiveResult(toClip.intent, Activity.RESULT_OK, clipped);
        TestSupport.idleUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertNotEquals(oldIcon, SystemUtil.getSharedString("icon"));
        assertEquals(member.get("user_pic"), SystemUtil.getSharedString("icon"));

        // log out: the me tab shows "未登录" again
        Screens.click(profile.findViewById(R.id.btn_logout));
        // Logging out finishes the profile and at once clears memberID and MobilePhone from the
        // preferences.
        assertTrue(profile.isFinishing());
        assertNull(SystemUtil.getSharedString("memberID"));
        assertNull(SystemUtil.getSharedString("MobilePhone"));
        // The profile's own result code is passed to home as the answer to its request, and home
        // shows the logged-out label again.
        shadowOf(home).receiveResult(toProfile.intent, shadowOf(profile).getResultCode(), null);
        assertEquals("未登录", Screens.text(home, R.id.tv_login));
    }
}
