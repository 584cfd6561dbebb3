/*
 * Shows home-screen room cards in one of two modes fixed at construction: mode 0 binds chat rooms
 * from one list, and mode 1 binds label rooms from another. The item count, the visible layout
 * parts and the click action all follow that mode. Callers fill the active list through the
 * replace methods, which copy the given items and refresh the whole list. In mode 0 a click opens
 * the chat room directly. In mode 1 a click first asks the server to join; on some errors it shows
 * a popup whose confirm path requests a token, leaves the current voice channels and opens the
 * room.
 */
package com.drarerix.voice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.ChatRoomsData;
import com.drarerix.voice.data.LabelRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.PileLayout;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 房间列表
 */


public class HomeChatRoomAdapter extends RecyclerView.Adapter {
    /**
     * Edge length in dp: converted to pixels for the icon's layout size, and passed unchanged as
     * the image override size.
     */
    private final int itemSize;
    private int itemMargin;
    /**
     * 0 selects chatRooms and 1 selects labelRooms; it is only assigned in the constructor, so one
     * adapter never switches mode.
     */
    private int tabMode;
    /**
     * Adapter-owned lists: the replace methods copy the caller's items into them rather than
     * keeping the caller's list.
     */
    private List<ChatRoomsData> chatRooms = new ArrayList<>();
    private List<LabelRoomData> labelRooms = new ArrayList<>();

    public HomeChatRoomAdapter(int itemSize,
                               int itemMargin, int tabMode) {
        this.itemSize = itemSize;
        this.itemMargin = itemMargin;
        this.tabMode = tabMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ConversationViewHolder.
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        //绑定数据

        if (tabMode == 0) {
            // Mode 0 passes the chat room; other modes pass null, and bind then reads the label
            // room by position instead.
            conversationViewHolder.bind(chatRooms.get(position), position);
        } else {
            conversationViewHolder.bind(null, position);
        }

    }


    @Override
    public int getItemCount() {
        // The count uses the same mode switch as binding, so bound positions stay inside the list
        // that bind reads.
        return tabMode == 0 ? chatRooms.size() : labelRooms.size();
    }

    /**
     * Clears before adding so the list matches the argument exactly; a full refresh follows
     * because no per-item change is computed.
     */
    public void replaceChatRooms(List<ChatRoomsData> chatRooms) {
        this.chatRooms.clear();
        this.chatRooms.addAll(chatRooms);
        notifyDataSetChanged();
    }

    public void replaceLabelRooms(List<LabelRoomData> labelRooms) {
        this.labelRooms.clear();
        this.labelRooms.addAll(labelRooms);
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only hands a recycled holder back
        // to the same position it was created for.
        return position;
    }

    /**
     * Holds both the chat-room views and the label-room views of item_chat_room; bind shows one
     * group and hides the other according to tabMode.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        //房间的基础信息
        ShapeableImageView chatIcon;
        RelativeLayout upperLayout;
        RelativeLayout bottomLayout;
        TextView chatName;
        TextView onlineNum;
        TextView ownerName;
        ShapeableImageView ownerAvatar;

        //语音房间的基础信息
        RelativeLayout radioBottomLayout;
        TextView radioName;
        TextView radioOnlineNum;
        ImageView radioAvatar;
        RelativeLayout radioAvatarLayout;
        PileLayout pileHot;

        public ConversationViewHolder(@NonNull View itemView) {
            super(itemView);
            // 获取视图中的控件
            chatIcon = itemView.findViewById(R.id.chat_icon);
            upperLayout = itemView.findViewById(R.id.layout_upper);
            bottomLayout = itemView.findViewById(R.id.leyout_bottom);

            chatName = itemView.findViewById(R.id.chat_name);
            onlineNum = itemView.findViewById(R.id.online_num);
            ownerName = itemView.findViewById(R.id.owner_name);
            ownerAvatar = itemView.findViewById(R.id.owner_avatar);

            radioBottomLayout = itemView.findViewById(R.id.radio_bottom_layout);
            radioName = itemView.findViewById(R.id.radio_name);
            radioOnlineNum = itemView.findViewById(R.id.radio_online_num);
            radioAvatar = itemView.findViewById(R.id.radio_avatar);
            radioAvatarLayout = itemView.findViewById(R.id.layout_radio_avatar);
            pileHot = itemView.findViewById(R.id.pile_hot);
        }


        /**
         * chatData is only read in mode 0, while mode 1 reads labelRooms at position. Any
         * exception while binding is printed and swallowed, so a failure can leave the item partly
         * showing its previous contents.
         */
        public void bind(ChatRoomsData chatData, int position) {
            try {

                if (tabMode == 0) {
                    // Resizes the icon to itemSize dp on every bind, in both modes.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatIcon.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(itemSize);
                    layoutParams.height = DensityUtils.dpToPx(itemSize);
                    chatIcon.setLayoutParams(layoutParams);

                    ImageLoadUtils.loadOverrideImage(chatIcon, chatData.getChatIcon(), itemSize, itemSize, R.mipmap.default_head_circular);
                    //标签模式和房主模式不一样的处理
                    upperLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    radioBottomLayout.setVisibility(View.GONE);
                    radioName.setVisibility(View.GONE);
                    radioAvatarLayout.setVisibility(View.GONE);
                    //显示房间名字
                    chatName.setText(chatData.getChatName());
                    // Appending "" makes the value a String, so setText receives text and not an
                    // int, which it would treat as a resource id.
                    onlineNum.setText(chatData.getPopularity() + "");
                    ImageLoadUtils.loadImageWithRequestSize(ownerAvatar, chatData.getOwnerIcon(), R.mipmap.default_head_circular);
                    //展示昵称,如果没有房主就不显示
                    String showStr = "";
                    // An empty nickname yields an empty owner name; otherwise the nickname itself
                    // is shown.
                    showStr = chatData.getNickName().equals("") ? "" : showStr + chatData.getNickName();
                    ownerName.setText(showStr);
                } else if (tabMode == 1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatIcon.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(itemSize);
                    layoutParams.height = DensityUtils.dpToPx(itemSize);
                    chatIcon.setLayoutParams(layoutParams);

                    ImageLoadUtils.loadOverrideImage(chatIcon, labelRooms.get(position).getAppImg(), itemSize, itemSize, R.mipmap.default_head_circular);
                    //标签模式和房主模式不一样的处理
                    upperLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    radioBottomLayout.setVisibility(View.VISIBLE);
                    radioName.setVisibility(View.VISIBLE);
                    radioAvatarLayout.setVisibility(View.VISIBLE);
                    // Spacing and item size are set before the image URLs are supplied to the
                    // pile.
                    pileHot.setSpacing(5);
                    pileHot.setItemSize(20);
                    //显示标签小图
                    pileHot.setImageUrls(labelRooms.get(position).getMemberIcons());
                    ImageLoadUtils.loadImageWithRequestSize(radioAvatar, labelRooms.get(position).getRoomIcon(), R.mipmap.default_head_circular);
                    radioName.setText(labelRooms.get(position).getRoomDesc() + "");
                    radioOnlineNum.setText(labelRooms.get(position).getRoomNum() + "");
                }
                // The listener is set again on every bind so that it captures this bind's chatData
                // and position.
                itemView.setOnClickListener(view -> onItemClick(chatData, position, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onItemClick(ChatRoomsData info, int position, View it) {
            // Repeated fast taps on the same view are ignored.
            if (ClickUtils.isViewFastClick(it)) return;
            // The third argument is 0 only when the stored room id equals this room's id and
            // isService is set. For example, stored 42, clicked 42 and isService true give 0; any
            // other case gives 1.
            if (tabMode == 0) {
                AppServices.activityRouter.openVoiceChatRoom("FragmentChatRoom", info.getChatRoomId(),
                        VoiceChatRoomUserData.roomId == info.getChatRoomId() && VoiceChatRoomUserData.isService ? 0 : 1
                )
                        .navigate(itemView.getContext());
            } else if (tabMode == 1) {
                // Mode 1 joins through the server first, sending the child room id as a string;
                // the reply reaches onRoomJoinResult with the same position.
                AppServices.httpApi.fastJoin(UserManager.getUserId(), String.valueOf(labelRooms.get(position).getChildRoomId()),
                        response -> onRoomJoinResult(position, response));
            }
        }

        private void onRoomJoinResult(int position, ResponseData<VoiceTokenData> response) {
            // On success the returned token data goes straight to the fleet room screen. The error
            // checks run in this order, so a response matching several only takes the first
            // branch.
            if (response.check()) {
                AppServices.activityRouter.openVoiceFleetRoom("FragmentChatRoom", labelRooms.get(position).getChildRoomId(), response.data)
                        .navigate(itemView.getContext());
            } else if (response.userEnterExitRoomError() || response.userCloseJoinRoomError()) {
                // Enter/exit and close-join errors lead to the popup that can take over the room;
                // isSmall is false here, so the tips popup with its OK action is used.
                showRoomEntryTips(String.valueOf(labelRooms.get(position).getChildRoomId()), response.msg, false);
            } else if (response.userCloseVipRoomError()) {
                // VIP-close errors only show the message, with no follow-up action.
                showRoomTips(response.msg);
            } else {
                ToastUtils.showShort(response.msg);
            }
        }

    }

    /**
     * The confirm action is doNothing, so this popup only informs.
     */
    private void showRoomTips(String msg) {
        DialogHelper.showConfirmPopup(
                "",
                msg,
                "",
                HomeChatRoomAdapter::doNothing
        );
    }

    /**
     * isSmall chooses between a confirm popup that calls requestRoomToken and a tips popup whose
     * OK makes the same closeAndAddManager request; cancel does nothing. Both paths end in
     * handleRoomToken.
     */
    private void showRoomEntryTips(String roomId, String msg, boolean isSmall) {
        if (isSmall) {
            DialogHelper.showConfirmPopup(
                    "",
                    msg,
                    "",
                    () -> requestRoomToken(roomId)
            );
        } else {
            DialogHelper.showTipsPopup(
                    "",
                    msg,
                    "",
                    "",
                    new CommonTipsPopup.ActionListener() {
                        @Override
                        public void onOk() {
                            AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(),
                                    data -> handleRoomToken(roomId, data));
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
        }
    }

    /**
     * Static because it reads no adapter state; the room id stays the string it was given.
     */
    private static void requestRoomToken(String roomId) {
        AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(),
                data -> handleRoomToken(roomId, data));
    }

    /**
     * Runs when closeAndAddManager answers; it has no view, so it navigates with the application
     * context.
     */
    private static void handleRoomToken(String roomId, ResponseData<VoiceTokenData> response) {
        if (response.check()) {
            //将外层的房间中数据重置，然后展示
            RtcManager.leaveChannel();
            // 重置房间内用户数据
            VoiceChatRoomUserData.reSet();
            // All three teardown steps, RTC leave, user data reset and RTM leave, finish before
            // the new room is opened.
            RtmManager.leaveChannel();
            // Set after reSet, so the tone quality from the new token is what remains whatever
            // reSet clears.
            VoiceChatRoomUserData.audioProfileMusicQuality = response.data.getToneQuality();
            // roomId was built with String.valueOf from the child room id at the call site, and
            // parseInt converts it back for the router, e.g. "1057" gives 1057.
            AppServices.activityRouter.openVoiceFleetRoom("OpenBlackFragment", Integer.parseInt(roomId), response.data)
                    .navigate(GlobalApplication.getGlobalContext());
        } else
            ToastUtils.showShort(response.msg);
    }

    /**
     * Returns the internal list itself, so changes made through it reach the RecyclerView only
     * after a notify call.
     */
    public List<ChatRoomsData> getChatRooms() {
        return chatRooms;
    }

    /**
     * Empty action passed as the confirm callback in showRoomTips.
     */
    private static void doNothing() {

    }
}
