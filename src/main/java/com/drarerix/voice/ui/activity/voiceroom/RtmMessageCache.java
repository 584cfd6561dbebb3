/*
 * Groups RTM messages by channel name in arrival order, creating a channel's list on its first
 * message.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmMessageCache {
    private Map<String, List<RtmMessage>> messagesByChannel = new HashMap<>();
    public RtmMessageCache() {
    }

    /**
     * For a new channel the list is created, the message appended, and the list stored. For a
     * known channel the message is appended to the existing list.
     */
    public void cacheMessage(RtmMessage message, String channel) {
        List<RtmMessage> messagesForChannel;
        boolean channelExists = messagesByChannel.containsKey(channel);
        if (channelExists) {
            messagesForChannel = messagesByChannel.get(channel);
        } else {
            messagesForChannel = new ArrayList<>();
        }
        if (messagesForChannel != null) {
            messagesForChannel.add(message);
        }
        if (!channelExists) {
            messagesByChannel.put(channel, messagesForChannel);
        }
    }
}
