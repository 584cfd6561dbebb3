/*
 * A centered popup shown once a voice match is found. u() binds the views, loads both avatars and,
 * 2 seconds later, passes confirmLine to the inherited a(). confirmLine first runs a voice-room
 * teardown, gated on EasyFloat.b for the "voice_float" tag. The teardown quits the room on the
 * server, stops audio, leaves the RTC and RTM channels and resets the shared VoiceChatRoomUserData
 * state. confirmLine then calls the MatchLineListener.
 */
package com.drarerix.voice.popuwindow.match;

import android.content.Context;
import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzf.easyfloat.EasyFloat;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.match.VoiceMatchUserData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.popuwindow.StopServiceEvent;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;

import aldevel.appbase.net.ResponseData;

public class VoiceMatchPopup extends CenterPopupView {

    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.siv_match_avatar)
    ShapeableImageView sivMatchAvatar;

    private VoiceMatchCmdMessageData matchData;
    private MatchLineListener listener;

    public VoiceMatchPopup(Context context,
                           VoiceMatchCmdMessageData matchData,
                           MatchLineListener listener) {
        super(context);
        this.matchData = matchData;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        bindAvatars();

        // Handler() uses the looper of the thread running u(), so the 2000 ms delay is counted on
        // that thread's message queue.
        new Handler().postDelayed(this::dismissThenLine, 2000);
    }

    private void dismissThenLine() {
        a(this::confirmLine);
    }

    private void confirmLine() {
        if (EasyFloat.b("voice_float")) {
            // roomId is read here, before it is zeroed below, so the quit request names the room
            // being left; the response goes to handleResponse.
            AppServices.httpApi.quitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0,
                VoiceMatchPopup::handleResponse);
            AudioController.getInstance().stop();
            RtcManager.leaveChannel();
            RtmManager.leaveChannel();
            RtmManager.logout();
            // breakTeamRoom and reSet run before the individual fields are zeroed one by one.
            VoiceChatRoomUserData.breakTeamRoom();
            VoiceChatRoomUserData.reSet();
            VoiceChatRoomUserData.isService = false;
            VoiceChatRoomUserData.roomId = 0;
            VoiceChatRoomUserData.fleetId = 0;
            VoiceChatRoomUserData.fleetRoomId = 0;
            VoiceChatRoomUserData.isFromFleet = false;
            VoiceChatRoomUserData.fromFloatView = false;
            VoiceChatRoomUserData.showMusicFloat = false;
            // Both EasyFloat calls use the same "voice_float" tag tested above.
            EasyFloat.a("voice_float");
            EasyFloat.d("voice_float");
            AppServices.eventBus.post(new StopServiceEvent());
            ChatRoomUtils.release();
        }
        // The listener is called whether or not the teardown ran.
        if (listener != null) {
            listener.onMatchLine();
        }
    }

    private void bindAvatars() {
        ImageLoadUtils.loadImageCenterCropCachedAlt(sivUserAvatar, UserManager.getUserIcon());

        // Without accept-user data, only the user's own avatar is loaded.
        if (matchData != null && matchData.getAcceptUser() != null) {
            VoiceMatchUserData acceptUser = matchData.getAcceptUser();
            ImageLoadUtils.loadImageCenterCropCachedAlt(sivMatchAvatar, acceptUser.getUserIcon());
        }
    }

    private static void handleResponse(@SuppressWarnings("unused") ResponseData resp) {
        // Response is ignored
    }

    @Override
    protected int t() {
        return R.layout.voice_match_popup;
    }

    public interface MatchLineListener {
        void onMatchLine();
    }
}
