/*
 * Compares dates written as yyyy-MM-dd strings and extracts the text between two markers. Both
 * comparators build a new SimpleDateFormat on each call, parse both strings, wrap a ParseException
 * in an IllegalArgumentException, and compare millisecond values. isDateOneBigger is strict, and
 * isDate2Bigger returns its complement, so it is true for equal dates. subString returns the text
 * between the markers, or a readable message instead of throwing when a marker is missing.
 */
package com.galtania.xgbus.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 比较两个日期的大小
     * 返回true, dt1 在dt2后
     * 返回false,dt1在dt2前或者相等
     * @param DATE1 日期1,格式 yyyy-MM-dd
     * @param DATE2 日期2,格式 yyyy-MM-dd
     * @return 日期1是否大于日期2
     */
    public static boolean isDateOneBigger(String DATE1, String DATE2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(DATE1);
            dt2 = sdf.parse(DATE2);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式应为 yyyy-MM-dd: " + DATE1 + ", " + DATE2, e);
        }
        // Equal times fall through to the final branch and return false, so a date is never bigger
        // than itself.
        if (dt1.getTime() > dt2.getTime()) {
            return true;
        } else if (dt1.getTime() < dt2.getTime()) {
            return false;
        } else {
            return false;
        }
    }
    /**
     * 根据时间比较日期大小
     * 返回true 日期1 <= 日期2
     * 返回false 日期1 > 日期2
     * @return 日期1是否不大于日期2
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式应为 yyyy-MM-dd: " + str1 + ", " + str2, e);
        }
        if (dt1.getTime() <= dt2.getTime() && dt1.getTime() <= dt2.getTime()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 截取两个字符串之间的字符
     * @param str 原字符串
     * @param startStr 起始字符
     * @param endStr 结束字符
     * @return 截取结果,起始或结束字符不存在时返回提示信息
     */
    public static String subString(String str, String startStr, String endStr){

        //注意，这里为了精确截取，特意+进去了起始字符
        int startIndex = str.indexOf(startStr);
        // Both searches start at index 0, so endStr must first occur after startStr; if it first
        // occurs before startIndex, substring throws StringIndexOutOfBoundsException.
        int endIndex = str.indexOf(endStr);

        if(startIndex < 0){//起始字符不存在
            return "字符串 :---->" + str + "<---- 中不存在 " + startStr + ", 无法截取目标字符串";
        }
        if(endIndex < 0){//结束字符不存在
            return "字符串 :---->" + str + "<---- 中不存在 " + endStr + ", 无法截取目标字符串";
        }

        // Cutting from startIndex keeps the start marker, and the second substring drops it; for
        // "a[bc]d" with "[" and "]", indices 1 and 4 give "[bc", then "bc".
        String result = str.substring(startIndex, endIndex).substring(startStr.length());
        return result;
    }
}
