package com.drarerix.voice.ui.base.recycleview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.LayoutInjector;

/**
 * A list adapter whose rows are the holder class that getViewHolderClass names, built from that
 * class's @Layout2 by LayoutInjector. Subclasses fill a row in bindItem; views passed to
 * addClickView while binding send their taps to bindItemExtra with the row's position.
 */
public abstract class BaseRCAdapter<VH extends BaseRCViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private final List<Object> data = new ArrayList<>();
    private VH bindingHolder;
    private int bindingPosition;

    public BaseRCAdapter(Context context) {
        this.mContext = context;
    }

    public BaseRCAdapter(Context context, List<?> list) {
        this(context);
        if (list != null) {
            data.addAll(list);
        }
    }

    protected abstract Class getViewHolderClass();

    protected abstract void bindItem(VH holder, int position);

    protected abstract void bindItemExtra(VH holder, int position, View view);

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (VH) LayoutInjector.create(mContext, getViewHolderClass(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindingHolder = holder;
        bindingPosition = position;
        try {
            bindItem(holder, position);
        } finally {
            bindingHolder = null;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The item at position, or null outside the list. */
    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List getData() {
        return data;
    }

    /** Replaces the items and redraws the list. */
    public void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends the items after the current ones. */
    public void addData(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Only while a row is being bound: a tap on view reaches bindItemExtra with that row. */
    protected void addClickView(View view) {
        final VH holder = bindingHolder;
        if (holder == null || view == null) {
            return;
        }
        // A wrapper may put header rows before this adapter's rows: the list position is mapped
        // back to this adapter's by the offset seen while binding.
        final int offset = holder.getLayoutPosition() - bindingPosition;
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                bindItemExtra(holder, position - offset, v);
            }
        });
    }
}
