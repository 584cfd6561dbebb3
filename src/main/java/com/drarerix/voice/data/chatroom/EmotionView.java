package com.drarerix.voice.data.chatroom;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;

import com.drarerix.voice.adapter.chat.EmojiAdapter;

import java.util.List;

/**
 * A page of the room input's emotion panel: a grid of emotions, and a tap puts the emotion into the
 * input field at its cursor.
 */
public class EmotionView extends GridView {

    private static final int COLUMNS = 8;
    private static final int ROWS = 3;
    /**
     * The side of one cell, worked out from the panel's size by calSizeForContainEmotion; 0 until
     * then, which leaves the cells their natural size.
     */
    private static int itemSize;

    private final EditText inputEditText;

    public EmotionView(Activity activity, EditText inputEditText) {
        super(activity);
        this.inputEditText = inputEditText;
        setNumColumns(COLUMNS);
        setStretchMode(STRETCH_COLUMN_WIDTH);
    }

    /**
     * Sizes the cells so that ROWS rows of COLUMNS fit the given panel. A side of -1 (no size
     * passed) leaves the cells as they are.
     */
    public static void calSizeForContainEmotion(Context context, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        itemSize = Math.min(width / COLUMNS, height / ROWS);
    }

    public void buildEmotions(List<Emotion> emotions) {
        EmojiAdapter adapter = new EmojiAdapter(getContext(), emotions);
        adapter.setItemSize(itemSize);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> insertEmotion(adapter.getItem(position)));
    }

    private void insertEmotion(Emotion emotion) {
        int start = Math.max(inputEditText.getSelectionStart(), 0);
        int end = Math.max(inputEditText.getSelectionEnd(), 0);
        inputEditText.getText().replace(Math.min(start, end), Math.max(start, end),
                EmojiSpanBuilder.buildEmotionSpannable(getContext(), emotion.text));
    }
}
