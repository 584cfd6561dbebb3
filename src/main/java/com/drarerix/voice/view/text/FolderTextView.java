/*
 * Collapses long text to lineLimit lines that end in an ellipsis and a tappable detail label; once
 * expanded, the whole text is shown with a tappable collapse label appended. setText keeps the
 * caller's text in fullText, and onDraw rebuilds the shown spannable from it through applyText
 * whenever drawn is false, with internalSet stopping that rebuilt text from overwriting fullText.
 * onMeasure separately cuts the collapsed height to lineLimit lines. A tap on a label toggles
 * expanded, unless a click listener was set, in which case the fold listener is called instead.
 */
package com.drarerix.voice.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarerix.voice.R;
import com.drarerix.voice.util.DensityUtil2;

public class FolderTextView extends AppCompatTextView {

    public interface OnFoldListener {
        void onFold();
    }

    private String fullText;
    private String detailText;
    private String collapseText;
    private String ellipsisText;
    private int lineLimit;
    private int actionColor;
    private int suffixTextSize;
    private boolean expanded = false;
    private boolean drawn = false;
    private boolean internalSet = false;
    private boolean actionEnabled;
    private float lineSpacingMult = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private int prefixColor;
    private boolean prefixEnabled;
    private OnFoldListener foldListener;
    private boolean hasClickListener;

    private ClickableSpan toggleSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Without a view click listener, a tap flips expanded and clears drawn so the next
            // onDraw rebuilds the text; with one, the tap only reaches foldListener, if any.
            if (!hasClickListener) {
                expanded = !expanded;
                drawn = false;
                invalidate();
            } else if (foldListener != null) {
                foldListener.onFold();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(actionColor);
            ds.setFakeBoldText(true);
        }
    };

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHighlightColor(context.getResources().getColor(R.color.transparent));
        // Attributes are read by index into the FolderTextView styleable array; missing labels
        // fall back to fixed defaults, the line limit to 3 and the suffix size to 15dp converted
        // to pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FolderTextView);
        collapseText = ta.getString(3);
        if (collapseText == null) collapseText = "\u300c\u6536\u8d77\u300d";
        detailText = ta.getString(7);
        if (detailText == null) detailText = "\u300c\u67e5\u770b\u8be6\u60c5\u300d";
        ellipsisText = ta.getString(1);
        if (ellipsisText == null) ellipsisText = "... ";
        lineLimit = ta.getInt(2, 3);
        suffixTextSize = ta.getInteger(4,
                DensityUtil2.dp2px(getContext(), 15.0F));
        actionColor = ta.getColor(6, context.getResources().getColor(R.color.color_64B0FF));
        actionEnabled = ta.getBoolean(0, true);
        ta.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // While internalSet is false, any text replaces fullText; after setInternalText it stays
        // true until the next onDraw, and in that window text replaces fullText only if fullText
        // is empty.
        if (TextUtils.isEmpty(fullText) || !internalSet) {
            drawn = false;
            fullText = text == null ? "" : String.valueOf(text);
        }
        super.setText(text, type);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        lineSpacingExtra = add;
        lineSpacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With lineLimit 3 and a five-line layout, the height becomes that of the text up to the
        // end of the third line, plus vertical padding.
        if (!expanded) {
            Layout layout = getLayout();
            int lines = getLineLimit();
            if (lines < layout.getLineCount()) {
                int trimIdx = layout.getLineEnd(lines - 1);
                if (trimIdx > 0) {
                    Layout trimmedLayout = buildLayout(
                            getText().subSequence(0, trimIdx).toString());
                    setMeasuredDimension(getMeasuredWidth(),
                            trimmedLayout.getHeight() + getPaddingTop() + getPaddingBottom());
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!drawn) applyText();
        super.onDraw(canvas);
        drawn = true;
        // Clearing internalSet after drawing lets the next outside setText update fullText again.
        internalSet = false;
    }

    public int getLineLimit() {
        return lineLimit;
    }

    public void setOnFoldListener(OnFoldListener listener) {
        foldListener = listener;
    }

    /**
     * Uses the measured width, so the result only holds after a measure pass.
     */
    private Layout buildLayout(String text) {
        return new StaticLayout(text, getPaint(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMult, lineSpacingExtra, true);
    }

    private void applyText() {
        Layout layout = buildLayout(fullText);
        // Text that fits is set plainly, or with the prefix colour when that is enabled and the
        // text is longer than four characters.
        if (layout.getLineCount() <= getLineLimit()) {
            if (!prefixEnabled || prefixColor == 0 ||
                    TextUtils.isEmpty(fullText) || fullText.length() <= 4) {
                setText(fullText);
            } else {
                SpannableString ss = new SpannableString(fullText);
                highlightPrefix(ss);
                setText(ss);
            }
        } else {
            SpannableString ss;
            if (!expanded) {
                ss = buildCollapsed(fullText);
            } else {
                if (actionEnabled) {
                    ss = buildExpandedSuffix(fullText);
                } else {
                    ss = new SpannableString(fullText);
                }
            }
            highlightPrefix(ss);
            setInternalText(ss);
            // LinkMovementMethod routes taps to the ClickableSpan on the label.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setInternalText(CharSequence text) {
        internalSet = true;
        setText(text);
    }

    private SpannableString buildCollapsed(String text) {
        String trimmed = trimToFit(text);
        int spanStart = trimmed.length() - detailText.length();
        int spanEnd = trimmed.length();
        SpannableString ss = new SpannableString(trimmed);
        if (spanStart < 0) return ss;
        ss.setSpan(toggleSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(suffixTextSize), spanStart, spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private SpannableString buildExpandedSuffix(String text) {
        String full = text + collapseText;
        int spanStart = full.length() - collapseText.length();
        int spanEnd = full.length();
        SpannableString ss = new SpannableString(full);
        if (spanStart < 0) return ss;
        ss.setSpan(toggleSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(suffixTextSize), spanStart, spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void highlightPrefix(SpannableString s) {
        // Colours the first four characters; text of four characters or fewer is left alone.
        if (s == null || !prefixEnabled || prefixColor == 0 || s.length() <= 4) return;
        s.setSpan(new ForegroundColorSpan(prefixColor), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Lays out the text plus the ellipsis and detail label and, while that exceeds lineLimit
     * lines, cuts the text to the end of the last allowed line minus one character and tries
     * again. With limit 3, the combined text ending line three at index 90 and a 120-character
     * text, the next try uses the first 89 characters. Each pass shortens the text, and once the
     * cut point is 1 or less, only the ellipsis and label remain.
     */
    private String trimToFit(String text) {
        String combined = text + ellipsisText + detailText;
        Layout layout = buildLayout(combined);
        if (layout.getLineCount() > getLineLimit()) {
            int end = layout.getLineEnd(getLineLimit() - 1);
            if (text.length() < end) end = text.length();
            if (end <= 1) return ellipsisText + detailText;
            return trimToFit(text.substring(0, end - 1));
        }
        return combined;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Once this is set, taps on the labels stop toggling and go to foldListener.
        hasClickListener = true;
        super.setOnClickListener(l);
    }
}
