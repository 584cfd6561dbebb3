/*
 * A MultiType item binder that inflates and fills comment rows, labelling each with a floor number
 * taken from its adapter position. Avatar taps, row taps and long presses go to an optional
 * OnCommentActionListener set through setListener; with no listener they do nothing. The binder
 * casts each holder and item, so it must only be used for MomentCommentData items. Binding writes
 * the position back into the data object, so code that reads it later gets the position from the
 * last bind.
 */
package com.drarerix.voice.adapter.moment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.moment.MomentCommentData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.text.FolderTextView;

import aldevel.appbase.util.DateTimeUtils;

public class MomentCommentAdapter extends ItemViewBinder {

    private OnCommentActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bind((ViewHolder) holder, (MomentCommentData) item);
    }

    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_normal, parent, false);
        return new ViewHolder(view);
    }

    public void bind(final ViewHolder holder, final MomentCommentData data) {
        // data
        data.setPosition(holder.getBindingAdapterPosition());
        //用户头像
        ImageLoadUtils.loadImageWithPlaceholder(holder.sivUserAvatar, data.getCommentIcon(), R.mipmap.default_head_circular);
        //用户名称
        holder.tvMomentUserName.setText(data.getCommentName());
        //楼层
        int position = data.getPosition();
        // The floor number is position + 1, so the first row (0) reads "1楼". Because this is the
        // adapter position, any rows above the comments in the same adapter shift the number.
        holder.tvCommentIndex.setText((position + 1) + "楼");
        //评论时间
        holder.tvMomentTime.setText(DateTimeUtils.formatRelativeTimeShort((data.getCommentCreateTime())));
        //评论内容
        holder.tvMomentContent.setText(data.getCommentContent());

        // click
        holder.sivUserAvatar.setOnClickListener(v -> onAvatarClick(data, v));
        // Listeners are attached again on every bind so they capture the item currently shown in
        // this holder.
        holder.itemView.setOnClickListener(v -> onItemClick(data, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(data, v));
    }

    private void onAvatarClick(MomentCommentData data, View view) {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        OnCommentActionListener listener = this.listener;
        if (listener != null) {
            listener.onAvatarClick(data);
        }
    }

    private void onItemClick(MomentCommentData data, View view) {
        OnCommentActionListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    private boolean onItemLongClick(MomentCommentData data, View view) {
        OnCommentActionListener listener = this.listener;
        if (listener != null) {
            listener.onItemLongClick(data);
        }
        // Returns true even without a listener, consuming the long press so the row's click does
        // not also fire.
        return true;
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.siv_user_avatar)
        ShapeableImageView sivUserAvatar;
        @BindView(R.id.tv_moment_user_name)
        TextView tvMomentUserName;
        @BindView(R.id.tv_moment_time)
        TextView tvMomentTime;
        @BindView(R.id.tv_moment_content)
        FolderTextView tvMomentContent;
        @BindView(R.id.tv_comment_index)
        RoundTextView tvCommentIndex;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnCommentActionListener {
        void onAvatarClick(MomentCommentData data);

        void onItemClick(MomentCommentData data);

        void onItemLongClick(MomentCommentData data);
    }
}
