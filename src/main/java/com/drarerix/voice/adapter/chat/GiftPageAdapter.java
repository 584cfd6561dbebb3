/*
 * Maps a position within one page to the shared gift list at page * pageSize + position, then
 * fills a recycled gift cell from that item. setSelectedPosition marks one cell of this page and
 * redraws the grid. getPageItems cuts any page from the same list with the same size, whatever
 * page this adapter shows.
 */
package com.drarerix.voice.adapter.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the chat gift panel's grid: the items from page * pageSize on, at most pageSize of
 * them. Positions are within the page. With prices the corner shows the gift price, otherwise the
 * count left ("x" plus the number).
 */
public class GiftPageAdapter extends BaseAdapter {

    private final Context context;
    private final List<VoiceGiftDetailData> gifts;
    private final int page;
    private final int pageSize;
    /**
     * Chooses between the price with its icon and the remaining count in each cell.
     */
    private final boolean showPrice;
    /**
     * One label shown on every cell of the page; null or empty hides it.
     */
    private final String discountStr;
    /**
     * -1 selects no cell. Otherwise it is a position within this page, not an index into the whole
     * list.
     */
    private int selectedPosition = -1;

    public GiftPageAdapter(Context context, List<VoiceGiftDetailData> gifts, int page, int pageSize, boolean showPrice) {
        this(context, gifts, page, pageSize, showPrice, null);
    }

    public GiftPageAdapter(Context context, List<VoiceGiftDetailData> gifts, int page, int pageSize,
                           boolean showPrice, String discountStr) {
        this.context = context;
        this.gifts = gifts;
        this.page = page;
        this.pageSize = pageSize;
        this.showPrice = showPrice;
        this.discountStr = discountStr;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * A copy of the items on the given page, so that changing it leaves the whole list alone.
     */
    public List<VoiceGiftDetailData> getPageItems(int page) {
        List<VoiceGiftDetailData> items = new ArrayList<>();
        if (gifts == null) {
            return items;
        }
        // A page past the end gives a start beyond the list, so the loop does not run and the copy
        // is empty.
        int start = page * pageSize;
        int end = Math.min(start + pageSize, gifts.size());
        for (int i = start; i < end; i++) {
            items.add(gifts.get(i));
        }
        return items;
    }

    @Override
    public int getCount() {
        if (gifts == null) {
            return 0;
        }
        // Example: 10 gifts with pageSize 8 give 8 cells on page 0, min(8, 2) = 2 on page 1, and
        // max(0, -6) = 0 on page 2.
        return Math.max(0, Math.min(pageSize, gifts.size() - page * pageSize));
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, so cells on different pages of the same list
        // never share an id.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_voice_gift, parent, false);
        }
        VoiceGiftDetailData info = (VoiceGiftDetailData) getItem(position);
        ImageView giftImage = view.findViewById(R.id.image);
        TextView giftName = view.findViewById(R.id.tv_gift_name);
        TextView totalPrice = view.findViewById(R.id.tv_total_price);
        View dimIcon = view.findViewById(R.id.iv_dim_icon);
        View priceLayout = view.findViewById(R.id.ll_gift_price);
        TextView discount = view.findViewById(R.id.tv_gift_discount);

        giftName.setText(info.getGiftName());
        ImageLoadUtils.loadImageWithSize(context, giftImage, info.getGiftImg(), R.drawable.ic_douyin_gift);
        // Each view state here is set on every call, because a recycled cell keeps whatever the
        // previous gift left on it. The price layout is hidden in every case.
        priceLayout.setVisibility(View.GONE);
        if (showPrice) {
            totalPrice.setText(String.valueOf(info.getGiftPrice()));
            dimIcon.setVisibility(View.VISIBLE);
        } else {
            totalPrice.setText("x" + info.getGiftNum());
            dimIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(discountStr)) {
            discount.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(discountStr);
        }
        if (position == selectedPosition) {
            view.setBackgroundResource(R.drawable.gift_select_cheek);
        } else {
            // Clearing the background stops a recycled cell from still looking selected.
            view.setBackground(null);
        }
        return view;
    }
}
