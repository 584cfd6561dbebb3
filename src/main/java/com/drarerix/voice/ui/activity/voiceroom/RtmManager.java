/*
 * Keeps one process-wide Agora RTM client and at most one joined channel in static fields, and
 * turns their callbacks into updates of the shared static room state in VoiceChatRoomUserData:
 * seat lists, fleet list, pending mic requests and the local user's flags. The calls must come in
 * the order initClient, then login, then joinChannel; logout and the remote-login branch tear both
 * down. Each incoming text message, from a peer or from the channel, is parsed into
 * VoiceChatRoomMessage and applied by handleRoomMessage before it is forwarded to registered
 * listeners, so listeners see the updated state. Most seat changes end in refreshWheatState, which
 * realigns RTC role and audio mutes.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;
import android.util.Log;

import com.base.util.PermissionUtils;
import com.google.gson.Gson;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.RefreshTokenData;
import com.drarerix.voice.data.chatroom.FleetInfoData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.StopServiceEvent;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.LogUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.net.ResponseData;

/**
 * All members are static, so every screen shares the same client, channel, listener lists and
 * cached messages.
 */
public class RtmManager {

    /**
     * The single SDK client. It is null before initClient, after logout or reset, after the
     * remote-login branch, and after a login failure with error code 8; initClient builds a new
     * one whenever it is null.
     */
    private static RtmClient rtmClient;
    /**
     * Peer-level listeners. While this list is empty, incoming peer text and image messages go to
     * offlineQueue instead of being delivered.
     */
    private static List<RtmClientListener> clientListeners = new ArrayList<>();
    /**
     * Channel-level listeners, managed through addChannelListener and removeChannelListener. They
     * also receive peer text messages, with a null member argument, so implementations must accept
     * null there.
     */
    public static List<RtmChannelListener> channelListeners = new ArrayList<>();
    /**
     * Holds peer text and image messages, with their sender id, that arrive while no client
     * listener is registered.
     */
    private static RtmMessageCache offlineQueue = new RtmMessageCache();
    private static HashMap<String, String> attributeCache = new HashMap<>();
    /**
     * Created by initClient after the client; it is one of the three fields whose presence makes
     * initClient return early.
     */
    private static SendMessageOptions messageOptions;
    public static boolean emojiAdded = false;
    /**
     * Taken from the client in initClient; its being non-null is part of initClient's early-return
     * check.
     */
    private static RtmCallManager callManager;
    /**
     * One shared Gson instance, used to parse the text of every incoming peer and channel message.
     */
    private static Gson gson = new Gson();
    /**
     * The currently joined channel; joinChannel leaves any previous one first, so at most one is
     * held.
     */
    private static RtmChannel channel;
    /**
     * When set, it receives the connection-change reason in the remote-login branch in place of
     * the toast.
     */
    public static ItemClickSetter<Integer> roomItemClickHolder;

    /**
     * Builds the client once and returns at once when client, options and call manager all exist.
     * A failure in createInstance is logged and rethrown as an unchecked RuntimeException carrying
     * the stack trace, so it reaches the caller instead of leaving a silently null client. The
     * listener passed here is the single entry point for all peer-level SDK events.
     */
    public static void initClient() {
        if (rtmClient != null && messageOptions != null && callManager != null) {
            return;
        }
        // Picks the app id from one of two string resources; with the two fixed literals compared
        // here the result is agora_app_id.
        String appId = TextUtils.equals("test", "prod") ?
                GlobalApplication.getGlobalContext().getString(R.string.agora_app_id_prod) : GlobalApplication.getGlobalContext().getString(R.string.agora_app_id);
        try {
            rtmClient = RtmClient.createInstance(GlobalApplication.getGlobalContext(),
                    appId, new RtmClientListener() {
                        @Override
                        public void onConnectionStateChanged(int state, int reason) {
                            LogUtil.i("RTMManager", "onConnectionStateChanged" +
                                    "  state:" + state + "   reason:" + reason);
                            // Listeners hear each state change first, including the remote-login
                            // one, before the teardown below clears the client.
                            for (RtmClientListener listener : clientListeners) {
                                listener.onConnectionStateChanged(state, reason);
                            }
                            // Remote login: notify the UI, then tear everything down. logout
                            // leaves the channel, logs out, releases the client and clears seat
                            // data; the lines after it zero the room, fleet and fleet-room ids,
                            // reset user data again, leave the RTC channel and post a
                            // StopServiceEvent. With rtmClient null, a later initClient creates a
                            // fresh instance.
                            if (reason == 8) {//在其他设备登录
                                if (roomItemClickHolder != null) {
                                    roomItemClickHolder.setOnItemClickListener(reason);
                                } else {
                                    ToastUtils.showShort("您已经在其他设备进入直播间！");
                                }
                                logout();
                                rtmClient = null;
                                channel = null;
                                VoiceChatRoomUserData.roomId = 0;
                                VoiceChatRoomUserData.fleetId = 0;
                                VoiceChatRoomUserData.fleetRoomId = 0;
                                VoiceChatRoomUserData.reSet();
                                VoiceChatRoomUserData.breakTeamRoom();
                                RtcManager.leaveChannel();
                                RtmManager.reset();
                                try {
                                    // The post is wrapped so that an exception from the event bus
                                    // is only logged and does not escape this callback after the
                                    // teardown has already run.
                                    AppConstants.eventBus.post(new StopServiceEvent());
                                } catch (Exception exception) {
                                    LogUtil.i("RTMManager", "StopServiceEvent Exception:" + exception.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                            LogUtil.i("RTMManager", "onMessageReceived " +
                                    "rtmMessage: " + rtmMessage.getText() + " peerId: " + peerId);
                            // Parsing runs before listener delivery so that listeners observe the
                            // updated room state. Text that does not parse is only logged, and the
                            // raw message is still forwarded below.
                            try {
                                String message = rtmMessage.getText();
                                VoiceChatRoomMessage data = gson.fromJson(message, VoiceChatRoomMessage.class);
                                handleRoomMessage(data, rtmMessage);
                            } catch (Exception e) {
                                LogUtil.e("RTMManager", "onMessageReceived gson Exception: " + e.getMessage());
                            }
                            // Channel listeners get peer messages too, with null in place of a
                            // channel member.
                            for (RtmChannelListener listener : channelListeners) {
                                listener.onMessageReceived(rtmMessage, null);
                            }
                            // Each message has one destination: the cache when no client listener
                            // exists, otherwise every client listener; a cached message is not
                            // also delivered here.
                            if (clientListeners.isEmpty()) {
                                offlineQueue.cacheMessage(rtmMessage, peerId);
                            } else {
                                for (RtmClientListener listener : clientListeners) {
                                    listener.onMessageReceived(rtmMessage, peerId);
                                }
                            }
                        }

                        @Override
                        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
                            LogUtil.i("RTMManager", "onImageMessageReceivedFromPeer " +
                                    "rtmImageMessage: " + rtmImageMessage.getFileName() + " peerId: " + peerId);
                            // Image messages skip handleRoomMessage and the channel listeners, but
                            // follow the same cache-or-deliver rule as text messages.
                            if (clientListeners.isEmpty()) {
                                offlineQueue.cacheMessage(rtmImageMessage, peerId);
                            } else {
                                for (RtmClientListener listener : clientListeners) {
                                    listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId);
                                }
                            }
                        }

                        @Override
                        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
                            LogUtil.i("RTMManager", "onFileMessageReceivedFromPeer rtmFileMessage: " + rtmFileMessage.getFileName() + " s: " + s);
                        }

                        @Override
                        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                        }

                        @Override
                        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                        }

                        @Override
                        public void onTokenExpired() {
                            LogUtil.i("RTMManager", "onTokenExpired rtm token ");
                            refreshToken();
                        }

                        @Override
                        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                        }
                    }
            );
        } catch (Exception e) {
            LogUtil.e("RTMManager", "RTM Exception: " + e.getMessage());
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        // Options are created even when createInstance returned null, but callManager then stays
        // null, so the next initClient call builds again instead of returning early.
        messageOptions = new SendMessageOptions();
        if (rtmClient != null) {
            callManager = rtmClient.getRtmCallManager();
        }
    }


    /**
     * Asks the server for a new token by sending the user id and tokenType 2 as a JSON string; the
     * reply is handled asynchronously by handleTokenResponse.
     */
    public static void refreshToken() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("tokenType", 2);
        String json = AppServices.gson2.toJson(params);
        AppServices.fileApi.refreshToken(json, data -> handleTokenResponse(data));
    }

    /**
     * Only a reply that passes data.check() is used, with its payload cast to RefreshTokenData. A
     * failed check is dropped with no further action, and the client keeps its old token.
     */
    private static void handleTokenResponse(ResponseData data) {
        if (data.check()) {
            RefreshTokenData refreshTokenData = (RefreshTokenData) data.data;
            renewToken(refreshTokenData.getToken());
        }
    }

    /**
     * Logs the client in with the given token and user id. Without a client it fails synchronously
     * with an ErrorInfo of code 1100 and never calls the SDK. On success it publishes the local
     * nickname as the userName attribute without waiting for that call's result, then reports
     * success, so the caller's success does not mean the attribute is set.
     */
    public static void login(final String token, final String userId, final ResultCallback resultCallback) {
        if (rtmClient == null) {
            if (resultCallback != null) {
                resultCallback.onFailure(new ErrorInfo(1100));
            }
            return;
        }
        rtmClient.login(token, userId, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.e("RTMManager", "login onSuccess userId:" + userId);
                List<RtmAttribute> listAttributes = new ArrayList<>();
                listAttributes.add(new RtmAttribute("userName", UserManager.getUserInfo().nickName));
                // The client can be cleared by logout, reset or the remote-login branch between
                // login and this callback, hence the check.
                if (rtmClient != null) {
                    rtmClient.setLocalUserAttributes(listAttributes, new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {

                        }
                    });
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(o);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e("RTMManager", "login onFailure:" + errorInfo.toString());
                // Error code 8 drops the client reference so the next initClient builds a new
                // client; other errors keep the instance, and the failure is passed on either way.
                if (errorInfo.getErrorCode() == 8) {
                    rtmClient = null;
                }
                if (resultCallback != null) {
                    resultCallback.onFailure(errorInfo);
                }
            }
        });
    }


    /**
     * Hands a refreshed token to the current client and does nothing when the client is gone. Both
     * outcomes are only logged.
     */
    private static void renewToken(String token) {
        if (rtmClient != null) {
            rtmClient.renewToken(token, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    LogUtil.i("RTMManager", "renewToken onSuccess");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (errorInfo != null) {
                        LogUtil.i("RTMManager", "renewToken onFailure errorInfo:" + errorInfo.toString());
                    }
                }
            });
        }

    }


    /**
     * Leaves the channel before logging out, since the channel was created by the client being
     * released. After release the reference is cleared, so any later use needs initClient and
     * login again. Room seat data, team-room state and the member map are reset even when no
     * client existed.
     */
    public static void logout() {
        leaveChannel();
        if (rtmClient != null) {
            rtmClient.logout(null);
            rtmClient.release();
        }
        VoiceChatRoomUserData.reSet();
        VoiceChatRoomUserData.breakTeamRoom();
        VoiceChatRoomUserData.roomMemberMap.clear();
        rtmClient = null;
        channel = null;
    }

    /**
     * Listeners are held until removed. Adding the same one twice makes it receive each event
     * twice, and one remove call drops only one entry.
     */
    public static void addChannelListener(RtmChannelListener listener) {
        channelListeners.add(listener);
    }

    public static void removeChannelListener(RtmChannelListener listener) {
        channelListeners.remove(listener);
    }

    /**
     * Creates and joins a channel named channelName that reports to the shared
     * ChannelEventHandler, after leaving and releasing any existing channel. It returns without
     * calling resultCallback when no client exists or createChannel returns null, so callers
     * cannot rely on a callback in those cases.
     */
    public static void joinChannel(String channelName, final ResultCallback resultCallback) {
        if (rtmClient == null) {
            return;
        }
        if (channel != null) {
            leaveChannel();
        }
        channel = rtmClient.createChannel(channelName, channelListener);
        if (channel == null) {
            return;
        }
        channel.join(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(o);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (resultCallback != null) {
                    resultCallback.onFailure(errorInfo);
                }
            }
        });
    }

    /**
     * Starts an asynchronous leave whose result is only logged, then releases and clears the
     * channel at once without waiting for it. Does nothing when no channel is held.
     */
    public static void leaveChannel() {
        if (channel != null) {
            LogUtil.e("RTMManager", "leaveAndReleaseChannel");

            channel.leave(new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    LogUtil.e("RTMManager", "leaveAndReleaseChannel onSuccess");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    LogUtil.e("RTMManager", "leaveAndReleaseChannel onFailure:" + " " + errorInfo.toString());
                }
            });
            if (channel != null) {
                channel.release();
                channel = null;
            }
        }
    }

    /**
     * Only drops the client and channel references. Unlike logout, it calls neither logout nor
     * release and leaves room data as it is.
     */
    public static void reset() {
        rtmClient = null;
        channel = null;
    }

    /**
     * The single channel-event receiver registered with each channel that joinChannel creates. It
     * applies text messages to room state and fans text, image and member-join events out to
     * channelListeners. Member leaves, file messages, count updates and attribute updates are not
     * forwarded.
     */
    public static class ChannelEventHandler implements RtmChannelListener {

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            final String messageContent = message.getText();
            final String account = fromMember.getUserId();
            try {
                LogUtil.i("RTMManager", "Message received from " + account + " : " + messageContent + "\n");
                // Same parse-then-forward order as the peer path; a parse failure is logged and
                // the message still reaches the listeners.
                VoiceChatRoomMessage data = gson.fromJson(messageContent, VoiceChatRoomMessage.class);
                handleRoomMessage(data, message);
            } catch (Exception exception) {
                LogUtil.e("RTMManager", "收到消息解析失败，不符合格式定义!:" + exception.toString());
            }
            for (RtmChannelListener listener : channelListeners) {
                listener.onMessageReceived(message, fromMember);
            }
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
            LogUtil.e("RTMManager", "收到图片消息:" + rtmChannelMember.getUserId());

            for (RtmChannelListener listener : channelListeners) {
                listener.onImageMessageReceived(rtmImageMessage, rtmChannelMember);
            }
        }


        @Override
        public void onMemberJoined(RtmChannelMember s) {
            // Joins are forwarded without touching room state; seats change only through parsed
            // messages.
            for (RtmChannelListener listener : channelListeners) {
                listener.onMemberJoined(s);
            }
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            // The attribute lookup below needs a live client, so the handler returns early without
            // one.
            if (rtmClient == null) {
                return;
            }
            rtmClient.getUserAttributes(member.getUserId(), new ResultCallback<List<RtmAttribute>>() {
                @Override
                public void onSuccess(List<RtmAttribute> responseInfo) {

                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberCountUpdated(int i) {

        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }
    }

    /**
     * Created once at class initialisation and shared by every channel that joinChannel creates.
     */
    private static final ChannelEventHandler channelListener = new ChannelEventHandler();


    /**
     * Applies one parsed room message to VoiceChatRoomUserData, choosing the case by data.getMn();
     * a null message or a missing body is ignored. For order rooms the server's seat indexes 0 and
     * 1 are swapped against the local voiceHeadData slots: server index 0 lands in slot 1 and
     * server index 1 in slot 0, while other indexes map straight through. For other rooms every
     * index maps straight. The anchor slot read by refreshWheatState follows the same swap.
     */
    private static void handleRoomMessage(VoiceChatRoomMessage data, RtmMessage rtmMessage) {
        if (data != null && data.getBody() != null) {
            VoiceChatRoomMessage.BodyBean body = data.getBody();
            if (body == null) {
                return;
            }
            VoiceMemberData user = body.getUser();
            // Sets the local ban flag when the ban targets the local user. User ids are compared
            // as strings, so Integer and long ids match by their text.
            if (data.getMn() == 10026 && TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {//禁麦
                VoiceChatRoomUserData.forbiddenWords = true;
            }

            VoiceChatRoomData voiceChatRoomData = new VoiceChatRoomData();
            voiceChatRoomData.setVisitor(body.getVisitor2());
            if (user != null) {
                voiceChatRoomData.setUser(user);
            }
            switch (data.getMn()) {
                case 10018: {//解散
                    // Removes the first fleet whose child room id matches. Removing through the
                    // iterator keeps the loop valid while the list shrinks.
                    Iterator<VoiceFleetListData> fleetDataIterator = VoiceChatRoomUserData.fleetDataList.iterator();
                    while (fleetDataIterator.hasNext()) {
                        VoiceFleetListData voiceFleetListData = fleetDataIterator.next();
                        if (TextUtils.equals(String.valueOf(voiceFleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                            fleetDataIterator.remove();
                            break;
                        }
                    }
                    break;
                }
                case 20001://有人退出房间
                case 20002: {
                    // Processing ends here for a blacklisted user; for any other user nothing more
                    // is done in this case either.
                    if (EmUtils.checkUserBlackList(String.valueOf(body.getUid()))) {
                        return;
                    }

                    break;
                }
                case 10003: {//有人上麦  房主 有用户
                    // If the local user went up, they are marked as on the mic. The new speaker
                    // always goes to the anchor slot (1 in order rooms, 0 otherwise) with position
                    // 0 and voiceState 1.
                    if (TextUtils.equals(String.valueOf(UserManager.getUserInfo().userId), String.valueOf(body.getUid()))) {
                        VoiceChatRoomUserData.onTheWheat = true;
                        VoiceChatRoomUserData.isOffWheat = false;
                    }
                    if (VoiceChatRoomUserData.orderRoom) {
                        VoiceChatRoomUserData.voiceHeadData.get(1).voiceState = 1;
                        VoiceChatRoomUserData.voiceHeadData.get(1).positionIndex = 0;
                        VoiceChatRoomUserData.voiceHeadData.get(1).setMemberData(user);
                    } else {
                        VoiceChatRoomUserData.voiceHeadData.get(0).voiceState = 1;
                        VoiceChatRoomUserData.voiceHeadData.get(0).positionIndex = 0;
                        VoiceChatRoomUserData.voiceHeadData.get(0).setMemberData(user);
                    }
                    // updateMicStatus recomputes the mic icons, then refreshWheatState derives
                    // role, mutes and RTC client role from the seats just set.
                    updateMicStatus();
                    refreshWheatState();
                    break;
                }
                case 10002://下麦
                {
                    // Drops any pending request and clears the first main seat that holds this
                    // user. No refreshWheatState runs in this case.
                    VoiceChatRoomUserData.requestWheatUser.remove(body.getUid());
                    for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceHeadData) {
                        if (voiceHeadData.memberData != null && TextUtils.equals(String.valueOf(voiceHeadData.memberData.getMemberId()), String.valueOf(body.getUid()))) {
                            voiceHeadData.setMemberData(null);
                            break;
                        }
                    }
                    // A positive child room id means the user left a fleet. Member counts drop
                    // with a floor of 1: for example 3 becomes 2, and 1 stays 1.
                    if (body.getChildRoomId() > 0) {
                        if (TextUtils.equals(String.valueOf(VoiceChatRoomUserData.fleetId), String.valueOf(body.getChildRoomId()))) {//退出自身队伍
                            // When the leaver is the local fleet's leader, only that fleet's entry
                            // is removed from fleetDataList; the local fleetId and fleetInfoData
                            // are not changed here.
                            if (TextUtils.equals(String.valueOf(body.getUser().getMemberId()), String.valueOf(VoiceChatRoomUserData.fleetLeaderId))) {//解散队伍
                                Iterator<VoiceFleetListData> fleetDataIterator = VoiceChatRoomUserData.fleetDataList.iterator();
                                while (fleetDataIterator.hasNext()) {
                                    VoiceFleetListData voiceFleetListData = fleetDataIterator.next();
                                    if (TextUtils.equals(String.valueOf(voiceFleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                                        fleetDataIterator.remove();
                                        break;
                                    }
                                }

                            } else {
                                // Otherwise the leaver is removed from the local member list, the
                                // local fleet's count is decremented and their seat in
                                // voiceMemberData is cleared. Each removal inside a for-each loop
                                // is followed at once by break, which keeps the iteration valid.
                                if (VoiceChatRoomUserData.fleetInfoData != null && VoiceChatRoomUserData.fleetInfoData.fleetMembersList != null) {
                                    for (VoiceMemberData voiceMemberData : VoiceChatRoomUserData.fleetInfoData.fleetMembersList) {
                                        if (voiceMemberData != null && TextUtils.equals(String.valueOf(voiceMemberData.getMemberId()), String.valueOf(body.getUid()))) {
                                            VoiceChatRoomUserData.fleetInfoData.fleetMembersList.remove(voiceMemberData);
                                            break;
                                        }
                                    }
                                }

                                for (VoiceFleetListData fleetListData : VoiceChatRoomUserData.fleetDataList) {
                                    if (fleetListData != null) {
                                        if (TextUtils.equals(String.valueOf(fleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                                            fleetListData.setRoomNum(Math.max(1, fleetListData.getRoomNum() - 1));
                                            break;
                                        }
                                    }
                                }

                                Iterator<VoiceHeadData> memberIterator = VoiceChatRoomUserData.voiceMemberData.iterator();
                                while (memberIterator.hasNext()) {
                                    VoiceHeadData voiceHeadData = memberIterator.next();
                                    if (voiceHeadData.getMemberData() == null) {
                                        continue;
                                    }
                                    if (TextUtils.equals(String.valueOf(voiceHeadData.getMemberData().getMemberId()), String.valueOf(body.getUid()))) {
                                        voiceHeadData.setMemberData(null);
                                        break;
                                    }
                                }
                            }

                        } else {//退出其他队伍 队长解散 发送消息
                            // For another fleet, the creator leaving removes the fleet, and anyone
                            // else leaving decrements its count. The list removal is followed by
                            // break, so the iterator is not advanced afterwards.
                            Iterator<VoiceFleetListData> fleetIterator = VoiceChatRoomUserData.fleetDataList.iterator();
                            while (fleetIterator.hasNext()) {
                                VoiceFleetListData voiceFleetListData = fleetIterator.next();
                                if (voiceFleetListData != null && TextUtils.equals(String.valueOf(voiceFleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                                    if (TextUtils.equals(String.valueOf(body.getUser().getMemberId()), String.valueOf(voiceFleetListData.getCreateMemberId()))) {//解散队伍
                                        VoiceChatRoomUserData.fleetDataList.remove(voiceFleetListData);
                                    } else {
                                        voiceFleetListData.setRoomNum(Math.max(1, voiceFleetListData.getRoomNum() - 1));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                case 10004: {//申请上麦
                    // A request is recorded only when the local memberRole is 1, the value
                    // refreshWheatState sets while the local user holds the anchor slot. Requests
                    // are keyed by uid, so a repeated request replaces the earlier one.
                    if (VoiceChatRoomUserData.memberRole == 1) {
                        if (VoiceChatRoomUserData.orderRoom) {
                            user.setMicBit(body.getMicBit());
                        }
                        VoiceChatRoomUserData.requestWheatUser.put(body.getUid(), user);
                    }
                    break;
                }
                case 10043://取消上麦
                {
                    VoiceChatRoomUserData.requestWheatUser.remove(body.getUid());
                    break;
                }
                case 10005://当前状态
                {
                    // Ignored when the index is not below the slot count. Order-room example:
                    // server index 0 puts the user in slot 1 with publisherPositionIndex 1; index
                    // 1 uses slot 0 with publisherPositionIndex 0; index 3 uses slot 3 with
                    // publisherPositionIndex 3.
                    if (body.getIndex() < VoiceChatRoomUserData.voiceHeadData.size()) {
                        if (TextUtils.equals(String.valueOf(UserManager.getUserInfo().userId), String.valueOf(body.getUid()))) {
                            VoiceChatRoomUserData.onTheWheat = true;
                            VoiceChatRoomUserData.isOffWheat = false;
                            if (VoiceChatRoomUserData.orderRoom) {
                                if (body.getIndex() == 0) {
                                    VoiceChatRoomUserData.publisherPositionIndex = 1;
                                } else if (body.getIndex() == 1) {
                                    VoiceChatRoomUserData.publisherPositionIndex = 0;
                                } else {
                                    VoiceChatRoomUserData.publisherPositionIndex = body.getIndex();
                                }
                            } else {
                                VoiceChatRoomUserData.publisherPositionIndex = body.getIndex();
                            }
                        }
                        if (VoiceChatRoomUserData.orderRoom) {
                            if (body.getIndex() == 0) {
                                VoiceChatRoomUserData.voiceHeadData.get(1).setPositionIndex(1);
                                VoiceChatRoomUserData.voiceHeadData.get(1).setMemberData(user);
                            } else if (body.getIndex() == 1) {
                                VoiceChatRoomUserData.voiceHeadData.get(0).setPositionIndex(body.getIndex());
                                VoiceChatRoomUserData.voiceHeadData.get(0).setMemberData(user);
                            } else {
                                VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setPositionIndex(body.getIndex());
                                VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setMemberData(user);
                            }
                        } else {
                            VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setPositionIndex(body.getIndex());
                            VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setMemberData(user);
                        }

                        // A seated user no longer has a pending request.
                        VoiceChatRoomUserData.requestWheatUser.remove(body.getUid());
                        updateMicStatus();
                        refreshWheatState();
                    }
                    break;
                }
                case 10006://关闭麦位
                {
                    // Runs before the seat is cleared, so it still sees the current occupants when
                    // it hides mic icons.
                    updateAnchorMicStatus(String.valueOf(body.getUid()));
                    if (body.getIndex() < VoiceChatRoomUserData.voiceHeadData.size()) {
                        if (VoiceChatRoomUserData.orderRoom) {
                            if (body.getIndex() == 0) {
                                VoiceChatRoomUserData.voiceHeadData.get(1).setMemberData(null);
                            } else if (body.getIndex() == 1) {
                                VoiceChatRoomUserData.voiceHeadData.get(0).setMemberData(null);
                            } else {
                                VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setMemberData(null);
                            }
                        } else {
                            VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setMemberData(null);
                        }
                    }
                    // When the local user's seat is closed, the on-mic flag is cleared and the
                    // publisher index goes back to 0.
                    if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
                        VoiceChatRoomUserData.onTheWheat = false;
                        VoiceChatRoomUserData.publisherPositionIndex = 0;
                    }
                    refreshWheatState();
                    break;
                }
                case 10007://开启麦位
                {
                    updateAnchorMicStatus(String.valueOf(body.getUid()));
                    if (body.getIndex() < VoiceChatRoomUserData.voiceHeadData.size()) {
                        if (VoiceChatRoomUserData.orderRoom) {
                            if (body.getIndex() == 0) {
                                VoiceChatRoomUserData.voiceHeadData.get(1).setMemberData(null);
                            } else if (body.getIndex() == 1) {
                                VoiceChatRoomUserData.voiceHeadData.get(0).setMemberData(null);
                            } else {
                                VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setMemberData(null);
                            }
                        } else {
                            VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setMemberData(null);
                        }
                    } else {
                        // With an index that is not below the slot count, the anchor slot is
                        // cleared only for index 0 or above 8. Example with 5 slots: index 9
                        // clears it, index 7 changes nothing.
                        if (body.getIndex() == 0 || body.getIndex() > 8) {
                            if (VoiceChatRoomUserData.orderRoom) {
                                VoiceChatRoomUserData.voiceHeadData.get(1).setMemberData(null);
                            } else {
                                VoiceChatRoomUserData.voiceHeadData.get(0).setMemberData(null);
                            }
                        }
                    }
                    // The local user is taken off the mic: both mic flags are cleared and the
                    // publisher index is reset.
                    if (body.getUid().intValue() == UserManager.getUserInfo().userId) {
                        VoiceChatRoomUserData.onTheWheat = false;
                        VoiceChatRoomUserData.isOffWheat = false;
                        VoiceChatRoomUserData.publisherPositionIndex = 0;
                    }
                    refreshWheatState();
                    break;
                }
                case 10026://禁麦 自己的禁麦单独处理
                {
                    // Only a ban on the local user changes anything here; bans on others are
                    // ignored in this case.
                    if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
                        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
                        VoiceChatRoomUserData.forbiddenWords = true;
                    }
                    break;
                }
                case 20004://解除禁麦
                {
                    if (TextUtils.equals(String.valueOf(body.getUid()), String.valueOf(UserManager.getUserInfo().userId))) {
                        voiceChatRoomData.setRoomFlag(body.getRoomFlag());
                        VoiceChatRoomUserData.forbiddenWords = false;
                    }
                    break;
                }
                case 10024: {//锁定队伍
                    // The loop does not break, so every fleet with a matching child room id stores
                    // the message user's member id as lockUser.
                    for (VoiceFleetListData fleetListData : VoiceChatRoomUserData.fleetDataList) {
                        if (fleetListData != null) {
                            if (TextUtils.equals(String.valueOf(fleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                                fleetListData.setLockUser(body.getUser().getMemberId());
                            }
                        }
                    }
                    // This check only adds a log line when the lock concerns the local fleet.
                    if (TextUtils.equals(String.valueOf(body.getChildRoomId()), String.valueOf(VoiceChatRoomUserData.fleetId))) {
                        LogUtil.e("RTMManager", "lock childRoomId: " + body.getChildRoomId() + " fleetId: " + VoiceChatRoomUserData.fleetId);
                    }
                    break;
                }
                case 10037: {//解锁队伍
                    for (VoiceFleetListData fleetListData : VoiceChatRoomUserData.fleetDataList) {
                        if (fleetListData != null) {
                            if (TextUtils.equals(String.valueOf(fleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                                // Writing 0 as lockUser clears the lock on every matching fleet.
                                fleetListData.setLockUser(0);
                            }
                        }
                    }
                    break;
                }
                case 10013: {//创建队伍
                    // The new child room is appended to the list. The local fleet fields are
                    // filled only when the local user created it or is in no fleet (fleetId at
                    // most 0). fleetInfoData then holds just the creator, found by uid, or becomes
                    // null when that lookup finds nobody.
                    VoiceChatRoomUserData.fleetDataList.add(body.getChildRoom());
                    if (body.getChildRoom().getCreateMemberId() == UserManager.getUserInfo().userId || VoiceChatRoomUserData.fleetId <= 0) {
                        VoiceChatRoomUserData.fleetName = body.getChildRoom().getGameName();
                        VoiceChatRoomUserData.fleetLeaderId = body.getChildRoom().getCreateMemberId();
                        VoiceMemberData voiceMemberData = VoiceChatRoomUserData.getVoiceMemberData(body.getUid());
                        if (voiceMemberData != null) {
                            FleetInfoData fleetMemberData = new FleetInfoData();
                            fleetMemberData.fleetMembersList = new ArrayList<>();
                            fleetMemberData.fleetMembersList.add(voiceMemberData);
                            fleetMemberData.fleetOwnerId = body.getChildRoom().getCreateMemberId();
                            VoiceChatRoomUserData.fleetInfoData = fleetMemberData;
                        } else {
                            VoiceChatRoomUserData.fleetInfoData = null;
                        }
                    }
                    refreshWheatState();
                    break;
                }
                case 10001: {//有人加入房间
                    // Each fleet that matches the child room id gains one member. Then a roomFlag
                    // of 0 with the main room id records the user in roomMemberMap. A roomFlag of
                    // 1 for the local fleet records them, seats them at the body index when it
                    // lies between 0 and the slot count minus 1, and refreshes the audio state.
                    for (VoiceFleetListData fleetListData : VoiceChatRoomUserData.fleetDataList) {
                        if (TextUtils.equals(String.valueOf(fleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                            fleetListData.setRoomNum(fleetListData.getRoomNum() + 1);
                        }
                    }
                    LogUtil.e("RTMManager", " roomFlag: " + body.getRoomFlag() + "fleetId: " + VoiceChatRoomUserData.fleetId + "childroomid: " + body.getChildRoomId());
                    if (body.getRoomFlag() == 0 && TextUtils.equals(String.valueOf(body.getRoomId()), String.valueOf(VoiceChatRoomUserData.roomId))) {
                        VoiceChatRoomUserData.roomMemberMap.put(body.getUid(), user);
                    } else {
                        if (body.getRoomFlag() == 1 && TextUtils.equals(String.valueOf(body.getChildRoomId()), String.valueOf(VoiceChatRoomUserData.fleetId))) {
                            VoiceChatRoomUserData.roomMemberMap.put(body.getUid(), user);
                            if (body.getIndex() < VoiceChatRoomUserData.voiceHeadData.size() && body.getIndex() >= 0) {
                                VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).positionIndex = body.getIndex();
                                VoiceChatRoomUserData.voiceHeadData.get(body.getIndex()).setMemberData(body.getUser());
                            }

                            refreshWheatState();
                        }
                    }
                    break;
                }
                case 10008://用户被踢出房间
                {
                    LogUtil.i("RTMManager", "有人被踢出房间了:" + body.getUid());
                    // For another user, their main seat is cleared and its positionIndex reset to
                    // 0 before the fleet bookkeeping.
                    if (body.getUid().intValue() != UserManager.getUserInfo().userId) {//其他人被踢

                        for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceHeadData) {
                            if (voiceHeadData.memberData != null && TextUtils.equals(String.valueOf(voiceHeadData.memberData.getMemberId())
                                    , String.valueOf(body.getUid()))) {
                                voiceHeadData.setMemberData(null);
                                voiceHeadData.positionIndex = 0;
                                break;
                            }
                        }
                        if (TextUtils.equals(String.valueOf(VoiceChatRoomUserData.fleetId), String.valueOf(body.getChildRoomId()))) {
                            // If the kicked user led the local fleet, local fleet membership is
                            // dropped entirely: both ids are zeroed, fleetInfoData is cleared and
                            // all fleet seats are emptied.
                            if (TextUtils.equals(String.valueOf(VoiceChatRoomUserData.fleetLeaderId), String.valueOf(body.getUid()))) {//队长被踢重置相关数据
                                VoiceChatRoomUserData.fleetId = 0;
                                VoiceChatRoomUserData.fleetLeaderId = 0;
                                VoiceChatRoomUserData.fleetInfoData = null;
                                for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceMemberData) {
                                    voiceHeadData.setMemberData(null);
                                }
                            } else {
                                // Otherwise the same removal runs as for a member leaving the
                                // fleet, except that the count loop here has no break and
                                // decrements every matching entry.
                                if (VoiceChatRoomUserData.fleetInfoData != null && VoiceChatRoomUserData.fleetInfoData.fleetMembersList != null) {
                                    for (VoiceMemberData voiceMemberData : VoiceChatRoomUserData.fleetInfoData.fleetMembersList) {
                                        if (voiceMemberData != null && TextUtils.equals(String.valueOf(voiceMemberData.getMemberId()), String.valueOf(body.getUid()))) {
                                            VoiceChatRoomUserData.fleetInfoData.fleetMembersList.remove(voiceMemberData);
                                            break;
                                        }
                                    }
                                }
                                for (VoiceFleetListData fleetListData : VoiceChatRoomUserData.fleetDataList) {
                                    if (fleetListData != null) {
                                        if (TextUtils.equals(String.valueOf(fleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                                            fleetListData.setRoomNum(Math.max(1, fleetListData.getRoomNum() - 1));
                                        }
                                    }
                                }

                                Iterator<VoiceHeadData> memberIterator = VoiceChatRoomUserData.voiceMemberData.iterator();
                                while (memberIterator.hasNext()) {
                                    VoiceHeadData voiceHeadData = memberIterator.next();
                                    if (voiceHeadData.getMemberData() == null) {
                                        continue;
                                    }
                                    if (TextUtils.equals(String.valueOf(voiceHeadData.getMemberData().getMemberId()), String.valueOf(body.getUid()))) {
                                        voiceHeadData.setMemberData(null);
                                        break;
                                    }
                                }
                            }

                        } else {
                            // A kick from another fleet only lowers that fleet's count, with a
                            // floor of 1.
                            for (VoiceFleetListData fleetListData : VoiceChatRoomUserData.fleetDataList) {
                                if (fleetListData != null) {
                                    if (TextUtils.equals(String.valueOf(fleetListData.getChildRoomId()), String.valueOf(body.getChildRoomId()))) {
                                        fleetListData.setRoomNum(Math.max(1, fleetListData.getRoomNum() - 1));
                                        break;
                                    }
                                }
                            }
                        }

                    } else {//自己被踢
                        // For the local user only a toast is shown; seats are refreshed below as
                        // for any other kick.
                        LogUtil.i("RTMManager", "自己被踢出房间了");
                        ToastUtils.showShort("您已被踢出房间！");
                    }
                    refreshWheatState();
                    break;
                }
                case 10042://从麦上下到麦下
                {
                    // The message is ignored unless it targets the current main room.
                    Integer chatRoomId = body.getChatRoomId();//房间ID
                    LogUtil.e("rtm", " chatRoomId: " + chatRoomId + " roomId: " + VoiceChatRoomUserData.roomId);
                    if (VoiceChatRoomUserData.roomId != chatRoomId) {
                        return;
                    }
                    // Each listed index is cleared with the 0/1 swap applied whatever the room
                    // type: 1 clears slot 0, 0 clears slot 1, and any other index clears its own
                    // slot when below the slot count.
                    for (Integer integer : body.getMicBitsIndex()) {
                        LogUtil.e("rtm", " integer: " + integer);
                        if (integer == 1) {
                            VoiceChatRoomUserData.voiceHeadData.get(0).setMemberData(null);
                        } else if (integer == 0) {
                            VoiceChatRoomUserData.voiceHeadData.get(1).setMemberData(null);
                        } else if (integer < VoiceChatRoomUserData.voiceHeadData.size()) {
                            VoiceChatRoomUserData.voiceHeadData.get(integer).setMemberData(null);
                        }
                    }
                    // Unless isOrderRoomAnchorWheat() holds, the local user is marked off the mic
                    // with publisher index 0.
                    if (!VoiceChatRoomUserData.isOrderRoomAnchorWheat()) {
                        VoiceChatRoomUserData.onTheWheat = false;
                        VoiceChatRoomUserData.publisherPositionIndex = 0;
                    }
                    refreshWheatState();
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * Sets showMicStatus on every seated member. It is true when that member is the local user, or
     * for every seat when the local user is the on-mic anchor or a room manager, and false
     * otherwise. Empty seats are skipped.
     */
    public static void updateMicStatus() {
        for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceHeadData) {
            if (voiceHeadData != null && voiceHeadData.memberData != null) {
                if (TextUtils.equals(String.valueOf(voiceHeadData.memberData.getMemberId()), UserManager.getUserId())
                        || VoiceChatRoomUserData.isRoomOnWheatAnchor()
                        || VoiceChatRoomUserData.isRoomManager()) {
                    voiceHeadData.memberData.setShowMicStatus(true);
                } else {
                    voiceHeadData.memberData.setShowMicStatus(false);
                }
            }
        }
    }

    /**
     * Hides the mic status of every seated member, but only when userId is the local user and the
     * local user is the on-mic anchor; otherwise nothing changes. The match uses the string id
     * from UserManager.getUserId.
     */
    public static void updateAnchorMicStatus(String userId) {
        for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceHeadData) {
            if (voiceHeadData != null && voiceHeadData.memberData != null) {
                if (TextUtils.equals(userId, UserManager.getUserId()) && VoiceChatRoomUserData.isRoomOnWheatAnchor()) {
                    voiceHeadData.memberData.setShowMicStatus(false);
                }
            }
        }
    }


    /**
     * Derives the local role and audio setup from the seats. Holding the anchor slot (1 for order
     * rooms, 0 otherwise) gives memberRole 1, onTheWheat true and that slot's positionIndex as
     * publisher index; otherwise memberRole becomes 3 and onTheWheat keeps its value. Needs at
     * least two slots in order rooms and one otherwise.
     */
    public static void refreshWheatState() {
        VoiceMemberData memberData;
        if (VoiceChatRoomUserData.orderRoom) {
            memberData = VoiceChatRoomUserData.voiceHeadData.get(1).getMemberData();
        } else {
            memberData = VoiceChatRoomUserData.voiceHeadData.get(0).getMemberData();
        }
        if (memberData != null
                && UserManager.getUserInfo() != null
                && TextUtils.equals(String.valueOf(memberData.getMemberId()), String.valueOf(UserManager.getUserInfo().userId))) {
            VoiceChatRoomUserData.memberRole = 1;
            VoiceChatRoomUserData.onTheWheat = true;
            if (VoiceChatRoomUserData.orderRoom) {
                VoiceChatRoomUserData.publisherPositionIndex = VoiceChatRoomUserData.voiceHeadData.get(1).positionIndex;
            } else {
                VoiceChatRoomUserData.publisherPositionIndex = VoiceChatRoomUserData.voiceHeadData.get(0).positionIndex;
            }
        } else {
            VoiceChatRoomUserData.memberRole = 3;
        }
        // All remote audio is muted first, then RtcManager.muteRemoteAudio is called with each
        // seated member id, so the per-seat calls always follow the global one.
        RtcManager.muteAllRemoteAudio(true);
        for (VoiceHeadData voiceHeadData : VoiceChatRoomUserData.voiceHeadData) {
            if (voiceHeadData.getMemberData() != null) {
                RtcManager.muteRemoteAudio(voiceHeadData.getMemberData().getMemberId());
            }
        }
        // Fleet seats are applied again only while the local user has a positive fleetId and
        // non-null fleet info.
        if (VoiceChatRoomUserData.fleetId != null && VoiceChatRoomUserData.fleetId > 0 && VoiceChatRoomUserData.fleetInfoData != null) {
            applyFleetMembers(VoiceChatRoomUserData.fleetInfoData);
        }
        // Without RECORD_AUDIO, the client role and local mute are left as they were. With it,
        // role 1 is set when isUserOnRoomWheat() holds, otherwise role 2, and muteLocalAudio
        // receives the result of openWheat().
        if (PermissionUtils.hasPermission(GlobalApplication.getGlobalContext(), "android.permission.RECORD_AUDIO")) {
            if (VoiceChatRoomUserData.isUserOnRoomWheat()) {
                RtcManager.setClientRole(1);
            } else {
                RtcManager.setClientRole(2);
            }
            RtcManager.muteLocalAudio(VoiceChatRoomUserData.openWheat());
        }
    }

    /**
     * Rebuilds the fleet seats in voiceMemberData from a non-empty member list; a null or empty
     * list leaves everything unchanged, inTheFleet included. All seats are cleared, the owner goes
     * to seat 0, and other members fill seats from 1 in list order. Members whose list position is
     * not below the seat count are skipped.
     */
    public static void applyFleetMembers(FleetInfoData fleetInfoData) {
        if (fleetInfoData != null && fleetInfoData.fleetMembersList != null && fleetInfoData.fleetMembersList.size() > 0) {
            VoiceChatRoomUserData.inTheFleet = false;
            Iterator<VoiceHeadData> iterator = VoiceChatRoomUserData.voiceMemberData.iterator();
            while (iterator.hasNext()) {
                VoiceHeadData voiceHeadData = iterator.next();
                voiceHeadData.setMemberData(null);
            }
            // Holds the ids of members other than the local user; the local user's entry and
            // skipped entries stay 0. Example: members [owner 5, local 9, 12] with four seats give
            // seats 5, 9 and 12 and the array [5, 0, 12].
            int[] fleetMemberIdArray = new int[fleetInfoData.fleetMembersList.size()];
            int seatIndex = 1;
            for (int index = 0; index < fleetInfoData.fleetMembersList.size(); index++) {
                if (fleetInfoData.fleetMembersList.get(index) != null && VoiceChatRoomUserData.voiceMemberData.size() > index) {
                    if (fleetInfoData.fleetMembersList.get(index).getMemberId().intValue() == UserManager.getUserInfo().userId) {
                        VoiceChatRoomUserData.inTheFleet = true;
                    } else {
                        fleetMemberIdArray[index] = fleetInfoData.fleetMembersList.get(index).getMemberId();
                    }
                    LogUtil.e("RTMManager", "voiceMemberData  4:");
                    if (fleetInfoData.fleetOwnerId == fleetInfoData.fleetMembersList.get(index).getMemberId().intValue()) {
                        LogUtil.e("RTMManager", "voiceMemberData  5:");
                        VoiceChatRoomUserData.voiceMemberData.get(0).setMemberData(fleetInfoData.fleetMembersList.get(index));
                    } else {
                        LogUtil.e("RTMManager", "voiceMemberData  6:");
                        VoiceChatRoomUserData.voiceMemberData.get(seatIndex).setMemberData(fleetInfoData.fleetMembersList.get(index));
                        seatIndex++;
                    }
                }
            }
            //队内成员才会去关闭成员语音，否则不做处理
            if (VoiceChatRoomUserData.inTheFleet) {
                int uid;
                // Each array entry is passed in order; in the example above the calls receive 5, 0
                // and 12.
                for (int index = 0; index < fleetMemberIdArray.length; index++) {
                    uid = fleetMemberIdArray[index];
                    RtcManager.muteRemoteAudio(uid);
                    LogUtil.i("RTMManager", " 1212 嘉宾 主持 声音 uid:" + uid);
                }
            }
        }
    }

    /**
     * Requests fresh details for the local fleet when fleetId is positive and for the main room
     * when roomId is positive. Both run asynchronously and report to onFleetInfoLoaded and
     * onRoomInfoLoaded. UserManager.getUserId must return a numeric string, because
     * Integer.parseInt and Long.parseLong throw NumberFormatException otherwise.
     */
    public static void refreshRoomInfo() {
        if (VoiceChatRoomUserData.fleetId != null && VoiceChatRoomUserData.fleetId > 0) {
            AppServices.httpApi.getRoomDetail(VoiceChatRoomUserData.fleetId, Integer.parseInt(UserManager.getUserId()), 1, null, data -> onFleetInfoLoaded(data));
        }
        if (VoiceChatRoomUserData.roomId > 0) {
            AppServices.httpApi.queryRoomDetail(String.valueOf(VoiceChatRoomUserData.roomId), Long.parseLong(UserManager.getUserId()), 0, null, data -> onRoomInfoLoaded(data));
        }

    }

    private static void onFleetInfoLoaded(ResponseData data) {
    }

    private static void onRoomInfoLoaded(ResponseData data) {
    }


}
