/*
 * Connects LoginActivity's @BindView fields to views in an inflated layout and later detaches
 * them. The constructor looks up each ID under source and assigns the view to the matching field,
 * so it must run before any code reads those fields. Utils.findRequiredViewAsType throws an
 * exception naming the field if a view is missing or has another type. unbind sets the same nine
 * fields to null and can be called only once.
 */
package com.drarerix.voice.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null marks the bindings as cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mWechatView = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'mWechatView'", ImageView.class);
    target.mQQView = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'mQQView'", ImageView.class);
    target.mAccountAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mAccountAgreement'", TextView.class);
    target.mPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mPrivateAgreement'", TextView.class);
    target.checkPrivacy = Utils.findRequiredViewAsType(source, R.id.check_privacy, "field 'checkPrivacy'", CheckBox.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEdit'", EditText.class);
    target.rtvPhoneCode = Utils.findRequiredViewAsType(source, R.id.rtv_phone_code, "field 'rtvPhoneCode'", RoundTextView.class);
    target.mClearView = Utils.findRequiredViewAsType(source, R.id.clear_image, "field 'mClearView'", ImageView.class);
    target.llUserPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_user_privacy, "field 'llUserPrivacy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWechatView = null;
    target.mQQView = null;
    target.mAccountAgreement = null;
    target.mPrivateAgreement = null;
    target.checkPrivacy = null;
    target.mPhoneEdit = null;
    target.rtvPhoneCode = null;
    target.mClearView = null;
    target.llUserPrivacy = null;
  }
}
