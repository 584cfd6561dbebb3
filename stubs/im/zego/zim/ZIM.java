// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.zego.zim.callback.ZIMConversationDeletedCallback;
import im.zego.zim.callback.ZIMConversationListQueriedCallback;
import im.zego.zim.callback.ZIMConversationUnreadMessageCountClearedCallback;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMMediaDownloadedCallback;
import im.zego.zim.callback.ZIMMediaMessageSentCallback;
import im.zego.zim.callback.ZIMMessageDeletedCallback;
import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.callback.ZIMRoomOnlineMemberCountQueriedCallback;
import im.zego.zim.callback.ZIMTokenRenewedCallback;
import im.zego.zim.callback.ZIMUserExtendedDataUpdatedCallback;
import im.zego.zim.callback.ZIMUserNameUpdatedCallback;
import im.zego.zim.entity.ZIMAppConfig;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMConversationDeleteConfig;
import im.zego.zim.entity.ZIMConversationQueryConfig;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMLogConfig;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageDeleteConfig;
import im.zego.zim.entity.ZIMMessageQueryConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMConversationEvent;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMediaFileType;
import im.zego.zim.enums.ZIMMessageSentStatus;

/**
 * One user's view of the chat service: conversations, their unread counts and their history live
 * in this object. Every result reaches its callback on the main thread, as the SDK's do.
 */
public class ZIM {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Application application;
    private final Map<String, ZIMConversation> conversations = new HashMap<>();
    private final Map<String, List<ZIMMessage>> history = new HashMap<>();
    private ZIMEventHandler eventHandler;
    private ZIMUserInfo user;
    private long lastId;

    private ZIM(Application application) {
        this.application = application;
    }

    /**
     * Does nothing here. In the SDK this sets where the logs go and how large they grow.
     */
    public static void setLogConfig(ZIMLogConfig config) {
    }

    /**
     * The config is ignored here, so no app ID or sign is checked. The SDK uses them to reach its
     * service.
     */
    public static ZIM create(ZIMAppConfig config, Application application) {
        return new ZIM(application);
    }

    public void setEventHandler(ZIMEventHandler handler) {
        eventHandler = handler;
    }

    /**
     * The token is never checked here: any non-empty user ID logs in at once. The service refuses
     * a token it does not accept.
     */
    public void login(ZIMUserInfo userInfo, String token, ZIMLoggedInCallback callback) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.userID)) {
            main.post(() -> callback.onLoggedIn(error(ZIMErrorCode.PARAM_INVALID, "a user ID is required")));
            return;
        }
        user = new ZIMUserInfo();
        user.userID = userInfo.userID;
        user.userName = userInfo.userName;
        main.post(() -> {
            if (eventHandler != null) {
                eventHandler.onConnectionStateChanged(this, ZIMConnectionState.CONNECTED, ZIMConnectionEvent.SUCCESS, new JSONObject());
            }
            callback.onLoggedIn(new ZIMError());
        });
    }

    public void logout() {
        disconnect(ZIMConnectionEvent.ACTIVE_LOGIN);
    }

    /**
     * Ends the session as the service does when the same user logs in on another device: the user
     * is logged out and the event handler hears the connection drop with KICKED_OUT.
     */
    public void kickOut() {
        disconnect(ZIMConnectionEvent.KICKED_OUT);
    }

    /** Logs the user out and lets the event handler hear the connection drop for the reason given. */
    private void disconnect(ZIMConnectionEvent event) {
        if (user == null) {
            return;
        }
        user = null;
        main.post(() -> {
            if (eventHandler != null) {
                eventHandler.onConnectionStateChanged(this, ZIMConnectionState.DISCONNECTED, event, new JSONObject());
            }
        });
    }

    public void renewToken(String token, ZIMTokenRenewedCallback callback) {
        // Any non-empty token is accepted here, where the service would check it.
        ZIMError result = user == null ? notLoggedIn() : TextUtils.isEmpty(token)
                ? error(ZIMErrorCode.TOKEN_INVALID, "empty token") : new ZIMError();
        main.post(() -> callback.onTokenRenewed(token, result));
    }

    public void updateUserName(String userName, ZIMUserNameUpdatedCallback callback) {
        ZIMError result = user == null ? notLoggedIn() : new ZIMError();
        if (user != null) {
            user.userName = userName;
        }
        main.post(() -> callback.onUserNameUpdated(userName, result));
    }

    public void updateUserExtendedData(String extendedData, ZIMUserExtendedDataUpdatedCallback callback) {
        // The extended data is only echoed to the callback; nothing here keeps it.
        ZIMError result = user == null ? notLoggedIn() : new ZIMError();
        main.post(() -> callback.onUserExtendedDataUpdated(extendedData, result));
    }

    /** Newest first; a page continues after config.nextConversation. */
    public void queryConversationList(ZIMConversationQueryConfig config, ZIMConversationListQueriedCallback callback) {
        ArrayList<ZIMConversation> all = new ArrayList<>(conversations.values());
        all.sort((a, b) -> Long.compare(b.orderKey, a.orderKey));
        ArrayList<ZIMConversation> page = new ArrayList<>();
        for (ZIMConversation conversation : all) {
            if (config.nextConversation != null && conversation.orderKey >= config.nextConversation.orderKey) {
                continue;
            }
            if (page.size() == config.count) {
                break;
            }
            page.add(conversation);
        }
        ZIMError result = user == null ? notLoggedIn() : new ZIMError();
        main.post(() -> callback.onConversationListQueried(page, result));
    }

    public void deleteConversation(String conversationID, ZIMConversationType type, ZIMConversationDeleteConfig config,
                                   ZIMConversationDeletedCallback callback) {
        ZIMConversation removed = conversations.remove(key(conversationID, type));
        history.remove(key(conversationID, type));
        main.post(() -> {
            callback.onConversationDeleted(conversationID, type, new ZIMError());
            if (removed != null && removed.unreadMessageCount > 0) {
                totalUnreadChanged();
            }
        });
    }

    public void clearConversationUnreadMessageCount(String conversationID, ZIMConversationType type,
                                                    ZIMConversationUnreadMessageCountClearedCallback callback) {
        ZIMConversation conversation = conversations.get(key(conversationID, type));
        boolean changed = conversation != null && conversation.unreadMessageCount > 0;
        if (changed) {
            conversation.unreadMessageCount = 0;
        }
        main.post(() -> {
            callback.onConversationUnreadMessageCountCleared(conversationID, type, new ZIMError());
            if (changed) {
                conversationChanged(conversation, ZIMConversationEvent.UPDATED);
                totalUnreadChanged();
            }
        });
    }

    /**
     * Oldest first within the page. With reverse set the page holds the newest messages before
     * config.nextMessage (or the newest of all); without it, the oldest ones after it.
     */
    public void queryHistoryMessage(String conversationID, ZIMConversationType type, ZIMMessageQueryConfig config,
                                    ZIMMessageQueriedCallback callback) {
        List<ZIMMessage> messages = history.get(key(conversationID, type));
        ArrayList<ZIMMessage> page = new ArrayList<>();
        if (messages != null) {
            long anchor = config.nextMessage == null ? 0 : config.nextMessage.getMessageID();
            ArrayList<ZIMMessage> candidates = new ArrayList<>();
            for (ZIMMessage message : messages) {
                if (anchor == 0 || (config.reverse ? message.getMessageID() < anchor : message.getMessageID() > anchor)) {
                    candidates.add(message);
                }
            }
            int count = Math.min(Math.max(config.count, 0), candidates.size());
            page.addAll(config.reverse ? candidates.subList(candidates.size() - count, candidates.size())
                    : candidates.subList(0, count));
        }
        ZIMError result = user == null ? notLoggedIn() : new ZIMError();
        main.post(() -> callback.onMessageQueried(conversationID, type, page, result));
    }

    /**
     * A sent message reaches no other user here; the service delivers it to the peer or group.
     */
    public void sendMessage(ZIMMessage message, String toConversationID, ZIMConversationType type,
                            ZIMMessageSendConfig config, ZIMMessageSentCallback callback) {
        ZIMError result = store(message, toConversationID, type);
        ZIMConversationEvent event = fileSent(message, result);
        main.post(() -> {
            callback.onMessageAttached(message);
            callback.onMessageSent(message, result);
            sentChanged(message, event);
        });
    }

    /** The upload is a copy of the file into the app's files folder; the copy's URL is the download URL. */
    public void sendMediaMessage(ZIMMediaMessage message, String toConversationID, ZIMConversationType type,
                                 ZIMMessageSendConfig config, ZIMMediaMessageSentCallback callback) {
        File source = message.getFileLocalPath() == null ? null : new File(message.getFileLocalPath());
        ZIMError result;
        long size = 0;
        if (source == null || !source.isFile()) {
            result = error(ZIMErrorCode.PARAM_INVALID, "file not found: " + message.getFileLocalPath());
            message.stamp(++lastId, user == null ? null : user.userID, toConversationID, type, ZIMMessageSentStatus.FAILED,
                    System.currentTimeMillis());
        } else {
            size = source.length();
            result = upload(message, source);
            if (result.code == ZIMErrorCode.SUCCESS) {
                result = store(message, toConversationID, type);
            }
        }
        ZIMError sent = result;
        long total = size;
        ZIMConversationEvent event = fileSent(message, sent);
        main.post(() -> {
            callback.onMessageAttached(message);
            if (sent.code == ZIMErrorCode.SUCCESS) {
                // Progress arrives once, after the copy, at full size. The SDK reports it
                // repeatedly while the upload runs.
                callback.onMediaUploadingProgress(message, total, total);
            }
            callback.onMessageSent(message, sent);
            sentChanged(message, event);
        });
    }

    /** The file is kept where it was sent from, so the download succeeds when that file is still there. */
    public void downloadMediaFile(ZIMMediaMessage message, ZIMMediaFileType fileType, ZIMMediaDownloadedCallback callback) {
        String path = message.getFileLocalPath();
        boolean present = path != null && new File(path).isFile();
        long size = present ? new File(path).length() : 0;
        main.post(() -> {
            if (present) {
                callback.onMediaDownloadingProgress(message, size, size);
                callback.onMediaDownloaded(message, new ZIMError());
            } else {
                callback.onMediaDownloaded(message, error(ZIMErrorCode.NETWORK_COMMON_ERROR, "file not available"));
            }
        });
    }

    public void deleteMessages(List<ZIMMessage> messageList, String conversationID, ZIMConversationType type,
                               ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback) {
        List<ZIMMessage> messages = history.get(key(conversationID, type));
        ZIMConversation conversation = conversations.get(key(conversationID, type));
        boolean lastChanged = false;
        if (messages != null) {
            for (ZIMMessage message : messageList) {
                messages.remove(message);
                if (conversation != null && conversation.lastMessage == message) {
                    lastChanged = true;
                }
            }
            if (lastChanged) {
                conversation.lastMessage = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            }
        }
        boolean changed = lastChanged;
        main.post(() -> {
            callback.onMessageDeleted(conversationID, type, new ZIMError());
            if (changed) {
                conversationChanged(conversation, ZIMConversationEvent.UPDATED);
            }
        });
    }

    /** Nobody joins rooms here, so a room has no one online. */
    public void queryRoomOnlineMemberCount(String roomID, ZIMRoomOnlineMemberCountQueriedCallback callback) {
        ZIMError result = user == null ? notLoggedIn() : new ZIMError();
        main.post(() -> callback.onRoomOnlineMemberCountQueried(roomID, 0, result));
    }

    /**
     * Hands the logged-in user a message from the peer fromUserID, as the service does when a peer
     * sends one: it is filed in that conversation, counted unread and passed to the event handler.
     */
    public void receivePeerMessage(ZIMMessage message, String fromUserID) {
        message.stamp(++lastId, fromUserID, fromUserID, ZIMConversationType.PEER, ZIMMessageSentStatus.SUCCESS,
                System.currentTimeMillis());
        boolean added = file(message, fromUserID, ZIMConversationType.PEER);
        ZIMConversation conversation = conversations.get(key(fromUserID, ZIMConversationType.PEER));
        conversation.unreadMessageCount++;
        main.post(() -> {
            if (eventHandler == null) {
                return;
            }
            ArrayList<ZIMMessage> list = new ArrayList<>();
            list.add(message);
            eventHandler.onReceivePeerMessage(this, list, fromUserID);
            conversationChanged(conversation, added ? ZIMConversationEvent.ADDED : ZIMConversationEvent.UPDATED);
            totalUnreadChanged();
        });
    }

    private ZIMError store(ZIMMessage message, String conversationID, ZIMConversationType type) {
        if (user == null) {
            message.stamp(++lastId, null, conversationID, type, ZIMMessageSentStatus.FAILED, System.currentTimeMillis());
            return notLoggedIn();
        }
        if (TextUtils.isEmpty(conversationID)) {
            message.stamp(++lastId, user.userID, conversationID, type, ZIMMessageSentStatus.FAILED, System.currentTimeMillis());
            return error(ZIMErrorCode.PARAM_INVALID, "empty conversation ID");
        }
        message.stamp(++lastId, user.userID, conversationID, type, ZIMMessageSentStatus.SUCCESS, System.currentTimeMillis());
        return new ZIMError();
    }

    private ZIMError upload(ZIMMediaMessage message, File source) {
        File folder = new File(application.getFilesDir(), "zim");
        File copy = new File(folder, message.getFileUID() + "_" + source.getName());
        try {
            folder.mkdirs();
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            message.setUploaded(copy);
            return new ZIMError();
        } catch (IOException e) {
            return error(ZIMErrorCode.NETWORK_COMMON_ERROR, "upload failed: " + e.getMessage());
        }
    }

    /** Files a sent message in its conversation; the conversation's change, or null when it was not sent. */
    private ZIMConversationEvent fileSent(ZIMMessage message, ZIMError result) {
        if (result.code != ZIMErrorCode.SUCCESS) {
            return null;
        }
        return file(message, message.getConversationID(), message.getConversationType())
                ? ZIMConversationEvent.ADDED : ZIMConversationEvent.UPDATED;
    }

    private void sentChanged(ZIMMessage message, ZIMConversationEvent event) {
        if (event != null) {
            conversationChanged(conversations.get(key(message.getConversationID(), message.getConversationType())), event);
        }
    }

    /** Files the message in its conversation; true when the conversation is new. */
    private boolean file(ZIMMessage message, String conversationID, ZIMConversationType type) {
        String key = key(conversationID, type);
        List<ZIMMessage> messages = history.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            history.put(key, messages);
        }
        messages.add(message);
        ZIMConversation conversation = conversations.get(key);
        boolean added = conversation == null;
        if (added) {
            conversation = new ZIMConversation();
            conversation.conversationID = conversationID;
            conversation.conversationName = conversationID;
            conversation.type = type;
            conversations.put(key, conversation);
        }
        conversation.lastMessage = message;
        conversation.orderKey = message.getMessageID();
        return added;
    }

    private void conversationChanged(ZIMConversation conversation, ZIMConversationEvent event) {
        if (eventHandler == null || conversation == null) {
            return;
        }
        ZIMConversationChangeInfo info = new ZIMConversationChangeInfo();
        info.conversation = conversation;
        info.event = event;
        ArrayList<ZIMConversationChangeInfo> list = new ArrayList<>();
        list.add(info);
        eventHandler.onConversationChanged(this, list);
    }

    private void totalUnreadChanged() {
        if (eventHandler == null) {
            return;
        }
        int total = 0;
        for (ZIMConversation conversation : conversations.values()) {
            total += conversation.unreadMessageCount;
        }
        eventHandler.onConversationTotalUnreadMessageCountUpdated(this, total);
    }

    private static String key(String conversationID, ZIMConversationType type) {
        return type + ":" + conversationID;
    }

    private static ZIMError notLoggedIn() {
        return error(ZIMErrorCode.NETWORK_COMMON_ERROR, "not logged in");
    }

    private static ZIMError error(ZIMErrorCode code, String message) {
        return new ZIMError(code, message);
    }
}
