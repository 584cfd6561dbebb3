/*
 * Connects the signed-in user to the ZIM messaging session and keeps related local state in step
 * with the server. login needs a stored ZIM token. Without one, or when the SDK rejects the token
 * as invalid, initZimToken fetches a new token and calls login again, so the two methods retry
 * each other based on server results. After every login callback the profile is reloaded from the
 * server and pushed to ZIM. A static list caches the user's blacklist for local checks, and
 * helpers build JSON message extras and the dispatch-order conversation kept in UserManager.
 */
package com.drarerix.voice.util;

import android.text.TextUtils;
import android.util.Log;

import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.RefreshTokenData;
import com.drarerix.voice.data.UserInfo;
import com.drarerix.voice.data.black.BlackListData;
import com.drarerix.voice.data.chat.ChatConversation;
import com.drarerix.voice.data.login.UserFourElements;
import com.drarerix.voice.data.message.MessageExtInfoData;
import com.drarerix.voice.event.LoggedInEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;

import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.eventbus.TokenIMErrorEvent;
import aldevel.appbase.util.ToastUtils;

import tech.sud.mgp.SudMGPWrapper.utils.SudJsonUtils;

public class EmUtils {

    private static final String TAG = EmUtils.class.getSimpleName();
    /**
     * Scratch result shared by every checkUserBlackList call; it is reset to false at the start of
     * each check.
     */
    private static boolean isContain = false;
    private static int errorCount = 0;
    /**
     * getBlackList empties the current list and then points this field at the server's list, so a
     * reference taken earlier from userIdList ends up empty.
     */
    private static List<String> userIds = new ArrayList<>();


    public static void login() {
        try {
            UserInfo user = UserManager.getUserInfo();
            // With no user profile there is no ID to log in with, so only a short toast is shown.
            if (user == null) {
                ToastUtils.showShort("请先登录");
                return;
            }
            // An empty stored token means a fresh one must be fetched first; initZimToken calls
            // login again once it succeeds.
            if (TextUtils.isEmpty(UserManager.getZimToken())) {
                initZimToken();
            } else {

                // The user ID doubles as the display name when nickName is null; the token passed
                // is the one held on the UserInfo object.
                ZimSdkManager.getInstance().login(String.valueOf(user.userId), user.nickName == null ? String.valueOf(user.userId) : user.nickName, user.zimToken, errorInfo -> {
                    // Expired, too-short or wrong-version tokens and common network errors are
                    // only reported through a TokenIMErrorEvent; no retry starts here.
                    if (errorInfo.code == ZIMErrorCode.TOKEN_EXPIRED || errorInfo.code == ZIMErrorCode.TOKEN_TIME_IS_TOO_SHORT || errorInfo.code == ZIMErrorCode.TOKEN_VERSION_ERROR || errorInfo.code == ZIMErrorCode.NETWORK_COMMON_ERROR) {
                        TokenIMErrorEvent event = new TokenIMErrorEvent();
                        AppServices.eventBus.post(event);
                    } else if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                        Log.i("EmUtils login", errorInfo.code.name());
                        AppServices.eventBus.post(new LoggedInEvent());
                    } else if (errorInfo.code == ZIMErrorCode.TOKEN_INVALID) {
                        initZimToken();
                    } else if (errorInfo.code == ZIMErrorCode.PARAM_INVALID) {
                        initZimToken();
                    }
                    // Runs for every result code, including failures, so profile sync is attempted
                    // even when login did not succeed.
                    userFourElements();
                    Log.i("EmUtils login", errorInfo.code + " message: " + errorInfo.message);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loginOut() {
        try {
            ZimSdkManager.getInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLocalData() {
        try {
            UserInfo user = UserManager.getUserInfo();
            if (user == null) {
                return;
            }
            UserFourElements fourElements = new UserFourElements();
            fourElements.setNickName(user.nickName);
            fourElements.setUserIcon(user.userIcon);
            fourElements.setUserSex(user.userSex == null ? 1 : user.userSex);
            String data = SudJsonUtils.toJson(fourElements);
            // The nickname goes to ZIM as the user name, and the full profile, with a missing sex
            // sent as 1, goes as JSON extended data.
            ZimSdkManager.getInstance().updateUserName(user.nickName);
            ZimSdkManager.getInstance().updateUserExtendedData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-ID list under userIds; on success the cached blacklist is reloaded before the
     * toast, and on failure nothing is shown.
     */
    public static void addUserToBlackList(String userId) {
        List<String> list = new ArrayList<>();
        list.add(userId);
        Map<String, Object> params = new HashMap<>();
        params.put("userIds", list);
        AppServices.fileApi.addBlack(AppServices.gson.toJson(params), data -> {
            if (data.success()) {
                EmUtils.getBlackList();
                ToastUtils.showShort("您已将对方拉黑");
            }
        });
    }

    public static List<String> userIdList() {
        return userIds;
    }

    /**
     * Scans the whole cached list and returns true if any entry equals userId; an empty list or a
     * null userId gives false.
     */
    public static boolean checkUserBlackList(String userId) {
        isContain = false;
        if (!CollectionUtils.isEmpty(userIds)) {
            for (String id : userIds) {
                if (id.equals(userId)) {
                    isContain = true;
                }
            }
        }
        return isContain;
    }

    /**
     * Asynchronous: the cache changes only when the server reports success with non-null data, and
     * until then checkUserBlackList sees the previous list.
     */
    public static void getBlackList() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", UserManager.getUserId());
        AppServices.fileApi.getBlackList(AppServices.gson.toJson(param), data -> {
            if (data.success()) {
                if (data.data == null) return;
                userIds.clear();
                BlackListData blackListData = data.data;
                userIds = blackListData.getBlackList().getUserIds();
            }
        });
    }

    /**
     * Serializes a MessageExtInfoData with a fixed display name and avatar for customer-service
     * messages; getSystemServiceExt does the same for system messages.
     */
    public static String getCustomerServiceExt() {
        MessageExtInfoData messageExtInfoData = new MessageExtInfoData("官方客服", "https://cdn.example/1.png");
        return AppServices.gson.toJson(messageExtInfoData);
    }

    public static String getSystemServiceExt() {
        MessageExtInfoData messageExtInfoData = new MessageExtInfoData("系统消息", "https://cdn.example/0.png");
        return AppServices.gson.toJson(messageExtInfoData);
    }

    /**
     * Loads the profile into UserManager and then calls setLocalData so ZIM gets the new values;
     * if the request fails, setLocalData still pushes the values already stored.
     */
    private static void userFourElements() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        AppServices.fileApi.getUserFourElements(AppServices.gson.toJson(params), data -> {
            if (data.success()) {
                // A successful reply with no data returns before setLocalData, so ZIM is not
                // updated in that case.
                if (data.data == null) return;

                UserFourElements userFourElements = data.data;
                UserManager.setUserIcon(userFourElements.getUserIcon());
                UserManager.setNickName(userFourElements.getNickName());
                UserManager.setUserSex(userFourElements.getUserSex());
            }
            setLocalData();
        });
    }

    /**
     * Sends tokenType 1 with the user ID; when data.check() passes, the new token is stored and
     * login is retried, otherwise nothing further happens.
     */
    public static void initZimToken() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.getUserId());
        param.put("tokenType", 1);
        AppServices.fileApi.refreshToken(AppServices.gson.toJson(param), data -> {
            if (data.check()) {
                RefreshTokenData tokenBaseData = data.data;
                UserManager.setZimToken(tokenBaseData.getZimToken());
                login();
            }
        });
    }

    /**
     * Builds a local peer conversation with a fixed ID, name and avatar and the given unread
     * count, then stores it with the order time as JSON in UserManager. Orders are marked unread
     * whatever unReadCount is.
     */
    public static void initZimOrderConversation(int unReadCount, String orderTime) {
        ChatConversation chatConversation = new ChatConversation();
        ZIMConversation conversation = new ZIMConversation();
        conversation.conversationID = "2";
        conversation.type = ZIMConversationType.PEER;
        conversation.unreadMessageCount = unReadCount;
        conversation.conversationName = "派单中心";
        conversation.conversationAvatarUrl = "https://cdn.example/0.png";

        chatConversation.setOrderTime(orderTime);
        chatConversation.setZimConversation(conversation);
        LogUtil.d("ORDER", "initZimOrderConversation chatConversation: " + AppServices.gson.toJson(chatConversation));
        UserManager.setDispatchOrderJson(AppServices.gson.toJson(chatConversation));
        UserManager.setOrderCountUnRead(true);
    }
}
