/*
 * Binds the layout's views into the fields of BankCardActivity in the ButterKnife style and clears
 * them again. The constructor looks up each id in the source view and casts it to the declared
 * type, and unbind nulls the same fields and drops the target. The fields hold views only after
 * the constructor has run, and unbind may be called only once per binding.
 */
package com.drarerix.voice.ui.activity.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundEditText;
import com.drarerix.voice.view.roundview.RoundTextView;

public class BankCardActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are written. unbind sets it to null, which is how a second unbind
	 * is detected.
	 */
	private BankCardActivity target;

	/**
	 * findRequiredViewAsType throws an exception naming the field when an id is absent or the view
	 * has a different type, so a mismatched layout fails here rather than as a later null.
	 */
	public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
		this.target = target;

		// This list must match the @BindView fields in BankCardActivity one to one, with the same
		// ids and types.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", RoundEditText.class);
		target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", RoundEditText.class);
		target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", RoundTextView.class);
		target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", RoundEditText.class);
		target.etBankCardPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_card_phone, "field 'etBankCardPhone'", RoundEditText.class);
		target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", RoundTextView.class);
		target.tvBankRealError = Utils.findRequiredViewAsType(source, R.id.tv_bank_real_error, "field 'tvBankRealError'", TextView.class);
		target.tvBankPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone_error, "field 'tvBankPhoneError'", TextView.class);
		target.ivFrontAdd = Utils.findRequiredViewAsType(source, R.id.iv_front_add, "field 'ivFrontAdd'", ImageView.class);
		target.ivBackAdd = Utils.findRequiredViewAsType(source, R.id.iv_back_add, "field 'ivBackAdd'", ImageView.class);
		target.ivHandholdAdd = Utils.findRequiredViewAsType(source, R.id.iv_handhold_add, "field 'ivHandholdAdd'", ImageView.class);
		target.ivCardFront = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
		target.ivCardBack = Utils.findRequiredViewAsType(source, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
		target.ivCardHandhold = Utils.findRequiredViewAsType(source, R.id.iv_card_handhold, "field 'ivCardHandhold'", ImageView.class);
		target.ivFrontDel = Utils.findRequiredViewAsType(source, R.id.iv_front_del, "field 'ivFrontDel'", ImageView.class);
		target.ivBackDel = Utils.findRequiredViewAsType(source, R.id.iv_back_del, "field 'ivBackDel'", ImageView.class);
		target.ivHandholdDel = Utils.findRequiredViewAsType(source, R.id.iv_handhold_del, "field 'ivHandholdDel'", ImageView.class);
		target.mAddFront = Utils.findRequiredViewAsType(source, R.id.add_front, "field 'mAddFront'", ImageView.class);
		target.mAddBack = Utils.findRequiredViewAsType(source, R.id.add_back, "field 'mAddBack'", ImageView.class);
		target.mAddHandhold = Utils.findRequiredViewAsType(source, R.id.add_handhold, "field 'mAddHandhold'", ImageView.class);
	}

	/**
	 * A second call throws IllegalStateException. Nulling the fields drops the view references the
	 * activity would otherwise keep.
	 */
	@Override
	public void unbind() {
		BankCardActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so a repeated call fails at the check above.
		this.target = null;

		target.ivBack = null;
		target.etName = null;
		target.etCard = null;
		target.tvBankName = null;
		target.etBankCard = null;
		target.etBankCardPhone = null;
		target.tvSubmit = null;
		target.tvBankRealError = null;
		target.tvBankPhoneError = null;
		target.ivFrontAdd = null;
		target.ivBackAdd = null;
		target.ivHandholdAdd = null;
		target.ivCardFront = null;
		target.ivCardBack = null;
		target.ivCardHandhold = null;
		target.ivFrontDel = null;
		target.ivBackDel = null;
		target.ivHandholdDel = null;
		target.mAddFront = null;
		target.mAddBack = null;
		target.mAddHandhold = null;
	}
}
