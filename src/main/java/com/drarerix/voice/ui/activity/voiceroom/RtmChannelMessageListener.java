/*
 * Receives RTM channel messages and hands each one, with the callback set at that moment, to a
 * MessageParseTask run on the activity's UI thread. The task parses the JSON text into
 * VoiceChatRoomMessage. It then replaces the image placeholders in the raw text with that first
 * parse's image fields and parses again. A message with a body goes to onBodyMessage, and one with
 * a non-empty bodys list goes to onMessage. Any exception during parsing or dispatch is logged and
 * the message is dropped.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.app.Activity;

import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.LogUtil;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

public class RtmChannelMessageListener extends RtmManager.ChannelEventHandler {
    public static final String TAG = "e";
    /**
     * Used only to post parse tasks onto its UI thread.
     */
    Activity activity;
    private MessageCallback callback;

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    public interface MessageCallback {
        void onMessage(VoiceChatRoomMessage messageData);

        void onBodyMessage(VoiceChatRoomMessage messageData, VoiceChatRoomMessage.BodyBean body);
    }


    @Override
    public void onMessageReceived(final RtmMessage rtmMessage, final RtmChannelMember fromMember) {
        MessageParseTask task = new MessageParseTask(rtmMessage, fromMember);
        // The callback is captured per task, so a later setCallback does not change tasks already
        // queued.
        task.setCallback(this.callback);
        activity.runOnUiThread(task);
    }


    public RtmChannelMessageListener(Activity activity) {
        this.activity = activity;
    }

    public static class MessageParseTask implements Runnable {
        RtmMessage message;
        RtmChannelMember member;
        MessageCallback callback;


        public MessageParseTask(RtmMessage message, RtmChannelMember member) {
            this.message = message;
            this.member = member;
        }

        public void setCallback(MessageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                String msg = message.getText();
                VoiceChatRoomMessage messageData = AppServices.gson2.fromJson(msg, VoiceChatRoomMessage.class);

                // Gson returns null for empty text, so such messages stop here.
                if (null == messageData) {
                    LogUtil.e(TAG, " gson Exception ");
                    return;
                }
                String roomImg = messageData.getRoomImg();
                String userImg = messageData.getUserImg();
                String giftImg = messageData.getGiftImg();

                // String.replace throws on a null replacement, so if any of the three image fields
                // is missing, the catch below drops the message. Example: a text containing
                // {userImg} with userImg "a.png" gets "a.png" at every occurrence.
                msg = msg.replace("{userImg}", userImg);
                msg = msg.replace("{giftImg}", giftImg);
                msg = msg.replace("{roomImg}", roomImg);

                // Re-parsing is what puts the substituted image values into every text field of
                // the message object.
                messageData = AppServices.gson2.fromJson(msg, VoiceChatRoomMessage.class);
                if (messageData == null) {
                    return;
                }
                // The body and bodys checks are independent, so one message can trigger both
                // callbacks, onBodyMessage first. With no callback set, the call throws and is
                // only logged.
                if (messageData.getBody() != null) {
                    VoiceChatRoomMessage.BodyBean bodyBean = messageData.getBody();
                    callback.onBodyMessage(messageData, bodyBean);
                }

                if (!CollectionUtils.isEmpty(messageData.getBodys())) {
                    callback.onMessage(messageData);
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "rtmChannelListener  Exception:" + e.getMessage());
            }
        }
    }
}
