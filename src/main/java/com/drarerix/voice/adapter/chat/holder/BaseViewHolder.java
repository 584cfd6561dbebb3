/*
 * Binds one chat row of a RecyclerView to a MessageInfo that wraps a ZIM message, and turns taps
 * on that row into MessageListener calls, full-screen image viewing or voice playback. bind first
 * resets the views a recycled row may still show, then branches on the ZIM message type. Text
 * messages are split further into locally generated notices, JSON payloads whose event code picks
 * a skill card, gift or blind-box layout, and plain text. The bound messageInfo and messageList
 * are shared state that click handlers and asynchronous download and image-load callbacks read
 * later. Those callbacks check that the row still holds the same message before they touch views.
 */
package com.drarerix.voice.adapter.chat.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.adapter.chat.MessageListener;
import com.drarerix.voice.data.MessageInfo;
import com.drarerix.voice.data.chat.ChatNewsData;
import com.drarerix.voice.data.chat.SendMsgData;
import com.drarerix.voice.data.chatroom.CenterImageSpan;
import com.drarerix.voice.data.chatroom.EmojiSpanBuilder;
import com.drarerix.voice.data.message.MessageVoiceRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.photo.PhotoViewActivity;
import com.drarerix.voice.util.gif.RichText;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ColorUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.video.VoicePlayer;
import com.rd.utils.DensityUtils;

import im.zego.zim.callback.ZIMMediaDownloadedCallback;
import im.zego.zim.entity.ZIMAudioMessage;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.enums.ZIMMediaFileType;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.DateTimeUtils;

/**
 * One holder class serves every message kind, so each bind path must set the visibility of every
 * block it relies on and hide the others; a recycled row otherwise keeps whatever the previous
 * message showed.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout contentLayout;
    public TextView userIdText;
    public TextView contentText;
    public TextView timestampText;
    public RichText chatContentText;
    private ImageView sentStateView;
    private RelativeLayout layoutBox;
    private ShapeableImageView chatHeadsView;


    public RelativeLayout msgLinearLayout;
    /**
     * Set on each bind and read later by the click handlers and async callbacks, so those always
     * act on whatever message the row holds at that moment.
     */
    private MessageInfo messageInfo;
    /**
     * May be null; every handler that forwards to it checks for null first.
     */
    private final MessageListener chatListener;
    private ImageView imageView;
    private Activity activity;

    private RelativeLayout bubbleLayout;
    private ImageView gameIconView;
    public TextView gameTitleText;
    public TextView gameLevelText;
    public TextView gameDescText;

    private TextView tipsText;
    public TextView withdrawText;

    private RelativeLayout voiceLayout;
    private TextView voiceLengthText;
    private ImageView voiceIconView;
    private AnimationDrawable voiceAnimation;

    private RelativeLayout giftBubbleLayout;
    private LinearLayout boxMsgLayout;
    private TextView giftText;
    private RelativeLayout giftMsgLayout;
    private ImageView giftImageView;
    private TextView boxChatContentText;
    private TextView contributionText;
    /**
     * Shared playback object passed in by the caller; playVoiceMessage asks it whether something
     * is playing and which file UID is current, so a tap on another row can stop that row's audio.
     */
    private VoicePlayer voicePlayer;
    /**
     * The adapter's whole message list, kept by reference; onImageClick scans it to build a
     * gallery and bindTimestamp reads the previous entry.
     */
    private List<MessageInfo> messageList;

    /**
     * Inflates the row with attachToRoot false, because RecyclerView attaches item views itself.
     * The listeners registered in initViews only read activity and chatListener when clicked, so
     * assigning those fields after initViews is fine.
     */
    public BaseViewHolder(ViewGroup parent, int layoutRes, Activity activity,
                          MessageListener listener, VoicePlayer voicePlayer) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));

        initViews(itemView);
        this.activity = activity;
        this.chatListener = listener;
        this.voicePlayer = voicePlayer;

    }


    /**
     * Resolves every child view once per holder, then wires the click and long-click handlers,
     * which read messageInfo only when fired.
     */
    private void initViews(View itemView) {
        contentLayout = itemView.findViewById(R.id.relativeLayout);
        contentText = itemView.findViewById(R.id.content);
        userIdText = itemView.findViewById(R.id.user_id);
        sentStateView = itemView.findViewById(R.id.sent_state);
        imageView = itemView.findViewById(R.id.image);
        chatHeadsView = itemView.findViewById(R.id.chat_heads);
        msgLinearLayout = itemView.findViewById(R.id.msg_linear_layout);
        timestampText = itemView.findViewById(R.id.timestamp);
        withdrawText = itemView.findViewById(R.id.withdraw);

        bubbleLayout = itemView.findViewById(R.id.bubble);
        gameIconView = itemView.findViewById(R.id.iv_game_icon);
        gameTitleText = itemView.findViewById(R.id.tv_game_title);
        gameLevelText = itemView.findViewById(R.id.tv_game_level);
        gameDescText = itemView.findViewById(R.id.tv_game_desc);
        tipsText = itemView.findViewById(R.id.tips);

        voiceLayout = itemView.findViewById(R.id.voice);
        voiceLengthText = itemView.findViewById(R.id.tv_length);
        voiceIconView = itemView.findViewById(R.id.iv_voice);
        chatContentText = itemView.findViewById(R.id.tv_chatcontent);

        layoutBox = itemView.findViewById(R.id.layout_box);
        // These lookups run inside layoutBox, so giftBubbleLayout and boxChatContentText are the
        // box's own views, even though the ids bubble and tv_chatcontent are also looked up from
        // the whole row above.
        giftBubbleLayout = layoutBox.findViewById(R.id.bubble);
        boxMsgLayout = layoutBox.findViewById(R.id.box_msg);
        giftText = layoutBox.findViewById(R.id.tv_gift);
        giftMsgLayout = layoutBox.findViewById(R.id.gift_msg);
        giftImageView = layoutBox.findViewById(R.id.gift_image);
        boxChatContentText = layoutBox.findViewById(R.id.tv_chatcontent);

        contributionText = layoutBox.findViewById(R.id.tv_contribution);

        //Chat section
        chatContentText.setOnClickListener(this::onChatContentClick);
        // The fast-click guard in each tap handler drops repeat taps on the same view that arrive
        // too quickly, so a double tap fires the listener once.
        chatHeadsView.setOnClickListener(this::onHeadClick);
        bubbleLayout.setOnClickListener(this::onBubbleClick);
        imageView.setOnClickListener(this::onImageClick);
        msgLinearLayout.setOnLongClickListener(this::onMsgLongClick);
        imageView.setOnLongClickListener(this::onImageLongClick);
        voiceLayout.setOnLongClickListener(this::onVoiceLongClick);
        voiceLayout.setOnClickListener(this::onVoiceClick);
        sentStateView.setOnClickListener(this::onSentStateClick);
    }

    /**
     * Tapping the rich-text content reports action index 0 for the bound message.
     */
    private void onChatContentClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (chatListener != null) {
            chatListener.onMessageActionAt(messageInfo, 0);
        }
    }

    private void onHeadClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (chatListener != null) {
            chatListener.onMessageSecondaryAction(messageInfo);
        }
    }

    private void onBubbleClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (chatListener != null) {
            chatListener.onMessageAction(messageInfo);
        }
    }

    /**
     * The message comes from the view tag set by bind, not from messageInfo. An empty large-image
     * URL means there is nothing to open, so the tap is ignored.
     */
    private void onImageClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        ZIMImageMessage zimImageMessage = (ZIMImageMessage) view.getTag(R.id.image);
        if (zimImageMessage == null || "".equals(zimImageMessage.getLargeImageDownloadUrl())) {
            return;
        }
        List<String> list = new ArrayList<>();
        int index = 0;
        // Collects the large-image URL of every image message in the list, in list order, so the
        // viewer can swipe through the whole chat's pictures.
        if (messageList != null && messageList.size() > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                MessageInfo info = messageList.get(i);
                if (info.getZIMMessage().getType() == ZIMMessageType.IMAGE) {
                    list.add(((ZIMImageMessage) info.getZIMMessage()).getLargeImageDownloadUrl());
                }
            }
            // Finds the clicked image's place in that gallery. With URLs [a, b, c] and b clicked,
            // index becomes 1. The loop does not stop early, so if one URL appears twice the later
            // position is used.
            for (int i = 0; i < list.size(); i++) {
                if (zimImageMessage.getLargeImageDownloadUrl().equals(list.get(i))) {
                    index = i;
                }
            }
        } else {
            // With no list to scan, the gallery holds just the clicked image at index 0.
            list.add(zimImageMessage.getLargeImageDownloadUrl());
        }
        PhotoViewActivity.start(activity, list, index);
    }

    /**
     * Long presses on the text block, the image and the voice block all forward to the same
     * listener call. Returning true consumes the event, so no ordinary click fires after it.
     */
    private boolean onMsgLongClick(View view) {
        if (chatListener != null) {
            chatListener.onMessageClick(view, messageInfo);
        }
        return true;
    }

    private boolean onImageLongClick(View view) {
        if (chatListener != null) {
            chatListener.onMessageClick(view, messageInfo);
        }
        return true;
    }

    private boolean onVoiceLongClick(View v) {
        if (chatListener != null) {
            chatListener.onMessageClick(v, messageInfo);
        }
        return true;
    }

    /**
     * An empty or null local path means the audio has not been downloaded yet. The original file
     * is fetched first and played from the callback; otherwise it plays at once.
     */
    private void onVoiceClick(View view) {
        ZIMAudioMessage zimAudioMessage = (ZIMAudioMessage) messageInfo.getZIMMessage();

        String localPath = zimAudioMessage.getFileLocalPath();
        if (localPath == null || localPath.equals("")) {
            // 音频文件未下载，需要先下载音频文件，再播放
            ZimSdkManager.getInstance().getZim().downloadMediaFile(
                    (ZIMMediaMessage) messageInfo.getZIMMessage(),
                    ZIMMediaFileType.ORIGINAL_FILE,
                    new ZIMMediaDownloadedCallback() {
                        @Override
                        public void onMediaDownloaded(ZIMMediaMessage message, ZIMError errorInfo) {
                            // The download finishes later, by which time the row may hold another
                            // message. Playing only when the local message IDs still match keeps a
                            // recycled row from playing audio it no longer shows.
                            if (message.getLocalMessageID() == messageInfo.getZIMMessage().getLocalMessageID()) {
                                // The activity may have been closed while the file downloaded, so
                                // playback is skipped in that case.
                                if (!activity.isDestroyed()) {
                                    playVoiceMessage(message);
                                }
                            }
                        }

                        @Override
                        public void onMediaDownloadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize) {

                        }
                    });
        } else {
            // 音频文件已下载，可以直接播放
            if (!activity.isDestroyed()) {
                playVoiceMessage(zimAudioMessage);
            }
        }
    }

    /**
     * Tapping the sent-state icon reports the message to the listener, except for type 2 local
     * notices, where bind shows the same icon as part of the rejection tip.
     */
    private void onSentStateClick(View view) {
        if (messageInfo == null) {
            return;
        }
        if (messageInfo.getSendLocallyType() == 2) {
            return;
        }
        if (chatListener != null) {
            chatListener.onMessageLongClick(view, messageInfo);
        }
    }

    /**
     * Does nothing on a null message. Otherwise it stores the message and list, clears shared
     * views, sets timestamp, failure icon and avatar, then fills the type-specific layout.
     * Exceptions inside each branch are printed and leave the row in its reset state.
     */
    public void bind(MessageInfo messageInfo, int position, List<MessageInfo> messageList) {
        if (messageInfo == null) {
            return;
        }
        this.messageList = messageList;
        this.messageInfo = messageInfo;
        String senderUserId = messageInfo.getZIMMessage().getSenderUserID();
        userIdText.setText(senderUserId);
        // Clears image, text, rich text and tip left over from the previous message bound to this
        // recycled holder.
        imageView.setVisibility(View.GONE);
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        contentText.setText("");
        chatContentText.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        // Locally generated notices, meaning those with a non-empty getSendLocallyMsg, get no
        // timestamp binding, so the timestamp view is left as it was.
        if (TextUtils.isEmpty(this.messageInfo.getSendLocallyMsg())) {
            bindTimestamp(messageInfo, position, messageList);
        }
        //消息发送失败显示
        if (this.messageInfo.getZIMMessage().getSentStatus() == ZIMMessageSentStatus.FAILED) {
            // The red state icon appears only for messages whose send failed; bind may show it
            // again below for rejected local notices.
            sentStateView.setVisibility(View.VISIBLE);
        } else {
            sentStateView.setVisibility(View.GONE);
        }

        // Sender IDs "1" and "0" get fixed avatar images; any other sender uses the icon stored on
        // the MessageInfo. All three use the default round head as placeholder.
        if ("1".equals(this.messageInfo.getZIMMessage().getSenderUserID())) {
            ImageLoadUtils.loadImageWithPlaceholder(chatHeadsView, "https://avatars.example/1.png", R.mipmap.default_head_circular);
        } else if ("0".equals(this.messageInfo.getZIMMessage().getSenderUserID())) {
            ImageLoadUtils.loadImageWithPlaceholder(chatHeadsView, "https://avatars.example/0.png", R.mipmap.default_head_circular);
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(chatHeadsView, this.messageInfo.getUserIcon(), R.mipmap.default_head_circular);
        }


        // Reset here because the undo branch hides the whole content layout and shows the
        // withdrawn notice instead.
        contentLayout.setVisibility(View.VISIBLE);
        withdrawText.setVisibility(View.GONE);
        if (this.messageInfo.getZIMMessage().getType() == ZIMMessageType.TEXT) {
            try {
                imageView.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.GONE);
                // A non-empty local message takes priority over the ZIM text payload. Its type
                // picks the look: 1 shows it as plain text, 2 shows it plus a fixed rejection tip,
                // and any other value treats it as room JSON.
                if (!TextUtils.isEmpty(this.messageInfo.getSendLocallyMsg())) {
                    bubbleLayout.setVisibility(View.GONE);
                    layoutBox.setVisibility(View.GONE);
                    msgLinearLayout.setVisibility(View.VISIBLE);
                    if (this.messageInfo.getSendLocallyType() == 1) {
                        contentText.setText(this.messageInfo.getSendLocallyMsg());
                    } else if (this.messageInfo.getSendLocallyType() == 2) {
                        // Shows the tip and the state icon together. onSentStateClick ignores taps
                        // on that icon for this type.
                        tipsText.setVisibility(View.VISIBLE);
                        sentStateView.setVisibility(View.VISIBLE);
                        tipsText.setText("消息已发出,但被对方拒收了。");
                        contentText.setText(this.messageInfo.getSendLocallyMsg());
                    } else {
                        // The local message is parsed as voice-room JSON and its room name is
                        // spliced into an HTML snippet with an inline image, rendered by RichText
                        // without a bubble background.
                        MessageVoiceRoomData messageVoiceRoomDat = AppServices.gson2.fromJson(this.messageInfo.getSendLocallyMsg(), MessageVoiceRoomData.class);

                        String content = "<span>我正在玩<span style='color:#00CBBC;'>" + messageVoiceRoomDat.getChatRoomName() + "<span" + "/><img src='https://files.example/10013/room/gift/2021/1117/room_play_icon.gif'/> ，快来与我一起开黑吧！</span>";
                        chatContentText.setVisibility(View.VISIBLE);
                        bubbleLayout.setVisibility(View.GONE);
                        layoutBox.setVisibility(View.GONE);

                        msgLinearLayout.setBackground(null);
                        msgLinearLayout.setVisibility(View.VISIBLE);
                        chatContentText.setRichText(content);
                    }
                } else {
                    // Text that parses as JSON is a structured event. Its event string picks the
                    // layout: "2" a skill card, "6" a gift or blind box, "5" a gift, and anything
                    // else the embedded message text with emoji spans.
                    if (AppUtils.isJsonString(((ZIMTextMessage) this.messageInfo.getZIMMessage()).message)) {
                        ChatNewsData chatNewsData = AppServices.gson2.fromJson(((ZIMTextMessage) this.messageInfo.getZIMMessage()).message, ChatNewsData.class);
                        // Event "2": a card with background, game icon, type, stage name and play
                        // count. A count of zero or below is shown as "0".
                        if ("2".equals(chatNewsData.getEvent())) {
                            imageView.setVisibility(View.GONE);
                            layoutBox.setVisibility(View.GONE);
                            bubbleLayout.setVisibility(View.VISIBLE);
                            msgLinearLayout.setVisibility(View.GONE);
                            ImageLoadUtils.loadBackgroundImageWithSize(bubbleLayout,
                                    chatNewsData.getData().getSkillBgImg(), R.drawable.sw_ease_popup_bg);
                            ImageLoadUtils.loadImageCenterInside(gameIconView, chatNewsData.getData().getSkillImage());
                            gameTitleText.setText(String.valueOf(chatNewsData.getData().getSkillType()));
                            gameLevelText.setText(chatNewsData.getData().getStageName());
                            gameDescText.setText("开黑次数: " + (chatNewsData.getData().getSkillNum() > 0 ? chatNewsData.getData().getSkillNum() : "0"));
                        } else if ("6".equals(chatNewsData.getEvent())) {
                            // Event "6": the gift bubble background and contribution text colour
                            // depend on whether the current user sent the message.
                            msgLinearLayout.setVisibility(View.GONE);
                            imageView.setVisibility(View.GONE);

                            // The send-side bubble and darker text are used when the sender ID
                            // equals the logged-in user's ID; everything else gets the receive
                            // style.
                            if (this.messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                                giftBubbleLayout.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
                                contributionText.setTextColor(ColorUtils.getColorById(R.color.color_333333));
                            } else {
                                giftBubbleLayout.setBackgroundResource(R.drawable.ease_chat_bubble_receive_bg);
                                contributionText.setTextColor(ColorUtils.getColorById(R.color.color_999999));
                            }

                            if (chatNewsData.getData().getBody().getGuid() == -1) { //判断是不是盲盒消息
                                layoutBox.setVisibility(View.VISIBLE);
                                bubbleLayout.setVisibility(View.GONE);
                                msgLinearLayout.setVisibility(View.GONE);
                                boxMsgLayout.setVisibility(View.VISIBLE);
                                giftMsgLayout.setVisibility(View.GONE);
                                VoiceChatRoomMessage.BodyBean bodyBean = chatNewsData.getData().getBody();
                                // Captured so the image callbacks can tell whether this holder was
                                // rebound to a different message before the box icon finished
                                // loading.
                                final MessageInfo boundInfo = this.messageInfo;
                                ImageLoadUtils.loadImageIntoTarget(GlobalApplication.getGlobalContext(),
                                        bodyBean.getBoxIcon().replace("{giftImg}", chatNewsData.getData().getGiftImg()), R.mipmap.icon_box_default, new CustomTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                // Fills the box line only if the holder still shows
                                                // the same MessageInfo instance; otherwise the
                                                // drawable is dropped so it does not overwrite a
                                                // newer message's row.
                                                if (BaseViewHolder.this.messageInfo == boundInfo) {
                                                    bindBoxMessage(bodyBean, resource);
                                                }
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                // On failure the error drawable is used as the
                                                // inline icon, under the same rebinding check.
                                                if (BaseViewHolder.this.messageInfo == boundInfo) {
                                                    bindBoxMessage(bodyBean, errorDrawable);
                                                }
                                            }
                                        });
                            } else {
                                msgLinearLayout.setVisibility(View.GONE);
                                imageView.setVisibility(View.GONE);
                                // Any guid other than -1 is shown as an ordinary gift, using the
                                // gift image from the event data.
                                bindGift(chatNewsData, chatNewsData.getData().getGiftImg());
                            }
                        } else if ("5".equals(chatNewsData.getEvent())) {//礼物消息
                            // Event "5" sets the same send or receive styling as event "6" and
                            // then always goes through bindGift.
                            msgLinearLayout.setVisibility(View.GONE);
                            if (this.messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                                giftBubbleLayout.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
                                contributionText.setTextColor(ColorUtils.getColorById(R.color.color_333333));
                            } else {
                                contributionText.setTextColor(ColorUtils.getColorById(R.color.color_999999));
                                giftBubbleLayout.setBackgroundResource(R.drawable.ease_chat_bubble_receive_bg);
                            }
                            bindGift(chatNewsData, chatNewsData.getData().getGiftImg());
                        } else {
                            // Unknown events fall back to a normal text bubble whose text is the
                            // payload's message field, with emoji codes turned into image spans.
                            bubbleLayout.setVisibility(View.GONE);
                            layoutBox.setVisibility(View.GONE);

                            imageView.setVisibility(View.GONE);
                            voiceLayout.setVisibility(View.GONE);
                            msgLinearLayout.setVisibility(View.VISIBLE);
                            if (this.messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                                msgLinearLayout.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
                            } else {
                                msgLinearLayout.setBackgroundResource(R.drawable.ease_chat_bubble_receive_bg);
                            }
                            // activity is passed as the context for building the emoji spans.
                            contentText.setText(EmojiSpanBuilder.buildEmotionSpannable(activity, chatNewsData.getData().getMessage()));
                        }
                    } else {
                        // Non-JSON text is shown as is in a send or receive bubble, and the avatar
                        // is forced visible.
                        bubbleLayout.setVisibility(View.GONE);
                        chatHeadsView.setVisibility(View.VISIBLE);
                        msgLinearLayout.setVisibility(View.VISIBLE);
                        if (this.messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                            msgLinearLayout.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
                        } else {
                            msgLinearLayout.setBackgroundResource(R.drawable.ease_chat_bubble_receive_bg);
                        }
                        layoutBox.setVisibility(View.GONE);
                        contentText.setText(((ZIMTextMessage) this.messageInfo.getZIMMessage()).message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.messageInfo.getZIMMessage().getType() == ZIMMessageType.COMMAND) {
            try {
                // StandardCharsets needs API level 19 (KITKAT), so below that a command message
                // leaves the row in its reset state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Command payloads are raw bytes; they are decoded as UTF-8 and parsed as
                    // SendMsgData JSON.
                    String message = new String(((ZIMCommandMessage) this.messageInfo.getZIMMessage()).message, StandardCharsets.UTF_8);
                    SendMsgData sendMsgData = AppServices.gson2.fromJson(message, SendMsgData.class);
                    // An "undo" event replaces the row with a centred withdrawn notice, worded by
                    // whether the current user was the sender; other command events change nothing
                    // after the reset.
                    if ("undo".equals(sendMsgData.getEvent())) {
                        bubbleLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        layoutBox.setVisibility(View.GONE);
                        withdrawText.setVisibility(View.VISIBLE);
                        if (this.messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                            withdrawText.setText("您撤回一条消息");
                        } else {
                            withdrawText.setText("对方撤回一条消息");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.messageInfo.getZIMMessage().getType() == ZIMMessageType.IMAGE) {
            try {
                voiceLayout.setVisibility(View.GONE);
                msgLinearLayout.setVisibility(View.GONE);
                layoutBox.setVisibility(View.GONE);
                bubbleLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ZIMImageMessage zimImageMessage = (ZIMImageMessage) this.messageInfo.getZIMMessage();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Thumbnails at least as wide as tall, squares included, get a 190 by 130 dp box;
                // taller ones get 120 by 153 dp. For example a 400 by 300 thumbnail takes the wide
                // box.
                if (zimImageMessage.getThumbnailWidth() >= zimImageMessage.getThumbnailHeight()) {
                    params.width = DensityUtil2.dp2px(activity, 190.0F);
                    params.height = DensityUtil2.dp2px(activity, 130.0F);
                } else {
                    params.width = DensityUtil2.dp2px(activity, 120.0F);
                    params.height = DensityUtil2.dp2px(activity, 153.0F);
                }
                imageView.setLayoutParams(params);
                imageView.setVisibility(View.VISIBLE);
                // The tag lets onImageClick read the image message straight from the tapped view.
                imageView.setTag(R.id.image, this.messageInfo.getZIMMessage());
                ImageLoadUtils.loadImageIfContextAlive(activity, imageView, ((ZIMImageMessage) this.messageInfo.getZIMMessage()).getThumbnailDownloadUrl());
                contentText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.messageInfo.getZIMMessage().getType() == ZIMMessageType.AUDIO) {
            try {
                ZIMAudioMessage zimAudioMessage = (ZIMAudioMessage) this.messageInfo.getZIMMessage();
                // Shows the duration with a trailing double-quote mark, so a duration of 5 reads
                // 5". Playback starts only when the block is tapped.
                voiceLengthText.setText(zimAudioMessage.getAudioDuration() + "\"");

                bubbleLayout.setVisibility(View.GONE);
                msgLinearLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                layoutBox.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the time on the first row and on any row whose time is not close to the previous
     * row's; rows close in time to their predecessor hide it. Nothing happens without an activity
     * or message.
     */
    public void bindTimestamp(MessageInfo messageInfo, int position, List<MessageInfo> messageList) {
        if (activity == null || messageInfo == null) {
            return;
        }

        if (position == 0) {
            //First displayed message, always show timestamp
            timestampText.setText(DateTimeUtils.formatChatTime(activity, new Date(messageInfo.getZIMMessage().getTimestamp())));
            timestampText.setVisibility(View.VISIBLE);
        } else {
            MessageInfo lastMessage = null;
            // In this branch position is above zero unless it is negative, and a negative position
            // leaves lastMessage null, so the timestamp is shown.
            if (position > 0) {
                lastMessage = messageList.get(position - 1);
            }
            if (lastMessage != null
                    && DateTimeUtils.isCloseInTime(messageInfo.getZIMMessage().getTimestamp(), lastMessage.getZIMMessage().getTimestamp())) {
                timestampText.setVisibility(View.GONE);
            } else {
                timestampText.setText(DateTimeUtils.formatChatTime(activity, new Date(messageInfo.getZIMMessage().getTimestamp())));
                timestampText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts as a toggle on the shared player: any current playback is stopped first. A tap on the
     * file already playing ends there, while a tap on another file goes on to play it.
     */
    private void playVoiceMessage(ZIMMediaMessage zimMediaMessage) {
        String zimMediaMessageFileUid;
        try {
            zimMediaMessageFileUid = zimMediaMessage.getFileUID();
            // Stopping also resets this row's voice icon to the idle image before deciding whether
            // to start new audio.
            if (voicePlayer.isPlaying()) {
                voicePlayer.stop();
                stopVoiceAnimation();

                // Same file UID as the current track means the user tapped the playing message, so
                // it is only stopped.
                if (zimMediaMessageFileUid.equals(voicePlayer.getCurrentFileUid())) {
                    // 播放的音频文件是同一个，直接停止播放，返回
                    return;
                }
            }

            String fileLocalPath = zimMediaMessage.getFileLocalPath();
            File file = new File(fileLocalPath);
            // Plays only if the local path names an existing regular file; otherwise nothing
            // starts and the icon stays idle.
            if (file.exists() && file.isFile()) {
                voicePlayer.play(zimMediaMessage, this::onPlayCompleted);
                startVoiceAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion callback from the player; restores the idle icon once the audio ends.
     */
    private void onPlayCompleted(MediaPlayer mediaPlayer) {
        stopVoiceAnimation();
    }

    /**
     * Loads the send or receive animation into the icon, then takes it back as an
     * AnimationDrawable to start it; the cast only works if those drawables are frame animations.
     */
    public void startVoiceAnimation() {
        if (messageInfo != null && messageInfo.getZIMMessage() != null) {
            if (messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                voiceIconView.setImageResource(R.drawable.voice_to_icon);
            } else {
                voiceIconView.setImageResource(R.drawable.voice_from_icon);
            }
            // Kept in a field so stopVoiceAnimation can stop the same animation object later.
            voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
            voiceAnimation.start();
        }
    }

    /**
     * Stops any running animation and puts back the static icon for the sender side, even if no
     * animation was started.
     */
    public void stopVoiceAnimation() {
        if (messageInfo != null && messageInfo.getZIMMessage() != null) {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            if (messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                voiceIconView.setImageResource(R.mipmap.chatto_voice_playing);
            } else {
                voiceIconView.setImageResource(R.mipmap.chatfrom_voice_playing);
            }
        }
    }

    /**
     * Shows the gift block, hides the box variant and fills icon, count line and value line. Any
     * exception, such as a missing body, is printed and leaves the partly filled views.
     */
    private void bindGift(ChatNewsData chatNewsData, String giftImg) {
        try {
            layoutBox.setVisibility(View.VISIBLE);
            bubbleLayout.setVisibility(View.GONE);
            msgLinearLayout.setVisibility(View.GONE);
            boxMsgLayout.setVisibility(View.GONE);
            giftMsgLayout.setVisibility(View.VISIBLE);
            VoiceChatRoomMessage.BodyBean bodyBean = chatNewsData.getData().getBody();
            // The icon URL is a template whose {giftImg} placeholder is replaced with the given
            // gift image.
            ImageLoadUtils.loadImageCenterInside(giftImageView, bodyBean.getGiftIcon().replace("{giftImg}", giftImg));
            // Count comes first, then name. MessageFormat formats numeric arguments with locale
            // grouping, so a numeric count of 1000 would appear as 1,000.
            boxChatContentText.setText(MessageFormat.format("{0}个{1}", bodyBean.getGiftNum(), bodyBean.getGiftName()));
            // The sender sees the contribution value gained; the receiver sees the charm value.
            if (messageInfo.getZIMMessage().getSenderUserID().equals(UserManager.getUserId())) {
                contributionText.setText(MessageFormat.format("贡献值+{0}", bodyBean.getUcb()));
            } else {
                contributionText.setText(MessageFormat.format("魅力值+{0}", bodyBean.getCharm()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the line nickname + " 打开   x" + box count + prize, colours the part right after the
     * nickname, and draws the loaded box icon inside it.
     */
    private void bindBoxMessage(VoiceChatRoomMessage.BodyBean bodyBean, Drawable drawable) {
        String gift = bodyBean.getUser().getNickName() + " 打开   x" +
                bodyBean.getBoxNum() + " 获得 " + bodyBean.getGiftName() + "x" + bodyBean.getGiftNum();
        SpannableString spannableString = new SpannableString(gift);
        // With nickname length n, the colour covers [n, n+4), which is the space, the two
        // characters and the first of three spaces. For the nickname "Amy", n=3, so the span
        // covers indices 3 to 6.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                bodyBean.getUser().getNickName().length(), bodyBean.getUser().getNickName().length() + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        drawable.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
        // The icon replaces the single character at n+3, the first space after the two characters.
        // For "Amy" that is index 6, so the icon sits inside the coloured run, before the
        // remaining spaces and "x".
        spannableString.setSpan(new CenterImageSpan(drawable), bodyBean.getUser().getNickName().length() + 3,
                bodyBean.getUser().getNickName().length() + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        giftText.setText(spannableString);
    }
}
