/*
 * Shows one user row of search results in a MultiType list. onCreateViewHolder inflates
 * item_search_anchor and wraps it in a ViewHolder whose fields ButterKnife fills. onBindViewHolder
 * passes each SearchAnchorData to bindData. bindData loads the avatar, the level and noble badges,
 * the name and the age, colours the age-sex pill by sex, and adds a click listener that opens the
 * user's profile.
 */
package com.drarerix.voice.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.search.SearchAnchorData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class SearchAnchorAdapter extends ItemViewBinder<SearchAnchorData, SearchAnchorAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, SearchAnchorData item) {
        bindData(holder, item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * ViewHolder is an inner class, so this creation uses the adapter as its enclosing instance.
     * Passing false for attachToRoot lets RecyclerView add the view itself, while parent still
     * supplies the layout params.
     */
    public ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_anchor, parent, false);
        return new ViewHolder(view);
    }

    public void bindData(ViewHolder holder, SearchAnchorData data) {
        // A null item returns before any view is touched, so a recycled holder keeps what it last
        // showed, including its old click listener.
        if (data == null) {
            return;
        }
        ImageLoadUtils.loadImageFitXYCached(holder.sivUserAvatar, data.getUserIcon());
        holder.levelNobleView.setLevelAndNoble(data.getLvId(),data.getLvIcon(),data.getJwIcon());
        holder.tvUserName.setText(data.getNickName());
        holder.tvUserAge.setText(String.valueOf(data.getAge()));
        RoundLinearLayout rllAgeSex = holder.rllAgeSex;
        RoundHelper roundHelper = rllAgeSex.getHelper();
        // Only 2 takes this branch; every other value, such as 0 or 1, gets the else styling. Both
        // branches set both colours and the icon, so a recycled row never keeps the other
        // gradient.
        if (data.getUserSex()==2){
            roundHelper.setStartColor(ContextCompat.getColor(rllAgeSex.getContext(), R.color.white));
            roundHelper.setEndColor(ContextCompat.getColor(rllAgeSex.getContext(), R.color.color_FF6269));
            holder.ivUserSex.setImageResource(R.mipmap.ic_mine_female);
        }else {
            roundHelper.setStartColor(ContextCompat.getColor(rllAgeSex.getContext(), R.color.white));
            roundHelper.setEndColor(ContextCompat.getColor(rllAgeSex.getContext(), R.color.color_64B0FF));
            holder.ivUserSex.setImageResource(R.mipmap.ic_mine_male);
        }

        // The listener is replaced on every bind, so the lambda captures this row's data and not
        // the data of an earlier item.
        holder.conLayout.setOnClickListener(view -> openUserProfile(data, view));
    }

    private static void openUserProfile(SearchAnchorData data, View view) {
        // The user id goes as text, and the second argument names the screen the jump comes from.
        JumpUtils.jumpToUserProfile(String.valueOf(data.getUserId()), "SearchResultChildFragment", view.getContext());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.siv_user_avatar)
        ShapeableImageView sivUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.tv_user_age)
        TextView tvUserAge;
        @BindView(R.id.iv_user_level)
        ImageView ivUserLevel;
        @BindView(R.id.iv_user_noble)
        ImageView ivUserNoble;
        @BindView(R.id.user_level)
        UserLevelNobleView levelNobleView;
        @BindView(R.id.con_layout)
        ConstraintLayout conLayout;
        @BindView(R.id.rll_age_sex)
        RoundLinearLayout rllAgeSex;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife finds the binding class by this holder's binary name,
            // SearchAnchorAdapter$ViewHolder_ViewBinding, so renaming or moving either class
            // breaks the lookup. The Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
