/*
 * Shows one voice-room search result in a MultiType list. onCreateViewHolder inflates
 * item_search_live_room, and onBindViewHolder passes each SearchLiveRoomData to bindData. bindData
 * fills the name, tag and popularity and the room and host images, and it sets up a PileLayout of
 * at most six icons. A tap opens the room through AppServices.activityRouter, with an entry mode
 * worked out from the static state in VoiceChatRoomUserData.
 */
package com.drarerix.voice.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.search.SearchLiveRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.PileLayout;

public class SearchLiveRoomAdapter extends ItemViewBinder<SearchLiveRoomData, SearchLiveRoomAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, SearchLiveRoomData item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_live_room, parent, false);
        return new ViewHolder(view);
    }

    public void bindData(ViewHolder holder, SearchLiveRoomData data) {
        // A null item returns at once, leaving whatever the recycled row last showed.
        if (data == null) {
            return;
        }
        holder.tvSearchName.setText(data.getChatName());
        holder.tvSearchTag.setText(data.getLabelName());
        // A null popularity shows "0"; a popularity of 1234 shows "1234".
        holder.tvSearchNumber.setText(String.valueOf(data.getPopularity() == null ? 0 : data.getPopularity()));
        ImageLoadUtils.loadImageFitXY(holder.sivSearchRoom, data.getChatIcon());
        ImageLoadUtils.loadImageWithPlaceholder(holder.sivHostAvatar, data.getOwnerIcon(), R.mipmap.default_head_circular);
        PileLayout pileSearch = holder.pileSearch;
        pileSearch.setSpacing(5);
        pileSearch.setItemSize(30);
        // If CollectionUtils.isEmpty reports the list empty, the pile is given an empty
        // list. With 9 icons only indices 0 to 5 are shown; 6 or fewer are
        // passed whole.
        if (!CollectionUtils.isEmpty(data.getIcons())) {
            if (data.getIcons().size() <= 6) {
                pileSearch.setUrls(data.getIcons());
            } else {
                // subList returns a view backed by the item's own list, not a copy.
                pileSearch.setUrls(data.getIcons().subList(0, 6));
            }
        } else {
            pileSearch.setUrls(Collections.emptyList());
        }
        // The listener is replaced on every bind, so a tap uses this row's data.
        holder.layoutRoom.setOnClickListener(view -> enterRoom(data, view));
    }

    private static void enterRoom(SearchLiveRoomData data, View view) {
        // Taps that ClickUtils.isViewFastClick flags are dropped before any other check or
        // navigation.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // Room ids of zero or below are ignored, and no navigation starts.
        if (data.getChatRoomId() <= 0) {
            return;
        }
        // Mode is 0 only when the static VoiceChatRoomUserData.roomId equals this room and
        // isService is true. For example, with roomId 88 and isService true, tapping room 88 gives
        // 0 and room 90 gives 1; room 88 with isService false also gives 1.
        int enterRoomMode = VoiceChatRoomUserData.roomId == data.getChatRoomId() && VoiceChatRoomUserData.isService ? 0 : 1;
        // The "Search" label, room id and mode go to the router, and navigate runs with the tapped
        // view's context.
        AppServices.activityRouter.openVoiceChatRoom("Search", data.getChatRoomId(), enterRoomMode)
                .navigate(view.getContext());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_name)
        TextView tvSearchName;
        @BindView(R.id.tv_search_tag)
        TextView tvSearchTag;
        @BindView(R.id.siv_host_avatar)
        ShapeableImageView sivHostAvatar;
        @BindView(R.id.pile_search)
        PileLayout pileSearch;
        @BindView(R.id.tv_search_number)
        TextView tvSearchNumber;
        @BindView(R.id.siv_search_room)
        ShapeableImageView sivSearchRoom;
        @BindView(R.id.layout_room)
        ConstraintLayout layoutRoom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife finds SearchLiveRoomAdapter$ViewHolder_ViewBinding by this class's
            // binary name, so the two names must stay in step.
            ButterKnife.bind(this, itemView);
        }
    }
}
