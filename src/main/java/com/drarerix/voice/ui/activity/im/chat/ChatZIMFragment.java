/*
 * Runs a one-to-one chat screen on the ZIM SDK: history pages and incoming peer messages become
 * MessageInfo items in ChatContentAdapter, placed left or right by comparing the sender with the
 * current user. Outgoing text passes a server content check and a lookup of the peer's blacklist,
 * then goes out as JSON text with push settings. Images and audio are uploaded to OSS with an STS
 * token, checked by URL, and sent as ZIM media messages from the local file. A recall sends a
 * command message naming the target ID, and each command received or echoed replaces the matched
 * item's message. Gift tabs call gift endpoints and forward the returned IM strings as text.
 */
package com.drarerix.voice.ui.activity.im.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.efs.sdk.base.core.util.Log;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.permission.request.PermissionCallback;
import com.permission.request.PermissionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chat.ChatContentAdapter;
import com.drarerix.voice.adapter.chat.MessageListener;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.MessageInfo;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.UserInfo;
import com.drarerix.voice.data.black.BlackListData;
import com.drarerix.voice.data.chat.ChatItemType;
import com.drarerix.voice.data.chat.ChatNewsData;
import com.drarerix.voice.data.chat.ChatSkillData;
import com.drarerix.voice.data.chat.MsgData;
import com.drarerix.voice.data.chat.SendMsgData;
import com.drarerix.voice.data.chat.events.SendGifMsgEvent;
import com.drarerix.voice.data.login.UserFourElements;
import com.drarerix.voice.data.message.MessageVoiceRoomData;
import com.drarerix.voice.data.mine.UserSkillData;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.PackageBoxListData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceGiftResultData;
import com.drarerix.voice.data.voiceroom.VoicePackageBoxData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.event.DisconnectedEvent;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.event.LoggedInEvent;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.popuwindow.NamingPopup;
import com.drarerix.voice.popuwindow.ResendAttachPopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.popuwindow.chatroom.OpenPackagePopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.FileUtil;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.MediaTypeUtil;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.menu.ChatMenuPopup;
import com.drarerix.voice.view.menu.MediaMenuPopup;
import com.drarerix.voice.view.menu.MenuItem;
import com.drarerix.voice.view.chat.ChatAudioLayout;
import com.drarerix.voice.view.chat.ChatEmojiLayout;
import com.drarerix.voice.view.chat.ChatGiftLayout;
import com.drarerix.voice.view.chat.ChatPrimaryMenu;
import com.drarerix.voice.view.chat.EaseInputEditText;
import com.drarerix.voice.view.chat.InviteApplyCpLayout;
import com.drarerix.voice.view.chat.PopGameLayout;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMMediaMessageSentCallback;
import im.zego.zim.callback.ZIMMessageDeletedCallback;
import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.callback.ZIMMessageSentCallback;
import im.zego.zim.entity.ZIMAudioMessage;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMFileMessage;
import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageDeleteConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMPushConfig;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMVideoMessage;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMessagePriority;
import im.zego.zim.enums.ZIMMessageType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

import tech.sud.mgp.SudMGPWrapper.utils.SudJsonUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 说明：聊天功能的容器Fragment
 */
@Layout2(layoutId = R.layout.chat_layout)
public class ChatZIMFragment extends BaseFragment implements ZimSdkManager.PeerMessageListener,
        InviteApplyCpLayout.InviteListener, PopGameLayout.GameSendListener, ZIMMessageQueriedCallback, ZIMMessageSentCallback {
    //当前会话id
    public static String currentConversationId = "0";
    /**
     * File the camera app writes into. takePhoto sets it before launching the capture intent, and
     * onActivityResult reads it back for request code 2, so it has to keep its value between those
     * two calls.
     */
    protected File cameraFile;
    //历史消息id
    public String historyMsgId;
    public boolean isRoaming;
    /**
     * Holds "-1" until parseArguments copies the argument in. The code treats it as the peer's
     * user ID: it is the ZIM conversation ID, the toUserId of every HTTP request, the profile
     * target, and it is parsed as a Long for NamingPopup.
     */
    public String conversationId = "-1";
    public String nickName;
    public int chatType;
    @BindView(R.id.msg_list)
    RecyclerView recyclerView;

    @BindView(R.id.et_sendmessage)
    EaseInputEditText etSendmessage;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.rl_bottom)
    ChatPrimaryMenu inputMenu;

    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.pop_parent_layout)
    PopGameLayout popGameLayout;

    @BindView(R.id.invite_cp_layout)
    InviteApplyCpLayout inviteApplyCpLayout;

    /**
     * Owns the displayed list. Every insert, removal and refresh goes through it, and
     * isDuplicateMessage and updateCommandMessage scan its contents.
     */
    ChatContentAdapter chatAdapter;

    /**
     * Scratch list for one page of older history. loadHistoryMessages clears it before each query
     * and hands it to postMessages once the page has been converted.
     */
    List<MessageInfo> messageList = new ArrayList<>();

    /**
     * Stays null until onUserInfoLoaded gets a successful profile response, so left-side items
     * built before then carry a null icon.
     */
    private String peerUserIcon;

    private ChatAudioLayout audioLayout;
    private ChatGiftLayout giftLayout;
    private ChatEmojiLayout emojiLayout;
    private ChatMenuPopup textMenu;
    private MediaMenuPopup mediaMenu;

    private ClipboardManager clipboardManager;
    /**
     * The path and duration of the most recent sendMediaFile call. The send callbacks copy them
     * onto the echoed item, so they always reflect the latest send rather than the one a callback
     * belongs to.
     */
    private String mediaPath;
    private int mediaTime;
    /**
     * Set by handleBlacklistResult when the current user appears in the peer's blacklist. It is
     * reset right after the blocked item is shown, and also by a BlockEvent with blockType 0.
     */
    private boolean isBlocked;
    /**
     * Makes loadInitialMessages run on the first history query only. LoggedInEvent re-runs
     * queryMessages with this fragment as the callback, and without the flag the greeting and the
     * room card would be added again.
     */
    private boolean initialMessagesLoaded;
    /**
     * Gallery launcher. Its results go to handleImagePickResult, while camera captures take the
     * older onActivityResult path under request code 2.
     */
    ActivityResultLauncher<Intent> imagePickerLauncher;

    /**
     * Builds the fragment from the peer conversation ID and nickname, with chatType fixed to 1 and
     * isRoaming to true. parseArguments reads these keys back in initViews. No "history_msg_id" is
     * put here, so historyMsgId stays null for instances built this way.
     */
    public static ChatZIMFragment newInstance(String conversationId, String nickName) {
        ChatZIMFragment ChatZIMFragment = new ChatZIMFragment();
        Bundle args = new Bundle();
        args.putString("conversationId", conversationId);
        args.putString("nickName", nickName);
        args.putInt("chatType", 1);
        args.putBoolean("isRoaming", true);
        ChatZIMFragment.setArguments(args);
        return ChatZIMFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered while the fragment is being created, because AndroidX result launchers must
        // be registered before the fragment is started.
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleImagePickResult
        );
    }

    /**
     * Does nothing when the picker was cancelled or returned no intent. Otherwise it resolves the
     * content Uri to a file path through FileUtil.getPath, then compresses and uploads that path.
     * The steps are skipped when the activity is gone, since both need it.
     */
    private void handleImagePickResult(ActivityResult result) {
        if (result.getData() == null || result.getResultCode() != Activity.RESULT_OK) return;

        Uri selectedImageUri = result.getData().getData();

        if (!ChatRoomUtils.isActivityInvalid(getActivity())) {
            String sourcePath = FileUtil.getPath(getActivity(), selectedImageUri);
            compressAndUpload(sourcePath);
        }
    }

    @Override
    protected void initViews() {
        // The whole setup runs inside one try, so an exception at any step is printed and every
        // later step is skipped. parseArguments must come first: the conversation ID it sets is
        // used by the queries, the listeners and the hidden-input rule below.
        try {
            parseArguments();

            chatAdapter = new ChatContentAdapter(getActivity());

            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            // Stable IDs have to be switched on before setAdapter. RecyclerView throws if this
            // flag changes after the adapter has registered observers.
            chatAdapter.setHasStableIds(true);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(chatAdapter);
            // Removing the item animator means items added, removed or refreshed appear without
            // animation.
            recyclerView.setItemAnimator(null);

            smartRefreshLayout.e(false);
            smartRefreshLayout.h(true);
            // A pull on the list calls refreshMessages, which loads the page older than the first
            // item currently in the adapter.
            smartRefreshLayout.setOnRefreshListener(this::onRefresh);

            // The album button passes mode 1 and the camera button mode 2 to openImagePicker. Any
            // mode other than 1 takes the camera branch.
            inputMenu.getSendButton().setOnClickListener(this::onSendClick);
            inputMenu.getPictureButton().setOnClickListener(this::onAlbumClick);
            inputMenu.getCameraButton().setOnClickListener(this::onCameraClick);

            etSendmessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, so the send button's clickability and colour always
                    // follow whether the trimmed text is empty.
                    updateSendButton();
                }
            });

            // Clears the unread count, registers for peer messages, then asks for up to 30
            // messages with no anchor message. onLoggedInEvent repeats the same three calls. The
            // result arrives in onMessageQueried, which loads the peer profile before posting
            // anything.
            ZimSdkManager.getInstance().clearUnreadCount(conversationId, ZIMConversationType.PEER);
            ZimSdkManager.getInstance().addPeerMessageListener(this);
            ZimSdkManager.getInstance().queryMessages(conversationId, null, 30, true, this);

            popGameLayout.setListener(this);
            inviteApplyCpLayout.setListener(this);

            // The adapter must already exist at this point, because setAdapterListener installs
            // the click handlers on it.
            setAdapterListener();

            textMenu = new ChatMenuPopup();
            mediaMenu = new MediaMenuPopup();

            clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // Publishes the open conversation in the shared static field. This class only writes
            // it.
            currentConversationId = conversationId;
            // If the app-wide flags say the connection dropped because the account was kicked out,
            // the relogin dialog is offered. A plain disconnect tries to log in again at once.
            if (GlobalApplication.isDisconnected) {
                if (GlobalApplication.isKickedOut) {
                    onKickedOut();
                } else {
                    EmUtils.login();
                }
            }

            // FileUtil is initialised for the current user here, before takePhoto asks it for an
            // image directory.
            FileUtil.getInstance().init("", UserManager.getUserId(), this.context);

            audioLayout = inputMenu.getAudioLayout();
            audioLayout.getOkLayout().setOnClickListener(this::onAudioClick);

            giftLayout = inputMenu.getGiftLayout();
            emojiLayout = inputMenu.getEmojiLayout();
            giftLayout.getSendButton().setOnClickListener(this::onGiftSendClick);

            // When either the peer or the current user has ID "1", the voice and gift inputs are
            // hidden. Conversation "1" also gets the local greeting in loadInitialMessages.
            if ("1".equals(conversationId) || "1".equals(UserManager.getUserId())) {
                inputMenu.hideVoiceAndGift();
            }

        } catch (Exception ex) {
            // Any setup failure ends up here, is only printed, and leaves the screen partly wired.
            ex.printStackTrace();
        }
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshMessages();
    }

    private void onSendClick(View view) {
        // Repeated fast taps are dropped, so one tap starts at most one content check and send.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        String message = inputMenu.getInputEdit().getText().toString();
        sendTextMessage(message);
    }

    private void onAlbumClick(View view) {
        openImagePicker(1);
    }

    private void onCameraClick(View view) {
        openImagePicker(2);
    }

    private void onAudioClick(View view) {
        // The layout is reset first, and the recorded path is read 200 ms later on the current
        // thread's looper before the OSS token is requested.
        audioLayout.reset();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAudioOss(audioLayout.getAudioPath());
            }
        }, 200);
    }

    private void onGiftSendClick(View view) {
        // Dispatches by gift tab. On tab 0, type 0 is bought as a store gift and other types are
        // opened as boxes for the peer. On tab 1, packages either open the gold-package selector
        // or are opened through sendGiftPackage with newSend true; other owned gifts are sent from
        // stock. On tab 2, type 0 gifts go through the activity path. For example, on tab 1 with 3
        // owned and "5" entered, the over-count toast is shown.
        VoiceGiftDetailData data = giftLayout.getSelectedGift();
        String giftNum = giftLayout.getNumberText();

        if (data == null) {
            ToastUtils.showShort("请选择一个礼物");
            return;
        }

        // A send state of 0 blocks giving the gift, whatever the tab.
        if (data.getSendState() == 0) {
            ToastUtils.showShort("该礼物不可赠送哦~");
            return;
        }

        if (giftLayout.getSelectedTab() == 0) {
            if (data.getType() == 0) {
                sendGift(data, giftNum, false);
            } else {
                sendGiftPackage(data, giftNum, false);
            }
        } else if (giftLayout.getSelectedTab() == 1) {
            if (data.checkGiftPackager()) {
                if (data.checkGiftGoldPackager()) {
                    giftLayout.openSelectedPackage();
                } else {
                    sendGiftPackage(data, giftNum, true);
                }
            } else {
                // giftNum is expected to hold digits, since Integer.valueOf throws on any other
                // text.
                Integer giveNum = Integer.valueOf(giftNum);
                if (giveNum > data.getGiftNum()) {
                    ToastUtils.showShort("赠送数量超过拥有数量~");
                } else {
                    sendGift(data, giftNum, true);
                }
            }
        } else if (giftLayout.getSelectedTab() == 2) {
            if (data.getType() == 0) {
                if (giftLayout != null) {
                    sendGiftFromLayout(data, giftNum);
                }
            }
        }
    }

    protected void refreshMessages() {
        // Does nothing once the activity is gone. Otherwise the history query is started on the UI
        // thread.
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        getActivity().runOnUiThread(this::loadHistoryMessages);
    }

    private void loadHistoryMessages() {
        // The scratch list is emptied first, so a page never carries items from the previous pull.
        // An empty adapter has no anchor message, so the refresh just ends.
        messageList.clear();
        if (chatAdapter == null || CollectionUtils.isEmpty((List) chatAdapter.getMessages())) {
            smartRefreshLayout.l(true);
            return;
        }
        // The first adapter item's message is the anchor, so each pull asks for up to 30 messages
        // older than what is shown.
        ZimSdkManager.getInstance().queryMessages(conversationId, chatAdapter.getMessages().get(0).getZIMMessage(), 30, true, new ZIMMessageQueriedCallback() {
            @Override
            public void onMessageQueried(String s, ZIMConversationType zimConversationType, ArrayList<ZIMMessage> arrayList, ZIMError zimError) {
                for (ZIMMessage message : arrayList) {
                    MessageInfo msg = new MessageInfo();
                    // The side is decided by comparing each sender with the ZIM user's ID, and the
                    // avatar by which side it is on. A page goes through appendMessages, which
                    // skips the duplicate check that single posts get.
                    if (message.getSenderUserID().equals(ZimSdkManager.getInstance().userInfo.userID)) {
                        msg.setUserIcon(UserManager.getUserInfo().userIcon);
                        msg.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                    } else {
                        msg.setUserIcon(peerUserIcon);
                        msg.setType(ChatItemType.CHAT_ITEM_TYPE_LEFT);
                    }
                    msg.setZIMMessage(message);
                    messageList.add(msg);
                }
                postMessages(messageList);
                // Only a successful query that returns an empty page takes the branch with the
                // extra refresh-layout call.
                if (zimError.code == ZIMErrorCode.SUCCESS && arrayList.size() == 0) {
                    smartRefreshLayout.c();
                    smartRefreshLayout.f(false);
                } else {
                    smartRefreshLayout.c();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * getInt and getBoolean fall back to 1 and false. A bundle without a "conversationId" key sets
     * the field to null rather than leaving "-1".
     */
    public void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getString("conversationId");
            chatType = args.getInt("chatType", 1);
            historyMsgId = args.getString("history_msg_id");
            isRoaming = args.getBoolean("isRoaming", false);
            nickName = args.getString("nickName");
        }
    }

    public void postMessage(MessageInfo message) {
        // Silently drops the message once the activity is gone. Otherwise the adapter is touched
        // only on the UI thread, whatever thread the SDK callback came from.
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        getActivity().runOnUiThread(() -> appendMessage(message));
    }

    private void appendMessage(MessageInfo message) {
        // Insert, scroll, then a full refresh. A message already in the adapter is skipped, which
        // makes repeated queries and echoes safe.
        if (isDuplicateMessage(message)) {
            return;
        }
        chatAdapter.addMessage(message);
        scrollToBottom();
        chatAdapter.notifyDataSetChanged();
    }

    public void postMessages(List<MessageInfo> messages) {
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        // Same thread hop as postMessage, for a whole page at once.
        getActivity().runOnUiThread(() -> appendMessages(messages));
    }

    private void appendMessages(List messages) {
        chatAdapter.addMessages(messages);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageAttached(ZIMMessage zimMessage) {
    }

    @Override
    public void onMessageSent(ZIMMessage zimMessage, ZIMError zimError) {
        if (zimError.code != ZIMErrorCode.SUCCESS) {
            Log.i("Failed to send message error: ", zimError.code.name());
            ToastUtils.showShort("发送消息失败，请稍后重试~");
        }
        UserInfo userInfo = UserManager.getUserInfo();
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMediaPath(mediaPath);
        messageInfo.setMediaTime(mediaTime);
        messageInfo.setZIMMessage(zimMessage);
        messageInfo.setUserIcon(userInfo.userIcon);
        messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
        if (zimMessage.getType() == ZIMMessageType.COMMAND) {
            updateCommandMessage(zimMessage);
        } else {
            postMessage(messageInfo);
        }
    }

    public void scrollToBottom() {
        // Targets the last adapter position, so it must run after the new item has been added.
        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    public boolean isDuplicateMessage(MessageInfo message) {
        // room messages are never treated as duplicates
        if (message.getZIMMessage().getConversationType() == ZIMConversationType.ROOM) {
            return false;
        }
        for (int index = 0; index < chatAdapter.getItemCount(); index++) {
            MessageInfo target = chatAdapter.getMessage(index);
            if (target == null) continue;
            if (target.getZIMMessage().getLocalMessageID() == message.getZIMMessage().getLocalMessageID()
                    && target.getZIMMessage().getSenderUserID().equals(message.getZIMMessage().getSenderUserID())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> list, String senderUserID) {
        // The delivered list is reversed in place before posting, so items are appended in the
        // opposite order from the list the SDK handed over.
        Collections.reverse(list);
        for (ZIMMessage message : list) {
            // The listener is shared by every conversation, so messages for other peers are
            // ignored. The side is chosen from the batch-level senderUserID, not from each
            // message.
            if (message.getConversationID().equals(conversationId)) {
                MessageInfo info = new MessageInfo();
                if (senderUserID.equals(UserManager.getUserId())) {
                    info.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                    info.setUserIcon(UserManager.getUserIcon());
                } else {
                    info.setType(ChatItemType.CHAT_ITEM_TYPE_LEFT);
                    info.setUserIcon(peerUserIcon);
                }
                info.setZIMMessage(message);
                if (message.getType() == ZIMMessageType.COMMAND) {
                    updateCommandMessage(message);
                } else {
                    postMessage(info);
                }
            }
        }
        // Runs after every batch, even one with no message for this conversation.
        ZimSdkManager.getInstance().clearUnreadCount(conversationId, ZIMConversationType.PEER);
    }

    @Override
    public void onMessageQueried(String s, ZIMConversationType zimConversationType, ArrayList<ZIMMessage> list, ZIMError zimError) {
        // The page is not posted yet. The peer profile is fetched first so that peerUserIcon is
        // known when the left-side items are built. The zimError of the query is not looked at
        // here.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", conversationId);
        AppServices.httpApi.getUserFourElements(AppServices.gson2.toJson(params), data -> onUserInfoLoaded(list, data));
    }

    private void onUserInfoLoaded(ArrayList list, ResponseData data) {
        // A failed profile request still lets the history through, only with a null peer icon.
        if (data.success() && data.data != null) {
            UserFourElements userInfo = (UserFourElements) data.data;
            peerUserIcon = userInfo.getUserIcon();
            chatAdapter.notifyDataSetChanged();
        }
        // Each history message is posted one at a time, so each gets the UI-thread hop and the
        // duplicate check. That matters when LoggedInEvent repeats the same query.
        for (ZIMMessage message : (ArrayList<ZIMMessage>) list) {
            MessageInfo info = new MessageInfo();
            if (message.getSenderUserID().equals(ZimSdkManager.getInstance().userInfo.userID)) {
                info.setUserIcon(UserManager.getUserInfo().userIcon);
                info.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
            } else {
                info.setUserIcon(peerUserIcon);
                info.setType(ChatItemType.CHAT_ITEM_TYPE_LEFT);
            }
            info.setZIMMessage(message);
            postMessage(info);
        }
        // The local greeting and voice-room card are added once, only after the history posts have
        // been issued.
        if (!initialMessagesLoaded) {
            initialMessagesLoaded = true;
            loadInitialMessages();
        }
    }

    private void setAdapterListener() {
        // Captured so the anonymous listener can reach fragment fields and methods. Inside it,
        // getClass() refers to the listener class, not the fragment.
        ChatZIMFragment fragment = this;
        chatAdapter.setListener(new MessageListener() {
            @Override
            public void onMessageAction(MessageInfo info) {
                try {
                    // The text is parsed as ChatNewsData. Only event "2" messages sent by the
                    // current user open the order screen, with the skill fields copied one by one.
                    // A non-text message fails the cast, and that and any parse error are caught
                    // and printed.
                    ChatNewsData chatNewsData = AppServices.gson2.fromJson(((ZIMTextMessage) (info.getZIMMessage())).message, ChatNewsData.class);
                    if (chatNewsData == null) return;
                    if ("2".equals(chatNewsData.getEvent()) && UserManager.getUserId().equals(info.getZIMMessage().getSenderUserID())) {
                        if (chatNewsData != null) {
                            UserSkillData userSkillInfo = new UserSkillData();
                            userSkillInfo.setSkillType(chatNewsData.getData().getSkillType());
                            userSkillInfo.setSkillPrice(chatNewsData.getData().getSkillPrice());
                            userSkillInfo.setSkillNum(chatNewsData.getData().getSkillNum());
                            userSkillInfo.setSkillImage(chatNewsData.getData().getSkillImage());
                            userSkillInfo.setSkillStagePriceId(chatNewsData.getData().getSkillStagePriceId());
                            userSkillInfo.setSkillUnit(chatNewsData.getData().getSkillUnit());
                            userSkillInfo.setSkillBgImg(chatNewsData.getData().getSkillBgImg());
                            AppServices.activityRouter.openSubmitOrder(info.getUserName(), info.getUserIcon(), userSkillInfo, String.valueOf(fragment.conversationId)).navigate(fragment.getContext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessageSecondaryAction(MessageInfo info) {
                // Local items have a null conversation ID: type 0 is the voice-room card, type 1
                // the greeting and type 2 a blocked text. Only a type 0 item whose text is JSON
                // opens the peer's profile. For a real message, a right-side item opens the
                // current user's profile and a left-side item opens the conversation's.
                // Conversations "0" and "1" open nothing.
                if (info.getZIMMessage().getConversationID() == null
                        && info.getSendLocallyMsg() != null
                        && AppUtils.isJsonString(info.getSendLocallyMsg())) {
                    if (info.getSendLocallyType() == 0) {
                        JumpUtils.jumpToUserProfile(String.valueOf(fragment.conversationId), getClass().getSimpleName(), fragment.context);
                    }
                } else if (TextUtils.isEmpty(info.getZIMMessage().getConversationID())) {
                    return;
                } else if (!info.getZIMMessage().getConversationID().equalsIgnoreCase("1") && !info.getZIMMessage().getConversationID().equalsIgnoreCase("0")) {
                    if (ChatItemType.CHAT_ITEM_TYPE_RIGHT.equals(info.getType())) {
                        JumpUtils.jumpToUserProfile(UserManager.getUserId(), getClass().getSimpleName(), fragment.context);
                    } else {
                        JumpUtils.jumpToUserProfile(info.getZIMMessage().getConversationID(), getClass().getSimpleName(), fragment.context);
                    }
                }
            }

            @Override
            public void onMessageClick(View view, MessageInfo info) {
                // Command messages have no menu. Image and audio get the media menu, which has
                // delete and recall; every other type gets the text menu, which also has copy.
                if (info.getZIMMessage().getType() == ZIMMessageType.COMMAND) {
                    return;
                }
                if (info.getZIMMessage().getType() == ZIMMessageType.IMAGE
                        || info.getZIMMessage().getType() == ZIMMessageType.AUDIO) {
                    showMediaMenu(view, info);
                } else {
                    showTextMenu(view, info);
                }
            }

            @Override
            public void onMessageActionAt(MessageInfo info, int state) {
                try {
                    // Parses the local item's JSON as MessageVoiceRoomData. The last argument is 0
                    // only when the room matches VoiceChatRoomUserData.roomId and isService is
                    // set, otherwise 1. A parse failure is caught and printed.
                    MessageVoiceRoomData message = AppServices.gson2.fromJson(info.getSendLocallyMsg(), MessageVoiceRoomData.class);
                    if (message != null) {
                        AppServices.activityRouter.openVoiceChatRoom("ChatActivity", message.getChatRoomId(), VoiceChatRoomUserData.roomId == message.getChatRoomId() && VoiceChatRoomUserData.isService ? 0 : 1).navigate(fragment.getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessageLongClick(View view, MessageInfo info) {
                if (info == null) {
                    return;
                }
                try {
                    if (ChatRoomUtils.isActivityInvalid(fragment.getActivity())) return;
                    // The popup is anchored to the pressed view, and its action callback runs
                    // deleteByType for this item.
                    new XPopup.Builder(fragment.getActivity()).e(true).a(view)
                            .d(Boolean.valueOf(false))
                            .asCustom(new ResendAttachPopup(fragment.getActivity(), () -> deleteByType(info)))
                            .i();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void deleteByType(MessageInfo info) {
                // Text goes through deleteMessage, which uses handleDeleteResult. Image and audio
                // go through showMessageDeleteDialog, which runs recallMessage on the UI thread.
                // Other types do nothing.
                if (info.getZIMMessage().getType() == ZIMMessageType.TEXT) {
                    fragment.deleteMessage(fragment.conversationId, info);
                } else if (info.getZIMMessage().getType() == ZIMMessageType.IMAGE
                        || info.getZIMMessage().getType() == ZIMMessageType.AUDIO) {
                    fragment.showMessageDeleteDialog(fragment.conversationId, info);
                }
            }
        });
    }

    private void sendTextMessage(String message) {
        // Rejects null, empty, and text made only of spaces: "  " trims to "" and shows the toast.
        // Anything else goes to the server content check with msgType "1" before any send is
        // tried.
        if (TextUtils.isEmpty(message) || TextUtils.equals("", message.trim().replace(" ", ""))) {
            ToastUtils.showShort("请输入内容再发送哦~");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", conversationId);
        params.put("message", message);
        params.put("msgType", "1");
        params.put("fromUserId", UserManager.getUserId());
        AppServices.httpApi.checkChatContent(AppServices.gson2.toJson(params), data -> handleSensitiveCheck(message, data));
    }

    private void handleSensitiveCheck(String message, ResponseData data) {
        // Only a passed check whose data is Boolean true goes on to the blacklist lookup. False
        // shows the sensitive-word toast, non-Boolean data does nothing, and a failed check shows
        // the server's message.
        if (data.check()) {
            if (data.data instanceof Boolean) {
                if (((Boolean) data.data).booleanValue()) {
                    checkBlacklistAndSend(message);
                } else {
                    ToastUtils.showShort("敏感词汇不可发送");
                }
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    private void updateSendButton() {
        // Whitespace-only input counts as empty here, so the button stays unclickable until real
        // text is typed.
        if (TextUtils.isEmpty(etSendmessage.getText().toString().trim())) {
            btnSend.setClickable(false);
            btnSend.setTextColor(getResources().getColor(R.color.color_D4D4D4));
        } else {
            btnSend.setClickable(true);
            btnSend.setTextColor(getResources().getColor(R.color.color_A532FF));
        }
    }

    /**
     * 发送文本消息（附带离线推送）或指令消息
     */
    private void sendPushMessage(String offlineMsg, String conversationId, String offlineTitle, boolean isCommandMessage) {
        // Both kinds are sent with high priority. Only text messages get a push title and content,
        // while command messages carry an empty push config. A null offlineMsg throws inside the
        // try and is only printed, so nothing is sent.
        try {
            if ("".equals(offlineMsg.replace(" ", ""))) {
                ToastUtils.showShort("请输入内容再发送哦~");
                return;
            }
            if (ZimSdkManager.getInstance().userInfo.userName != null) {
                String sentUserId = ZimSdkManager.getInstance().userInfo.userID;
            }
            ZIMPushConfig pushConfig = new ZIMPushConfig();
            ZIMMessage zimMessage;

            ZIMMessageSendConfig messageConfig = new ZIMMessageSendConfig();
            messageConfig.priority = ZIMMessagePriority.HIGH;

            if (isCommandMessage) {
                ZIMCommandMessage commandMessage = new ZIMCommandMessage();
                // The command payload is the UTF-8 bytes of the JSON, and updateCommandMessage
                // decodes it with the same charset.
                commandMessage.message = offlineMsg.getBytes(StandardCharsets.UTF_8);
                zimMessage = commandMessage;
            } else {
                ZIMTextMessage textMessage = new ZIMTextMessage();
                textMessage.message = offlineMsg;
                zimMessage = textMessage;
                // 设置离线推送标题和内容
                pushConfig.title = "您有一条新消息";
                pushConfig.content = "请点击查看";
            }
            messageConfig.pushConfig = pushConfig;
            // The result arrives in onMessageSent, which posts text as a right-side item and
            // applies commands.
            ZimSdkManager.getInstance().sendMessage(zimMessage, conversationId, messageConfig, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteMessage(String conversationId, MessageInfo message) {
        // Deletes locally and on the server. The result is moved onto the UI thread through
        // onDeleteResult before the adapter is touched.
        try {
            deleteMessageWithCallback(message, (targetId, type, error) ->
                    onDeleteResult(message, conversationId, targetId, type, error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteResult(MessageInfo message, String conversationId, String targetId, ZIMConversationType type, ZIMError error) {
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        getActivity().runOnUiThread(() -> handleDeleteResult(error, message, conversationId));
    }

    private void handleDeleteResult(ZIMError error, MessageInfo message, String conversationId) {
        // On failure a toast is shown and the item stays in the list. On success the item is
        // removed from the adapter before anything else runs.
        if (error.code != ZIMErrorCode.SUCCESS) {
            ToastUtils.showShort("删除消息失败");
            return;
        }

        chatAdapter.removeMessage(message);
        chatAdapter.notifyDataSetChanged();

        ZIMMessage zimMessage = message.getZIMMessage();
        ZIMPushConfig pushConfig = new ZIMPushConfig();
        ZIMMessageSendConfig messageConfig = new ZIMMessageSendConfig();
        messageConfig.priority = ZIMMessagePriority.HIGH;
        pushConfig.title = "您有一条新消息";
        pushConfig.content = "请点击查看";
        messageConfig.pushConfig = pushConfig;

        ZimSdkManager.getInstance().sendMessage(zimMessage, conversationId, messageConfig, this);
    }

    private void showMessageDeleteDialog(String conversationId, MessageInfo message) {
        try {
            // Does nothing once the activity is gone. Otherwise recallMessage runs on the UI
            // thread.
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            getActivity().runOnUiThread(() -> recallMessage(message, conversationId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recallMessage(MessageInfo message, String conversationId) {
        // Uses the same local-and-server delete as deleteMessage, with handleRecallResult as the
        // callback.
        deleteMessageWithCallback(message, (targetId, type, error) ->
                handleRecallResult(message, conversationId, targetId, type, error));
    }

    private void handleRecallResult(MessageInfo message, String conversationId, String targetId, ZIMConversationType type, ZIMError error) {
        // Same rule as handleDeleteResult: on failure the item stays in the list, and on success
        // it is removed before anything else runs.
        if (error.code != ZIMErrorCode.SUCCESS) {
            ToastUtils.showShort("删除消息失败");
            return;
        }

        chatAdapter.removeMessage(message);
        chatAdapter.notifyDataSetChanged();

        ZIMMessage zimMessage = message.getZIMMessage();
        ZIMPushConfig pushConfig = new ZIMPushConfig();
        ZIMMessageSendConfig messageConfig = new ZIMMessageSendConfig();
        ZIMTextMessage textMessage = new ZIMTextMessage();
        textMessage.message = "图片";

        pushConfig.title = "您有一条新消息";
        pushConfig.content = "请点击查看";
        messageConfig.pushConfig = pushConfig;

        ZimSdkManager.getInstance().getZim().sendMediaMessage((ZIMMediaMessage) zimMessage, conversationId, ZIMConversationType.PEER, messageConfig, new ZIMMediaMessageSentCallback() {
            @Override
            public void onMessageSent(ZIMMediaMessage zimMediaMessage, ZIMError zimError) {
                if (zimError.code != ZIMErrorCode.SUCCESS) {
                    Log.i("Failed to send media message error: ", zimError.code.name());
                    ToastUtils.showShort("发送消息失败，请稍后重试~");
                }
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setZIMMessage(zimMediaMessage);
                messageInfo.setMediaPath(mediaPath);
                messageInfo.setMediaTime(mediaTime);
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                messageInfo.setUserIcon(UserManager.getUserInfo().userIcon);
                postMessage(messageInfo);
                audioLayout.stopRecording();
            }

            @Override
            public void onMediaUploadingProgress(ZIMMediaMessage zimMediaMessage, long l, long l1) {
            }

            @Override
            public void onMessageAttached(ZIMMediaMessage zimMediaMessage) {
            }
        });
    }

    private void reportSendMessageEvent() {
        // Records a "send_msg" analytics event for this peer. The host activity is cast to
        // ChatActivity to get the parent page from releaseResources(), so this fragment must live
        // in a ChatActivity.
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
        entity.setEventCode("send_msg");
        entity.setTargetId(String.valueOf(conversationId));
        entity.setFromParentPage(((ChatActivity) getActivity()).releaseResources());
        entity.setFromCurrentPage("ChatZIMFragment");
        BuryingPointUtils.save(entity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is dropped here when the activity is finishing, and otherwise in
        // onDestroyView. It is added in initView and again on every LoggedInEvent.
        if (getActivity() != null && getActivity().isFinishing()) {
            ZimSdkManager.getInstance().removePeerMessageListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal also runs when the view is destroyed while the activity stays, which onPause
        // does not cover.
        ZimSdkManager.getInstance().removePeerMessageListener(this);
    }

    @Override
    public void onSend(int skillStagePriceId) {
        // Asks the server about the chosen skill price. handleSkillBuyResult then sends the
        // returned ChatSkillData as a JSON text message.
        Map<String, Object> params = new HashMap<>();
        params.put("fromUserId", UserManager.getUserId());
        params.put("toUserId", conversationId);
        params.put("skillStagePriceId", skillStagePriceId);
        AppServices.httpApi.isSkillSent(AppServices.gson2.toJson(params), data -> handleSkillBuyResult(data));
    }

    private void handleSkillBuyResult(ResponseData data) {
        // A failed response is ignored with no toast.
        if (data.success()) {
            sendPushMessage(SudJsonUtils.toJson((ChatSkillData) data.data), conversationId, "", false);
        }
    }

    @Override
    public void onAccept() {
        // Accept sends checkResult 1 and refuse sends 0. In the request the peer is fromUserId and
        // the current user toUserId.
        sendInviteResult(1);
    }

    @Override
    public void onRefuse() {
        sendInviteResult(0);
    }

    private void sendInviteResult(int checkResult) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromUserId", conversationId);
        params.put("toUserId", UserManager.getUserId());
        params.put("checkResult", checkResult);
        AppServices.httpApi.createCp(AppServices.gson2.toJson(params), data -> handleInviteResult(data));
    }

    private void handleInviteResult(ResponseData data) {
        // Success and code 20019 both hide the invite layout, and 20019 also shows the server
        // message. Every other error only shows the message, so the layout stays visible.
        if (data.success()) {
            if (inviteApplyCpLayout != null) {
                inviteApplyCpLayout.setRootVisible(false);
            }
        } else if (data.code == 20019) {
            if (inviteApplyCpLayout != null) {
                inviteApplyCpLayout.setRootVisible(false);
            }
            ToastUtils.showShort(data.msg);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    public PopGameLayout getPopGameLayout() {
        return popGameLayout;
    }

    public InviteApplyCpLayout getInviteApplyCpLayout() {
        return inviteApplyCpLayout;
    }

    private String buildTextJson(String message) {
        // Wraps the text as event "0" with data.message set. The copy action reads the same field
        // back through ChatNewsData, so copying gives the plain text, not the JSON.
        SendMsgData sendMsgData = new SendMsgData();
        sendMsgData.setEvent("0");
        MsgData data = new MsgData();
        data.setMessage(message);
        sendMsgData.setData(data);
        return SudJsonUtils.toJson(sendMsgData);
    }

    private String buildUndoJson(String messageID) {
        // Wraps a message ID as event "undo" with data.messageID set. updateCommandMessage parses
        // it back with Long.valueOf: "1024" matches the item whose getMessageID() is 1024.
        SendMsgData sendMsgData = new SendMsgData();
        sendMsgData.setEvent("undo");
        MsgData data = new MsgData();
        data.setMessageID(messageID);
        sendMsgData.setData(data);
        return SudJsonUtils.toJson(sendMsgData);
    }

    private void addLocalVoiceRoomMessage(MessageVoiceRoomData messageVoiceRoomData) {
        // Builds a left-side local item of type 0 holding the serialized room data. It goes
        // straight into the adapter, with no thread hop and no duplicate check.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_LEFT);
        messageInfo.setUserIcon(peerUserIcon);
        messageInfo.setSendLocallyMsg(AppServices.gson2.toJson(messageVoiceRoomData));
        messageInfo.setSendLocallyType(0);
        messageInfo.setZIMMessage(new ZIMMessage(ZIMMessageType.TEXT));
        chatAdapter.addMessage(messageInfo);
        scrollToBottom();
        chatAdapter.notifyDataSetChanged();
    }

    private void loadInitialMessages() {
        // Only conversation "1" gets the local greeting item, of type 1. The room-message request
        // is made for every conversation, and its card is added only when the response passes
        // check().
        if (!TextUtils.isEmpty(conversationId) && conversationId.equals("1")) {
            MessageInfo chatMessage = new MessageInfo();
            chatMessage.setType(ChatItemType.CHAT_ITEM_TYPE_LEFT);
            chatMessage.setUserIcon("https://images.example/1.png");
            chatMessage.setSendLocallyMsg("你好，请问有什么可以帮你");
            chatMessage.setSendLocallyType(1);
            chatMessage.setZIMMessage(new ZIMMessage(ZIMMessageType.TEXT));
            chatAdapter.addMessage(chatMessage);
            scrollToBottom();
            chatAdapter.notifyDataSetChanged();
        }

        httpApi.getRoomMessage(UserManager.getUserId(), conversationId, data -> handleRoomData(data));
    }

    private void handleRoomData(ResponseData data) {
        if (data.check()) {
            MessageVoiceRoomData messageVoiceRoomData = (MessageVoiceRoomData) data.data;
            addLocalVoiceRoomMessage(messageVoiceRoomData);
        }
    }

    private void showTextMenu(View anchor, MessageInfo messageInfo) {
        textMenu.init(this.getContext());
        // The age is worked out in whole seconds by truncating both times. With a timestamp of
        // 10,000,000 ms and a clock of 10,119,999 ms, the difference is 10,119 − 10,000 = 119, so
        // recall is offered; one more second reaches 120 and hides it.
        long createTime = messageInfo.getZIMMessage().getTimestamp() / 1000;
        long nowTime = System.currentTimeMillis() / 1000;
        long differenceSecond = nowTime - createTime;

        // 自己发送且不超过120秒的消息才显示撤回
        if (TextUtils.isEmpty(messageInfo.getZIMMessage().getSenderUserID())
                || !messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())
                || differenceSecond >= 120) {
            textMenu.hideRecall();
        } else {
            textMenu.showRecall();
        }

        // The same menu instance is reused for every message, so the click listener is bound again
        // on each show to capture this messageInfo.
        textMenu.setOutsideTouchable(true);
        textMenu.setOnItemClickListener(item -> {
            return onTextMenuAction(messageInfo, item);
        });
        textMenu.setOnPopupListener(window -> {
            onMenuShown(window);
        });
        textMenu.show(getView(), anchor);
    }

    private boolean onTextMenuAction(MessageInfo message, MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.action_chat_copy) {
                // Copy only works for text whose JSON has data.message. Plain text or a null parse
                // throws, and the catch below only prints it, leaving the clipboard unchanged.
                final ChatNewsData chatNewsData = AppServices.gson2.fromJson(((ZIMTextMessage) (message.getZIMMessage())).message, ChatNewsData.class);
                ClipData clipData = ClipData.newPlainText(null, chatNewsData.getData().getMessage());
                clipboardManager.setPrimaryClip(clipData);
            } else if (id == R.id.action_chat_delete) {
                deleteMessageAndRefresh(message, false);
            } else if (id == R.id.action_chat_recall) {
                // Recall sends a command, not a delete. The recall item only appears within the
                // 120-second window set in showTextMenu.
                sendPushMessage(buildUndoJson(String.valueOf(message.getZIMMessage().getMessageID())), conversationId, "", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns false, whichever item was chosen.
        return false;
    }

    private void showMediaMenu(View anchor, MessageInfo messageInfo) {
        // Applies the same own-message, under-120-second rule for recall as showTextMenu.
        mediaMenu.init(this.getContext());
        long createTime = messageInfo.getZIMMessage().getTimestamp() / 1000;
        long nowTime = System.currentTimeMillis() / 1000;
        long differenceSecond = nowTime - createTime;

        if (TextUtils.isEmpty(messageInfo.getZIMMessage().getSenderUserID())
                || !messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())
                || differenceSecond >= 120) {
            mediaMenu.hideRecall();
        } else {
            mediaMenu.showRecall();
        }

        mediaMenu.setOutsideTouchable(true);
        mediaMenu.setOnItemClickListener(item -> {
            return onMediaMenuAction(messageInfo, item);
        });
        mediaMenu.setOnPopupListener(window -> {
            onMenuDismissed(window);
        });
        mediaMenu.show(getView(), anchor);
    }

    private boolean onMediaMenuAction(MessageInfo message, MenuItem item) {
        // The media menu has no copy action and no try/catch, unlike the text menu.
        if (item.getItemId() == R.id.action_chat_delete) {
            deleteMessageAndRefresh(message, false);
        } else if (item.getItemId() == R.id.action_chat_recall) {
            sendPushMessage(buildUndoJson(String.valueOf(message.getZIMMessage().getMessageID())), conversationId, "", true);
        }
        return false;
    }

    private static void onMenuShown(PopupWindow popup) {
    }

    private static void onMenuDismissed(PopupWindow popup) {
    }

    private void deleteMessageAndRefresh(MessageInfo message, boolean isForce) {
        // Deletes from the message's own conversation, locally and on the server. With isForce
        // false the item also leaves the adapter on success. updateCommandMessage passes true so
        // the item stays and can have its message replaced.
        ArrayList<ZIMMessage> seletedMessageList = new ArrayList<ZIMMessage>();
        seletedMessageList.add(message.getZIMMessage());
        ZIMMessageDeleteConfig config = new ZIMMessageDeleteConfig();
        config.isAlsoDeleteServerMessage = true;
        ZimSdkManager.getInstance().deleteMessages(message.getZIMMessage().getConversationID(), message.getZIMMessage().getConversationType(), seletedMessageList, config, new ZIMMessageDeletedCallback() {
            @Override
            public void onMessageDeleted(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo) {
                if (errorInfo.code != ZIMErrorCode.SUCCESS) {
                    ToastUtils.showShort("删除消息失败");
                } else {
                    if (!isForce) {
                        chatAdapter.removeMessage(message);
                        chatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void deleteMessageWithCallback(MessageInfo message, ZIMMessageDeletedCallback messageDeletedCallback) {
        // Same local-and-server deletion as deleteMessageAndRefresh, but the caller decides what
        // happens with the result.
        try {
            ArrayList<ZIMMessage> seletedMessageList = new ArrayList<ZIMMessage>();
            seletedMessageList.add(message.getZIMMessage());
            ZIMMessageDeleteConfig config = new ZIMMessageDeleteConfig();
            config.isAlsoDeleteServerMessage = true;
            ZimSdkManager.getInstance().deleteMessages(message.getZIMMessage().getConversationID(),
                    message.getZIMMessage().getConversationType(),
                    seletedMessageList,
                    config,
                    messageDeletedCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCommandMessage(ZIMMessage zimMessage) {
        // Every command message is handled as a recall, since the event field is never checked.
        // Its messageID must be numeric text, because Long.valueOf throws otherwise.
        String content = new String(((ZIMCommandMessage) zimMessage).message, StandardCharsets.UTF_8);
        SendMsgData sendMsgData = AppServices.gson2.fromJson(content, SendMsgData.class);
        // This is the adapter's own list, not the messageList field. Only the first item whose
        // message ID matches is handled, and a command with no match changes nothing.
        List<MessageInfo> messageList = chatAdapter.getMessages();
        for (int index = 0; index < messageList.size(); index++) {
            if (Long.valueOf(sendMsgData.getData().getMessageID()) == messageList.get(index).getZIMMessage().getMessageID()) {
                // The matched message is deleted with isForce true, so the item stays in the
                // adapter and takes the command message. Items holding a command message are then
                // ignored by onMessageClick.
                deleteMessageAndRefresh(messageList.get(index), true);
                messageList.get(index).setZIMMessage(zimMessage);
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onKickedOutEvent(KickedOutEvent event) {
        // Both bus handlers run on the main thread. A kick offers the relogin dialog, while a
        // disconnect tries to log in at once.
        onKickedOut();
    }

    @Event(runOn = ThreadType.MAIN)
    void onDisconnectedEvent(DisconnectedEvent event) {
        EmUtils.login();
    }

    private void onKickedOut() {
        // Does nothing once the activity is gone. Otherwise the dialog is shown on the UI thread.
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        getActivity().runOnUiThread(this::showReloginDialog);
    }

    private void showReloginDialog() {
        // Confirm tries to log in again and cancel finishes the host activity.
        DialogHelper.showCommonDialog("提示", "该账号已在其他设备登录,是否重新登录", "确定", "退出", () -> reLogin(), () -> exitActivity());
    }

    private static void reLogin() {
        EmUtils.login();
    }

    private void exitActivity() {
        getActivity().finish();
    }

    private void checkBlacklistAndSend(String message) {
        // The lookup uses the peer's ID, so it returns the peer's blacklist. handleBlacklistResult
        // then looks for the current user in it.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", conversationId);
        AppServices.httpApi.getBlackList(AppServices.gson2.toJson(params), data -> handleBlacklistResult(message, data));
    }

    private void handleBlacklistResult(String message, ResponseData data) {
        // If the current user's ID is on the peer's list, the text is never sent: it only appears
        // locally as a right-side item of type 2. For example, a list of "42" and "7" blocks user
        // "7". A failed lookup falls through to a normal send.
        if (data.success()) {
            if (data.data != null) {
                List<String> userIds = ((BlackListData) data.data).getBlackList().getUserIds();
                for (String str : userIds) {
                    if (str.equals(UserManager.getUserId())) {
                        isBlocked = true;
                        break;
                    }
                }
            }
            if (isBlocked) {
                UserInfo userInfo = UserManager.getUserInfo();
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                messageInfo.setUserIcon(userInfo.userIcon);
                messageInfo.setSendLocallyMsg(message);
                messageInfo.setSendLocallyType(2);
                messageInfo.setZIMMessage(new ZIMMessage(ZIMMessageType.TEXT));
                chatAdapter.addMessage(messageInfo);
                scrollToBottom();
                chatAdapter.notifyDataSetChanged();
                // The flag is cleared right after use, so the next send does the lookup again
                // instead of reusing this result.
                isBlocked = false;
                inputMenu.getInputEdit().setText("");
                reportSendMessageEvent();
            } else {
                sendMessageDirectly(message);
            }
        } else {
            sendMessageDirectly(message);
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onBlockEvent(BlockEvent event) {
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        // Only blockType 0 for this peer clears the flag, and the new state is passed to the host
        // ChatActivity.
        if (event != null && event.blockType == 0) {
            if (event.target.equals(conversationId)) {
                isBlocked = false;
                ((ChatActivity) getActivity()).setBlocked(isBlocked);
            }
        }
    }

    private void sendMessageDirectly(String message) {
        try {
            // Does nothing once the activity is gone. Otherwise sendTextNow runs on the UI thread
            // because it clears the input view.
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            getActivity().runOnUiThread(() -> sendTextNow(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendTextNow(String message) {
        // The input is cleared and the event recorded as soon as the send is started, before
        // onMessageSent reports the result.
        sendPushMessage(buildTextJson(message), conversationId, "", false);
        inputMenu.getInputEdit().setText("");
        reportSendMessageEvent();
    }

    private void sendMediaFile(String mediaPath, int mediaTime) {
        // Needs a non-empty path and a stored ZIM token; otherwise it shows a toast and sends
        // nothing. The path and duration are saved in the fields so the send callback can attach
        // them to the echoed item.
        if (mediaPath == null || "".equals(mediaPath) || TextUtils.isEmpty(UserManager.getZimToken())) {
            ToastUtils.showShort("发送消息失败,文件路径错误或者token无效~");
            return;
        }

        this.mediaPath = mediaPath;
        this.mediaTime = mediaTime;
        if (ZimSdkManager.getInstance().userInfo.userName != null) {
            String sentUserId = ZimSdkManager.getInstance().userInfo.userID;
        }

        // 创建媒体消息
        ZIMMediaMessage mediaMessage = null;

        // A path with no media info becomes a file message. Audio, image and video are recognised
        // by MIME type, and only audio carries the recorded duration.
        MediaTypeUtil.MediaInfo info = MediaTypeUtil.getMediaInfo(mediaPath);
        if (info == null) {
            mediaMessage = new ZIMFileMessage(mediaPath);
        } else if (MediaTypeUtil.isAudio(info.mimeType)) {
            mediaMessage = new ZIMAudioMessage(mediaPath, mediaTime);
        } else if (MediaTypeUtil.isImage(info.mimeType)) {
            mediaMessage = new ZIMImageMessage(mediaPath);
        } else if (MediaTypeUtil.isVideo(info.mimeType)) {
            mediaMessage = new ZIMVideoMessage(mediaPath, 1);
        }

        // Media messages get the same push title and content as text, but no priority is set on
        // this config.
        ZIMPushConfig pushConfig = new ZIMPushConfig();
        final ZIMMessageSendConfig messageConfig = new ZIMMessageSendConfig();
        ZIMTextMessage textMessage = new ZIMTextMessage();
        textMessage.message = "图片";

        // 设置离线推送标题和内容
        pushConfig.title = "您有一条新消息";
        pushConfig.content = "请点击查看";
        messageConfig.pushConfig = pushConfig;

        ZimSdkManager.getInstance().getZim().sendMediaMessage(mediaMessage, conversationId, ZIMConversationType.PEER, messageConfig, new ZIMMediaMessageSentCallback() {
            @Override
            public void onMediaUploadingProgress(ZIMMediaMessage zimMediaMessage, long l, long l1) {
            }

            @Override
            public void onMessageAttached(ZIMMediaMessage zimMediaMessage) {
            }

            @Override
            public void onMessageSent(ZIMMediaMessage zimMediaMessage, ZIMError zimError) {
                // As with text, a failure only adds a toast and the item is still posted. The
                // recorder is stopped after every media send, image sends included.
                if (zimError.code != ZIMErrorCode.SUCCESS) {
                    Log.i("Failed to send media message error: ", zimError.code.name());
                    ToastUtils.showShort("发送消息失败，请稍后重试~");
                }
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setZIMMessage(zimMediaMessage);
                messageInfo.setMediaPath(ChatZIMFragment.this.mediaPath);
                messageInfo.setMediaTime(ChatZIMFragment.this.mediaTime);
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                messageInfo.setUserIcon(UserManager.getUserInfo().userIcon);
                postMessage(messageInfo);
                audioLayout.stopRecording();
            }
        });
    }

    /**
     * capture new image
     */
    protected void takePhoto() {
        // The file name is the user ID followed by the current time in milliseconds. The camera
        // writes to it through a content Uri, and request code 2 marks the result for
        // onActivityResult.
        cameraFile = new File(FileUtil.getInstance().getImageDir(), UserManager.getUserId() + System.currentTimeMillis() + ".jpg");
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(getContext(), cameraFile)), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture under request code 2 with an existing file goes on. The
        // returned intent is not read, because the image was written to cameraFile through
        // EXTRA_OUTPUT.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (cameraFile != null && cameraFile.exists()) {
                    compressAndUpload(cameraFile.getAbsolutePath());
                }
            }
        }
    }

    private void requestImageOss(String sourcePath) {
        // Images and audio ask for tokens with different imageType values. Images then upload with
        // resource type 1 and audio with 0, and that type later picks msgType and which path is
        // sent.
        AppServices.httpApi.getOssStsToken("{\"imageType\":\"pmi\"}",
                (DataResponseListener<OssData>) data -> handleImageOss(sourcePath, data));
    }

    private void handleImageOss(String sourcePath, ResponseData data) {
        // A passed check with data starts the upload. A passed check without data and a failed
        // check both dismiss the loading indicator and show a toast.
        if (data.check()) {
            if (data.data != null)
                uploadToOss((OssData) data.data, sourcePath, 1);
            else {
                LoadingHelper.dismiss();
                ToastUtils.showShort("获取oss信息异常");
            }
        } else {
            LoadingHelper.dismiss();
            ToastUtils.showShort(data.msg);
        }
    }

    private void requestAudioOss(String sourcePath) {
        AppServices.httpApi.getOssStsToken("{\"imageType\":\"pma\"}",
                (DataResponseListener<OssData>) data -> handleAudioOss(sourcePath, data));
    }

    private void handleAudioOss(String sourcePath, ResponseData data) {
        // Same handling as handleImageOss, but the upload uses resource type 0, which marks audio
        // from here on.
        if (data.check()) {
            if (data.data != null)
                uploadToOss((OssData) data.data, sourcePath, 0);
            else {
                LoadingHelper.dismiss();
                ToastUtils.showShort("获取oss信息异常");
            }
        } else {
            LoadingHelper.dismiss();
            ToastUtils.showShort(data.msg);
        }
    }

    private void uploadToOss(OssData data, String sourcePath, int resourceType) {
        // The object key comes from the local path. The upload is signed with the temporary STS
        // key, secret and security token from the response.
        String key = MediaOssUtils.buildMediaObjectKey(sourcePath);
        OssUploader.uploadFile(
                data.aliyunBucketUrl,
                data.bucket,
                key,
                sourcePath,
                data.aliyunSTSToken.accessKeyId,
                data.aliyunSTSToken.accessKeySecret,
                data.aliyunSTSToken.securityToken,
                new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Does nothing once the activity is gone. Otherwise the public URL is
                        // built on the UI thread.
                        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> onUploaded(data, request, sourcePath, resourceType));
                    }

                    private void onUploaded(OssData data, PutObjectRequest request, String sourcePath, int resourceType) {
                        String aliyunBucketUrl = data.aliyunBucketUrl;
                        StringBuffer sb = new StringBuffer(aliyunBucketUrl);
                        sb.insert(8, data.bucket + ".");
                        StringBuffer stringBuffer = sb.append(request.getObjectKey());
                        String targetUrl = stringBuffer.toString();
                        sendUploadedMedia(targetUrl, sourcePath, resourceType);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            LoadingHelper.dismiss();
                            ToastUtils.showShort("发送消息失败，请稍后重试~");
                        });
                    }
                });
    }

    private void sendUploadedMedia(String targetUrl, String sourcePath, int resourceType) {
        // An empty URL stops here. Otherwise the uploaded URL goes through the same content check
        // as text, with msgType "0" for audio and "2" for images.
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", conversationId);
        params.put("fromUserId", UserManager.getUserId());
        params.put("message", targetUrl);
        params.put("msgType", resourceType == 0 ? "0" : "2");
        AppServices.httpApi.checkChatContent(AppServices.gson2.toJson(params), data -> handleMediaCheck(resourceType, sourcePath, data));
    }

    private void handleMediaCheck(int resourceType, String sourcePath, ResponseData data) {
        // An approved audio upload sends the recorder's current path and seconds, read again at
        // this point. An approved image sends sourcePath with duration 0. The uploaded URL is used
        // only for the check, since sendMediaFile sends the local file.
        if (data.check()) {
            if (data.data instanceof Boolean) {
                if (((Boolean) data.data).booleanValue()) {
                    if (resourceType == 0) {
                        sendMediaFile(audioLayout.getAudioPath(), audioLayout.getRecordSeconds());
                    } else {
                        sendMediaFile(sourcePath, 0);
                    }
                } else {
                    ToastUtils.showShort("敏感图片不可发送");
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the adapter on every stop, not only when the screen is destroyed.
        if (chatAdapter != null) {
            chatAdapter.release();
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onLoggedInEvent(LoggedInEvent event) {
        // Runs the same clear, register and query sequence as initViews. isDuplicateMessage and
        // initialMessagesLoaded keep a repeated history load from adding items twice.
        ZimSdkManager.getInstance().clearUnreadCount(conversationId, ZIMConversationType.PEER);
        ZimSdkManager.getInstance().addPeerMessageListener(this);
        ZimSdkManager.getInstance().queryMessages(conversationId, null, 30, true, this);
    }

    private void sendGiftPackage(VoiceGiftDetailData data, String giftNum, boolean newSend) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId", UserManager.getUserId());
            params.put("boxId", data.getGiftId());
            params.put("boxNum", giftNum);
            params.put("toImUserId", conversationId);
            // A box opened from the owned-package tab sends -1 in acceptUidList, while a box
            // bought from the store tab sends the peer's ID.
            List<?> users = newSend ? Arrays.asList(-1) : Arrays.asList(conversationId);
            params.put("acceptUidList", users);
            httpApi.openBox(AppServices.gson2.toJson(params), response -> handleGiftPackageResult(newSend, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGiftPackageResult(boolean newSend, ResponseData response) {
        // A balance error shows a toast and opens the wallet. Only the first box in the result is
        // used, and a missing box or empty gift list ends processing before the balance update.
        // For example, three gifts from an owned package update the layout and open
        // OpenPackagePopup, while one gift only updates the layout.
        if (response.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            AppServices.activityRouter.openWallet(getClass().getSimpleName()).navigate(getActivity());
        } else if (response.check()) {
            VoicePackageBoxData result = (VoicePackageBoxData) response.data;
            List<PackageBoxListData> packageBoxList = result.getList();
            if (CollectionUtils.isEmpty(packageBoxList)) {
                return;
            }
            PackageBoxListData packageData = packageBoxList.get(0);
            if (packageData == null || CollectionUtils.isEmpty(packageData.getGiftList()))
                return;
            if (newSend) {
                giftLayout.updateAfterPackageBox(packageData.getGiftList());
                if (packageData.getGiftList().size() > 1) {
                    if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                        return;
                    }
                    new XPopup.Builder(getActivity())
                            .a(false)
                            .e(true)
                            .asCustom(new OpenPackagePopup(getActivity(), packageData.getGiftList()))
                            .i();
                }
            } else {
                for (int i = 0; i < packageData.getGiftList().size(); i++) {
                    // Each gift whose naming value is above -1 opens its own naming popup.
                    if (packageData.getGiftList().get(i).getGift().getNaming().intValue() > -1) {
                        showNamingPopup(packageData.getGiftList().get(i).getGift().getGiftId().intValue());
                    }
                }
            }
            giftLayout.setMoneyAndDiamonds(result.getBalance(), String.valueOf(result.getDiamond()));
            if (result.getImMsgs() != null) {
                sendMessagesDelayed(result.getImMsgs());
            }
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    private void sendGift(VoiceGiftDetailData data, String giftNum, boolean send) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserManager.getUserId());
            params.put("giftId", data.getGiftId());
            params.put("giftNum", giftNum);
            List<String> users = new ArrayList<>();
            users.add(conversationId);
            params.put("users", users);
            if (send) {
                // Owned gifts go through givePackageGift and handleGiftResult, which uses
                // success(). Store gifts go through giveStoreGift and handleGiftBalanceResult,
                // which uses check().
                httpApi.givePackageGift(AppServices.gson2.toJson(params), response -> handleGiftResult(giftNum, data, response));
            } else {
                httpApi.giveStoreGift(AppServices.gson2.toJson(params), response -> handleGiftBalanceResult(data, giftNum, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGiftResult(String giftNum, VoiceGiftDetailData data, ResponseData response) {
        if (response.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            AppServices.activityRouter.openWallet(getClass().getSimpleName()).navigate(getActivity());
        } else if (response.success()) {
            // Subtracts the sent count from the owned stock shown in the layout. Naming gifts then
            // open one popup per unit sent, so "3" opens three popups.
            giftLayout.deductGiftNum(Integer.valueOf(giftNum).intValue());
            if (((VoiceGiftResultData) response.data).getImMsgs() != null)
                sendMessagesDelayed(((VoiceGiftResultData) response.data).getImMsgs());
            if (data.getNaming().intValue() > -1) {
                for (int i = 0; i < Integer.valueOf(giftNum).intValue(); i++) {
                    showNamingPopup(data.getGiftId().intValue());
                }
            }
        } else
            ToastUtils.showShort(response.msg);
    }

    private void handleGiftBalanceResult(VoiceGiftDetailData data, String giftNum, ResponseData response) {
        if (response.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            AppServices.activityRouter.openWallet(ChatZIMFragment.this.getClass().getSimpleName()).navigate(getActivity());
        } else if (response.check()) {
            // Updates the shown balance and forwards any IM strings before opening one naming
            // popup per unit sent.
            VoiceGiftResultData result = (VoiceGiftResultData) response.data;
            giftLayout.setMoneyAndDiamonds(result.getBalance(), String.valueOf(result.getDiamond()));
            if (((VoiceGiftResultData) response.data).getImMsgs() != null) {
                sendMessagesDelayed(((VoiceGiftResultData) response.data).getImMsgs());
            }
            if (data.getNaming().intValue() > -1) {
                for (int i = 0; i < Integer.valueOf(giftNum).intValue(); i++) {
                    showNamingPopup(data.getGiftId().intValue());
                }
            }
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    private void openImagePicker(int mode) {
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        // Both camera and image-read permissions are needed, even for the gallery. Mode 1 opens
        // the gallery and any other mode the camera. When they are missing, a full grant goes on
        // as before, while any denial opens the app's permission settings.
        if (PermissionHelper.isGranted(getActivity(), Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)) {
            if (mode == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                imagePickerLauncher.launch(intent);
            } else {
                takePhoto();
            }
        } else {
            PermissionHelper.with(getActivity()).permission(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (allGranted) {
                        if (mode == 1) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            imagePickerLauncher.launch(intent);
                        } else {
                            takePhoto();
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean anyDenied) {
                    if (anyDenied) {
                        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                            return;
                        }
                        PermissionHelper.openPermissionSettings(getActivity(), permissions);
                    }
                }
            });
        }
    }

    public ChatGiftLayout getGiftLayout() {
        return giftLayout;
    }

    public ChatEmojiLayout getEmojiLayout() {
        return emojiLayout;
    }

    public ChatAudioLayout getAudioLayout() {
        return audioLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void refreshInputMenu() {
        // Lets the host activity reset the voice selection in the input menu.
        inputMenu.deselectVoice();
    }

    private void compressAndUpload(String sourcePath) {
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        // Luban leaves images below the 100 KB threshold uncompressed. If compression fails, the
        // original path is uploaded, so the send still goes ahead.
        Luban.with(getActivity()).load(sourcePath).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                requestImageOss(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable throwable) {
                requestImageOss(sourcePath);
            }
        }).launch();
    }

    private void sendPushTextMessage(String message, String conversationId) {
        // Sends the string as raw text, not wrapped in event JSON, with high priority and the push
        // title and content. onMessageSent then shows it as a right-side item.
        ZIMPushConfig pushConfig = new ZIMPushConfig();
        ZIMMessageSendConfig messageConfig = new ZIMMessageSendConfig();
        messageConfig.priority = ZIMMessagePriority.HIGH;
        ZIMTextMessage textMessage = new ZIMTextMessage();
        textMessage.message = message;

        // 设置离线推送标题和内容
        pushConfig.title = "您有一条新消息";
        pushConfig.content = "请点击查看";
        messageConfig.pushConfig = pushConfig;
        ZimSdkManager.getInstance().sendMessage(textMessage, conversationId, messageConfig, this);
    }

    @Event(runOn = ThreadType.MAIN)
    void onSendGifMsgEvent(SendGifMsgEvent giftEvent) {
        // Forwards the IM strings from gift events raised elsewhere, the same way the gift
        // handlers here do.
        if (giftEvent == null) return;
        if (giftEvent.imMsgs != null) {
            sendMessagesDelayed(giftEvent.imMsgs);
        }
    }

    private void sendMessagesDelayed(List<String> imMsgs) {
        // Sends each string in order and sleeps 200 ms on the calling thread after each one, the
        // last included, so three strings hold that thread for 600 ms. An interrupt stops the
        // strings that are left.
        if (imMsgs != null) {
            try {
                for (int i = 0; i < imMsgs.size(); i++) {
                    sendPushTextMessage(imMsgs.get(i), conversationId);
                    Thread.sleep(200);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void showNamingPopup(int giftNum) {
        // Callers pass a gift ID as giftNum. conversationId is parsed with Long.valueOf, so a
        // non-numeric value throws inside the try and the popup is not shown.
        try {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            new XPopup.Builder(getActivity())
                    .d(Boolean.valueOf(true))
                    .b(Boolean.valueOf(false))
                    .a(Boolean.valueOf(false))
                    .e(true)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(new NamingPopup((BaseActivity) getActivity(), Long.valueOf(conversationId), giftNum, nickName))
                    .i();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendGiftFromLayout(VoiceGiftDetailData data, String giftNum) {
        try {
            // Activity gifts need an activity ID of at least 1; otherwise nothing is sent and no
            // toast is shown. The request is a store-gift request that also carries activityId.
            if (giftLayout == null || giftLayout.getActivityId() < 1) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserManager.getUserId());
            params.put("giftId", data.getGiftId());
            params.put("giftNum", giftNum);
            List<String> users = Arrays.asList(conversationId);
            params.put("users", users);
            params.put("activityId", giftLayout.getActivityId());
            httpApi.giveStoreGift(AppServices.gson2.toJson(params), response -> handleGiftBalance(data, giftNum, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGiftBalance(VoiceGiftDetailData data, String giftNum, ResponseData response) {
        if (response.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            AppServices.activityRouter.openWallet(getClass().getSimpleName()).navigate(getActivity());
        } else if (response.check()) {
            VoiceGiftResultData result = (VoiceGiftResultData) response.data;
            giftLayout.setMoneyAndDiamonds(result.getBalance(), String.valueOf(result.getDiamond()));

            // Only a non-empty list of IM strings is forwarded. After that the activity gift list
            // is reloaded, and naming gifts open one popup per unit sent.
            if (!CollectionUtils.isEmpty(((VoiceGiftResultData) response.data).getImMsgs())) {
                sendMessagesDelayed(((VoiceGiftResultData) response.data).getImMsgs());
            }

            // 刷新活动礼物列表
            giftLayout.loadActivityGifts();

            if (data.getNaming().intValue() > -1) {
                for (int i = 0; i < Integer.valueOf(giftNum).intValue(); i++) {
                    showNamingPopup(data.getGiftId().intValue());
                }
            }
        } else {
            ToastUtils.showShort(response.msg);
        }
    }
}
