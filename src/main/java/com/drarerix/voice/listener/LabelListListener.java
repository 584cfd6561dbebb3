package com.drarerix.voice.listener;

import com.drarerix.voice.data.mine.UserLabelData;

import java.util.List;

/**
 * Reports the labels selected so far.
 */
public interface LabelListListener {
    void onLabelsLoaded(List<UserLabelData> labels);
}
