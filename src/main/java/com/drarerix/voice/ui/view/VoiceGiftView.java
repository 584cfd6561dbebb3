/*
 * Shows one page of gifts as a four-column GridView and tracks which cell is selected. setup must
 * run before use: it stores the gifts, listener and display flags, creates GiftAdapter and wires
 * clicks to onGiftItemClick. Selection is kept in two places that are updated together. One is the
 * selected flag on each VoiceGiftDetailData, which getView reads to draw the highlight. The other
 * is selectedView and selectedGift, which let the next selection clear the previous highlight. The
 * first getView of an item that is already flagged adopts it as the selection and reports it to
 * the listener, once per view.
 */
package com.drarerix.voice.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

public class VoiceGiftView extends GridView {


    /**
     * Fixed grid layout; the spacings are in dp and converted to pixels in setup.
     */
    private static int columnCount = 4;
    private static int pageSize = 2;
    private static int horizontalSpacingDp = 20;
    private static int verticalSpacingDp = 20;


    private static int giftTypeAll = 0;

    private boolean showPrice = false;


    /**
     * The same list object passed to setup and shared with the adapter.
     */
    public List<VoiceGiftDetailData> gifts;


    public VoiceGiftView(Context context) {
        super(context);
    }

    private GiftAdapter giftAdapter;
    private int pageIndex;
    private String discountText;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int selectedPosition;
    public void notifyAdapterChanged(){
        if (giftAdapter != null){
            giftAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Set to false once getView adopts a pre-flagged gift, so later redraws do not report it
     * again.
     */
    private boolean needsInitialSelection = true;

    public void setup(List<VoiceGiftDetailData> gifts, ItemClickSetter<VoiceGiftDetailData> itemClickListener, int pageIndex, boolean showPrice, String discountText) {
        this.pageIndex = pageIndex;
        this.showPrice = showPrice;
        this.discountText = discountText;
        this.gifts = gifts;
        this.itemClickListener = itemClickListener;
        setNumColumns(columnCount);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setHorizontalSpacing(DensityUtil2.dp2px(getContext(), horizontalSpacingDp));
        setVerticalSpacing(DensityUtil2.dp2px(getContext(), verticalSpacingDp));
        giftAdapter = new GiftAdapter(getContext(), gifts, showPrice);
        setAdapter(giftAdapter);
        // The lambda captures the gifts and listener passed to setup, not the fields.
        setOnItemClickListener((parent, view, position, id) -> {
            onGiftItemClick(gifts, itemClickListener, parent, view, position, id);
        });
        // On a page without prices that has page index 0, the first gift is pre-flagged so that
        // getView will adopt and report it. The list must be non-empty here, or gifts.get(0)
        // throws.
        if (!showPrice && pageIndex == 0) {
            selectedPosition = 0;
            VoiceGiftDetailData selectGiftInfo = gifts.get(0);
            // When setup runs again on the same view, the earlier selection is cleared first.
            if (selectedView != null && selectedGift != null) {
                selectedView.setBackground(null);
                selectedGift.setSelected(false);
            }
            selectGiftInfo.setSelected(true);
            selectedGift = selectGiftInfo;
        }
    }

    private View selectedView;
    private VoiceGiftDetailData selectedGift;

    private ItemClickSetter<VoiceGiftDetailData> itemClickListener;

    /**
     * 先清除上一个选中项的背景，再给点击项设置选中背景
     */
    private void onGiftItemClick(List gifts, ItemClickSetter itemClickListener, AdapterView<?> parent, View view, int position, long id) {

        this.selectedPosition = position;
        if (gifts != null && gifts.size() > position) {
            VoiceGiftDetailData selectGiftInfo = (VoiceGiftDetailData) gifts.get(position);
            // Both references are needed to undo the previous highlight. Clearing the model flag
            // too stops a recycled cell from showing the highlight again when getView redraws it.
            if (selectedView != null && selectedGift != null) {
                selectedView.setBackground(null);
                selectedGift.setSelected(false);
            }
            view.setBackgroundResource(R.drawable.gift_select_cheek);
            selectedView = view;
            selectGiftInfo.setSelected(true);
            selectedGift = selectGiftInfo;
            if (itemClickListener != null) {

                // Reports the model object; VoiceGiftPagerView passes a listener that leads to its
                // onGiftSelected.
                itemClickListener.setOnItemClickListener(selectGiftInfo);
            }
        }
    }


    /**
     * Caches an item's subviews in the cell's tag so recycled cells skip findViewById.
     */
    public static class GiftViewHolder {
        private ImageView giftImageView;
        private TextView giftNameView;
        private TextView totalPriceView;
        private ImageView dimIconView;
        private TextView priceView;
        private LinearLayout priceLayout;
        private RoundTextView discountView;
    }

    /**
     * A non-static inner class, so getView can read and update the outer view's selection fields
     * and discountText.
     */
    public class GiftAdapter extends BaseAdapter {

        private Context context;

        /**
         * Set from the same setup argument as the outer showPrice.
         */
        private boolean showPrice;

        public List<VoiceGiftDetailData> gifts;

        public GiftAdapter(Context context, List<VoiceGiftDetailData> gifts, boolean showPrice) {
            this.gifts = gifts;
            this.context = context;
            this.showPrice = showPrice;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid.
            return null == gifts ? 0 : gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftViewHolder viewHolder = null;
            View tempConvertView = null;
            // Inflates and caches the subviews on first use; otherwise reuses the holder stored in
            // the recycled view's tag.
            if (convertView == null) {
                viewHolder = new GiftViewHolder();
                tempConvertView = LayoutInflater.from(context).inflate(R.layout.item_voice_gift, parent, false);
                viewHolder.giftImageView = tempConvertView.findViewById(R.id.image);
                viewHolder.giftNameView = tempConvertView.findViewById(R.id.tv_gift_name);
                viewHolder.totalPriceView = tempConvertView.findViewById(R.id.tv_total_price);
                viewHolder.dimIconView = tempConvertView.findViewById(R.id.iv_dim_icon);
                viewHolder.priceLayout = tempConvertView.findViewById(R.id.ll_gift_price);
                viewHolder.priceView = tempConvertView.findViewById(R.id.tv_gift_price);
                viewHolder.discountView = tempConvertView.findViewById(R.id.tv_gift_discount);
                tempConvertView.setTag(viewHolder);
            } else {
                viewHolder = (GiftViewHolder) convertView.getTag();
                tempConvertView = convertView;
            }
            VoiceGiftDetailData info = (VoiceGiftDetailData) getItem(position);
            viewHolder.giftNameView.setText(info.getGiftName());
            ImageLoadUtils.loadImageWithSize(context, viewHolder.giftImageView, info.getGiftImg(), R.drawable.ic_douyin_gift);
            // The background follows the model flag on every bind, because a recycled cell may
            // still carry a highlight from another gift.
            if (((VoiceGiftDetailData) getItem(position)).isSelected()) {
                tempConvertView.setBackgroundResource(R.drawable.gift_select_cheek);
            } else {
                tempConvertView.setBackground(null);
            }

            // 设置右下角数据
            viewHolder.totalPriceView.setText(info.getPrice() + "");
            // Three display modes. With showPrice and type 0, a count such as x3 is shown, plus a
            // separate price row when priceState is 1. With showPrice and type above 0, the price
            // and icon are shown when priceState is 1, otherwise the count. Without showPrice, the
            // price and icon are shown along with discountText when it is non-empty.
            if (showPrice && info.getType() == 0) {
                if (info.getPriceState() == 1) {
                    viewHolder.priceLayout.setVisibility(View.VISIBLE);
                    viewHolder.priceView.setText(String.valueOf(info.getGiftPrice()));
                } else {
                    viewHolder.priceLayout.setVisibility(View.GONE);
                }
                viewHolder.totalPriceView.setText("x" + info.getGiftNum());
                viewHolder.dimIconView.setVisibility(View.GONE);
            } else if (showPrice && info.getType() > 0) {
                viewHolder.priceLayout.setVisibility(View.GONE);
                if (info.getPriceState() == 1) {
                    viewHolder.totalPriceView.setText(String.valueOf(info.getGiftPrice()));
                    viewHolder.dimIconView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.totalPriceView.setText("x" + info.getGiftNum());
                    viewHolder.dimIconView.setVisibility(View.GONE);
                }
            } else {
                // 显示折扣
                if (TextUtils.isEmpty(discountText)) {
                    viewHolder.discountView.setVisibility(GONE);
                } else {
                    viewHolder.discountView.setVisibility(VISIBLE);
                    viewHolder.discountView.setText(discountText);
                }
                viewHolder.priceLayout.setVisibility(View.GONE);
                viewHolder.totalPriceView.setText(String.valueOf(info.getGiftPrice()));
                viewHolder.dimIconView.setVisibility(View.VISIBLE);
            }


            // 自动选择一个礼物
            if (needsInitialSelection && info.isSelected()) {
                // Repeats the click steps but uses the cell being bound. Because
                // needsInitialSelection is cleared afterwards, only the first flagged gift drawn
                // is adopted.
                selectedPosition = position;
                if (selectedView != null && selectedGift != null) {
                    selectedView.setBackground(null);
                    selectedGift.setSelected(false);
                }
                tempConvertView.setBackgroundResource(R.drawable.gift_select_cheek);
                selectedView = tempConvertView;
                info.setSelected(true);
                selectedGift = info;
                // Fires from inside drawing, so the pager learns about the preselected gift
                // without a tap.
                if (itemClickListener != null) {
                    itemClickListener.setOnItemClickListener(info);
                }
                needsInitialSelection = false;
            }


            return tempConvertView;
        }


    }

}
