/*
 * Shows the conversation list. Conversations are gathered in a TreeMap keyed by conversation ID,
 * and rows are drawn from a separate list sorted by descending orderKey. Callers add or remove map
 * entries and then call sortConversations, which copies the map's values into a new sorted list
 * and refreshes the view; until then the rows still show the previous snapshot.
 * ConversationViewHolder.bind gives IDs "1" and "0" fixed names and avatars and turns the last
 * message into preview text. Clicks and long clicks are forwarded with the underlying
 * ZIMConversation.
 */
package com.drarerix.voice.adapter.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.ChatConversation;
import com.drarerix.voice.data.chat.ChatNewsData;
import com.drarerix.voice.data.chatroom.EmojiSpanBuilder;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;

import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.enums.ZIMMessageType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.DateTimeUtils;

public class ConversationListAdapter extends RecyclerView.Adapter {
    /**
     * Keyed by conversationID, so adding a conversation with an existing ID replaces the old
     * entry; the map's key order is not the display order.
     */
    public TreeMap<String, ChatConversation> conversations = new TreeMap<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * The displayed snapshot; sortConversations replaces it as a whole, and getItemCount, binding
     * and getLastConversation all read it.
     */
    private List<ChatConversation> sortedConversations = new ArrayList<>();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new ConversationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        //这里用本地的排序列表
        final ChatConversation conversation = sortedConversations.get(position);
        viewHolder.bind(conversation);

        // Listeners are attached only if they were set before binding, so a listener set later
        // reaches only rows bound after that.
        if (null != itemClickListener) {
            viewHolder.itemView.setOnClickListener(view -> onConversationClick(conversation, view));
        }

        if (null != itemLongClickListener) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(v, conversation.getZimConversation());
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
    }

    private void onConversationClick(ChatConversation conversation, View view) {

            // Taps for which isViewFastClick returns true are dropped and never reach the
            // listener.
            if (ClickUtils.isViewFastClick(view))
                return;

            itemClickListener.onItemClick(view, conversation.getZimConversation());
    }

    @Override
    public int getItemCount() {
        return sortedConversations.size();
    }

    public void addConversation(ChatConversation conversation) {
        // Changes only the map; the rows update after sortConversations.
        conversations.put(conversation.getZimConversation().conversationID, conversation);
    }

    public void clearConversations() {
        // Clears only the map; the displayed list stays until sortConversations runs.
        conversations.clear();
    }

    public void removeConversation(ZIMConversation conversation){
        conversations.remove(conversation.conversationID);
    }

    /**
     * Returns the last row in display order, which is the one with the smallest orderKey, or null
     * when the sorted list is empty.
     */
    public ZIMConversation getLastConversation() {
        if (!CollectionUtils.isEmpty(sortedConversations)) {
            return sortedConversations.get(sortedConversations.size() - 1).getZimConversation();
        }
        return null;
    }

    public void sortConversations() {
        if (null == conversations) {
            return;
        }

        // 1. 获取原始数据列表（Value）
        Collection<ChatConversation> values = conversations.values();

        // 2. 转换为可排序的 List
        List<ChatConversation> list = new ArrayList<>(values);

        // 3. 使用 Java 8 Lambda 表达式进行排序
        Collections.sort(list, (o1, o2) -> {
            return compareByOrderKey(o1, o2);
        });

        sortedConversations = list; // 记录最新的有序列表

        // The whole list is refreshed because any row may have moved.
        notifyDataSetChanged();
    }

    /**
     * For orderKeys 5 and 9, Long.compare(9, 5) is positive, so the conversation with 9 sorts
     * first; Long.compare also avoids the overflow a subtraction of longs could hit.
     */
    private static int compareByOrderKey(ChatConversation conversation1, ChatConversation conversation2) {
        // 降序排列 (大者在前)
        return Long.compare(conversation2.getZimConversation().orderKey,
                conversation1.getZimConversation().orderKey);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Looks up its child views once per holder and reuses them across binds.
     */
    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        ShapeableImageView avatar;
        TextView content;
        TextView time;
        TextView count;
        ImageView sexIcon;


        public ConversationViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            avatar = itemView.findViewById(R.id.avatar);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            count = itemView.findViewById(R.id.count);
            sexIcon = itemView.findViewById(R.id.iv_sex);

        }

        public void bind(ChatConversation item) {
            if (item == null || item.getZimConversation() == null)
                return;

            // The displayed name falls back to the conversation ID when the user name is null or
            // empty.
            String conID = item.getZimConversation().conversationID;
            if (null != item.getUserName() && !"".equals(item.getUserName())) {
                conID = item.getUserName();
            }

            // IDs "1" and "0" get fixed titles and avatars with the sex icon hidden; only other
            // conversations use the stored user name, sex and icon.
            if ("1".equals(item.getZimConversation().conversationID)) {
                sexIcon.setVisibility(View.GONE);
                userName.setText("官方客服");
                ImageLoadUtils.loadImageWithPlaceholder(avatar,
                        "https://avatars.example/1.png",
                        R.mipmap.default_head_circular);
            } else if ("0".equals(item.getZimConversation().conversationID)) {
                sexIcon.setVisibility(View.GONE);
                userName.setText("系统消息");
                ImageLoadUtils.loadImageWithPlaceholder(avatar,
                        "https://avatars.example/0.png",
                        R.mipmap.default_head_circular);
            } else {
                sexIcon.setVisibility(View.VISIBLE);
                userName.setText(conID);
                // Sex 1 shows the male icon; every other value shows the female icon.
                if (item.getUserSex() == 1) {
                    sexIcon.setImageResource(R.mipmap.male_news_icon);
                } else {
                    sexIcon.setImageResource(R.mipmap.female_news_icon);
                }

                ImageLoadUtils.loadImageWithPlaceholder(avatar, item.getUserIcon(),
                        R.mipmap.default_head_circular);
            }

            // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
            // unread messages.
            if (item.getZimConversation().unreadMessageCount > 0) {
                count.setVisibility(View.VISIBLE);
                count.setText(String.valueOf(item.getZimConversation().unreadMessageCount));
            } else {
                count.setVisibility(View.INVISIBLE);
            }

            // The preview depends on the last message type: text is parsed further, image, audio
            // and video get fixed labels, and other types set no content text.
            if (null != item.getZimConversation().lastMessage) {
                if (item.getZimConversation().lastMessage.getType() == ZIMMessageType.TEXT) {
                    // The cast follows the TEXT check above. Any exception clears the content
                    // text.
                    try {
                        ZIMTextMessage textMessage = (ZIMTextMessage) item.getZimConversation()
                                .lastMessage;
                        // Stays empty when the message is blank or when the JSON parses to null.
                        String showMgs = "";
                        if (!TextUtils.isEmpty(textMessage.message)) {
                            // A JSON body is read as ChatNewsData, and its event code picks a
                            // bracketed label. For example, event "3" or "4" shows the system
                            // notice label, while an unknown event falls back to the data's
                            // message, or to the raw text when data is null.
                            if(AppUtils.isJsonString(textMessage.message)){
                                ChatNewsData newsData = AppServices.gson2.fromJson(textMessage.message, ChatNewsData.class);
                                if(null!=newsData){
                                    if("1".equals(newsData.getEvent())){
                                        showMgs = "[订单消息]";
                                    }else if("2".equals(newsData.getEvent())){
                                        showMgs = "[技能消息]";
                                    }else if("3".equals(newsData.getEvent()) || "4".equals(newsData.getEvent())){
                                        showMgs = "[系统通知]";
                                    }else if("5".equals(newsData.getEvent())){
                                        showMgs = "[礼物消息]";
                                    }else if("6".equals(newsData.getEvent())){
                                        showMgs = "[宝箱消息]";
                                    }else {
                                        if(null!= newsData.getData()){
                                            showMgs = newsData.getData().getMessage();
                                        }else{
                                            showMgs = textMessage.message;
                                        }
                                    }
                                }
                            }else {
                                showMgs = textMessage.message;
                            }
                        }
                        content.setText(EmojiSpanBuilder.buildEmotionSpannable(itemView.getContext(), showMgs));
                    } catch (Exception e) {
                        e.printStackTrace();
                        content.setText("");
                    }
                } else if (item.getZimConversation().lastMessage.getType() == ZIMMessageType.IMAGE) {
                    content.setText("[图片]");
                } else if (item.getZimConversation().lastMessage.getType() == ZIMMessageType.AUDIO) {
                    content.setText("[语音]");
                } else if (item.getZimConversation().lastMessage.getType() == ZIMMessageType.VIDEO) {
                    content.setText("[视频]");
                }
                // The time comes from the last message's timestamp, whatever the message type.
                time.setText(DateTimeUtils
                        .formatChatTime(content.getContext(),new Date(item.getZimConversation().lastMessage.getTimestamp())));
            } else {
                content.setText("");
                time.setText("");
            }
        }
    }


    /**
     * Receives the tapped row's view and its ZIMConversation; a tap is only delivered if it passes
     * the fast-click check.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ZIMConversation conversation);
    }

    /**
     * Receives the long-pressed row's view and its ZIMConversation.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, ZIMConversation conversation);
    }
}
