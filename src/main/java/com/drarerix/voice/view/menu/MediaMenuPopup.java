package com.drarerix.voice.view.menu;

import android.content.Context;

import com.drarerix.voice.R;

import java.util.Arrays;
import java.util.List;

/**
 * The long-press menu of an image, voice or video message: delete, recall.
 */
public class MediaMenuPopup extends MessageMenuPopup {

    @Override
    protected List<MenuItem> createItems(Context context) {
        return Arrays.asList(new MenuItem(R.id.action_chat_delete, "删除"),
                new MenuItem(R.id.action_chat_recall, "撤回"));
    }
}
