/*
 * Wraps one ZIM instant-messaging client for the app. init builds the client with log and app
 * settings and installs a single event handler. That handler fans SDK callbacks out to event-bus
 * posts, static flags on GlobalApplication, UserManager, and the listener fields and sets held
 * here. The public request methods (login, conversation and message queries, send, delete, profile
 * updates) guard against a missing client and forward the SDK result to the caller's callback;
 * sendMessage also checks the stored token. Token recovery runs through the static refreshToken,
 * which fetches a new token from the app backend and then either renews the live session or logs
 * in again. init must run before any other call, while registerPush2 separately configures vendor
 * push channels.
 */
package com.drarerix.voice.manage;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.RefreshTokenData;
import com.drarerix.voice.event.ConversationUpdateEvent;
import com.drarerix.voice.event.DisconnectedEvent;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.event.UpdateMessageEvent;
import com.drarerix.voice.push.MyZIMPushReceiver;
import com.drarerix.voice.util.LogUtil;

import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMConversationDeletedCallback;
import im.zego.zim.callback.ZIMConversationListQueriedCallback;
import im.zego.zim.callback.ZIMEventHandler;
import im.zego.zim.callback.ZIMLoggedInCallback;
import im.zego.zim.callback.ZIMMessageDeletedCallback;
import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.callback.ZIMRoomOnlineMemberCountQueriedCallback;
import im.zego.zim.entity.ZIMAppConfig;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMConversationDeleteConfig;
import im.zego.zim.entity.ZIMConversationQueryConfig;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMGroupAttributesUpdateInfo;
import im.zego.zim.entity.ZIMGroupFullInfo;
import im.zego.zim.entity.ZIMGroupMemberInfo;
import im.zego.zim.entity.ZIMGroupOperatedInfo;
import im.zego.zim.entity.ZIMLogConfig;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageDeleteConfig;
import im.zego.zim.entity.ZIMMessageQueryConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMRoomAttributesUpdateInfo;
import im.zego.zim.entity.ZIMUserInfo;
import im.zego.zim.enums.ZIMConnectionEvent;
import im.zego.zim.enums.ZIMConnectionState;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMGroupEvent;
import im.zego.zim.enums.ZIMGroupMemberEvent;
import im.zego.zim.enums.ZIMGroupMemberState;
import im.zego.zim.enums.ZIMGroupState;
import im.zego.zim.enums.ZIMRoomEvent;
import im.zego.zim.enums.ZIMRoomState;
import im.zego.zpns.ZPNsManager;
import im.zego.zpns.util.ZPNsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

import org.json.JSONObject;

/**
 * Used as a process-wide singleton. Each single listener field holds one subscriber, so calling
 * its setter again replaces the earlier one; the Set fields can hold several subscribers, which
 * are notified in turn.
 */
public class ZimSdkManager {
    private static ZimSdkManager instance;
    private String tag = "SDKManager";


    private ConnectionStateListener connectionListener;
    private TokenExpireListener tokenExpireListener;

    private RoomMemberLeftListener roomMemberLeftListener;
    private RoomMemberJoinedListener roomMemberJoinedListener;
    private RoomOnlineCountListener roomOnlineCountListener;

    private ConversationObserver conversationListener;

    private ConversationChangeObserver conversationChangeListener;
    private UnreadCountListener unreadCountListener;

    private GroupStateListener groupStateListener;
    private GroupNoticeListener groupNoticeListener;
    private GroupAttributesListener groupAttributesListener;
    private GroupMemberStateListener groupMemberStateListener;
    private GroupMemberInfoListener groupMemberInfoListener;


    /**
     * Stays null until init runs ZIM.create successfully. Every request method checks it first and
     * quietly does nothing when it is null, so calls made before init, or after a failed init, are
     * dropped without calling back.
     */
    private ZIM zim;

    /**
     * Assigned the Application in init, so it lives for the whole process rather than any single
     * screen.
     */
    public Context context;

    /**
     * Lazy creation with a class-level lock. The second null check inside the lock stops two
     * threads that both saw null from each building an instance.
     */
    public static ZimSdkManager getInstance() {
        if (instance == null) {
            synchronized (ZimSdkManager.class) {
                if (instance == null) {
                    instance = new ZimSdkManager();
                }
            }
        }
        return instance;
    }

    public ZIM getZim() {
        return zim;
    }

    /**
     * Shared login identity, overwritten by each login call before the SDK request is sent. It
     * therefore reflects the last attempted login even when that login fails.
     */
    public ZIMUserInfo userInfo = new ZIMUserInfo();
    /**
     * HashSets, so registering the same listener object twice stores it once. The order in which
     * listeners are notified is not defined.
     */
    private Set<RoomStateListener> roomStateListeners = new HashSet<>();
    private Set<RoomMessageListener> roomMessageListeners = new HashSet<>();
    private Set<PeerMessageListener> peerMessageListeners = new HashSet<>();
    private Set<GroupMessageListener> groupMessageListeners = new HashSet<>();
    private Set<GroupNameListener> groupNameListeners = new HashSet<>();


    /**
     * appId and appSign are copied into ZIMAppConfig in init, and ZIM.create uses them to identify
     * the app to the service.
     */
    private long appId = 0L; // ZEGO 控制台申请的 AppID
    private String appSign = "YOUR_APP_SIGN";

    /**
     * Stores the context, applies the log settings, then creates the client and attaches the
     * handler. Any exception along the way is printed and swallowed, which can leave zim null.
     */
    public void init(Application application) {
        try {
            context = application;

            ZIMLogConfig logConfig = new ZIMLogConfig();
            // 5 * 1024 * 1024 = 5,242,880 bytes, a 5 MiB cap on the SDK log size. It is applied
            // before ZIM.create so the new client starts with it.
            logConfig.logSize = 5 * 1024 * 1024;
            ZIM.setLogConfig(logConfig);

            ZIMAppConfig appConfig = new ZIMAppConfig();
            appConfig.appID = appId;
            appConfig.appSign = appSign;
            zim = ZIM.create(appConfig, application);
            // One handler serves the whole client. Each override calls super first and then
            // dispatches to this class's listeners, event bus and UserManager, so the rest of the
            // app never registers with the SDK directly.
            zim.setEventHandler(new ZIMEventHandler() {
                /**
                 * 账号连接状态变化时回调此方法。
                 */
                @Override
                public void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData) {
                    super.onConnectionStateChanged(zim, state, event, extendedData);
                    // Both flags are recomputed on every change. For example, state DISCONNECTED
                    // with event KICKED_OUT sets both to true, but only KickedOutEvent is posted
                    // because the kicked-out branch is tested first. Any other state resets
                    // isDisconnected to false.
                    GlobalApplication.isDisconnected = state == ZIMConnectionState.DISCONNECTED;
                    GlobalApplication.isKickedOut = event == ZIMConnectionEvent.KICKED_OUT;
                    if (GlobalApplication.isKickedOut) {
                        AppServices.eventBus.post(new KickedOutEvent());
                    } else if (GlobalApplication.isDisconnected) {
                        AppServices.eventBus.post(new DisconnectedEvent());
                    }
                    // The single connection listener is told about every state change, including
                    // ones that post nothing to the bus, and only after the bus posts.
                    if (connectionListener != null) {
                        connectionListener.onConnectionStateChanged(zim, state, event, extendedData);
                    }
                }

                /**
                 * 当操作遇到错误时，此回调会被触发。
                 */
                @Override
                public void onError(ZIM zim, ZIMError errorInfo) {
                    super.onError(zim, errorInfo);
                    LogUtil.e("ZIM", " code: " + errorInfo.code + " message: " + errorInfo.message);
                    // A USER_NOT_EXIST error triggers refreshToken with isRenewToken false, so a
                    // fresh token is fetched and a full login is made rather than a renewal. The
                    // try keeps any exception out of the SDK's callback.
                    if (errorInfo.code == ZIMErrorCode.USER_NOT_EXIST) {
                        try {
                            refreshToken(zim, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                /**
                 * token 即将过期时，此回调会被触发。
                 */
                @Override
                public void onTokenWillExpire(ZIM zim, int second) {
                    super.onTokenWillExpire(zim, second);
                    // The listener gets the remaining seconds before the refresh starts.
                    // refreshToken is then called with true, so the live session is renewed
                    // instead of logged in again.
                    if (tokenExpireListener != null) {
                        tokenExpireListener.onTokenWillExpire2(zim, second);
                    }
                    try {
                        refreshToken(zim, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 会话信息初次加载或者变化时通知，包括了会话的最后一条消息等信息。
                 * 包括了新增、更新、删除会话列表时触发的会话回调。
                 */
                @Override
                public void onConversationChanged(ZIM zim, ArrayList<ZIMConversationChangeInfo> conversationChangeInfoList) {
                    super.onConversationChanged(zim, conversationChangeInfoList);
                    // Both conversation observers receive the same change list.
                    // ConversationUpdateEvent carries no data afterwards, so bus subscribers must
                    // query the conversation list themselves.
                    if (conversationListener != null) {
                        conversationListener.onConversationChanged(zim, conversationChangeInfoList);
                    }
                    if (conversationChangeListener != null) {
                        conversationChangeListener.onConversationChanged(zim, conversationChangeInfoList);
                    }
                    AppServices.eventBus.post(new ConversationUpdateEvent());
                }

                /**
                 * 会话的未读消息数变化通知，当收发消息或增减个会话的未读消息数时，此回调会被触发。
                 */
                @Override
                public void onConversationTotalUnreadMessageCountUpdated(ZIM zim, int totalUnreadMessageCount) {
                    super.onConversationTotalUnreadMessageCountUpdated(zim, totalUnreadMessageCount);
                    if (unreadCountListener != null) {
                        unreadCountListener.onUnreadCountUpdated(zim, totalUnreadMessageCount);
                    }
                    // Stored before UpdateMessageEvent is posted, so bus subscribers that read
                    // UserManager see the new total. The direct listener above is called earlier
                    // and gets the total as its argument.
                    UserManager.setUnreadTotalMessageCount(totalUnreadMessageCount);
                    AppServices.eventBus.post(new UpdateMessageEvent());
                }

                /**
                 * 在线收到单聊消息回调
                 */
                @Override
                public void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromUserID) {
                    super.onReceivePeerMessage(zim, messageList, fromUserID);
                    // Every registered peer listener gets the whole batch and the sender's user
                    // ID. Null entries in the set are skipped.
                    for (PeerMessageListener listener : peerMessageListeners) {
                        if (listener != null) {
                            listener.onReceivePeerMessage(zim, messageList, fromUserID);
                        }
                    }
                }

                /**
                 * 在线收到群聊消息回调
                 */
                @Override
                public void onReceiveGroupMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromGroupID) {
                    super.onReceiveGroupMessage(zim, messageList, fromGroupID);
                    for (GroupMessageListener listener : groupMessageListeners) {
                        if (listener != null) {
                            listener.onGroupMessageReceived(zim, messageList, fromGroupID);
                        }
                    }
                }

                /**
                 * 在线收到房间消息回调
                 */
                @Override
                public void onReceiveRoomMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromRoomID) {
                    super.onReceiveRoomMessage(zim, messageList, fromRoomID);
                    for (RoomMessageListener listener : roomMessageListeners) {
                        if (listener != null) {
                            listener.onRoomMessageReceived(zim, messageList, fromRoomID);
                        }
                    }
                }

                /**
                 * 当其他用户进入该房间时，会收到此回调通知。
                 */
                @Override
                public void onRoomMemberJoined(ZIM zim, ArrayList<ZIMUserInfo> memberList, String fromRoomID) {
                    super.onRoomMemberJoined(zim, memberList, fromRoomID);
                    if (roomMemberJoinedListener != null) {
                        roomMemberJoinedListener.onRoomMemberJoined2(zim, memberList, fromRoomID);
                    }
                    // After notifying the join listener, this asks the server for the current
                    // online count rather than counting memberList. The count is forwarded only
                    // when the query succeeds and a count listener is set; if zim is null the
                    // query returns and this callback never runs.
                    queryRoomOnlineMemberCount(fromRoomID, new ZIMRoomOnlineMemberCountQueriedCallback() {
                        @Override
                        public void onRoomOnlineMemberCountQueried(String roomID, int count, ZIMError errorInfo) {
                            if (roomOnlineCountListener != null && errorInfo.code == ZIMErrorCode.SUCCESS) {
                                roomOnlineCountListener.onRoomOnlineMemberCount(zim, count);
                            }
                        }
                    });
                }

                /**
                 * 当其他用户离开该房间时，会收到此回调通知。
                 */
                @Override
                public void onRoomMemberLeft(ZIM zim, ArrayList<ZIMUserInfo> memberList, String fromRoomID) {
                    super.onRoomMemberLeft(zim, memberList, fromRoomID);
                    if (roomMemberLeftListener != null) {
                        roomMemberLeftListener.onRoomMemberLeft2(zim, memberList, fromRoomID);
                    }
                    // Same follow-up as on join: the leave is reported first, then a fresh count
                    // query runs, and its result is forwarded only on SUCCESS.
                    queryRoomOnlineMemberCount(fromRoomID, new ZIMRoomOnlineMemberCountQueriedCallback() {
                        @Override
                        public void onRoomOnlineMemberCountQueried(String roomID, int count, ZIMError errorInfo) {
                            if (roomOnlineCountListener != null && errorInfo.code == ZIMErrorCode.SUCCESS) {
                                roomOnlineCountListener.onRoomOnlineMemberCount(zim, count);
                            }
                        }
                    });
                }

                /**
                 * 房间连接状态变化时通知此消息。
                 */
                @Override
                public void onRoomStateChanged(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData, String roomID) {
                    super.onRoomStateChanged(zim, state, event, extendedData, roomID);
                    // The roomID is not passed on, so a listener cannot tell from this call which
                    // room changed.
                    for (RoomStateListener listener : roomStateListeners) {
                        if (listener != null) {
                            listener.onRoomStateChanged2(zim, state, event, extendedData);
                        }
                    }
                }

                /**
                 * 当收到该房间的 Attributes 的更新时，会收到此回调通知。
                 */
                @Override
                public void onRoomAttributesUpdated(ZIM zim, ZIMRoomAttributesUpdateInfo updateInfo, String roomID) {
                    // Room attribute updates, single or batch, only reach super and are not
                    // forwarded anywhere.
                    super.onRoomAttributesUpdated(zim, updateInfo, roomID);
                }

                @Override
                public void onRoomAttributesBatchUpdated(ZIM zim, ArrayList<ZIMRoomAttributesUpdateInfo> updateInfo, String roomID) {
                    super.onRoomAttributesBatchUpdated(zim, updateInfo, roomID);
                }

                /**
                 * 当群状态改变时，此回调会被触发。
                 */
                @Override
                public void onGroupStateChanged(ZIM zim, ZIMGroupState state, ZIMGroupEvent event, ZIMGroupOperatedInfo operatedInfo, ZIMGroupFullInfo groupInfo) {
                    super.onGroupStateChanged(zim, state, event, operatedInfo, groupInfo);
                    if (groupStateListener != null) {
                        groupStateListener.onGroupStateChanged2(zim, state, event, operatedInfo, groupInfo);
                    }
                }

                /**
                 * 当群名发生更新时回调此方法。
                 */
                @Override
                public void onGroupNameUpdated(ZIM zim, String groupName, ZIMGroupOperatedInfo operatedInfo, String groupID) {
                    super.onGroupNameUpdated(zim, groupName, operatedInfo, groupID);
                    // Every registered group-name listener gets the new name, the operator info
                    // and the group ID.
                    for (GroupNameListener listener : groupNameListeners) {
                        listener.onGroupNameUpdated2(zim, groupName, operatedInfo, groupID);
                    }
                }

                /**
                 * 当群公告发生更新时回调此方法。
                 */
                @Override
                public void onGroupNoticeUpdated(ZIM zim, String notice, ZIMGroupOperatedInfo operatedInfo, String groupID) {
                    super.onGroupNoticeUpdated(zim, notice, operatedInfo, groupID);
                    if (groupNoticeListener != null) {
                        groupNoticeListener.onGroupNoticeUpdated2(zim, notice, operatedInfo, groupID);
                    }
                }

                /**
                 * 当群成员状态改变时，此回调会被触发。
                 */
                @Override
                public void onGroupMemberStateChanged(ZIM zim, ZIMGroupMemberState state, ZIMGroupMemberEvent event, ArrayList<ZIMGroupMemberInfo> userList, ZIMGroupOperatedInfo operatedInfo, String groupID) {
                    super.onGroupMemberStateChanged(zim, state, event, userList, operatedInfo, groupID);
                    if (groupMemberStateListener != null) {
                        // Note the reordered arguments: the listener receives userList before
                        // state and event, unlike the SDK callback.
                        groupMemberStateListener.onGroupMemberStateChanged2(zim, userList, state, event, operatedInfo, groupID);
                    }
                }

                /**
                 * 当群成员信息发生更新时回调此方法。
                 */
                @Override
                public void onGroupMemberInfoUpdated(ZIM zim, ArrayList<ZIMGroupMemberInfo> userList, ZIMGroupOperatedInfo operatedInfo, String groupID) {
                    super.onGroupMemberInfoUpdated(zim, userList, operatedInfo, groupID);
                    if (groupMemberInfoListener != null) {
                        groupMemberInfoListener.onGroupMemberInfoUpdated2(zim, userList, operatedInfo, groupID);
                    }
                }

                /**
                 * 当该群的 Attributes 发生更新时回调此方法。
                 */
                @Override
                public void onGroupAttributesUpdated(ZIM zim, ArrayList<ZIMGroupAttributesUpdateInfo> updateInfo, ZIMGroupOperatedInfo operatedInfo, String groupID) {
                    super.onGroupAttributesUpdated(zim, updateInfo, operatedInfo, groupID);
                    if (groupAttributesListener != null) {
                        groupAttributesListener.onGroupAttributesUpdated2(zim, updateInfo, operatedInfo, groupID);
                    }
                }
            });


        } catch (Exception e) {
            // Failures while creating the client or attaching the handler end here. zim may stay
            // null, or exist without the handler if setEventHandler threw.
            e.printStackTrace();
        }
    }

    /**
     * The callback may be null, in which case the result is dropped. When zim is null, neither
     * userInfo nor the callback is touched.
     */
    public void login(String userId, String userName, String token, ZIMLoggedInCallback callback) {
        try {
            if (zim == null) {
                return;
            }
            userInfo.userID = userId;
            userInfo.userName = userName;
            zim.login(userInfo, token, (errorInfo -> {
                if (callback != null) {
                    callback.onLoggedIn(errorInfo);
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ends the SDK session. userInfo, the listener fields and the GlobalApplication flags are
     * left as they are.
     */
    public void logout() {
        try {
            if (zim == null) {
                return;
            }
            zim.logout();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询会话列表
     * nextConversation    指定查询起始会话。
     * count    限制查询的会话总数。
     */
    public void queryConversationList(ZIMConversation nextConversation, int count, ZIMConversationListQueriedCallback callback) {
        try {
            if (zim == null) {
                return;
            }

            // To fetch later pages, pass the last conversation of the previous page as
            // nextConversation. count caps how many conversations are returned.
            ZIMConversationQueryConfig config = new ZIMConversationQueryConfig();
            config.nextConversation = nextConversation;
            config.count = count;
            zim.queryConversationList(config, (conversationList, errorInfo) -> {
                if (callback != null) {
                    callback.onConversationListQueried(conversationList, errorInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除会话
     * 使用 conversation 的 conversationID 和 type 指定要删除的会话。
     */
    public void deleteConversation(ZIMConversation conversation, ZIMConversationDeletedCallback callback) {
        try {
            if (zim == null) {
                return;
            }
            ZIMConversationDeleteConfig config = new ZIMConversationDeleteConfig();
            // conversation must be non-null. A null value throws inside the try, is printed, and
            // the callback is never called.
            zim.deleteConversation(conversation.conversationID, conversation.type, config, ((conversationID, conversationType, errorInfo) -> {
                if (callback != null) {
                    callback.onConversationDeleted(conversationID, conversationType, errorInfo);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除对应会话的未读消息数
     */
    public void clearUnreadCount(String friendUserId, ZIMConversationType conversationType) {
        try {
            if (zim == null) {
                return;
            }
            // There is no callback parameter; the SDK result goes to the private static
            // onConversationDeleteDone. friendUserId is used as the conversation ID.
            zim.clearConversationUnreadMessageCount(friendUserId, conversationType, (s, c, errorInfo) -> {
                onConversationDeleteDone(s, c, errorInfo);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //查询历史消息。
    public void queryHistoryMessages(String conversationId, ZIMConversationType conversationType, ZIMMessageQueryConfig config, ZIMMessageQueriedCallback callback) {
        try {
            if (zim == null) {
                return;
            }
            // A thin pass-through. The SDK callback's conversation ID, type and message list reach
            // the caller unchanged, and a null callback is allowed.
            zim.queryHistoryMessage(conversationId, conversationType, config, (s, c, m, errorInfo) -> {
                if (callback != null) {
                    callback.onMessageQueried(s, c, m, errorInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送单聊消息。
    public void sendMessage(ZIMMessage message, String conversationId, ZIMMessageSendConfig sendConfig, ZIMMessageSentCallback sentCallback) {
        try {
            // The send is refused when the client is missing or the stored ZIM token is null or
            // empty. The user sees a short toast, and sentCallback is not called in this case.
            if (zim == null || TextUtils.isEmpty(UserManager.getZimToken())) {
                ToastUtils.showShort("发送消息失败,token无效~");
                return;
            }
            // The conversation type is always PEER here, whatever conversationId refers to. Both
            // SDK stages are relayed to the caller's callback in the order the SDK fires them.
            zim.sendMessage(message, conversationId, ZIMConversationType.PEER, sendConfig, new ZIMMessageSentCallback() {
                @Override
                public void onMessageAttached(ZIMMessage zimMessage) {
                    if (sentCallback != null) {
                        sentCallback.onMessageAttached(zimMessage);
                    }
                }

                @Override
                public void onMessageSent(ZIMMessage zimMessage, ZIMError zimError) {
                    if (sentCallback != null) {
                        sentCallback.onMessageSent(zimMessage, zimError);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除消息。
    public void deleteMessages(String conversationId, ZIMConversationType conversationType, List<ZIMMessage>
            messageList, ZIMMessageDeleteConfig config, ZIMMessageDeletedCallback callback) {
        try {
            if (zim == null) {
                return;
            }
            // The argument order differs from this method's signature: the SDK takes messageList
            // first, then the conversation ID and type.
            zim.deleteMessages(messageList, conversationId, conversationType, config, (deletedConversationId, deletedConversationType, errorInfo) -> {
                if (callback != null) {
                    callback.onMessageDeleted(deletedConversationId, deletedConversationType, errorInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改本地用户的拓展信息。
    public void updateUserExtendedData(String extendedData) {
        try {
            if (zim == null) {
                return;
            }
            // The caller gets no result; the outcome is only written to the debug log.
            zim.updateUserExtendedData(extendedData, ((extendedData1, errorInfo) -> {
                onUserExtendedDataUpdated(extendedData1, errorInfo);
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the SDK error code next to the extended data that was returned.
     */
    private void onUserExtendedDataUpdated(String extendedData1, ZIMError errorInfo) {
        LogUtil.d(tag, " updateUserExtendedData:  " + errorInfo.code + ":" + extendedData1);
    }

    //修改本地用户的名称。
    public void updateUserName(String userName) {
        try {
            if (zim == null) {
                return;
            }
            // As with extended data, the outcome of the rename only reaches the debug log.
            zim.updateUserName(userName, ((name, errorInfo) -> {
                onUserNameUpdated(name, errorInfo);
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onUserNameUpdated(String name, ZIMError errorInfo) {
        // Logs the SDK error code together with the name that came back.
        LogUtil.d(tag, " updateUserName: " + errorInfo.code + ":" + name);
    }

    /**
     * 查询单聊消息
     * nextMessage    指定查询起始消息。
     * limit    限制查询的消息最大总数。
     * reverse    指定消息查询方向。
     */
    public void queryMessages(String conversationId, ZIMMessage nextMessage, int limit, boolean reverse, ZIMMessageQueriedCallback callback) {
        try {
            if (zim == null) {
                return;
            }

            // Builds the paging config and reuses queryHistoryMessages with PEER type. For
            // example, limit 20, reverse true and nextMessage null give count 20, reverse true and
            // no starting message.
            ZIMMessageQueryConfig config = new ZIMMessageQueryConfig();
            config.nextMessage = nextMessage;
            config.count = limit;
            config.reverse = reverse;
            queryHistoryMessages(conversationId, ZIMConversationType.PEER, config, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询房间在线用户数量
     */
    public void queryRoomOnlineMemberCount(String roomId, ZIMRoomOnlineMemberCountQueriedCallback callback) {
        try {
            if (zim == null) {
                return;
            }
            // The callback goes straight to the SDK without wrapping, so the caller handles the
            // error and its code.
            zim.queryRoomOnlineMemberCount(roomId, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onConversationDeleteDone(String s, ZIMConversationType c, ZIMError errorInfo) {

    }


    public void addPeerMessageListener(PeerMessageListener listener) {
        // Backed by a HashSet, so adding an already registered listener changes nothing. Removing
        // one that is not registered is also a no-op.
        peerMessageListeners.add(listener);
    }

    public void removePeerMessageListener(PeerMessageListener listener) {
        peerMessageListeners.remove(listener);
    }

    public void setConversationListener(ConversationObserver listener) {
        // Replaces any earlier observer. Passing null stops delivery to this slot.
        this.conversationListener = listener;
    }

    public void setConversationChangeListener(ConversationChangeObserver listener) {
        this.conversationChangeListener = listener;
    }

    public void setUnreadCountListener(UnreadCountListener listener) {
        // Replaces the one unread-count listener; the UserManager update and the bus post in the
        // handler happen either way.
        this.unreadCountListener = listener;
    }

    public void setConnectionListener(ConnectionStateListener listener) {
        // Replaces the one connection listener; the GlobalApplication flags and the bus posts
        // still happen without it.
        this.connectionListener = listener;
    }

    /**
     * The vendor push settings are handed to ZPNsManager before registerPush is called, so
     * registration starts with them. Any exception is printed and swallowed.
     */
    public void registerPush2() {
        try {
            ZPNsConfig config = new ZPNsConfig();
            config.enableHWPush(true); // 启用华为推送
            config.enableMiPush(true); // 启用小米推送
            config.enableOppoPush(true); // 启用OPPO推送
            config.enableVivoPush(true); // 启用VIVO推送
            config.setHwAppID("YOUR_HW_APP_ID"); // 华为推送申请的appid
            config.setMiAppID("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY"); // 小米推送申请的appid和appkey
            config.setOppoAppID("YOUR_OPPO_APP_ID", "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET"); // oppo推送申请的appid、appkey、appSecret
            config.setVivoAppID("YOUR_VIVO_APP_ID", "YOUR_VIVO_APP_KEY"); // vivo推送申请的appid、appkey
            ZPNsManager.setPushConfig(config);

            // Uses GlobalApplication's context rather than the context field, so it does not
            // depend on init having run.
            ZPNsManager.getInstance().registerPush(GlobalApplication.getGlobalContext());

            // 设置第三方推送事件监听器
            MyZIMPushReceiver.callback = new MyZIMPushReceiver.PushCallback() {
                @Override
                public void onRegisterResult(String payload) {
                    // The registration payload is only logged at info level.
                    Log.i(tag, "push register id: " + payload);
                }

                @Override
                public void onExtraClicked(String payload) {
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the SDK handler can call it with only the ZIM instance. It posts a JSON body built
     * from the user ID and tokenType, and acts only when the response passes check(); otherwise
     * nothing happens and there is no retry. isRenewToken true comes from onTokenWillExpire and
     * renews the live session, while false comes from USER_NOT_EXIST and performs a full login.
     */
    public static void refreshToken(ZIM zim, boolean isRenewToken) {
        if (zim == null) return;
        try {

            Map<Object, Object> map = new HashMap<>();
            map.put("userId", UserManager.getUserId());
            map.put("tokenType", 1);
            // The map is serialized with the app's Gson instance into the request body.
            String json = AppServices.gson2.toJson(map);

            AppServices.fileApi.refreshToken(json, (ResponseData<RefreshTokenData> data) -> {
                if (data.check()) {
                    RefreshTokenData refreshTokenData = data.data;
                    // The token is stored before renew or login is attempted, so sendMessage's
                    // token check passes even if that follow-up call then fails.
                    UserManager.setZimToken(refreshTokenData.getZimToken());
                    if (isRenewToken) {
                        zim.renewToken(refreshTokenData.getZimToken(), (userID, errorInfo) -> {
                            onRenewTokenDone(userID, errorInfo);
                        });
                    } else {
                        // Builds its own ZIMUserInfo from UserManager because a static method
                        // cannot reach the instance field userInfo, which therefore keeps its
                        // previous values.
                        ZIMUserInfo userInfo = new ZIMUserInfo();
                        userInfo.userID = UserManager.getUserId();
                        userInfo.userName = UserManager.getUserInfo().nickName;
                        zim.login(userInfo, refreshTokenData.getZimToken(), errorInfo -> {
                            onLoginDone(errorInfo);
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onRenewTokenDone(String s, ZIMError errorInfo) {
        // Only the error message is logged, not the code or the user ID.
        LogUtil.d("SDKManager renewToken", errorInfo.message);
    }

    private static void onLoginDone(ZIMError zimCallBC) {

    }

    /**
     * ConversationObserver and ConversationChangeObserver share one signature but fill separate
     * slots, so two parties can each receive conversation changes without replacing each other.
     */
    public interface ConversationObserver {
        void onConversationChanged(ZIM zim, ArrayList<ZIMConversationChangeInfo> conversationChangeInfoList);
    }

    public interface ConversationChangeObserver {
        void onConversationChanged(ZIM zim, ArrayList<ZIMConversationChangeInfo> conversationChangeInfoList);
    }

    public interface PeerMessageListener {
        void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromUserID);
    }

    public interface GroupMessageListener {
        void onGroupMessageReceived(ZIM zim, ArrayList<ZIMMessage> messageList, String fromGroupID);
    }

    public interface RoomMessageListener {
        void onRoomMessageReceived(ZIM zim, ArrayList<ZIMMessage> messageList, String fromRoomID);
    }

    public interface UnreadCountListener {
        void onUnreadCountUpdated(ZIM zim, int totalUnreadMessageCount);
    }

    public interface ConnectionStateListener {
        void onConnectionStateChanged(ZIM zim, ZIMConnectionState state, ZIMConnectionEvent event, JSONObject extendedData);
    }

    /**
     * Unlike the SDK callback, this omits the room ID.
     */
    public interface RoomStateListener {
        void onRoomStateChanged2(ZIM zim, ZIMRoomState state, ZIMRoomEvent event, JSONObject extendedData);
    }

    public interface GroupNameListener {
        void onGroupNameUpdated2(ZIM zim, String groupName, ZIMGroupOperatedInfo operatedInfo, String groupID);
    }

    public interface GroupNoticeListener {
        void onGroupNoticeUpdated2(ZIM zim, String notice, ZIMGroupOperatedInfo operatedInfo, String groupID);
    }

    public interface GroupAttributesListener {
        void onGroupAttributesUpdated2(ZIM zim, ArrayList<ZIMGroupAttributesUpdateInfo> updateInfo, ZIMGroupOperatedInfo operatedInfo, String groupID);
    }

    /**
     * userList comes before state and event, matching how the handler calls it.
     */
    public interface GroupMemberStateListener {
        void onGroupMemberStateChanged2(ZIM zim, ArrayList<ZIMGroupMemberInfo> userList, ZIMGroupMemberState state, ZIMGroupMemberEvent event, ZIMGroupOperatedInfo operatedInfo, String groupID);
    }

    public interface GroupMemberInfoListener {
        void onGroupMemberInfoUpdated2(ZIM zim, ArrayList<ZIMGroupMemberInfo> userList, ZIMGroupOperatedInfo operatedInfo, String groupID);
    }

    public interface GroupStateListener {
        void onGroupStateChanged2(ZIM zim, ZIMGroupState state, ZIMGroupEvent event, ZIMGroupOperatedInfo operatedInfo, ZIMGroupFullInfo groupInfo);
    }


    public interface RoomMemberJoinedListener {
        void onRoomMemberJoined2(ZIM zim, ArrayList<ZIMUserInfo> memberList, String roomID);
    }

    public interface RoomMemberLeftListener {
        void onRoomMemberLeft2(ZIM zim, ArrayList<ZIMUserInfo> memberList, String roomID);
    }

    /**
     * The count comes from a fresh server query made after a join or leave, not from the size of
     * the member list in the event.
     */
    public interface RoomOnlineCountListener {
        void onRoomOnlineMemberCount(ZIM zim, int count);
    }

    /**
     * second is the remaining lifetime reported by the SDK. It is delivered before the token
     * refresh begins.
     */
    public interface TokenExpireListener {
        void onTokenWillExpire2(ZIM zim, int second);
    }

}
