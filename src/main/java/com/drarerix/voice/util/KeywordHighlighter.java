/*
 * Colours every occurrence of each keyword in a string. It puts a do-nothing ClickableSpan over
 * each occurrence that sets the text colour and removes the underline.
 */
package com.drarerix.voice.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarerix.voice.GlobalApplication;

import java.util.List;

public class KeywordHighlighter {
    public static SpannableString highlightKeywords(String input, List<String> keywords, int color) {
        SpannableString spannableString = new SpannableString(input);
        for (int i = 0; i < keywords.size(); i++) {
            String keyword = keywords.get(i);
            if (input.contains(keyword)) {
                // tStr is the remaining tail, and keyEnd carries the absolute end of the last
                // match, so the tail index plus keyEnd gives the absolute start. For example, in
                // "abab" with "ab", matches land at [0,2) and then [2,4).
                int keyStart = 0;
                int keyEnd = 0;
                String tStr = input;
                while (tStr.contains(keyword)) {
                    keyStart = tStr.indexOf(keyword)+ keyEnd;
                    keyEnd = keyStart + keyword.length();
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // color is a colour resource id, as the callers pass R.color values.
                            ds.setColor(ContextCompat.getColor(GlobalApplication.getGlobalContext(), color));
                            ds.setUnderlineText(false);
                        }
                    }, keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Cuts the tail just past the current match, so occurrences never overlap. For
                    // example, "aaa" with "aa" marks only [0,2).
                    tStr = tStr.substring(tStr.indexOf(keyword) + keyword.length());
                }
            }
        }
        return spannableString;
    }
}
