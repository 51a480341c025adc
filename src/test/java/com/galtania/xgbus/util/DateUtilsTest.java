package com.galtania.xgbus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The tourism bus list cuts the seat count out of a bus name with DateUtils.subString. */
public class DateUtilsTest {

    @Test
    public void subStringTakesTheTextBetweenTheMarkers() {
        assertEquals("45座", DateUtils.subString("豪华大巴（45座）", "（", "）"));
        assertTrue(DateUtils.subString("豪华大巴", "（", "）").contains("无法截取"));
    }
}
