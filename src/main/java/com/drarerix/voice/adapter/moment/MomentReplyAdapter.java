/*
 * Binds reply entries under a comment in a MultiType list. Each bind shapes the row's corners from
 * the item's radius index, records the row's adapter position on the item, and fills the replier
 * name, parent name and reply text. Click and long-click are forwarded to an optional
 * MomentReplyListener set through setListener; taps that happen while no listener is set do
 * nothing.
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
import com.drarerix.voice.R;
import com.drarerix.voice.data.moment.MomentCommentChildData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class MomentReplyAdapter extends ItemViewBinder<MomentCommentChildData, MomentReplyAdapter.ViewHolder> {

    private MomentReplyListener listener;

    @Override
    public ViewHolder onCreateViewHolder( LayoutInflater inflater,  ViewGroup parent) {

        View contentView = inflater.inflate(R.layout.item_comment_reply, parent, false);
        ViewHolder viewHolder = new ViewHolder(contentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,  MomentCommentChildData item) {

        // The item's radius index, not its list position, decides which corners are rounded.
        applyCornerRadius(holder, item.getCommentIndexRadius());
        // The adapter position is written back into the item on every bind, so a listener
        // receiving the item can tell which row it came from; it can be RecyclerView.NO_POSITION
        // when the holder is not attached to an adapter.
        item.setPosition(holder.getBindingAdapterPosition());

        holder.tvReplyName.setText(item.getReplyName());
        // When replyToId is the string "0", the comment's name is shown as the parent; any other
        // value, null included, shows replyToName.
        if ("0".equals(item.getReplyToId())) {
            holder.tvReplyParentName.setText(item.getCommentName());
        } else {
            holder.tvReplyParentName.setText(item.getReplyToName());
        }
        holder.tvReplyContent.setText(item.getReplyContent());

        holder.itemView.setOnClickListener(v -> notifyReplyClick(item, v));
        holder.itemView.setOnLongClickListener(v -> notifyReplyLongClick(item, v));

    }

    private void notifyReplyClick( MomentCommentChildData item, View itemView) {
        if (listener != null) {
            listener.onReplyClick(item);
        }
    }

    /**
     * Returning true consumes the long press even when no listener is set, so a normal click does
     * not also fire.
     */
    private boolean notifyReplyLongClick( MomentCommentChildData item, View itemView) {
        if (listener != null) {
            listener.onReplyLongClick(item);
        }
        return true;
    }

    /**
     * RoundLinearLayout设置圆角
     */
    private void applyCornerRadius( ViewHolder holder, int position) {
        RoundLinearLayout ll = holder.rlReply;
        RoundHelper helper = ll.getHelper();

        // An index of 0 rounds all four corners by 8 dp, 1 rounds only the top corners, 2 rounds
        // only the bottom corners, and any other value leaves all corners square.
        int radius = DensityUtil2.dp2px(ll.getContext(), 8);
        if (position == 0) {
            helper.setTopLeftRadius(radius);
            helper.setTopRightRadius(radius);
            helper.setBottomLeftRadius(radius);
            helper.setBottomRightRadius(radius);

        } else if (position == 1) {
            helper.setTopLeftRadius(radius);
            helper.setTopRightRadius(radius);
            helper.setBottomLeftRadius(0);
            helper.setBottomRightRadius(0);

        } else if (position == 2) {
            helper.setTopLeftRadius(0);
            helper.setTopRightRadius(0);
            helper.setBottomLeftRadius(radius);
            helper.setBottomRightRadius(radius);
        } else {
            helper.setTopLeftRadius(0);
            helper.setTopRightRadius(0);
            helper.setBottomLeftRadius(0);
            helper.setBottomRightRadius(0);
        }

        // update is called once, after all four radii are set.
        helper.update();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_reply)
        RoundLinearLayout rlReply;
        @BindView(R.id.tv_reply_name)
        TextView tvReplyName;
        @BindView(R.id.tv_reply_parent_name)
        TextView tvReplyParentName;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;

        public ViewHolder( View itemView) {
            super(itemView);
            // ButterKnife fills the four annotated fields from itemView; each one must exist in
            // item_comment_reply.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound MomentCommentChildData, including the position written during binding.
     */
    public interface MomentReplyListener {

        void onReplyClick( MomentCommentChildData item);

        void onReplyLongClick( MomentCommentChildData item);
    }

    /**
     * Replaces any earlier listener; passing null turns both callbacks off.
     */
    public void setListener( MomentReplyListener momentReplyListener) {
        this.listener = momentReplyListener;
    }
}
