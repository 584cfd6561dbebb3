/*
 * Mirror of the left-side holder: it passes the item_chat_right layout, activity, message listener
 * and voice player to the BaseViewHolder constructor.
 */
package com.drarerix.voice.adapter.chat.holder;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarerix.voice.adapter.chat.MessageListener;
import com.drarerix.voice.video.VoicePlayer;

public class ChatRightViewHolder extends BaseViewHolder {

    public ChatRightViewHolder(ViewGroup parent, MessageListener messageListener, Activity context, VoicePlayer voicePlayer) {
        super(parent, com.drarerix.voice.R.layout.item_chat_right, context, messageListener, voicePlayer);
    }
}
