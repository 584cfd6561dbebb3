/*
 * Binds the six view fields of CancelPhoneActivity by id and nulls them on unbind. The back view
 * and the clear image are bound as plain Views. The two edit texts, the code text and the submit
 * button are type-checked. Any missing view throws at bind time, with a message naming the field.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class CancelPhoneActivity_ViewBinding implements Unbinder {
  private CancelPhoneActivity target;

  public CancelPhoneActivity_ViewBinding(CancelPhoneActivity target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView'");
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEdit'", EditText.class);
    target.mClearImage = Utils.findRequiredView(source, R.id.clear_image, "field 'mClearImage'");
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    target.mGetCodeText = Utils.findRequiredViewAsType(source, R.id.get_code_text, "field 'mGetCodeText'", TextView.class);
    // Must be a RoundTextView, because CancelPhoneActivity reads its RoundHelper to restyle the
    // submit button.
    target.rtvPhoneCode = Utils.findRequiredViewAsType(source, R.id.rtv_phone_code, "field 'rtvPhoneCode'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    CancelPhoneActivity target = this.target;
    // Unbinding a second time throws. The target is cleared before its fields, so the check
    // catches repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mPhoneEdit = null;
    target.mClearImage = null;
    target.mCodeEdit = null;
    target.mGetCodeText = null;
    target.rtvPhoneCode = null;
  }
}
