// Stand-in for FlowLayout (com.zhy.view.flowlayout): TagAdapter under its shortened name and members.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one view per tag for a {@link TagFlowLayout}. {@link #b(List)} hands the tags in.
 */
public abstract class a<T> {

    private List<T> datas = new ArrayList<>();
    private Set<Integer> pendingSelection;
    private Runnable onDataChanged;

    public a() {
    }

    /** getView: the view for the tag at position */
    public abstract View a(FlowLayout parent, int position, T t);

    /** Called with each new list of tags that {@link #b(List)} hands in. */
    public abstract void a(List<T> datas);

    /** onSelected */
    public void a(int position, View view) {
    }

    /** unSelected */
    public void b(int position, View view) {
    }

    /** setData: the tags to show; the layout is rebuilt. */
    public void b(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        a(this.datas);
        notifyDataChanged();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The positions to select instead of the current selection; the layout is rebuilt. */
    public void setSelectedList(Set<Integer> positions) {
        pendingSelection = positions == null ? new HashSet<>() : new HashSet<>(positions);
        notifyDataChanged();
    }

    /** The selection set by {@link #setSelectedList(Set)} since the last call, or null. */
    Set<Integer> takeSelection() {
        Set<Integer> selection = pendingSelection;
        pendingSelection = null;
        return selection;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
