package com.drarerix.voice.view.menu;

import android.content.Context;

import com.drarerix.voice.R;

import java.util.Arrays;
import java.util.List;

/**
 * The long-press menu of a text message: copy, delete, recall.
 */
public class ChatMenuPopup extends MessageMenuPopup {

    @Override
    protected List<MenuItem> createItems(Context context) {
        return Arrays.asList(new MenuItem(R.id.action_chat_copy, "复制"),
                new MenuItem(R.id.action_chat_delete, "删除"),
                new MenuItem(R.id.action_chat_recall, "撤回"));
    }
}
