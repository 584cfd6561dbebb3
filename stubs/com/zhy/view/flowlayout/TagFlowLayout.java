// Stand-in for FlowLayout (com.zhy.view.flowlayout): a FlowLayout of an adapter's tags, selected by tapping.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private a<?> adapter;
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;
    /**
     * The selection is not saved with the view's instance state. The library's TagFlowLayout saves
     * it and restores it.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::rebuild);
        selected.clear();
        rebuild();
    }

    /** -1 (the default) allows any number of selected tags. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** getSelectedList: the adapter positions of the selected tags */
    public Set<Integer> b() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        a raw = adapter;
        Set<Integer> pending = adapter.takeSelection();
        if (pending != null) {
            selected.clear();
            selected.addAll(pending);
        }
        selected.removeIf(position -> position >= raw.getCount());
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.a(this, i, raw.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams holderParams = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // A plain FrameLayout holds each tag, so selecting a tag changes no checked drawable
            // state. The library's holder is checkable and shows the selection through that state;
            // here only the adapter's a and b calls can mark it.
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(tag, new FrameLayout.LayoutParams(lp.width, lp.height));
            final int position = i;
            holder.setOnClickListener(v -> toggle(position, tag));
            addView(holder, holderParams);
            if (selected.contains(i)) {
                raw.a(i, tag);
            }
        }
    }

    private void toggle(int position, View tag) {
        if (selected.contains(position)) {
            selected.remove(position);
            adapter.b(position, tag);
        } else {
            if (maxSelectCount == 1 && selected.size() == 1) {
                int previous = selected.iterator().next();
                selected.clear();
                adapter.b(previous, tagAt(previous));
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                return;
            }
            selected.add(position);
            adapter.a(position, tag);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(b());
        }
    }

    private View tagAt(int position) {
        ViewGroup holder = (ViewGroup) getChildAt(position);
        return holder.getChildAt(0);
    }
}
