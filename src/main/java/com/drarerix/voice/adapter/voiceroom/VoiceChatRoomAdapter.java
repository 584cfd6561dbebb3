/*
 * Feeds a RecyclerView chat list for a voice room from one growing SweetArrayList of
 * VoiceChatRoomData. It picks a holder layout from each message's type and fills that holder in
 * onBindViewHolder. Callers add, clear, trim or mark messages recalled, and every change triggers
 * a full notifyDataSetChanged. Binding helpers style nicknames from member extras looked up by
 * personality type, and load gift and box icons with Glide, caching the drawables on the message
 * so that later binds build the text at once. Taps go to the ResultListener; recall choices from
 * long-press menus go to the ItemClickListener together with the row position.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.e;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.CenterImageSpan;
import com.drarerix.voice.data.chatroom.EmojiSpanBuilder;
import com.drarerix.voice.data.voiceroom.MemberExtrasData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.listener.ResultListener;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.voice.VoiceChatImagePopup;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.activity.voiceroom.SweetArrayList;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.textstyle.GradientSpan;
import com.drarerix.voice.view.BarrageBubbleView;
import com.drarerix.voice.view.ColorfulTextview;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.rd.utils.DensityUtils;

import java.util.List;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

public class VoiceChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Upper bound used by trimMessages; because the field is static, every adapter instance shares
     * it.
     */
    private static int maxMessageCount = 200;
    private ResultListener<VoiceChatRoomData> listener;
    private GradientSpan spanHelper;
    /**
     * Backing list for every row: positions from RecyclerView, getMessage and markRecalled index
     * straight into it, and getMessages returns this same instance.
     */
    private SweetArrayList<VoiceChatRoomData> messages = new SweetArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * Scratch string shared by all rows. The gift branch resets it before each gift bind and the
     * gift text builders overwrite it, so after a bind it holds the text of whichever gift row was
     * built last.
     */
    private String lastGiftText= "";

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Appends the batch after the current rows and refreshes the whole list; an empty batch
     * changes nothing and sends no notify.
     */
    public void addMessages(SweetArrayList<VoiceChatRoomData> messages) {
        if (CollectionUtils.isEmpty(messages))
            return;
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * A null message is dropped. Otherwise it becomes the last row, and the full refresh rebinds
     * every visible row.
     */
    public void addMessage(VoiceChatRoomData message) {
        if (message == null)
            return;
        this.messages.add(message);
        notifyDataSetChanged();
    }

    public void clearMessages() {
        this.messages.clear();
        notifyDataSetChanged();
    }

    public SweetArrayList<VoiceChatRoomData> getMessages() {
        return messages;
    }

    public void trimMessages() {
        // getItemCount equals messages.size() here. The first two rows are kept, and the range
        // from index 2 up to size − max + 2 is removed. For 205 messages the range is 2 to 205 −
        // 200 + 2 = 7. Nothing is removed until the count passes 200.
        if (messages.size() > maxMessageCount) {
            // 保留前两条，删除最早的多余消息
            messages.removeRange(2, getItemCount() - maxMessageCount+2);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The raw message type doubles as the view type, so onCreateViewHolder has to handle every
        // type a message can carry.
        VoiceChatRoomData message = getMessage(position);
        return getMessageViewType(message);
    }

    private int getMessageViewType(VoiceChatRoomData message) {
        return message.getMessageType();
    }

    /**
     * Returns null for a position outside 0 to size − 1 instead of throwing.
     */
    public VoiceChatRoomData getMessage(int position) {
        VoiceChatRoomData message = null;
        if (position >= 0 && position < getItemCount() && messages != null) {
            message = messages.get(position);
        }
        return message;
    }


    public VoiceChatRoomAdapter(Context context, ResultListener<VoiceChatRoomData> listener) {
        this.context = context;
        this.listener = listener;
        this.spanHelper = new GradientSpan(context);
    }

    /**
     * Picks the holder by message type: -1 is a rule; 1, 2, 5, 6 and 11 are enter, leave, mic and
     * VIP notices; 7 is a created room; 8, 9 and 10 are gifts and boxes; 12 is a recalled message;
     * 13 is a system message. Every other type, including 4, which onBindViewHolder draws as an
     * image, gets the text and image holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {  // 规则消息
            return new RuleChatViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_voice_barrage_rule, parent, false));
        } else if (viewType == 1 || viewType == 2 || viewType == 5 || viewType == 6 || viewType == 11) { // 进出房间、上下麦消息
            return new WelcomeChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_barrage_welcome, parent, false));
        } else if (viewType == 7) {  // 创建房间消息
            return new CreateRoomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_barrage_join, parent, false));
        } else if (viewType == 8 || viewType== 9 || viewType== 10) {//发送礼物
            return new GiftOrBoxViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_barrage_gift_box, parent, false));
        } else if (viewType == 12) {//撤回
            return new WithdrawViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_withdraw, parent, false));
        } else if (viewType == 13) {//系统消息
            return new SystemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_barrage_system, parent, false));

        } else{
            return new TextChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_barrage_text_img, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is caught at the end and printed, so a bad message
        // leaves its row partly bound instead of ending the bind with an uncaught error.
        try {
            final VoiceChatRoomData message = getMessage(position);
            // The gift icon callbacks below write into this holder's views after bind returns.
            // Keeping the holder out of recycling stops a late callback from drawing into a row
            // that now shows another message.
            holder.setIsRecyclable(false);
            if (message == null) {
                holder.itemView.setVisibility(View.GONE);
            } else holder.itemView.setVisibility(View.VISIBLE);
            final VoiceMemberData user = message.getUser();
            // Default tap handler for every row. The enter and leave branch later swaps in its own
            // handler, which forwards to the same onSuccess callback.
            holder.itemView.setOnClickListener(v -> notifyMessageClicked(message, v));

            if (holder instanceof RuleChatViewHolder) {
                RuleChatViewHolder ruleChatViewHolder = (RuleChatViewHolder) holder;
                if (!TextUtils.isEmpty(message.getText())) {
                    ruleChatViewHolder.mTvContent.setText(message.getText());
                } else ruleChatViewHolder.mTvContent.setText(context.getString(R.string.room_rule));
            } else if (holder instanceof WelcomeChatViewHolder) {
                WelcomeChatViewHolder welcomeChatViewHolder = (WelcomeChatViewHolder) holder;
                applyNameStyle(welcomeChatViewHolder.mTvTextName, user, user.getNickName(), "#8BFDFF");
                if (message.getMessageType() == 2 ) {
                    welcomeChatViewHolder.mTvRoomState.setText("离开房间");
                    welcomeChatViewHolder.mTvWelcome.setVisibility(View.GONE);
                } else if (message.getMessageType() == 1) {
                    welcomeChatViewHolder.mTvWelcome.setVisibility(View.VISIBLE);
                    // roomFlag is compared with 0 as text: flag 0 shows 进入聊天室, and any other value
                    // shows 进入房间.
                    if (TextUtils.equals(String.valueOf(message.getRoomFlag()), String.valueOf(0))) {
                        welcomeChatViewHolder.mTvRoomState.setText("进入聊天室");
                    } else  welcomeChatViewHolder.mTvRoomState.setText("进入房间");
                } else if (message.getMessageType() == 5) {
                    welcomeChatViewHolder.mTvRoomState.setText("上麦了");
                    welcomeChatViewHolder.mTvWelcome.setVisibility(View.GONE);
                } else if (message.getMessageType() == 6) {
                    welcomeChatViewHolder.mTvRoomState.setText("下麦了");
                    welcomeChatViewHolder.mTvWelcome.setVisibility(View.GONE);
                } else if (message.getMessageType() == 11) {
                    // isNew equal to 1 gets the upgrade text; any other value gets the renewal
                    // text.
                    if (TextUtils.equals(String.valueOf(message.getIsNew()), "1")) {
                        welcomeChatViewHolder.mTvRoomState.setText("已将此房间升级为vip房间");
                    } else welcomeChatViewHolder.mTvRoomState.setText("已将此VIP房间续时");
                    welcomeChatViewHolder.mTvWelcome.setVisibility(View.GONE);
                }
                    welcomeChatViewHolder.itemView.setOnClickListener(view -> notifyMessageSelected(message, view));
            } else if (holder instanceof CreateRoomViewHolder) {
                CreateRoomViewHolder createRoomViewHolder = (CreateRoomViewHolder) holder;
                VoiceFleetListData data = message.getChildRoom();
                // Without child room data the method returns here, so the head image, name and
                // labels are not filled and keep what the inflated layout shows.
                if (data == null) return;
                //头像
                ImageLoadUtils.loadImageWithSize(context, createRoomViewHolder.mIvHead, user.getMemberIcon(), R.mipmap.default_head_circular);
                applyNameStyle(createRoomViewHolder.mTvFleetName, user, user.getNickName(), "#8BFDFF");
                createRoomViewHolder.mTvFleetDesc.setText(data.getRoomDesc());
                createRoomViewHolder.mTvGameType.setText(data.getGameName());

                // Game type 2 gets the small-game icon and a label tinted color_23FFB7. Every
                // other type is labelled as a voice room and tinted color_FF23E8.
                if (data.getGameType() == 2) {  // 小游戏
                    createRoomViewHolder.ivGameLabel.setImageResource(R.mipmap.ic_voice_game_small);
                    createRoomViewHolder.tvGameLabel.setText("小游戏");
                    bindGameLabel(createRoomViewHolder, true);
                } else { // 语音房
                    createRoomViewHolder.ivGameLabel.setImageResource(R.mipmap.ic_voice_small);
                    createRoomViewHolder.tvGameLabel.setText("语音房");
                    bindGameLabel(createRoomViewHolder, false);
                }
                bindAgeSexTag(createRoomViewHolder, user);
                // A tap on the join area reports through onFailure instead of onSuccess, so the
                // listener can tell it apart from an ordinary row tap.
                createRoomViewHolder.mRlJoinFleet.setOnClickListener(view -> notifyMessageLongPressed(message, view));
            } else if (holder instanceof GiftOrBoxViewHolder) {
                GiftOrBoxViewHolder giftViewHolder = (GiftOrBoxViewHolder) holder;
                // Cleared before each gift bind; bindGiftMessage and the text builders then refill
                // it for this row.
                lastGiftText = "";
                bindGiftMessage(message, user,giftViewHolder);
            }  else if (holder instanceof WithdrawViewHolder) {
                WithdrawViewHolder withdrawViewHolder = (WithdrawViewHolder) holder;
                withdrawViewHolder.mTvWithdraw.setText("此条消息已被撤回");
            } else if (holder instanceof SystemViewHolder) {
                SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
                systemViewHolder.mTvSystemContent.setText(message.getText());
            } else if (holder instanceof TextChatViewHolder) {
                TextChatViewHolder textChatViewHolder = (TextChatViewHolder) holder;
                bindNobleLevel(textChatViewHolder.levelNobleView, user.getJwIcon(),
                        user.getLvIcon(), user.getLvId());
                applyNameStyle(textChatViewHolder.mTvTextName, user, user.getNickName(), "#FFFFFF");
                bindPendants(textChatViewHolder.ivHeadLabel, textChatViewHolder.ivHeadPendant, user);
                bindMoonCrown(textChatViewHolder.mTvMoonCrownName, textChatViewHolder.mIvMoonCrown, user);

                // Type 4 is an image message. Only the image view stays visible, and
                // bindImageMessage loads the image and attaches its tap and long-press handlers.
                if (message.getMessageType() == 4) {
                    textChatViewHolder.mIvChat.setVisibility(View.VISIBLE);
                    textChatViewHolder.mTvChatContent.setVisibility(View.GONE);
                    textChatViewHolder.mBubbleContent.setVisibility(View.GONE);
                    bindImageMessage(message, textChatViewHolder.mIvChat, position);
                } else {
                    textChatViewHolder.mTvChatContent.setVisibility(View.VISIBLE);
                    textChatViewHolder.mIvChat.setVisibility(View.GONE);
                    // When the text is empty, neither the plain text view nor the bubble gets new
                    // content.
                    if (!TextUtils.isEmpty(message.getText())) {
                        Spannable emotionSpannableString = EmojiSpanBuilder.buildEmotionSpannable(textChatViewHolder.mIvChat.getContext(), message.getText());
                        // A type-13 member extra moves the message into the bubble view. The
                        // bubble receives the emoji-expanded text and the first gift extra that
                        // has a background image, or null when none has one.
                        MemberExtrasData bubbleExtra = findMemberExtra(message.getUser(), 13);
                        if (bubbleExtra != null) {
                            textChatViewHolder.mTvChatContent.setVisibility(View.GONE);
                            textChatViewHolder.mBubbleContent.setVisibility(View.VISIBLE);
                            VoiceGiftExtraData voiceGiftExtraData = findGiftExtra(bubbleExtra);
                            textChatViewHolder.mBubbleContent.setBubbleData(emotionSpannableString,voiceGiftExtraData);
                        } else {
                            textChatViewHolder.mTvChatContent.setVisibility(View.VISIBLE);
                            textChatViewHolder.mBubbleContent.setVisibility(View.GONE);
                            textChatViewHolder.mTvChatContent.setText(emotionSpannableString);
                        }

                    }
                }

                //长按 可撤回的事件
                textChatViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    // Created on the first long press that passes the check and reused on later
                    // presses. Every bind makes a new listener, and with it a new empty popup
                    // slot.
                    private BasePopupView menuPopup;
                    @Override
                    public boolean onLongClick(View v) {
                        onLongPressed(v);
                        return true;
                    }
                    private void onLongPressed(View v){
                        // Recall is offered to room managers, to on-mic anchors and to the sender,
                        // found by comparing the current user id with the sender's memberId as a
                        // string. Anyone else gets no menu.
                        if(VoiceChatRoomUserData.isRoomManager() || VoiceChatRoomUserData.isRoomOnWheatAnchor() || UserManager.getUserId().equals(String.valueOf(message.getUser().getMemberId()))) {
                            if (menuPopup == null) {
                                menuPopup = new XPopup.Builder(v.getContext())
                                        .c(Boolean.valueOf(false))
                                        .b("", new String[]{"撤回"}, (position1, text) ->onMessageMenuSelected(position, message,position1,text));
                            }
                            menuPopup.i();
                        }

                    }
                    // position is the bind position captured when the listener was made. It is
                    // passed with the message to ItemClickListener.onClick so the owner knows
                    // which row to recall.
                    private void onMessageMenuSelected(int position, VoiceChatRoomData message, int position1, String text) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(position,message);
                        }
                        menuPopup.I();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Plain row taps and enter or leave row taps both end in listener.onSuccess with the message.
     */
    private void notifyMessageClicked(VoiceChatRoomData message, View v) {
        if (listener != null) {
            listener.onSuccess(message);
        }
    }

    private void notifyMessageSelected(VoiceChatRoomData message, View v) {
        if (listener != null) {
            listener.onSuccess(message);
        }
    }

    /**
     * This is the only path to listener.onFailure, reached from the created-room row's join area.
     */
    private void notifyMessageLongPressed(VoiceChatRoomData message, View v) {
        if (listener != null) {
            listener.onFailure(message);
        }
    }

    /**
     * Styles a name view from the member's type-3 extra. The value xuancai turns on the rainbow
     * effect; any other color number becomes the text color; a missing extra or an empty color
     * falls back to defColor. A null member returns before any text is set.
     */
    private void applyNameStyle(ColorfulTextview textView, VoiceMemberData voiceMemberData, String text, String defColor) {
        if (voiceMemberData == null)
            return;
        try {
            // 昵称装扮
            MemberExtrasData nameExtra = findMemberExtra(voiceMemberData, 3);
            if (nameExtra != null && !TextUtils.isEmpty(nameExtra.getColorNum())) {
                if (TextUtils.equals(nameExtra.getColorNum(), "xuancai")) {
                    //渐变色
                    textView.setRainbowEnabled(true);
                    textView.setText(text);
                } else {
                    String colorText = nameExtra.getColorNum();
                    // A color number without a leading # gets one added, so FF8800 becomes #FF8800
                    // before Color.parseColor reads it.
                    if (!colorText.startsWith("#"))
                        colorText = "#" + colorText;
                    textView.setRainbowEnabled(false);
                    textView.setText(text);
                    textView.setTextColor(Color.parseColor(colorText));
                }
            } else {
                textView.setRainbowEnabled(false);
                textView.setText(text);
                textView.setTextColor(Color.parseColor(defColor));
            }
        } catch (Exception e) {
            // A color that Color.parseColor rejects lands here, and the name is drawn again in
            // defColor with the rainbow effect off.
            e.printStackTrace();
            textView.setRainbowEnabled(false);
            textView.setText(text);
            textView.setTextColor(Color.parseColor(defColor));
        }
    }

    private void bindAgeSexTag(CreateRoomViewHolder holder, VoiceMemberData user) {
        try {
            RoundLinearLayout rllAgeSex = holder.rllAgeSex;
            RoundHelper roundHelper = rllAgeSex.getHelper();
            ImageView ivUserSex = holder.ivUserSex;

            // The tag shows only when age is non-zero and sex is positive; otherwise it is hidden.
            if (user.getAge() != 0 && user.getSex() > 0) {
                rllAgeSex.setVisibility(View.VISIBLE);
                holder.tvUserAge.setText(String.valueOf(user.getAge()));

                // Sex 1 is drawn as male with a white to color_6F77FE gradient; any other positive
                // value is drawn as female with white to color_FF6269. apply() runs once, after
                // the colors are set.
                if (user.getSex() == 1) {   // 男
                    ivUserSex.setImageResource(R.mipmap.ic_male);
                    roundHelper.setStartColor(ContextCompat.getColor(context, R.color.white));
                    roundHelper.setEndColor(ContextCompat.getColor(context, R.color.color_6F77FE));
                } else {  // 女
                    ivUserSex.setImageResource(R.mipmap.ic_female);
                    roundHelper.setStartColor(ContextCompat.getColor(context, R.color.white));
                    roundHelper.setEndColor(ContextCompat.getColor(context, R.color.color_FF6269));
                }
                roundHelper.apply();
            } else {
                rllAgeSex.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindMoonCrown(ColorfulTextview mTvMoonCrownName, ImageView mIvMoonCrown, VoiceMemberData user) {
        if (user == null)
            return;
        try {
            // A type-6 extra drives the crown, supplying its name and icon. When the member has no
            // such extra, both views are hidden.
            MemberExtrasData data = findMemberExtra(user, 6);
            if (data != null) {
                mTvMoonCrownName.setVisibility(View.VISIBLE);
                mIvMoonCrown.setVisibility(View.VISIBLE);
                // The crown name is styled from the member's type-3 nickname extra, with white as
                // the fallback color.
                applyNameStyle(mTvMoonCrownName, user, data.getPersonalityName(), "#FFFFFF");
                ImageLoadUtils.loadImageWithPlaceholder(mIvMoonCrown, data.getPersonalityIcon(), R.mipmap.icon_moon_crown);
            } else {
                mTvMoonCrownName.setVisibility(View.GONE);
                mIvMoonCrown.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the game label background: true gives color_23FFB7 and false gives color_FF23E8.
     */
    private void bindGameLabel(CreateRoomViewHolder holder, boolean game) {
        RoundHelper roundHelper = holder.rllGameLabel.getHelper();

        if (game)
            roundHelper.setSolidColor(ContextCompat.getColor(context, R.color.color_23FFB7));
        else roundHelper.setSolidColor(ContextCompat.getColor(context, R.color.color_FF23E8));
        roundHelper.apply();
    }

    /**
     * Builds a gift or box row once the needed icons exist as drawables on the message. Type 8
     * needs the gift icon; types 9 and 10 need both the box and the gift icons. Drawables already
     * cached on the message are used at once. Missing ones are loaded into Glide CustomTargets,
     * whose callbacks store the drawable on the message and build the text when the last needed
     * icon arrives.
     */
    private void bindGiftMessage(VoiceChatRoomData message, VoiceMemberData user, GiftOrBoxViewHolder holder) {
        try {
            String userNikeName = (TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName());
            String receiverName = message.getReceiverName();
            String nikeNameColor = message.getNameColor();
            // Each count carries a leading space and an x, so a gift number of 3 becomes " x3" and
            // a box number of 1 becomes " x1".
            String giftNum = " x" + message.getGiftNum();
            String boxNum = " x" + message.getBoxNum();
            switch (message.getMessageType()) {
                case 8:
                    // bindGiftText overwrites this value when it builds the text.
                    lastGiftText = userNikeName + "赠送" + receiverName + giftNum;
                    // A drawable cached by an earlier bind builds the text at once, and the return
                    // leaves the whole method without starting a load.
                    if (message.giftDrawable != null) {
                        bindGiftText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum);
                        return;
                    }
                    ImageLoadUtils.loadImageIntoTarget(context, message.getGiftIcon(),
                            R.mipmap.icon_box_default,
                            new CustomTarget() {
                                public void onResourceReady(Object resource, Transition transition) {
                                    // Storing the drawable on the message lets the next bind of
                                    // this message take the cached path above.
                                    message.giftDrawable = ((Drawable) resource);
                                    if (message.giftDrawable != null)
                                        bindGiftText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum);
                                }

                                public void onLoadCleared(Drawable placeholder) {
                                }

                                // On failure, the error drawable takes the gift icon's place. If
                                // that drawable is null, no text is built.
                                public void onLoadFailed(Drawable errorDrawable) {
                                    message.giftDrawable = errorDrawable;
                                    if (message.giftDrawable != null)
                                        bindGiftText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum);
                                }
                            });
                    break;
                case 9:
                    // Box text needs both icons, so it is built here only when both are already
                    // cached.
                    if (message.boxDrawable != null && message.giftDrawable != null) {
                        bindGiftBoxText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum, boxNum, "获得");
                        return;
                    }
                    // Only the missing icons are loaded. Both callbacks test both drawables, so
                    // whichever load finishes second builds the text. If one icon was already
                    // cached, the single load builds it.
                    if (message.boxDrawable == null)
                        ImageLoadUtils.loadImageIntoTarget(context, message.getBoxIcon(), R.mipmap.icon_box_default, new CustomTarget() {
                            public void onResourceReady(Object resource, Transition transition) {
                                message.boxDrawable = ((Drawable) resource);
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindGiftBoxText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum, boxNum, "获得");
                            }

                            public void onLoadCleared(Drawable placeholder) {
                            }

                            public void onLoadFailed(Drawable errorDrawable) {
                                message.boxDrawable = errorDrawable;
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindGiftBoxText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum, boxNum, "获得");
                            }
                        });
                    if (message.giftDrawable == null)
                        ImageLoadUtils.loadImageIntoTarget(context, message.getGiftIcon(), R.mipmap.icon_box_default, new CustomTarget() {
                            public void onResourceReady(Object resource, Transition transition) {
                                message.giftDrawable = ((Drawable) resource);
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindGiftBoxText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum, boxNum, "获得");
                            }

                            public void onLoadCleared(Drawable placeholder) {
                            }

                            public void onLoadFailed(Drawable errorDrawable) {
                                message.giftDrawable = errorDrawable;
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindGiftBoxText(nikeNameColor, message, holder.mTvNickname, holder.mTvContent, userNikeName, "赠送", receiverName, giftNum, boxNum, "获得");
                            }
                        });
                    break;

                // Type 10 follows the same two-icon rule as type 9, but lays out the opening text
                // through bindBoxGiftText and applies no receiver color.
                case 10:
                    if (message.boxDrawable != null && message.giftDrawable != null) {
                        bindBoxGiftText(message, holder.mTvNickname, holder.mTvContent, userNikeName, "开启 ", giftNum, boxNum, "获得");
                        return;
                    }
                    if (message.boxDrawable == null) {
                        CustomTarget boxIcon = new CustomTarget() {
                            public void onResourceReady(Object resource, Transition transition) {
                                message.boxDrawable = ((Drawable) resource);
                                LogUtil.i("VoiceChatRoomAdapter", "onResourceReady boxDrawable");
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindBoxGiftText(message, holder.mTvNickname, holder.mTvContent, userNikeName, "开启 ", giftNum, boxNum, "获得");
                            }

                            public void onLoadCleared(Drawable placeholder) {
                            }

                            public void onLoadFailed(Drawable errorDrawable) {
                                message.boxDrawable = errorDrawable;
                                LogUtil.i("VoiceChatRoomAdapter", "onLoadFailed boxDrawable");
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindBoxGiftText(message, holder.mTvNickname, holder.mTvContent, userNikeName, "开启 ", giftNum, boxNum, "获得");
                            }
                        };
                        ImageLoadUtils.loadImageIntoTarget(context, message.getBoxIcon(), R.mipmap.icon_box_default, boxIcon);

                    }
                    if (message.giftDrawable == null) {
                        CustomTarget giftIcon = new CustomTarget() {
                            public void onResourceReady(Object resource, Transition transition) {
                                message.giftDrawable = ((Drawable) resource);
                                LogUtil.i("VoiceChatRoomAdapter", "onResourceReady giftDrawable");
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindBoxGiftText(message, holder.mTvNickname, holder.mTvContent, userNikeName, "开启 ", giftNum, boxNum, "获得");
                            }

                            public void onLoadCleared(Drawable placeholder) {
                                LogUtil.i("VoiceChatRoomAdapter", "giftIcon onLoadCleared");
                            }

                            public void onLoadFailed(Drawable errorDrawable) {
                                message.giftDrawable = errorDrawable;
                                LogUtil.i("VoiceChatRoomAdapter", "onLoadFailed giftDrawable");
                                if (message.boxDrawable != null && message.giftDrawable != null)
                                    bindBoxGiftText(message, holder.mTvNickname, holder.mTvContent, userNikeName, "开启 ", giftNum, boxNum, "获得");
                            }
                        };
                        ImageLoadUtils.loadImageIntoTarget(context, message.getGiftIcon(), R.mipmap.icon_box_default, giftIcon);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Loads the image at 274dp by 274dp, then attaches a tap preview and a long-press menu.
     */
    private void bindImageMessage(VoiceChatRoomData message, ImageView mIvChat, int position) {
        try {
            // A message without a photo loads from getImgUrl; a message with one loads from
            // photo.path.
            if(message.photo==null) {
                ImageLoadUtils.loadOssFillImage(context, mIvChat, message.getImgUrl(), R.drawable.default_image_bg, DensityUtil2.dp2px(274.0F), DensityUtil2.dp2px(274.0F));
            } else{
                ImageLoadUtils.loadOssFillImage(context, mIvChat,message.photo==null?"":message.photo.path , R.drawable.default_image_bg, DensityUtil2.dp2px(274.0F), DensityUtil2.dp2px(274.0F));
            }
            mIvChat.setOnClickListener(v -> showImagePopup(mIvChat, message, v));
            mIvChat.setOnLongClickListener(new View.OnLongClickListener() {
                private BasePopupView menuPopup;
                @Override
                public boolean onLongClick(View v) {
                    // The popup, and with it its item list, is built on the first long press and
                    // reused afterwards. Whether 撤回 appears is therefore decided by the permission
                    // check at that first press.
                    if (menuPopup == null) {
                        if(VoiceChatRoomUserData.isRoomManager() || VoiceChatRoomUserData.isRoomOnWheatAnchor() || UserManager.getUserId().equals(String.valueOf(message.getUser().getMemberId()))) {
                           menuPopup = new XPopup.Builder(v.getContext())
                                   .c(Boolean.valueOf(false))
                                   .b("", new String[]{"保存到手机", "添加到表情","撤回"}, (which, text) ->onImageMenuSelectedWithRecall(message,position,which,text));
                        } else {
                            menuPopup = new XPopup.Builder(v.getContext())
                                    .c(Boolean.valueOf(false))
                                    .b("", new String[]{"保存到手机", "添加到表情"}, (which, text) ->onImageMenuSelected(message, which,text));

                        }
                    }
                    menuPopup.i();
                    return true;
                }

                // Items are matched by their label text, not by the which index.
                private void onImageMenuSelectedWithRecall(VoiceChatRoomData message, int position, int which, String text) {
                    if (TextUtils.equals(text, "添加到表情")) {
                        // Both save and add-to-emoji always use getImgUrl, even when the row shows
                        // photo.path.
                        handleImageAction(true, message.getImgUrl());
                    } else if (TextUtils.equals(text, "保存到手机")) {
                        handleImageAction(false, message.getImgUrl());
                    } else if (TextUtils.equals(text, "撤回")) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(position,message);
                        }
                    }

                    menuPopup.I();
                }
                private void onImageMenuSelected(VoiceChatRoomData message, int which, String text) {
                    if (TextUtils.equals(text, "添加到表情")) {
                        handleImageAction(true, message.getImgUrl());
                    } else if (TextUtils.equals(text, "保存到手机")) {
                        handleImageAction(false, message.getImgUrl());
                    }
                    menuPopup.I();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-view preview of the image. The displayed path prefers photo.path, while
     * setSource, add-to-emoji and download all use getImgUrl.
     */
    private void showImagePopup(ImageView mIvChat, VoiceChatRoomData message, View v) {

        VoiceChatImagePopup imagePopup = new VoiceChatImagePopup(context, mIvChat, message.photo==null?message.getImgUrl():message.photo.path, new VoiceChatImagePopup.ChatImageListener() {
            @Override
            public void onAddEmoji() {
                handleImageAction(true, message.getImgUrl());
            }

            @Override
            public void onDownload() {//  下载图片
                com.lxj.xpopup.util.XPopupUtils.a(context, new e(), message.getImgUrl());
            }
        });
        imagePopup.setSource(mIvChat, message.getImgUrl());
        imagePopup.setCancelable(false);
        imagePopup.setPopupBgColor(Color.parseColor("#00000000"));
        imagePopup.setTextColor(Color.rgb(32, 36, 46));
        imagePopup.setStatusBarColor(-1);
        imagePopup.setHasStatusBar(false);
        imagePopup.setIndicatorColor(Color.rgb(32, 36, 46));
        imagePopup.setPopupAnimator(new e());
        imagePopup.setOnDismissListener((com.lxj.xpopup.b.e) null);
        new XPopup.Builder(context)
                .e(true)
                .a(imagePopup)
                .i();
    }

    /**
     * true sends imgUrl with type 2 to addEmoji and passes the reply to onAddEmojiResult. false
     * hands imgUrl to XPopupUtils.a, the same call the preview's download action makes.
     */
    private void handleImageAction(boolean addEmoji, String imgUrl) {
        if (addEmoji) {//添加表情
            AppServices.httpApi.addEmoji(imgUrl, 2, result -> {
                onAddEmojiResult(result);
            });
        } else {
            com.lxj.xpopup.util.XPopupUtils.a(context, new e(), imgUrl);
        }

    }
    /**
     * Success shows a toast and sets RtmManager.emojiAdded. Failure shows the server message.
     */
    private static void onAddEmojiResult(ResponseData result) {
        if (result.success()) {
            ToastUtils.showShort("添加成功");
            RtmManager.emojiAdded = true;
        } else {
            ToastUtils.showShort(result.msg);
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();}


    /**
     * Builds the gift line: giftText1, then the receiver, then one space that the gift image
     * replaces, then the count. The sender name goes to nikeNameView separately. Example with 赠送,
     * receiver Bob and count " x3": the length is 2 + 3 + 1 + 3 = 9. The image covers index 9 − 3
     * − 1 = 5, the receiver color covers 2 to 5, and white covers 6 to 9.
     */
    private void bindGiftText(String nickNameColor, VoiceChatRoomData message, ColorfulTextview
            nikeNameView, TextView giftTextView, String userNikeName, String giftText1, String giftText2, String giftText3) {
        if (message == null || giftTextView == null) return;
        try {
            // A null receiver would otherwise print as the word null and break giftText2.length()
            // in the span math.
            if (TextUtils.isEmpty(giftText2)) {
                giftText2 = "";
            }
            lastGiftText = giftText1 + giftText2 + " " + giftText3;

            // 礼物图片占用数量前的空格
            int lenBeforeImageSpan = lastGiftText.length() - (giftText3.length()) - 1;
            int lenImageSpan = 1;

            SpannableString spannableString = new SpannableString(lastGiftText);

            message.giftDrawable.setBounds(0, 0, DensityUtils.dpToPx(26), DensityUtils.dpToPx(26));
            CenterImageSpan imageSpan1 = new CenterImageSpan(message.giftDrawable);
            spannableString.setSpan(imageSpan1, lenBeforeImageSpan, lenBeforeImageSpan + lenImageSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            applyNameStyle(nikeNameView, message.getUser(), userNikeName, "#8BFDFF");
            int startNickValue = giftText1.length();
            // When the message carries a receiver color, it is used if it parses; an unparsable
            // one is skipped and the receiver keeps the view's own color. A missing color gives
            // #8BFDFF.
            if (!TextUtils.isEmpty(nickNameColor)) {
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(nickNameColor)), startNickValue, startNickValue + giftText2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (Exception ignore) {
                }
            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8BFDFF")), startNickValue, startNickValue + giftText2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), lastGiftText.length() - (giftText3.length()), lastGiftText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftTextView.setText(spannableString);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the gift-with-box line: giftText1, the receiver, two spaces, the box count,
     * giftText5, two spaces, the gift count. With 赠送, Bob, " x1", 获得 and " x3", the length is 17.
     * The box image covers index 2 + 3 + 1 = 6 and the gift image covers 17 − 3 − 1 = 13.
     */
    private void bindGiftBoxText(String getNikeNameColor, VoiceChatRoomData message, ColorfulTextview
            nikeNameView, TextView giftTextView, String userNikeName, String giftText1, String giftText2, String giftText3, String giftText4, String giftText5) {
        if (message == null || giftTextView == null) return;
        try {
            // A message with a naming icon but no naming drawable yet returns here before any text
            // is set.
            if (!TextUtils.isEmpty(message.getNamingIcon()) && message.unamIngDrawable == null) return;
            if (TextUtils.isEmpty(giftText2)) {
                giftText2 = "";
            }
            lastGiftText = giftText1 + giftText2 + "  " + giftText4 + giftText5 + "  " + giftText3;

            int lenBeforeImageSpan = lastGiftText.length() - (giftText3.length()) - 1;
            int lenImageSpan = 1;

            message.giftDrawable.setBounds(0, 0, DensityUtils.dpToPx(26), DensityUtils.dpToPx(26));
            message.boxDrawable.setBounds(0, 0, DensityUtils.dpToPx(26), DensityUtils.dpToPx(26));
            CenterImageSpan imageSpan2 = new CenterImageSpan(message.boxDrawable);
            CenterImageSpan imageSpan3 = new CenterImageSpan(message.giftDrawable);


            SpannableString spannableString = new SpannableString(lastGiftText);
            int startNickValue = giftText1.length();
            spannableString.setSpan(imageSpan2, startNickValue + giftText2.length() + 1, startNickValue + giftText2.length() + lenImageSpan + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(imageSpan3, lenBeforeImageSpan, lenBeforeImageSpan + lenImageSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            applyNameStyle(nikeNameView, message.getUser(), userNikeName, "#8BFDFF");
            int startNickValue2 = giftText1.length();
            if (!TextUtils.isEmpty(getNikeNameColor)) {
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(getNikeNameColor)), startNickValue, startNickValue + giftText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ignore) {
                }

            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8BFDFF")), startNickValue, startNickValue + giftText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // In the example, the first white span starts at the box image index 6 and runs for
            // giftText4's length, ending at 9. The second white span covers the gift count, from
            // 14 to 17.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), startNickValue2 + giftText2.length() + 1, startNickValue2 + giftText2.length() + 1 + giftText4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), lastGiftText.length() - (giftText3.length()), lastGiftText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftTextView.setText(spannableString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the box-opening line: giftText1, a space, the box count, giftText4, a space, the gift
     * count. With "开启 ", " x1", 获得 and " x3", the length is 3 + 1 + 3 + 2 + 1 + 3 = 13. The box
     * image replaces index 3 and the gift image replaces 13 − 3 − 1 = 9. White covers the box
     * count from 4 to 7 and the gift count from 10 to 13.
     */
    private void bindBoxGiftText(VoiceChatRoomData message, ColorfulTextview
            nikeNameView, TextView giftTextView, String userNikeName, String giftText1, String giftText2, String giftText3, String giftText4) {
        if (message == null || giftTextView == null) return;
        try {
            lastGiftText = giftText1 + " " + giftText3 + giftText4 + " " + giftText2;

            int lenBeforeImageSpan = lastGiftText.length() - (giftText2.length()) - 1;
            int lenImageSpan = 1;

            message.giftDrawable.setBounds(0, 0, DensityUtils.dpToPx(26), DensityUtils.dpToPx(26));
            message.boxDrawable.setBounds(0, 0, DensityUtils.dpToPx(26), DensityUtils.dpToPx(26));
            CenterImageSpan imageSpan2 = new CenterImageSpan(message.boxDrawable);
            CenterImageSpan imageSpan3 = new CenterImageSpan(message.giftDrawable);


            SpannableString spannableString = new SpannableString(lastGiftText);
            int startBoxValue = giftText1.length();
            spannableString.setSpan(imageSpan2, startBoxValue, startBoxValue + lenImageSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(imageSpan3, lenBeforeImageSpan, lenBeforeImageSpan + lenImageSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            applyNameStyle(nikeNameView, message.getUser(), userNikeName, "#8BFDFF");

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), startBoxValue + 1, startBoxValue + 1 + giftText3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), lastGiftText.length() - (giftText2.length()), lastGiftText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftTextView.setText(spannableString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setNobleLevel takes the id first, then the level icon, then the noble icon, the reverse of
     * this method's icon order.
     */
    private void bindNobleLevel(UserLevelNobleView levelNobleView, String jwIcon, String lvIcon, int lvId) {
        levelNobleView.setNobleLevel(Integer.valueOf(lvId), lvIcon, jwIcon);
    }

    /**
     * A type-1 extra fills the head frame and a type-2 extra fills the pendant. Each view shows
     * only when its extra exists and has a non-empty icon, and a null member hides both.
     */
    private void bindPendants(ImageView ivHeadLabel, ImageView ivHeadPendant, VoiceMemberData user) {
        try {
            if (user == null) {
                ivHeadLabel.setVisibility(View.GONE);
                ivHeadPendant.setVisibility(View.GONE);
                return;
            }
            // 头像框
            MemberExtrasData voiceHeadData = findMemberExtra(user, 1);
            if (voiceHeadData != null) {
                ImageLoadUtils.loadImageCenterCropCachedAlt(ivHeadLabel, voiceHeadData.getPersonalityIcon());
                ivHeadLabel.setVisibility(TextUtils.isEmpty(voiceHeadData.getPersonalityIcon()) ? View.GONE : View.VISIBLE);
            } else {
                ivHeadLabel.setVisibility(View.GONE);
            }
            // 挂件
            MemberExtrasData chatImgData = findMemberExtra(user, 2);
            if (chatImgData != null) {
                ImageLoadUtils.loadImageCenterCropCachedAlt(ivHeadPendant, chatImgData.getPersonalityIcon());
                ivHeadPendant.setVisibility(TextUtils.isEmpty(chatImgData.getPersonalityIcon()) ? View.GONE : View.VISIBLE);
            } else {
                ivHeadPendant.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对应的类型 的 装扮
     * @param type 挂件装扮：2， 头像框装扮：1， 昵称装扮：3
     */
    private MemberExtrasData findMemberExtra(VoiceMemberData voiceMemberData, int type) {
        // Returns the first extra whose personalityType matches, or null when none matches or the
        // list is empty. Callers here also use type 6 for the crown and type 13 for the chat
        // bubble. The member passed in must not be null.
        List<MemberExtrasData> memberExtras = voiceMemberData.getMemberExtras();
        if (!CollectionUtils.isEmpty(memberExtras)) {
            for (MemberExtrasData memberExtrasData : memberExtras) {
                if (memberExtrasData.getPersonalityType() == type)
                    return memberExtrasData;
            }
        }
        return null;
    }

    //拓展信息
    private VoiceGiftExtraData findGiftExtra(MemberExtrasData memberExtrasData) {
        // Returns the first gift extra with a non-empty background image, or null when there is
        // none.
        List<VoiceGiftExtraData> extrasDataList = memberExtrasData.getObjectMap();
        if (!CollectionUtils.isEmpty(extrasDataList)) {
            for (VoiceGiftExtraData giftExtra : extrasDataList) {
                if (!TextUtils.isEmpty(giftExtra.getBgImg()))
                    return giftExtra;
            }
        }
        return null;
    }

    /**
     * A recall keeps the row but changes its type to 12, so the full refresh rebinds it with the
     * withdraw holder and its fixed text. An exception from get is caught and printed.
     */
    public void markRecalled(int index) {//撤回信息
       try {
           if(messages.size()>=index) {
               VoiceChatRoomData message = messages.get(index);
               message.setMessageType(12);
               notifyDataSetChanged();
           }
       } catch (Exception e) {
           e.printStackTrace();
       }

    }


    /**
     * The type parameter is named VoiceChatRoomData and hides the data class inside this
     * interface, so onClick names the data class by its full package path.
     */
    public  interface ItemClickListener<VoiceChatRoomData>{  // 长按item 撤回 接口回调
        void onClick(int position, com.drarerix.voice.data.voiceroom.VoiceChatRoomData message);
    }

    static class RuleChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public RuleChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 文本消息 viewHolder
    static class TextChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text_name)
        ColorfulTextview mTvTextName;
        @BindView(R.id.tv_chat_content)
        TextView mTvChatContent;
        @BindView(R.id.iv_chat)
        ImageView mIvChat;
        @BindView(R.id.level_noble_view)
        UserLevelNobleView levelNobleView;
        @BindView(R.id.iv_head_label)
        ImageView ivHeadLabel;
        @BindView(R.id.iv_pendant)
        ImageView ivHeadPendant;
        @BindView(R.id.ll_moon_crown)
        LinearLayout mLlMoonCrown;
        @BindView(R.id.tv_moon_crown_name)
        ColorfulTextview mTvMoonCrownName;
        @BindView(R.id.iv_moon_crown)
        ImageView mIvMoonCrown;
        @BindView(R.id.bubble_content)
        BarrageBubbleView mBubbleContent;

        public TextChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class WelcomeChatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text_name)
        ColorfulTextview mTvTextName;
        @BindView(R.id.tv_room_state)
        TextView mTvRoomState;
        @BindView(R.id.tv_left_welcome)
        TextView mTvWelcome;

        public WelcomeChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class CreateRoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_join_fleet)
        View mRlJoinFleet;
        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.tv_fleet_name)
        ColorfulTextview mTvFleetName;
        @BindView(R.id.tv_desc)
        TextView mTvFleetDesc;
        @BindView(R.id.tv_game_type)
        RoundTextView mTvGameType;

        @BindView(R.id.rll_game_label)
        RoundLinearLayout rllGameLabel;
        @BindView(R.id.iv_game_label)
        ImageView ivGameLabel;
        @BindView(R.id.tv_game_label)
        TextView tvGameLabel;
        @BindView(R.id.rll_age_sex)
        RoundLinearLayout rllAgeSex;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.tv_user_age)
        TextView tvUserAge;

        public CreateRoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 送礼/开启 viewHolder
    static class GiftOrBoxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        ColorfulTextview mTvNickname;
        @BindView(R.id.tv_content)
        TextView mTvContent;


        public GiftOrBoxViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    static class WithdrawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_withdraw)
        TextView mTvWithdraw;


        public WithdrawViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class SystemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_system)
        TextView mTvSystemContent;


        public SystemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Exposes a GradientSpan's position as an animatable Float property: get reads getPosition,
     * and set logs the value under the EASEIM tag and then calls setPosition.
     */
    private static final Property<GradientSpan, Float> ANIMATED_COLOR_SPAN_PROPERTY = new Property<GradientSpan, Float>(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
        @Override
        public Float get(GradientSpan object) {
            return object.getPosition();
        }

        @Override
        public void set(GradientSpan object, Float value) {
            LogUtil.d("EASEIM", "value: " + value);
            object.setPosition(value);
        }
    };
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    private LinearInterpolator linearInterpolator = new LinearInterpolator();
}
