/*
 * A character span that paints text with a linear gradient built from the colorful_bg colour
 * array. The gradient is rotated to run horizontally and shifted by position, so changing position
 * and redrawing slides the colours across the text. The shader is built once, on the first draw.
 */
package com.drarerix.voice.util.textstyle;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.drarerix.voice.R;

public class GradientSpan extends CharacterStyle implements UpdateAppearance {
    private final int[] colors;
    private Shader shader = null;
    private Matrix matrix = new Matrix();
    private float position = 0;

    public GradientSpan(Context context) {
        colors = context.getResources().getIntArray(R.array.colorful_bg);
    }

    /**
     * 设置渐变的位置
     */
    public void setPosition(float position) {
        this.position = position;
    }

    public float getPosition() {
        return position;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setStyle(Paint.Style.FILL);
        // The band length scales with text size and colour count. For example, 40 px text with 5
        // colours gives a 200 px band, which MIRROR repeats back and forth. The length is fixed by
        // whichever paint draws first.
        float height = tp.getTextSize() * colors.length;
        if (shader == null) {
            shader = new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.MIRROR);
        }
        matrix.reset();
        // Rotating by 90 degrees turns the vertical gradient horizontal. The shift is band length
        // times position; for example, position 0.5 on a 200 px band moves it 100 px.
        matrix.setRotate(90);
        matrix.postTranslate(height * position, 0);
        shader.setLocalMatrix(matrix);
        tp.setShader(shader);
    }

}
