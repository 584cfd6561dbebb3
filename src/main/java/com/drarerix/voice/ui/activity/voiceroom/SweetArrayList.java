package com.drarerix.voice.ui.activity.voiceroom;

import java.util.ArrayList;

/**
 * The room message lists: an ArrayList whose removeRange is open to the chat adapter, which trims
 * the oldest messages with it.
 */
public class SweetArrayList<E> extends ArrayList<E> {

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }
}
