package com.galtania.xgbus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.UpDataBean;
import com.galtania.xgbus.launch.dao.LoadDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The rules of MyUtils/NetUtil the start, sign-in and tucao jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {

    private static BaseCallBack into(final AtomicReference<Object[]> box) {
        return new BaseCallBack() {
            @Override
            public void success(Object object) {
                box.set(new Object[]{"success", object});
            }

            @Override
            public void fail(Object object) {
                box.set(new Object[]{"fail", object});
            }
        };
    }

    @Test
    public void encodedUpdateCheckIsReadAndAFailedRequestReachesFail() throws Exception {
        String server = TestSupport.server().url();
        AtomicReference<Object[]> box = new AtomicReference<>();
        LoadDao.getInstance().upData(RuntimeEnvironment.getApplication(), into(box));
        Object[] r = TestSupport.await(box);
        assertEquals("success", r[0]);
        String version = ((UpDataBean) r[1]).getJsondata().get(0).getAndroid_version_num();
        // the app is as new as the server's version: HomeActivity shows no update dialog
        assertEquals(0, MyUtils.compareVersion(SystemUtil.getSystemVersion(), version));

        System.setProperty("xgbus.server", "http://127.0.0.1:1");
        try {
            box.set(null);
            LoadDao.getInstance().upData(RuntimeEnvironment.getApplication(), into(box));
            r = TestSupport.await(box);
            assertEquals("fail", r[0]);
            assertEquals("网络异常", r[1]);
        } finally {
            System.setProperty("xgbus.server", server);
        }
    }

    @Test
    public void compareVersionComparesEachPartAsANumber() {
        assertEquals(-1, MyUtils.compareVersion("1.0.0", "1.0.1"));
        assertEquals(1, MyUtils.compareVersion("1.10.0", "1.9.9"));
        assertEquals(0, MyUtils.compareVersion("2.0", "2.0.0"));
    }

    @Test
    public void isPhoneNumberTakesElevenDigitMobileNumbersOnly() {
        assertTrue(MyUtils.isPhoneNumber("13900000007"));
        assertFalse(MyUtils.isPhoneNumber("12900000007"));
        assertFalse(MyUtils.isPhoneNumber("1390000000"));
        assertFalse(MyUtils.isPhoneNumber("139 0000 007"));
    }

    @Test
    public void replyTextSentEscapedIsShownAsWrittenAndPlainTextStays() {
        String text = "司机很好 ok!";
        assertTrue(MyUtils.gbEncoding(text).startsWith("\\u53f8"));
        assertEquals(text, MyUtils.decode2(MyUtils.gbEncoding(text)));
        assertEquals(text, MyUtils.decode2(text));
    }
}
