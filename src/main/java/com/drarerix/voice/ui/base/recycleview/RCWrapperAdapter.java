/*
 * Shows a wrapped list adapter's rows with fixed header views before them and at most one footer
 * view after them. Wrapped positions run headers, then inner rows, then the footer. Inner
 * positions are shifted by the header count both when binding and in the forwarded change notices.
 * Header and footer rows get their own view types and a plain holder that is never bound, while
 * every other type is created and bound by the inner adapter.
 */
package com.drarerix.voice.ui.base.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views before its rows and one footer view after them. The
 * inner adapter's change notices are passed on, moved past the headers.
 */
public class RCWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types count up from this base, one per header index, and the footer type sits just
     * below it, so they can clash only with inner view types that are this negative.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2 - 1;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private View footerView;

    @SuppressWarnings("rawtypes")
    public RCWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Each inner notice is re-sent at the wrapped position; e.g. with 2 headers, inner rows
        // inserted at 0 and 1 are announced at 2 and 3.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are not shifted but announced as a full refresh.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // The new header's index is also its wrapped position, because headers come first.
        notifyItemInserted(headers.size() - 1);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View view) {
        // The footer position is the same before and after the change, just past the last inner
        // row; e.g. 1 header and 5 rows put it at 6. Setting the same view again sends no notice.
        int footerPosition = headers.size() + inner.getItemCount();
        View old = footerView;
        footerView = view;
        if (old == null && view != null) {
            notifyItemInserted(footerPosition);
        } else if (old != null && view == null) {
            notifyItemRemoved(footerPosition);
        } else if (old != view) {
            notifyItemChanged(footerPosition);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int innerPosition = position - headers.size();
        if (innerPosition < inner.getItemCount()) {
            return inner.getItemViewType(innerPosition);
        }
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // detach takes the view out of any earlier parent, since a view that still has a
            // parent cannot be added to a row.
            return new FixedViewHolder(detach(footerView));
        }
        // Subtracting the base gives the header index; e.g. TYPE_HEADER_BASE + 1 builds the row
        // for the second header.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            return new FixedViewHolder(detach(headers.get(viewType - TYPE_HEADER_BASE)));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fixed rows already hold their view, so only inner rows are bound, at the position less
        // the header count.
        if (!(holder instanceof FixedViewHolder)) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!(holder instanceof FixedViewHolder)) {
            inner.onBindViewHolder(holder, position - headers.size(), payloads);
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
