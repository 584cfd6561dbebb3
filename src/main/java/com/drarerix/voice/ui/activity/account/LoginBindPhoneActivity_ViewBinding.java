/*
 * Looks up each of LoginBindPhoneActivity's six bound views by id in the source view and assigns
 * it to the matching field, with ButterKnife's Utils throwing when a required view is missing or
 * of the wrong type. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
    private LoginBindPhoneActivity target;

    public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView'");
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEdit'", EditText.class);
        target.mClearImage = Utils.findRequiredView(source, R.id.clear_image, "field 'mClearImage'");
        target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
        target.mGetCodeText = Utils.findRequiredViewAsType(source, R.id.get_code_text, "field 'mGetCodeText'", TextView.class);
        target.rtvPhoneCode = Utils.findRequiredViewAsType(source, R.id.rtv_phone_code, "field 'rtvPhoneCode'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        LoginBindPhoneActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws, so bindings
        // can be cleared only once.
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
