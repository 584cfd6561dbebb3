/*
 * Checks an 18-character identity number in order: length, digits, last character, a birth date in
 * places 7 to 14 that is not in the future and not before 1900, then the check character,
 * returning the first failed step's message.
 */
package com.drarerix.voice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验（18位，含出生日期与校验码）
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns the number itself when it is valid, otherwise the message that tells what is wrong.
     */
    public static String validate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        // Upper-casing lets a lowercase x pass, while success still returns the string as given.
        String upper = idCard.toUpperCase(Locale.ROOT);
        for (int i = 0; i < 17; i++) {
            if (!Character.isDigit(upper.charAt(i))) {
                return "身份证号码除最后一位外都应为数字";
            }
        }
        char last = upper.charAt(17);
        if (!Character.isDigit(last) && last != 'X') {
            return "身份证号码最后一位应为数字或X";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects dates such as month 13 or February 30 instead of rolling them
        // over.
        format.setLenient(false);
        try {
            Date birthday = format.parse(upper.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(upper.substring(6, 10)) < 1900) {
                return "身份证出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (upper.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, mod 11, picks the expected last character; e.g.
        // a sum of 200 gives index 2, so the last character must be X.
        if (CHECK_CODES[sum % 11] != last) {
            return "身份证号码校验位错误";
        }
        return idCard;
    }
}
