/*
 * Connects the activity's twelve view fields to views looked up by id in the source view, and
 * clears them again in unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws
 * if the id is absent or the view has another type, and the description string names the field in
 * that error. unbind works once; a second call throws because target has already been cleared.
 */
package com.drarerix.voice.ui.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class WalletWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
   */
  private WalletWithdrawalActivity target;

  public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvWithdrawalDetail = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail, "field 'tvWithdrawalDetail'", TextView.class);
    target.tvWithdrawalBank = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_bank, "field 'tvWithdrawalBank'", TextView.class);
    target.tvBankVCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvBankVCardNumber'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvFreezeCount = Utils.findRequiredViewAsType(source, R.id.tv_freeze_count, "field 'tvFreezeCount'", TextView.class);
    // Bound as RoundTextView so the activity can call getHelper() to recolor the button.
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", RoundTextView.class);
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'tvWithdrawalAmount'", TextView.class);
    target.tvWithdrawalHelp = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_help, "field 'tvWithdrawalHelp'", TextView.class);
    target.checkPrivacy = Utils.findRequiredViewAsType(source, R.id.check_privacy, "field 'checkPrivacy'", CheckBox.class);
    target.tvPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'tvPrivacyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletWithdrawalActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity handlers that touch these fields would throw NullPointerException, so
    // unbind must come only after they can no longer fire.
    target.ivBack = null;
    target.tvWithdrawalDetail = null;
    target.tvWithdrawalBank = null;
    target.tvBankVCardNumber = null;
    target.etAmount = null;
    target.tvBalance = null;
    target.tvFreezeCount = null;
    target.tvWithdrawal = null;
    target.tvWithdrawalAmount = null;
    target.tvWithdrawalHelp = null;
    target.checkPrivacy = null;
    target.tvPrivacyContent = null;
  }
}
