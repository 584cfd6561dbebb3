/*
 * Binds twelve views of the wallet screen to WalletActivity fields through ButterKnife: text views
 * for the amounts and actions, the back image, a RecyclerView, a RoundTextView and the privacy
 * CheckBox with its text. Every lookup is required, so a missing id fails during binding rather
 * than leaving a null field. unbind nulls the same twelve fields so the activity no longer keeps
 * the views.
 */
package com.drarerix.voice.ui.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvWalletDetail = Utils.findRequiredViewAsType(source, R.id.tv_wallet_detail,
              "field 'tvWalletDetail'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal,
              "field 'tvWithdrawal'", TextView.class);
        target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_surcharge,
              "field 'tvSurcharge'", TextView.class);
        target.tvWithdrawalFreeze = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_freeze,
              "field 'tvWithdrawalFreeze'", TextView.class);
        target.tvDiamondFreeze = Utils.findRequiredViewAsType(source, R.id.tv_diamond_freeze,
              "field 'tvDiamondFreeze'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond,
              "field 'tvDiamond'", TextView.class);

        // The lookup casts to RecyclerView, so the view under this id must be one.
        target.rcvWallet = Utils.findRequiredViewAsType(source, R.id.rcv_wallet, "field 'rcvWallet'", RecyclerView.class);

        // The lookup casts to RoundTextView, so a plain TextView under this id would fail the
        // cast.
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge,
              "field 'tvRecharge'", RoundTextView.class);
        target.checkPrivacy = Utils.findRequiredViewAsType(source, R.id.check_privacy,
              "field 'checkPrivacy'", CheckBox.class);
        target.tvPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content,
              "field 'tvPrivacyContent'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // target is cleared before the fields, so a second unbind trips this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvWalletDetail = null;
        target.tvBalance = null;
        target.tvWithdrawal = null;
        target.tvSurcharge = null;
        target.tvWithdrawalFreeze = null;
        target.tvDiamondFreeze = null;
        target.tvDiamond = null;
        target.rcvWallet = null;
        target.tvRecharge = null;
        target.checkPrivacy = null;
        target.tvPrivacyContent = null;
    }
}
