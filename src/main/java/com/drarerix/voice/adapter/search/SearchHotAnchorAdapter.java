/*
 * Shows one hot-anchor card in a MultiType list. onCreateViewHolder inflates
 * item_search_hot_anchor, and onBindViewHolder hands each SearchHotAnchorData to bindData.
 * bindData loads the avatar and nickname and makes the whole card open that user's profile.
 */
package com.drarerix.voice.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.search.SearchHotAnchorData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

public class SearchHotAnchorAdapter extends ItemViewBinder<SearchHotAnchorData, SearchHotAnchorAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, SearchHotAnchorData item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_hot_anchor, parent, false);
        return new ViewHolder(view);
    }

    public void bindData(ViewHolder holder, SearchHotAnchorData data) {
        // A null item leaves the avatar, name and click listener the recycled card showed before.
        if (data == null) {
            return;
        }
        // default_head_circular is shown until the loaded avatar replaces it.
        ImageLoadUtils.loadImageWithPlaceholder(holder.sivUserAvatar, data.getUserIcon(), R.mipmap.default_head_circular);
        holder.tvNickname.setText(data.getNickName());
        // The listener is set on every bind, so a tap always uses the data last bound to this
        // card.
        holder.cardViewHot.setOnClickListener(view -> openUserProfile(data, view));
    }

    private static void openUserProfile(SearchHotAnchorData data, View view) {
        // A card with no user id does nothing when tapped; without this check, String.valueOf
        // would pass the text "null" as the id.
        if (data.getUserId() == null) {
            return;
        }
        JumpUtils.jumpToUserProfile(String.valueOf(data.getUserId()), "SearchNormalFragment", view.getContext());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.siv_user_avatar)
        ShapeableImageView sivUserAvatar;
        @BindView(R.id.tv_anchor_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_room_enter)
        RoundTextView tvRoomEnter;
        @BindView(R.id.card_view_hot)
        CardView cardViewHot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding goes through SearchHotAnchorAdapter$ViewHolder_ViewBinding, found by this
            // class's binary name. The fields stay package-private so that class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
