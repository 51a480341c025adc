/*
 * Tests a JPush tag or alias against the allowed characters; an empty string fails, since one
 * character is required.
 */
package com.galtania.xgbus.jPush;

import java.util.regex.Pattern;

public class ExampleUtil {

    /**
     * 极光推送的 tag / alias：字母、数字、下划线、汉字，以及 @!#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        return Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$").matcher(s).matches();
    }
}
