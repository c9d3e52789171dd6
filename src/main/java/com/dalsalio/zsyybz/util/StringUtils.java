/*
 * Small text helpers that clean text, pull numbers out of it, check whether it is all digits or
 * holds Chinese, and turn day digits into a Chinese weekday label.
 */
package com.dalsalio.zsyybz.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    public static String normalizeText(String text) {
        String noSpaceText = null;
        Matcher m = null;
        // \s* also matches the empty string, but removing empty matches changes nothing, so the
        // net effect is deleting every whitespace character; CASE_INSENSITIVE has no effect on
        // either pattern.
        Pattern pattern = Pattern.compile("\\s*", Pattern.CASE_INSENSITIVE);
        // A null text throws at this point, so callers must pass a non-null value.
        m = pattern.matcher(text);
        noSpaceText = m.replaceAll("");

        // Next, every literal period is deleted, so " 1. 2 .3 " becomes "123".
        pattern = Pattern.compile("[.]*", Pattern.CASE_INSENSITIVE);
        m = pattern.matcher(noSpaceText);
        noSpaceText = m.replaceAll("");

        return noSpaceText.trim();
    }

    /**
     * Joins every ASCII digit in order and skips all other characters, so "a1-2b3" gives 123;
     * signs are dropped, and null or empty input gives 0.
     */
    public static int parseDigits(String digitsText) {
        int totalNumber = 0;
        if (digitsText != null) {
            if (digitsText.length() > 0) {
                char[] ch = digitsText.toCharArray();
                for (int i = 0; i < digitsText.length(); i++) {
                    if ((ch[i] >= '0') && (ch[i] <= '9')) {
                        totalNumber = totalNumber * 10 + (ch[i] - '0');
                    }
                }
            }
        }

        return totalNumber;
    }

    /**
     * The whole number at the start of a text such as "-6℃", with its sign; 0 when there is none.
     */
    public static int parseInt(String text) {
        // Leading whitespace is allowed and trimmed before parsing; a digit run too long for an
        // int makes Integer.parseInt throw.
        Matcher m = Pattern.compile("^\\s*-?\\d+").matcher(text == null ? "" : text);
        return m.find() ? Integer.parseInt(m.group().trim()) : 0;
    }

    /**
     * True only for a non-empty string made entirely of ASCII 0-9; null, "" and "12a" all give
     * false.
     */
    public static boolean isDigits(String digitsText) {
        boolean isDigits = false;
        if (digitsText != null) {
            if (digitsText.length() > 0) {
                char[] ch = digitsText.toCharArray();
                for (int i = 0; i < digitsText.length(); i++) {
                    if ((ch[i] >= '0') && (ch[i] <= '9')) {
                        ;
                    } else {
                        return false;
                    }
                }
                isDigits = true;
            }
        }

        return isDigits;
    }

    /**
     * True when the text holds a Chinese character (\u4e00-\u9fa5).
     */
    public static boolean containsChinese(String text) {
        return text != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(text).find();
    }

    /**
     * After the prefix 可预约：周, characters 0 to 6 map to Monday through Sunday and any other
     * character adds nothing; for example, "024" gives 可预约：周一三五. Null gives null, and an empty
     * builder gives an empty string.
     */
    public static String toWeekdayText(StringBuilder weekdays) {
        StringBuilder buffer = null;
        if (weekdays != null) {
            char[] ch = weekdays.toString().toCharArray();

            buffer = new StringBuilder();
            if (ch.length > 0) {
                buffer.append("可预约：周");
            }

            for (int i = 0; i < ch.length; i++) {
                buffer.append(ch[i] == '0' ? "一" : ch[i] == '1' ? "二" : ch[i] == '2' ? "三"
                        : ch[i] == '3' ? "四" : ch[i] == '4' ? "五" : ch[i] == '5' ? "六"
                                : ch[i] == '6' ? "日" : "");
            }
        }

        return buffer != null ? buffer.toString() : null;
    }
}
