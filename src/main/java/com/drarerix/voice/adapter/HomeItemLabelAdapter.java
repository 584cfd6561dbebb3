/*
 * Shows at most two text labels from a list that callers append to. The item count is capped at
 * two and is one even when no labels exist. Binding only writes text when the list has an entry
 * for the position.
 */
package com.drarerix.voice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;

import java.util.ArrayList;
import java.util.List;

public class HomeItemLabelAdapter extends RecyclerView.Adapter {


    /**
     * Public and mutable; addLabels appends to it rather than replacing it, so repeated calls
     * accumulate labels.
     */
    public List<String> labels = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_label, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        //绑定数据

        conversationViewHolder.bindLabel(position);
    }

    @Override
    public int getItemCount() {
        // For example, 0 or 1 labels give 1 item, and 5 labels give 2.
        return labels.size() < 2 ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void addLabels(List<String> labels) {
        // A null list is ignored and no refresh happens.
        if (labels == null) return;
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;

        public ConversationViewHolder(@NonNull View itemView) {
            super(itemView);
            // 获取视图中的 TextView
            labelText = itemView.findViewById(R.id.tv_label);
        }


        public void bindLabel(int position) {
            try {

                // With an empty list nothing is written, so the label keeps its inflated text; any
                // exception from get is printed and swallowed.
                if (labels != null && labels.size() > 0 && labels.size() >= position) {
                    labelText.setText(labels.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}
