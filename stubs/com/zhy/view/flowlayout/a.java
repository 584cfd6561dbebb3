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
    private final Set<Integer> preselected = new HashSet<>();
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

    /** Positions to show as selected when the layout is next built. */
    public void setSelectedList(Set<Integer> positions) {
        preselected.clear();
        if (positions != null) {
            preselected.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreselected() {
        return preselected;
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
