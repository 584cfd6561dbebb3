/*
 * Shows star-level rank cells in a RecyclerView, each forced to a fixed square size, with one
 * position marked as selected. Callers append ranks with addRankItems and move the highlight with
 * setSelectedPosition, and both redraw every item. Each bind reads the shared selectedPosition to
 * set the star icon's selected state. A tap on the icon only reports its position through
 * OnStarClickListener, so changing the selection is left to whoever owns the listener.
 */
package com.drarerix.voice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.festivity.QuerysData;

import java.util.ArrayList;
import java.util.List;

public class StarLevelAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and only grows: addRankItems appends, and nothing here removes entries.
     */
    private List<QuerysData.ContentDTO.RankDTO> rankList = new ArrayList<>();

    /**
     * Defaults to 0, so the first cell shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;

    private OnStarClickListener listener;

    /**
     * Pixel size used for both width and height of every cell's layout_star_level; bind casts that
     * view's params to LinearLayout.LayoutParams, so it must sit inside a LinearLayout.
     */
    private final int itemSize;

    public StarLevelAdapter(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setOnStarClickListener(OnStarClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star_level, parent, false);
        ConversationViewHolder holder = new ConversationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        if (rankList == null) {
            return;
        }
        viewHolder.bind(rankList.get(position), position);
    }

    public void setSelectedPosition(int position) {
        if (position > rankList.size()) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    // every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {

        TextView valueText;
        ImageView starIcon;
        RelativeLayout levelLayout;

        public ConversationViewHolder(View view) {
            super(view);
            valueText = view.findViewById(R.id.tv_star);
            starIcon = view.findViewById(R.id.iv_star);
            levelLayout = view.findViewById(R.id.layout_star_level);
        }

        public void bind(QuerysData.ContentDTO.RankDTO item, int position) {
            // The size is applied before the null check, so a null rank still gets a correctly
            // sized, empty cell.
            LinearLayout.LayoutParams levelLayoutParams = (LinearLayout.LayoutParams) this.levelLayout.getLayoutParams();

            levelLayoutParams.height = itemSize;
            levelLayoutParams.width = itemSize;
            levelLayout.setLayoutParams(levelLayoutParams);
            if (item == null) {
                return;
            }
            valueText.setText(item.getValue() + "星");
            // Non-selected cells are cleared explicitly, so after setSelectedPosition(2) the full
            // redraw highlights position 2 and removes the highlight from the previous one.
            if (selectedPosition == position) {
                starIcon.setSelected(true);
            } else {
                starIcon.setSelected(false);
            }
            // The listener is read at tap time, so one set after binding still gets clicks; with
            // none set, the tap does nothing.
            starIcon.setOnClickListener(v -> onStarClicked(position, v));
        }

        private void onStarClicked(int position, View view) {
            if (listener != null) {
                listener.onStarClick(position);
            }
        }
    }

    public interface OnStarClickListener {
        void onStarClick(int position);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each rank twice.
     */
    public void addRankItems(List<QuerysData.ContentDTO.RankDTO> list) {
        rankList.addAll(list);
        notifyDataSetChanged();
    }


}
