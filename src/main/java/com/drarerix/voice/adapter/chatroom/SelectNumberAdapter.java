/*
 * An adapter for a list of gift quantity choices. Each row shows a GiftNumberData's number and
 * name, and a tap hands that entry to the ItemClickSetter. The constructor takes an untyped list,
 * so every item must be a GiftNumberData or the cast in bindItem fails.
 */
package com.drarerix.voice.adapter.chatroom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.GiftNumberData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;

import java.util.List;

import aldevel.appbase.layout.Layout2;

public class SelectNumberAdapter extends BaseRCAdapter<SelectNumberAdapter.SelectNumberViewHolder> {
    private ItemClickSetter<GiftNumberData> listener;

    public SelectNumberAdapter(Context context, List list, ItemClickSetter<GiftNumberData> listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected Class getViewHolderClass() {
        return SelectNumberViewHolder.class;
    }

    @Override
    protected void bindItem(SelectNumberViewHolder holder, int position) {
        // Entries must be non-null, because their fields are read below without a check.
        GiftNumberData giftNumberData = (GiftNumberData) getItem(position);
        holder.itemView.setOnClickListener(view -> onItemClicked(giftNumberData, view));
        // Appending an empty string builds a String, so the CharSequence overload of setText is
        // used whatever type the field has.
        holder.mTvNumber.setText(giftNumberData.giftNumber + "");
        holder.mTvSelectName.setText(giftNumberData.name + "");
    }

    @Override
    protected void bindItemExtra(SelectNumberViewHolder holder, int position, View view) {

    }

    /**
     * Taps are ignored when no listener was passed.
     */
    private void onItemClicked(GiftNumberData giftNumberData, View view) {
        if (listener != null) {
            listener.setOnItemClickListener(giftNumberData);
        }
    }

    @Layout2(layoutId = R.layout.select_number_item)
    static class SelectNumberViewHolder extends BaseRCViewHolder {
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.tv_select_name)
        TextView mTvSelectName;

        public SelectNumberViewHolder(View itemView) {
            super(itemView);
        }
    }
}
