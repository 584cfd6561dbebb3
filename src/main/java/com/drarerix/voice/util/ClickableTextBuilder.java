/*
 * Joins several text segments into one SpannableString and puts a ClickableSpan over each segment,
 * carrying its colour, bold flag and click listener. buildTextWithLinks is a fixed six-segment
 * front end that wraps its arguments in TextSegment objects. buildClickableText does the work: it
 * appends the texts in order, records each segment's start and end, and applies all spans once the
 * full string exists. Empty segments are skipped and leave no gap.
 */
package com.drarerix.voice.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarerix.voice.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.util.EmptyUtils;

/**
 * 可 点击 文本 帮助类
 * <p>
 * 一段文字里面可能有多个点击部分，需要处理，方便维护
 */
public class ClickableTextBuilder {

    /**
     * 构建 可点击文本
     * 最多支持6段声明，如需更多可自行添加 buildTextWithLinks
     */
    public static CharSequence buildTextWithLinks(
            String text1, int color1, View.OnClickListener listener1,
            String text2, int color2, View.OnClickListener listener2,
            String text3, int color3, View.OnClickListener listener3,
            String text4, int color4, View.OnClickListener listener4,
            String text5, int color5, View.OnClickListener listener5,
            String text6, int color6, View.OnClickListener listener6
    ) {
        // Only the first segment is drawn at regular weight; segments two to six are bold. Every
        // segment gets textSize 0.
        List<TextSegment> tsList = new ArrayList<>();
        tsList.add(new TextSegment(text1, color1, false, 0, listener1));
        tsList.add(new TextSegment(text2, color2, true, 0, listener2));
        tsList.add(new TextSegment(text3, color3, true, 0, listener3));
        tsList.add(new TextSegment(text4, color4, true, 0, listener4));
        tsList.add(new TextSegment(text5, color5, true, 0, listener5));
        tsList.add(new TextSegment(text6, color6, true, 0, listener6));
        return buildClickableText(tsList);
    }

    /**
     * 构建一段可点击的文字
     */
    public static CharSequence buildClickableText(List<TextSegment> tslist) {
        if (EmptyUtils.isEmpty(tslist)) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        List<SpanRange> spanRangeList = new ArrayList<>();
        for (int i = 0, size = tslist.size(); i < size; i++) {
            TextSegment ts = tslist.get(i);
            if (EmptyUtils.isEmpty(ts.text)) {
                continue;
            }
            int start = text.length();
            text.append(ts.text);
            boolean bold = ts.bold;
            int color = ts.color;
            // Divides the stored size by 3 before converting dp to pixels. With the 0 that
            // buildTextWithLinks passes, this feeds 0 into dp2px, and the paint size changes only
            // when the result is nonzero.
            int textSize= DensityUtil2.dp2px(GlobalApplication.getLatestActivity(), ts.textSize/3);
            View.OnClickListener clickListener = ts.listener;
            // A span is attached even when the listener is null, so the segment is still styled.
            // Tapping it then does nothing.
            ClickableSpan span = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (clickListener != null) {
                        clickListener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // A colour of 0 keeps the paint's current colour, so fully transparent black
                    // cannot be chosen for a segment.
                    if (color != 0) {
                        ds.setColor(color);
                    }
                    ds.setFakeBoldText(bold);
                    if(textSize!=0){
                        ds.setTextSize(textSize);
                    }
                }

            };
            spanRangeList.add(new SpanRange(span, start, text.length()));
        }
        // Returns an empty string when every segment was empty, matching the empty-list case
        // above.
        if (spanRangeList.size()>0) {
            SpannableString spannableString = new SpannableString(text.toString());
            for (SpanRange spanRange : spanRangeList) {
                spannableString.setSpan(spanRange.span, spanRange.start, spanRange.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            return "";
        }
    }

    private static class SpanRange {
        Object   span;
        int      start;
        int end;

        SpanRange(Object span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }

    private static class TextSegment {
        boolean       bold;
        int           color;
        View.OnClickListener listener;
        int           textSize;
        String        text;

        TextSegment(String text, int color, boolean bold, int textSize, View.OnClickListener listener) {
            this.text = text;
            this.color = color;
            this.bold = bold;
            this.listener = listener;
            this.textSize = textSize;
        }
    }
}
