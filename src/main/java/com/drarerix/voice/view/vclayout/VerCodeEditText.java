/*
 * Draws a single EditText as four outlined boxes and paints its digits into them itself, so the
 * text the field holds is the code. onTextChanged redraws after every edit and calls the listener
 * when an insert leaves exactly four characters. onDraw lays the boxes out across the full width
 * and fills them from the current text.
 */
package com.drarerix.voice.view.vclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A PIN field drawn as four boxes, one digit in each. When the fourth digit is typed the listener
 * gets the code.
 */
public class VerCodeEditText extends EditText {
    private static final int CODE_LENGTH = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputCompleteListener onInputCompleteListener;

    public interface OnInputCompleteListener {
        void onInputComplete(Editable text, String code);
    }

    public VerCodeEditText(Context context) {
        this(context, null);
    }

    public VerCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Text is capped at four characters, so pasting a longer string is cut to four before the
        // completion check runs.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        // Drops the default EditText background, so only the drawn boxes show.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.onInputCompleteListener = listener;
    }

    public void clearCode() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires on any insert that leaves four characters, so replacing one digit of a full code
        // calls the listener again.
        if (text.length() == CODE_LENGTH && lengthAfter > 0 && onInputCompleteListener != null) {
            onInputCompleteListener.onInputComplete(getText(), text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The normal EditText drawing is replaced, since super.onDraw is never called. The width
        // splits into four equal cells; for example, 400 px gives 100 px cells centred at 50, 150,
        // 250 and 350.
        float cell = (float) getWidth() / CODE_LENGTH;
        // Each box is a square as large as the smaller of the cell width and the view height, less
        // room for the stroke on both sides.
        float side = Math.min(cell, getHeight()) - boxPaint.getStrokeWidth() * 2;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centres the glyphs vertically: ascent is negative, so subtracting the midpoint of ascent
        // and descent from half the height puts the middle of the text on the middle of the view.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        CharSequence code = getText();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float centerX = cell * i + cell / 2;
            box.set(centerX - side / 2, (getHeight() - side) / 2, centerX + side / 2, (getHeight() + side) / 2);
            canvas.drawRoundRect(box, side / 8, side / 8, boxPaint);
            // Boxes past the typed length stay empty; each digit is drawn from its own position in
            // the same text.
            if (i < code.length()) {
                canvas.drawText(code, i, i + 1, centerX, baseline, textPaint);
            }
        }
    }
}
