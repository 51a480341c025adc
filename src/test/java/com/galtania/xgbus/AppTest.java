package com.galtania.xgbus;

import org.junit.After;
import org.junit.Before;

/**
 * A test that runs the app under Robolectric (every one does): each test starts on a ready phone (Device.ready)
 * and the app's process ends after it (Device.close), so nothing of one test reaches the next.
 */
public abstract class AppTest {

    @Before
    public final void phoneReady() {
        Device.ready();
    }

    @After
    public final void appClosed() throws Exception {
        Device.close();
    }
}
