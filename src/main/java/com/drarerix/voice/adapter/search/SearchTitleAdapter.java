/*
 * Shows a plain string as a section title in a multi-type search list. onCreateViewHolder inflates
 * item_search_title, and ButterKnife fills the holder's text view. onBindViewHolder casts the
 * holder back and writes the string unchanged.
 */
package com.drarerix.voice.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.drarerix.voice.R;

public class SearchTitleAdapter extends ItemViewBinder<String, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, String item) {
        // The cast holds because onCreateViewHolder only creates this class's ViewHolder.
        bindTitle((ViewHolder) holder, item);
    }

    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_title, parent, false);
        return new ViewHolder(view);
    }

    public void bindTitle(SearchTitleAdapter.ViewHolder holder, String titleName) {
        holder.tvSearchTitle.setText(titleName);
    }

    /**
     * tvSearchTitle is filled through SearchTitleAdapter$ViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind, so its name and type must match that class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_title)
        TextView tvSearchTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
