package com.drarerix.voice.data.chatroom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Turns a message text into a Spannable in which every emotion that has its own image shows that
 * image, sized to the text; the others stay as their text.
 */
public class EmojiSpanBuilder {

    public static Spannable buildEmotionSpannable(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text)) {
            return spannable;
        }
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 18);
        for (Emotion emotion : Emotions.getEmotions()) {
            if (emotion.drawableRes == 0) {
                continue;
            }
            int start = text.indexOf(emotion.text);
            while (start >= 0) {
                Drawable drawable = ContextCompat.getDrawable(context, emotion.drawableRes);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new CenterImageSpan(drawable), start, start + emotion.text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = text.indexOf(emotion.text, start + emotion.text.length());
            }
        }
        return spannable;
    }
}
