package com.galtania.xgbus.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.LineListBean;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.bean.LoadnewBean;
import com.galtania.xgbus.launch.dao.LoadDao;
import com.galtania.xgbus.line.dao.LineDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The request/reply rules the DAOs rest on: encoded and raw requests, returncode != 0 to fail. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** what a DAO hands its callback: {"success"|"fail", payload} */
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
    public void encodedAndRawLineSearchReachSuccess() throws Exception {
        AtomicReference<Object[]> box = new AtomicReference<>();
        LineDao.getInstance().getLineListNew(RuntimeEnvironment.getApplication(), "1", into(box));
        Object[] r = TestSupport.await(box);
        assertEquals("success", r[0]);
        LineListBeanNew lines = (LineListBeanNew) r[1];
        assertEquals("1", lines.getJsondata().get(0).getLine_No());
        assertEquals("S", lines.getJsondata().get(0).getLine_direction());
        assertEquals("X", lines.getJsondata().get(1).getLine_direction());
        for (LineListBeanNew.JsondataBean row : lines.getJsondata()) {
            assertTrue(row.getLine_No().contains("1"));
        }

        box.set(null);
        LineDao.getInstance().getLineList(RuntimeEnvironment.getApplication(), "2", into(box));
        r = TestSupport.await(box);
        assertEquals("success", r[0]);
        LineListBean raw = (LineListBean) r[1];
        assertEquals(2, raw.getJsondata().size());
        assertEquals(raw.getJsondata().get(0).getEndStation_Name(), raw.getJsondata().get(1).getStartStation_Name());
    }

    @Test
    public void smsLoginFailsOnWrongCodeThenSignsIn() throws Exception {
        String phone = "13900000007";
        AtomicReference<Object[]> box = new AtomicReference<>();
        LoadDao.getInstance().sms_loading(RuntimeEnvironment.getApplication(), phone, "000000", into(box));
        Object[] r = TestSupport.await(box);
        assertEquals("fail", r[0]);
        assertEquals("请先获取验证码", r[1]);

        String code = server.newSmsCode(phone);
        String wrong = code.equals("111111") ? "222222" : "111111";
        box.set(null);
        LoadDao.getInstance().sms_loading(RuntimeEnvironment.getApplication(), phone, wrong, into(box));
        r = TestSupport.await(box);
        assertEquals("fail", r[0]);
        assertEquals("验证码错误", r[1]);

        box.set(null);
        LoadDao.getInstance().sms_loading(RuntimeEnvironment.getApplication(), phone, server.lastSmsCode(phone), into(box));
        r = TestSupport.await(box);
        assertEquals("success", r[0]);
        LoadnewBean.JsondataBean member = ((LoadnewBean) r[1]).getJsondata().get(0);
        assertEquals(phone, member.getMember_account());
        assertEquals(server.member(phone).get("member_id"), member.getMember_id());
    }
}
