/*
 * Feeds a grid with one TextView per emotion. Each cell is built in code and recycled, and its
 * text is the emotion's text run through EmojiSpanBuilder.
 */
package com.drarerix.voice.adapter.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarerix.voice.data.chatroom.EmojiSpanBuilder;
import com.drarerix.voice.data.chatroom.Emotion;

import java.util.List;

/**
 * The emoji panel's grid: one cell per emotion, showing it as it appears in a message.
 */
public class EmojiAdapter extends BaseAdapter {

    private final Context context;
    private final List<Emotion> emotions;
    private int itemSize;

    public EmojiAdapter(Context context, List<Emotion> emotions) {
        this.context = context;
        this.emotions = emotions;
    }

    /**
     * The side of each cell in pixels; 0 leaves the cell as tall as its text.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return emotions == null ? 0 : emotions.size();
    }

    @Override
    public Emotion getItem(int position) {
        return emotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        // Size and styling are set only when a cell is created, so changing itemSize later leaves
        // recycled cells at their old size.
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // setTextSize with a single argument is in sp, so cells follow the user's font scale.
            cell.setTextSize(24);
            if (itemSize > 0) {
                cell.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            }
        }
        // The text is set on every call because a recycled cell still shows its previous emotion.
        cell.setText(EmojiSpanBuilder.buildEmotionSpannable(context, getItem(position).text));
        return cell;
    }
}
