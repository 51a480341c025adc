package com.galtania.xgbus.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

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
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.util.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A9: the profile opened from the me tab: change the name, change the avatar (album, crop, upload), log out. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        Device.ready();
    }

    @Test
    public void profileChangesNameAndAvatarAndLogsOut() throws Exception {
        Map<String, Object> member = TestSupport.login("13900000021");
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        home.findViewById(R.id.rb_about1).performClick();
        TestSupport.idle(100);
        home.findViewById(R.id.ll_myself).performClick();
        ShadowActivity.IntentForResult toProfile = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UserActivity.class.getName(), toProfile.intent.getComponent().getClassName());

        ActivityController<UserActivity> profileController = Robolectric.buildActivity(UserActivity.class, toProfile.intent).setup();
        UserActivity profile = profileController.get();
        assertEquals(member.get("user_name"), text(profile, R.id.tv_name));
        assertEquals("13900000021", text(profile, R.id.tv_phone));

        // nickname
        profile.findViewById(R.id.ll_name).performClick();
        Intent toName = shadowOf(profile).getNextStartedActivity();
        assertEquals(User_change_activity.class.getName(), toName.getComponent().getClassName());
        User_change_activity name = Robolectric.buildActivity(User_change_activity.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.et_user_info)).setText("小孝");
        TestSupport.idle(50);
        name.findViewById(R.id.btn_commit).performClick();
        TestSupport.idleUntil(name::isFinishing, 10_000);
        assertEquals("小孝", SystemUtil.getSharedString("name"));
        assertEquals("小孝", member.get("user_name"));
        profileController.pause().resume();
        assertEquals("小孝", text(profile, R.id.tv_name));

        // avatar: the album, the crop screen, the upload
        TestSupport.idle(100);
        profile.findViewById(R.id.ll_icon).performClick();
        Intent toPic = shadowOf(profile).getNextStartedActivity();
        assertEquals(User_pic_activity.class.getName(), toPic.getComponent().getClassName());
        User_pic_activity pic = Robolectric.buildActivity(User_pic_activity.class, toPic).setup().get();
        pic.findViewById(R.id.iv_end_title).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionSheet && sheet.isShowing());
        Screens.withText(sheet.getWindow().getDecorView(), "相册").performClick();
        ShadowActivity.IntentForResult toAlbum = shadowOf(pic).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, toAlbum.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, toAlbum.intent.getData());

        shadowOf(pic).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        ShadowActivity.IntentForResult toClip = shadowOf(pic).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), toClip.intent.getComponent().getClassName());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, toClip.intent).setup().get();
        clip.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Intent clipped = shadowOf(clip).getResultIntent();
        String oldIcon = SystemUtil.getSharedString("icon");
        shadowOf(pic).receiveResult(toClip.intent, Activity.RESULT_OK, clipped);
        TestSupport.idleUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertNotEquals(oldIcon, SystemUtil.getSharedString("icon"));
        assertEquals(member.get("user_pic"), SystemUtil.getSharedString("icon"));

        // log out: the me tab shows "未登录" again
        profile.findViewById(R.id.btn_logout).performClick();
        assertTrue(profile.isFinishing());
        assertNull(SystemUtil.getSharedString("memberID"));
        assertNull(SystemUtil.getSharedString("MobilePhone"));
        shadowOf(home).receiveResult(toProfile.intent, shadowOf(profile).getResultCode(), null);
        assertEquals("未登录", text(home, R.id.tv_login));
        homeController.pause().stop().destroy();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** a picture in the album: a 300x200 JPEG file */
    private static Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
