/*
 * Binds the wallet's recharge options, each a diamond amount and a price. An item flagged as last
 * shows a different layout block, while the others show the normal tile. The item's selected flag
 * is pushed onto the image and both text views, so their selected-state styling follows the user's
 * choice. Changing the selection requires updating the data flags and rebinding the rows.
 */
package com.drarerix.voice.adapter.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.WalletRechargeData;

import java.util.List;

public class WalletRechargeAdapter extends BaseQuickAdapter<WalletRechargeData.DiamondMoneyData, BaseViewHolder> {

    public WalletRechargeAdapter(List<WalletRechargeData.DiamondMoneyData> data) {
        super(R.layout.item_wallet_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletRechargeData.DiamondMoneyData data) {
        if (data != null) {
            try {
                ConstraintLayout clDiamond = holder.getView(R.id.cl_diamond);
                RelativeLayout rlDiamond = holder.getView(R.id.rl_diamond);
                // A last item shows rl_diamond and hides cl_diamond; every other item does the
                // reverse, so exactly one of the two blocks is visible per row.
                if (data.isLast()) {
                    rlDiamond.setVisibility(View.VISIBLE);
                    clDiamond.setVisibility(View.GONE);
                } else {
                    rlDiamond.setVisibility(View.GONE);
                    clDiamond.setVisibility(View.VISIBLE);
                }

                ShapeableImageView sivRecharge = holder.getView(R.id.siv_wallet_recharge);
                // The same isSelected value goes to all three views, so they always match.
                sivRecharge.setSelected(data.isSelected());
                TextView tvDiamondCount = holder.getView(R.id.tv_diamond_count);
                TextView tvRechargeRmb = holder.getView(R.id.tv_recharge_rmb);
                tvDiamondCount.setSelected(data.isSelected());
                tvRechargeRmb.setSelected(data.isSelected());

                tvDiamondCount.setText(String.valueOf(data.getDiamonds()));
                // The price follows a yuan sign and a space; for example, price 6 shows as "¥ 6".
                tvRechargeRmb.setText("¥ " + data.getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
