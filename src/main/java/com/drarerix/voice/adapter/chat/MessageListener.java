package com.drarerix.voice.adapter.chat;

import android.view.View;

import com.drarerix.voice.data.MessageInfo;

/**
 * What a chat message cell reports to its screen: taps and long presses on the bubble, the head
 * and the content.
 */
public interface MessageListener {

    void onMessageClick(View view, MessageInfo info);

    void onMessageLongClick(View view, MessageInfo info);

    void onMessageAction(MessageInfo info);

    void onMessageSecondaryAction(MessageInfo info);

    void onMessageActionAt(MessageInfo info, int state);
}
