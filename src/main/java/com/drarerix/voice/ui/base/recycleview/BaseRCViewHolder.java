package com.drarerix.voice.ui.base.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder of a BaseRCAdapter row: its views are bound with ButterKnife from the subclass's fields.
 */
public class BaseRCViewHolder extends RecyclerView.ViewHolder {

    public BaseRCViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
