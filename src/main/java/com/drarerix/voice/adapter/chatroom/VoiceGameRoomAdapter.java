/*
 * A RecyclerView adapter for room seat entries. Each position binds one VoiceHeadData into a
 * game_item row showing the avatar, name, captain marker and a coloured game-state badge. If the
 * entry or its member is null, the row shows a placeholder icon and blank text instead. Taps pass
 * the entry to the ItemClickSetter. Each bound member's SVGA view is stored in the static
 * VoiceChatRoomUserData.gameSvgAImageViewHashMap under the member id. Every position is its own
 * view type.
 */
package com.drarerix.voice.adapter.chatroom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.MarqueTextView;

import java.util.List;

import aldevel.appbase.util.ScreenUtils;
import aldevel.appbase.util.UiUtils;

public class VoiceGameRoomAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is kept by reference. getItemCount treats null as empty, and entries in it may be
     * null.
     */
    private List<VoiceHeadData> heads;
    private ItemClickSetter<VoiceHeadData> listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a RankingViewHolder.
        bindRankingViewHolder((RankingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankingViewHolder(parent, viewType);
    }

    public VoiceGameRoomAdapter(Context context, List<VoiceHeadData> heads, ItemClickSetter<VoiceHeadData> listener) {
        this.context = context;
        this.heads = heads;
        this.listener = listener;
    }

    public RankingViewHolder createRankingViewHolder(ViewGroup parent, int viewType) {
          View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item, parent, false);
        return new RankingViewHolder(itemLayout);
    }


    public void bindRankingViewHolder(RankingViewHolder holder, int position) {
        VoiceHeadData data = heads.get(position);
            // A null entry, or an entry with no member, goes to the else branch below. That branch
            // resets every view, so a recycled row shows no earlier member.
            if (data!=null&&data.memberData!=null){
                holder.mTvName.setText(TextUtils.isEmpty(data.memberData.getNickName())? "":data.memberData.getNickName());

                // An empty icon URL skips the loader and shows the default head directly.
                if (TextUtils.isEmpty(data.memberData.getMemberIcon())){
                    holder.mRivAvatar.setImageResource(R.mipmap.default_head_circular);
                }else {
                    ImageLoadUtils.loadImageWithRequestSize(holder.mRivAvatar, data.memberData.getMemberIcon(), R.mipmap.default_head_circular);
                }

                if (data.type == 3){//队长
                    holder.mViewCaptain.setVisibility(View.VISIBLE);
                }else {
                    holder.mViewCaptain.setVisibility(View.GONE);
                }

                int round = ScreenUtils.dpToPx(0.5f);
                Drawable shape = UiUtils.createShape(round, 1f, null, 0, Color.parseColor("#ffffff"), Color.parseColor("#638EF7"));
                holder.mTvGameState.setBackground(shape);

                // Status values map to a badge colour and label. 1 is green 游戏中 and 2 is blue 已准备.
                // 4 and 5 are pink, and any other value, 3 included, falls to the default pink
                // 未准备.
                switch (data.memberData.getReadyStatus()){//游戏状态：1-游戏中 2-已准备 3-未准备 4-观看中 5-未加入
                    case 1:
                        int round2 = ScreenUtils.dpToPx(1.5f);
                        Drawable shape2 = UiUtils.createShape(round2, 1f, null, 0, Color.parseColor("#ffffff"), Color.parseColor("#18CB8D"));
                        holder.mTvGameState.setBackground(shape2);
                        holder.mTvGameState.setText("游戏中");
                        break;
                    case 2://已准备
                        int round3 = ScreenUtils.dpToPx(0.5f);
                        Drawable shape3 = UiUtils.createShape(round3, 1f, null, 0, Color.parseColor("#ffffff"), Color.parseColor("#638EF7"));
                        holder.mTvGameState.setBackground(shape3);
                        holder.mTvGameState.setText("已准备");
                        break;
                    case 4://观看中
                        int round5 = ScreenUtils.dpToPx(0.5f);
                        Drawable shape5 = UiUtils.createShape(round5, 1f, null, 0, Color.parseColor("#ffffff"), Color.parseColor("#EC5FB1"));
                        holder.mTvGameState.setBackground(shape5);
                        holder.mTvGameState.setText("观看中");
                        break;
                    case 5://未加入
                        int round6 = ScreenUtils.dpToPx(0.5f);
                        Drawable shape6 = UiUtils.createShape(round6, 1f, null, 0, Color.parseColor("#ffffff"), Color.parseColor("#EC5FB1"));
                        holder.mTvGameState.setBackground(shape6);
                        holder.mTvGameState.setText("未加入");
                        break;
                    default:
                        int round7 = ScreenUtils.dpToPx(0.5f);
                        Drawable shape7 = UiUtils.createShape(round7, 1f, null, 0, Color.parseColor("#ffffff"), Color.parseColor("#EC5FB1"));
                        holder.mTvGameState.setBackground(shape7);
                        holder.mTvGameState.setText("未准备");
                        break;
                }

            }else {
                holder.mRivAvatar.setImageResource(R.mipmap.icon_chat_room2_upoff);
                holder.mViewCaptain.setVisibility(View.GONE);
                holder.mTvGameState.setBackground(null);
                holder.mTvGameState.setText("");
                holder.mTvName.setText("");
            }
        // The listener is also set for empty rows, so a null entry reaches the click handler as
        // null.
        holder.itemView.setOnClickListener(view -> onItemClicked(data, view));
        if (data!=null&&data.memberData!=null){
            // Only rows with a member register their view. The map is static and keyed by member
            // id, so a later bind of the same member replaces the stored view.
            VoiceChatRoomUserData.gameSvgAImageViewHashMap.put(data.getMemberData().getMemberId(),holder.svgaImageView);
        }
    }

    /**
     * Taps are ignored when no listener was passed. The view argument is unused.
     */
    private void onItemClicked(VoiceHeadData data, View view) {
        if (listener != null) {
            listener.setOnItemClickListener(data);
        }
    }

    @Override
    public int getItemCount() {
        return heads == null ? 0 : heads.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // reuses a holder only at the same position. onCreateViewHolder ignores the type and
        // always builds the same layout.
        return position;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    class RankingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_avatar)
        ImageView mRivAvatar;//头像
        @BindView(R.id.view_captain)
        View mViewCaptain;//队长标识

        @BindView(R.id.tv_game_state)
        TextView mTvGameState;//游戏状态
        @BindView(R.id.tv_name)
        MarqueTextView mTvName;//名字
        @BindView(R.id.svga)
        SVGAImageView svgaImageView;

        public RankingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
