package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceEmojiData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.voice.VoiceCommentPopupWindow;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.LogUtil;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * The room screens' bottom bar: the mic switch and the up-mic button that the screens redraw, the
 * unread mark on the message button, and the chat input, whose text, pictures and emoji go to the
 * room as barrage messages (the room hears them back as 20001 text and 20002 image messages).
 */
public class VoiceBottomBar {

    /**
     * msgType of a barrage: text, or a picture URL (an emoji is sent as its picture).
     */
    private static final int MSG_TEXT = 1;
    private static final int MSG_IMAGE = 2;

    public ImageView mIvMikeState;
    public TextView mTvUpperWheat;
    private final ImageView mIvMessage;
    private final BaseActivity activity;

    public VoiceBottomBar(BaseActivity activity) {
        this.activity = activity;
        mIvMikeState = activity.findViewById(R.id.iv_mike_state);
        mTvUpperWheat = activity.findViewById(R.id.tv_upper_wheat);
        mIvMessage = activity.findViewById(R.id.iv_message);
    }

    /**
     * Marks the message button while the user has unread private messages or unread orders.
     */
    public void refreshUnreadCount() {
        if (mIvMessage != null) {
            mIvMessage.setSelected(UserManager.getUnreadTotalMessageCount() > 0 || UserManager.isOrderCountUnRead());
        }
    }

    /**
     * The chat input of the room roomId; type is the room flag (0 voice room, 1 game and team
     * rooms) that the barrage carries.
     */
    public VoiceCommentPopupWindow createInputPopup(String page, String sourcePage, String roomId, int type) {
        return new VoiceCommentPopupWindow(activity, new VoiceCommentPopupWindow.InputCallback() {
            @Override
            public void onSendText(EditText editText, String message) {
                sendBarrage(page, roomId, type, message, MSG_TEXT, editText);
            }

            @Override
            public void onImageSelected(VoiceChatRoomData data) {
                sendBarrage(page, roomId, type, data.getImgUrl(), MSG_IMAGE, null);
            }

            @Override
            public void onEmojiSelected(VoiceEmojiData data) {
                sendBarrage(page, roomId, type, data.getIcon(), MSG_IMAGE, null);
            }
        });
    }

    private void sendBarrage(String page, String roomId, int type, String message, int msgType, EditText editText) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AppServices.httpApi.sendBarrage(UserManager.getUserId(), message, msgType, type, roomId,
                result -> onBarrageSent(page, result, editText));
    }

    private void onBarrageSent(String page, ResponseData<Object> result, EditText editText) {
        if (result.success()) {
            if (editText != null) {
                editText.setText("");
            }
        } else {
            LogUtil.e(page, "sendBarrage " + result.msg);
            ToastUtils.showShort(result.msg);
        }
    }
}
