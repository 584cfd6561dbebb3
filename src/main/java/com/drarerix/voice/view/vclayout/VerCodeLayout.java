/*
 * Builds four single-digit EditText boxes in a row and links them with one text watcher and one
 * key listener per box. Each typed digit goes through onBoxChanged, which moves focus forward and,
 * once all four boxes hold a digit, passes the joined code to the listener. A delete key on an
 * empty box clears the box before it and focuses it. getInput reads the boxes in order and is
 * where the code string comes from.
 */
package com.drarerix.voice.view.vclayout;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-digit boxes for an SMS code. Typing a digit moves on to the next box, delete on an
 * empty box goes back and clears the one before; once every box holds a digit the listener gets
 * the whole code.
 */
public class VerCodeLayout extends LinearLayout {
    private static final int BOX_COUNT = 4;
    private final List<EditText> boxes = new ArrayList<>();
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onInput(Editable text, String code);
    }

    public VerCodeLayout(Context context) {
        this(context, null);
    }

    public VerCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Box height is 48 dp in px, and the side margins are an eighth of it; for example, at
        // density 3 the height is 144 px and each margin 18 px.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // Width 0 with weight 1 makes the four boxes share the row width equally.
            LayoutParams params = new LayoutParams(0, size, 1);
            params.leftMargin = params.rightMargin = size / 8;
            addView(box, params);
            boxes.add(box);
            // Captured per box, so its watcher and key listener know which position they belong
            // to.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every change, including the clear made by the delete handling
                    // below, which onBoxChanged ignores because that box is then empty.
                    onBoxChanged(index, s);
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Acts only on the key-down of delete, in an empty box that is not the first; a
                // delete in a box that holds a digit falls through, so the EditText removes the
                // digit itself.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes.get(index).length() == 0 && index > 0) {
                    EditText previous = boxes.get(index - 1);
                    // Clearing the previous box triggers its watcher, which returns early on empty
                    // text, so focus is not pushed forward again.
                    previous.setText("");
                    previous.requestFocus();
                    // Consuming the event keeps the empty box from handling the delete itself.
                    return true;
                }
                return false;
            });
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    /** The digits typed so far, one per filled box, in order. */
    public List<String> getInput() {
        List<String> input = new ArrayList<>();
        for (EditText box : boxes) {
            // Empty boxes are skipped, so the list can have fewer than four items and its
            // positions need not match the boxes; for example, boxes 1, empty, 3, 4 give [1, 3,
            // 4].
            if (box.length() > 0) {
                input.add(box.getText().toString());
            }
        }
        return input;
    }

    private void onBoxChanged(int index, Editable text) {
        if (text.length() == 0) {
            return;
        }
        // The last box keeps focus after its digit is typed.
        if (index < BOX_COUNT - 1) {
            boxes.get(index + 1).requestFocus();
        }
        List<String> input = getInput();
        // Completion depends on every box being filled, not on the order of typing, so filling a
        // gap last still completes. The Editable passed is only the box that just changed, while
        // the code string joins all four digits.
        if (input.size() == BOX_COUNT && onInputListener != null) {
            onInputListener.onInput(text, TextUtils.join("", input));
        }
    }
}
