/*
 * Checks the version comparison, phone-number check and escape encoding in MyUtils through sample
 * inputs and the results they must give.
 */
package com.galtania.xgbus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtania.xgbus.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of MyUtils the update check, sign-in and tucao jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest extends AppTest {

    @Test
    public void compareVersionComparesEachPartAsANumber() {
        assertEquals(-1, MyUtils.compareVersion("1.0.0", "1.0.1"));
        // The parts compare as numbers, so 10 beats 9 even though "10" sorts before "9" as text.
        assertEquals(1, MyUtils.compareVersion("1.10.0", "1.9.9"));
        // A missing trailing part counts as equal to 0, so 2.0 equals 2.0.0.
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
        // gbEncoding turns every character, ASCII ones included, into a backslash-u escape.
        assertTrue(MyUtils.gbEncoding(text).startsWith("\\u53f8"));
        assertEquals(text, MyUtils.decode2(MyUtils.gbEncoding(text)));
        // decode2 leaves text without escapes unchanged, so both stored forms of a reply show the
        // same way.
        assertEquals(text, MyUtils.decode2(text));
    }
}
