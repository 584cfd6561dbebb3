/*
 * A panel that inflates the emoji layout and fills its grid with an EmojiAdapter over
 * Emotions.getEmotions().
 */
package com.drarerix.voice.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chat.EmojiAdapter;
import com.drarerix.voice.data.chatroom.Emotions;

public class ChatEmojiLayout extends RelativeLayout {
    protected Context context;
    /**
     * Public so ChatPrimaryMenu can attach its item-click listener straight to the grid.
     */
    public GridView emojiGrid;

    public ChatEmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_emoji, this);
        this.context = context;
        setupGrid();
    }

    /**
     * Runs from the constructor after inflation, because the grid exists only once
     * layout_chat_emoji is inflated; context is set just before it, as the adapter needs it.
     */
    private void setupGrid() {
        emojiGrid = (GridView) findViewById(R.id.gridView);
        EmojiAdapter adapter = new EmojiAdapter(context, Emotions.getEmotions());
        emojiGrid.setAdapter(adapter);
    }

}
