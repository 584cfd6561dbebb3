/*
 * Re-wraps the text by inserting explicit line breaks so each line fits the width inside the
 * horizontal padding. onMeasure does this only when both specs are EXACTLY, autoSplit is set and
 * the view already has a nonzero size from an earlier layout, so the first measure pass never
 * splits; the rewritten text goes through setText before the normal TextView measuring.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {
    private boolean autoSplit = true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean canSplit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY &&
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        if (canSplit && getWidth() > 0 && getHeight() > 0 && autoSplit) {
            String splitContent = splitText(this);
            if (!TextUtils.isEmpty(splitContent)) {
                setText(splitContent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    private String splitText(TextView textView) {
        String text = textView.getText().toString();
        Paint p = textView.getPaint();
        float contentWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Carriage returns are dropped and each existing line is fitted on its own; a line that
        // already fits is copied unchanged.
        String[] split = text.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String aSplit : split) {
            if (p.measureText(aSplit) <= contentWidth) {
                sb.append(aSplit);
            } else {
                float measureWidth = 0f;
                for (int j = 0; j != aSplit.length(); j++) {
                    char ch = aSplit.charAt(j);
                    float chWidth = p.measureText(String.valueOf(ch));
                    measureWidth += chWidth;
                    // The second test lets a character wider than the whole content width still
                    // sit alone on a line, so the loop always advances instead of breaking before
                    // that same character forever.
                    if (measureWidth <= contentWidth || measureWidth == chWidth) {
                        sb.append(ch);
                    } else {
                        // Break the line and measure this character again on the new line
                        sb.append("\n");
                        measureWidth = 0f;
                        j--;
                    }
                }
            }
            sb.append("\n");
        }
        // Every line was given a trailing newline; the last one is removed again unless the source
        // text ended with one.
        if (!text.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();

    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
