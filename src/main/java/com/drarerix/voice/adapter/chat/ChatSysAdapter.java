/*
 * Lists system chat notices and picks one of three layouts from each ChatNewsData's numeric type:
 * 1 gives the game layout, 0 and 4 the custom layout, and anything else the common offer layout.
 * setData replaces the list and refreshes the whole view. addData appends without notifying and
 * needs setData to have run first, because the list starts as null. Binding formats timestamps
 * through DateTimeUtils, and game rows make the bubble open the order detail screen for the
 * notice's order id.
 */
package com.drarerix.voice.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.ChatNewsData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.Date;
import java.util.List;

import aldevel.appbase.util.DateTimeUtils;

public class ChatSysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<ChatNewsData> data;

    public ChatSysAdapter(Context context){
        this.context = context;
    }

    /**
     * The given list is kept by reference, so addData also changes the caller's list.
     */
    public void setData(List<ChatNewsData> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(ChatNewsData data){
        // Throws NullPointerException until setData has supplied a list.
        this.data.add(data);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must agree with getItemViewType, which returns the item's type. For example, type 2 or 3
        // falls through to the else branch and gets item_sys_common.
        if(viewType == 1){
            return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sys_game, parent, false));
        }else if(viewType == 4 || viewType == 0){
            return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sys_custom, parent, false));
        }else {
            return new ChatSysOfferViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sys_common, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        final ChatNewsData newsData = data.get(position);
        if(holder instanceof CustomViewHolder){
            CustomViewHolder content = (CustomViewHolder)holder;
            if(null!= newsData){
                // The timestamp is passed to Date as milliseconds.
                content.timestamp.setText(DateTimeUtils.formatChatTime(context,new Date(newsData.getTimestamp())));
                content.swDesc.setText(newsData.getData().getMessage());
            }
        }else if(holder instanceof  ChatSysOfferViewHolder){
            ChatSysOfferViewHolder content = (ChatSysOfferViewHolder)holder;
            if(null!=newsData){
                content.timestamp.setText(DateTimeUtils.formatChatTime(context,new Date(newsData.getTimestamp())));
                content.swTitle.setText(newsData.getData().getTitle());
                content.tvSwDesc.setText(newsData.getData().getMessage());
            }
        }else if(holder instanceof  GameViewHolder){
            GameViewHolder content = (GameViewHolder)holder;
            ImageLoadUtils.loadImageCenterInside(content.ivGameIcon,newsData.getData().getSkillImage());
            content.timestamp.setText(DateTimeUtils.formatChatTime(context,new Date(newsData.getTimestamp())));
            content.tvNickName.setText(newsData.getData().getNickName());
            content.tvKillType.setText(newsData.getData().getSkillType());
            // Concatenating with an empty string turns the value into a String, so setText shows
            // it as text.
            content.tvSkillNum.setText(newsData.getData().getSkillNum() + "");
            // The listener is replaced on every bind, so it refers to the item currently bound to
            // this holder.
            content.bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppServices.activityRouter.openOrderDetail(newsData.getData().getOrderId() + "")
                            .start(context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 根据不同的type返回对应的布局
        return data.get(position).getType();
    }

    //自定义消息
   static class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.sw_desc)
        TextView swDesc;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for every type other than 0, 1 and 4, with a title, a description and a timestamp.
     */
    static class ChatSysOfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.sw_title)
        TextView swTitle;
        @BindView(R.id.sw_desc)
        TextView tvSwDesc;

        public ChatSysOfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 1; the bubble is the clickable area that opens the order.
     */
    static class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_icon)
        ImageView ivGameIcon;
        @BindView(R.id.tv_nickName)
        TextView tvNickName;
        @BindView(R.id.tv_killType)
        TextView tvKillType;
        @BindView(R.id.tv_skillNum)
        TextView tvSkillNum;
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.bubble)
        RelativeLayout bubble;

        public GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
