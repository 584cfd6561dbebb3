/*
 * Shows a chat thread in a RecyclerView and picks a left or right row layout for each message from
 * its type value. The message list is shared with the holders: each bind receives the whole list,
 * and getMessages hands it to callers. One VoicePlayer, obtained from the activity, goes to every
 * holder and is stopped by release. Only addMessages notifies the view; addMessage and
 * removeMessage change the list and leave the notification to the caller.
 */
package com.drarerix.voice.adapter.chat;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.adapter.chat.holder.ChatLeftViewHolder;
import com.drarerix.voice.adapter.chat.holder.ChatRightViewHolder;
import com.drarerix.voice.data.MessageInfo;
import com.drarerix.voice.data.chat.ChatItemType;
import com.drarerix.voice.video.VoicePlayer;

import java.util.ArrayList;
import java.util.List;

public class ChatContentAdapter extends RecyclerView.Adapter {
    private List<MessageInfo> messages = new ArrayList<>();
    private Activity activity;
    private VoicePlayer videoManager;
    private MessageListener listener;

    public ChatContentAdapter(Activity activity) {
        this.activity = activity;
        // The same player is passed to each holder created below, and release stops it.
        this.videoManager = VoicePlayer.getInstance(activity);
    }
    /**
     * Holders receive the listener when they are constructed, so it must be set before the first
     * rows are created; a later call does not reach holders that already exist.
     */
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the message's ChatItemType value, as returned by getItemViewType; any other
        // value yields null.
        if (ChatItemType.CHAT_ITEM_TYPE_RIGHT.value == viewType) {
            return new ChatRightViewHolder(parent, listener, activity, videoManager);
        } else if (ChatItemType.CHAT_ITEM_TYPE_LEFT.value == viewType) {
            return new ChatLeftViewHolder(parent, listener, activity, videoManager);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag records the position this row was last bound to.
        holder.itemView.setTag(position);
        MessageInfo messageInfo = messages.get(position);

        // Each holder gets the full message list along with its own position.
        if (holder instanceof ChatLeftViewHolder) {
            ((ChatLeftViewHolder) holder).bind(messageInfo, position, messages);
            messages.set(position, messageInfo);
        } else if (holder instanceof ChatRightViewHolder) {
            ((ChatRightViewHolder) holder).bind(messageInfo, position, messages);
            messages.set(position, messageInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getType().value;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
       return  messages.get(position).hashCode();
    }

    public void addMessage(MessageInfo message) {
        messages.add(message);
    }

    // 批量添加消息到列表前面
    public void addMessages(List<MessageInfo> newMessages) {
        // New messages go in front, in the order given. For example, adding 20 messages to a list
        // of 50 moves the old first message to index 20 and notifies a 20-item insert at position
        // 0.
        messages.addAll(0,newMessages);
        notifyItemRangeInserted(0, newMessages.size());
    }

    public void removeMessage(MessageInfo message) {
        MessageInfo logMsg =  message;
        // Scans the whole list. If several messages share the ID, the last match is removed; if
        // none match, the passed object itself is removed.
        for (MessageInfo msg : messages){
            if(msg.getZIMMessage().getMessageID() == message.getZIMMessage().getMessageID()){
                logMsg = msg;
            }
        }
        messages.remove(logMsg);
    }


    public List<MessageInfo> getMessages(){
        return messages;
    }

    public MessageInfo getMessage(int position){
        // Returns null only when the list is empty; a position past the end still throws.
        if(null!=messages && messages.size()>0){
            return messages.get(position);
        }
        return null;
    }

    public void release(){
        if(null!= videoManager){
            videoManager.stop();
        }
    }
}
