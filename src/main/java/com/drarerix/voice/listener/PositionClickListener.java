package com.drarerix.voice.listener;

/**
 * Reports the position of a clicked tab.
 */
public interface PositionClickListener {
    void onClick(int position);
}
