/*
 * An EditText that reports its focus changes and text submissions to an OnInputListener. onKey
 * keeps an enterDown flag from KEYCODE_UNKNOWN key events, and onEditorAction submits on the IME
 * send action or on an Enter key-down while that flag is set. Submitting clears the field and
 * passes the text captured just before.
 */
package com.drarerix.voice.view.chat;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class EaseInputEditText extends EditText implements View.OnKeyListener, TextView.OnEditorActionListener {

    /**
     * Read by onEditorAction as part of the Enter-key condition.
     */
    private boolean enterDown = false;
    private OnInputListener listener;

    public EaseInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnKeyListener(this);
        setOnEditorActionListener(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Called after super so the view's own focus state is updated before the listener hears of
        // it.
        if(listener != null) {
            listener.onInputFocus(focused);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // KEYCODE_UNKNOWN is the only code that sets or clears enterDown. Returning false lets
        // normal key handling go on.
        if(keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                enterDown = true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                enterDown = false;
            }
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Submits on IME_ACTION_SEND whatever the event, or on a non-null Enter ACTION_DOWN event
        // only when enterDown is true.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || ((event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) && enterDown)) {

            // Captured before setText("") so the listener gets the text as it was.
            String content = getText().toString();

            if(listener != null) {
                setText("");
                listener.onTextSubmit(content);
            }
            // The action is consumed even with no listener, in which case the text stays in the
            // field.
            return true;
        }
        return false;
    }

    public interface OnInputListener {
        void onInputFocus(boolean hasFocus);
        void onTextSubmit(String inputText);
    }
}
