/*
 * Exercises the login screens against the stub server. A phone number and SMS code log in and
 * store the member's fields in shared preferences, and bad input gets its toast messages. The
 * agreement page opens and closes, and the WeChat button fails before a BindPhone screen, built
 * from the map a WeChat sign-in would pass, signs in with a code. The server records each code it
 * issues, so the tests read lastSmsCode for the number rather than knowing it in advance. They use
 * idleUntil because sending and checking codes finish asynchronously.
 */
package com.galtania.xgbus.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.launch.view.BindPhone;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.launch.view.ReadAcitvity;
import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.util.SystemUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SMS login with its messages and the user agreement; WeChat login and binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Holds the stub server so issued codes and stored members can be read back from it.
     */
    private final StubServer server = TestSupport.server();

    /**
     * Sets a field's text, then idles 50 ms so text watchers and posted UI updates run before the
     * next check.
     */
    private static void type(Activity a, int id, String text) throws InterruptedException {
        ((EditText) a.findViewById(id)).setText(text);
        TestSupport.idle(50);
    }

    @Test
    public void smsCodeLogsInAndStoresTheMember() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        String phone = "13912345678";
        type(login, R.id.et_phone, phone);
        // Typing a valid number is expected to leave the send-code button clickable.
        assertTrue(login.findViewById(R.id.btn_msg).isClickable());
        Screens.click(login.findViewById(R.id.btn_msg));
        // Waits, up to 10 s each, first for the server to hold a code for this number and then for
        // the app's code-sent toast.
        TestSupport.idleUntil(() -> server.lastSmsCode(phone) != null, 10_000);
        TestSupport.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // After just over a second the button text must have turned into the resend countdown,
        // ending with the resend suffix.
        TestSupport.idle(1100);
        assertTrue(((TextView) login.findViewById(R.id.btn_msg)).getText().toString().endsWith("秒后重发"));

        type(login, R.id.et_msg, server.lastSmsCode(phone));
        Screens.click(login.findViewById(R.id.btn_load));
        // Login finishes the screen with RESULT_OK; the stored member id must equal the one the
        // server holds for this number, and the account and phone entries must equal the typed
        // number.
        TestSupport.idleUntil(login::isFinishing, 10_000);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String id = String.valueOf(server.member(phone).get("member_id"));
        assertEquals(id, SystemUtil.getSharedString("memberID"));
        assertEquals(phone, SystemUtil.getSharedString("account"));
        assertEquals(phone, SystemUtil.getSharedString("MobilePhone"));
        assertEquals("男", SystemUtil.getSharedString("gender"));
        assertNotNull(SystemUtil.getSharedString("member_token"));
    }

    @Test
    public void wrongNumberEmptyOrWrongCodeGetTheirMessages() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // An 11-digit number starting with 12 gets the wrong-number toast when a code is
        // requested.
        type(login, R.id.et_phone, "12345678901");
        Screens.click(login.findViewById(R.id.btn_msg));
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13912340000");
        TestSupport.idle(50);
        // With a valid number but no code, the login button shows the combined number-or-code
        // message.
        Screens.click(login.findViewById(R.id.btn_load));
        assertEquals("请输入正确手机号或验证码!", ShadowToast.getTextOfLatestToast());

        Screens.click(login.findViewById(R.id.btn_msg));
        TestSupport.idleUntil(() -> server.lastSmsCode("13912340000") != null, 10_000);
        // Picks a code sure to differ from the one issued: 111111 if the server sent 000000,
        // otherwise 000000.
        String wrong = server.lastSmsCode("13912340000").equals("000000") ? "111111" : "000000";
        type(login, R.id.et_msg, wrong);
        Screens.click(login.findViewById(R.id.btn_load));
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // A rejected code leaves the screen open and stores no memberID.
        assertFalse(login.isFinishing());
        assertNull(SystemUtil.getSharedString("memberID"));

        // The delete icon empties the phone field.
        Screens.click(login.findViewById(R.id.iv_delete));
        assertEquals("", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void agreementOpensFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The read icon opens ReadAcitvity, whose title must be the agreement title and whose back
        // area finishes it.
        Screens.click(login.findViewById(R.id.iv_read));
        Intent read = shadowOf(login).getNextStartedActivity();
        assertEquals(ReadAcitvity.class.getName(), read.getComponent().getClassName());
        ReadAcitvity page = Robolectric.buildActivity(ReadAcitvity.class, read).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        Screens.click(page.findViewById(R.id.ll_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatIsAbsentAndBindPhoneSignsInWithTheCode() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The WeChat button ends in the failure toast and starts no activity.
        Screens.click(login.findViewById(R.id.iv_weixin_login));
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5_000);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // what the WeChat sign-in hands to BindPhone when no phone is bound yet
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", "wx-openid-1");
        map.put("screen_name", "微信用户");
        map.put("gender", "女");
        map.put("iconurl", server.url() + "/img/wx_1.png");
        map.put("province", "湖北");
        map.put("city", "孝感");
        // The HashMap travels as a Serializable extra under the key map; BindPhone's stored name,
        // gender, area and openid must come from its entries.
        Intent intent = new Intent().putExtra("map", map);
        BindPhone bind = Robolectric.buildActivity(BindPhone.class, intent).setup().get();
        assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.title_text)).getText().toString());
        String phone = "13987654321";
        type(bind, R.id.et_phone, phone);
        Screens.click(bind.findViewById(R.id.btn_getSms));
        TestSupport.idleUntil(() -> server.lastSmsCode(phone) != null, 10_000);
        type(bind, R.id.et_sms, server.lastSmsCode(phone));
        Screens.click(bind.findViewById(R.id.btn_load));
        // Once the code is accepted BindPhone finishes, and the stored area joins province and
        // city with no separator, 湖北 + 孝感 giving 湖北孝感.
        TestSupport.idleUntil(bind::isFinishing, 10_000);
        assertEquals("微信用户", SystemUtil.getSharedString("name"));
        assertEquals("女", SystemUtil.getSharedString("gender"));
        assertEquals("湖北孝感", SystemUtil.getSharedString("user_area"));
        assertEquals("wx-openid-1", SystemUtil.getSharedString("weixin_openId"));
        assertEquals(phone, SystemUtil.getSharedString("account"));
    }
}
