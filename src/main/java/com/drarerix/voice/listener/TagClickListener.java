package com.drarerix.voice.listener;

/**
 * Reports the text of a clicked tag.
 */
public interface TagClickListener {
    void onTagClick(String tag);
}
