/*
 * A MultiType item binder for a "load more replies" row that has no bound views of its own. A tap
 * refreshes the item's stored position, drops taps that ClickUtils reports as too fast, and passes
 * the item to the optional OnLoadMoreListener. The casts mean it may only be used for
 * LoadMoreReplyData items.
 */
package com.drarerix.voice.adapter.moment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.moment.LoadMoreReplyData;
import com.drarerix.voice.util.ClickUtils;

public class MomentLoadMoreAdapter extends ItemViewBinder {

    private OnLoadMoreListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bind((ViewHolder) holder, (LoadMoreReplyData) item);
    }

    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_load_more, parent, false);
        return new ViewHolder(view);
    }

    public void bind(final ViewHolder holder, final LoadMoreReplyData data) {
        data.setPosition(holder.getBindingAdapterPosition());
        // click
        holder.itemView.setOnClickListener(v -> {
            // The position is refreshed at tap time because rows inserted or removed above since
            // the bind would leave the stored value stale.
            data.setPosition(holder.getBindingAdapterPosition());
            handleClick(data, v);
        });
    }

    private void handleClick(LoadMoreReplyData data, View view) {
        // Repeated quick taps stop here, before the listener is reached.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        OnLoadMoreListener listener = this.listener;
        if (listener != null) {
            listener.onClick(data);
        }
    }

    /**
     * handleClick reads this field on every tap, so a replaced or cleared listener applies from
     * the next tap on.
     */
    public void setListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnLoadMoreListener {
        void onClick(LoadMoreReplyData data);
    }
}
