/*
 * Builds EditText input filters. One rejects inserted text containing anything other than ASCII
 * letters, digits, a literal '|' or CJK ideographs in the range 4E00–9FA5. Another caps the
 * length. getFilters returns both.
 */
package com.drarerix.voice.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtils {

    public static InputFilter getAlnumFilter() {
        return (source, start, end, dest, dstart, dend) -> filterChars(source, start, end, dest, dstart, dend);
    }

    private static CharSequence filterChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9|\u4e00-\u9fa5]+");
        Matcher matcher = pattern.matcher(source.subSequence(start, end).toString());
        // Returning null accepts the insertion unchanged; returning "" drops the whole inserted
        // chunk, so a paste with one disallowed character is discarded entirely.
        if (matcher.matches()) {
            return null;
        }
        return "";
    }

    public static InputFilter getLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    public static InputFilter[] getFilters(int maxLength) {
        return new InputFilter[] {
            getAlnumFilter(), getLengthFilter(maxLength)
        };
    }
}
