/*
 * Connects an AboutActivity to its inflated views: the constructor looks up nine ids under source
 * and assigns each view to the matching field, and unbind later sets those fields back to null.
 */
package com.drarerix.voice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it becomes null once unbind runs, which is how a second
   * unbind is detected.
   */
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, and the quoted field text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'ivAppLogo'", ImageView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.clScore = Utils.findRequiredViewAsType(source, R.id.cl_score, "field 'clScore'", ConstraintLayout.class);
    target.clVersionCheck = Utils.findRequiredViewAsType(source, R.id.cl_version_check, "field 'clVersionCheck'", ConstraintLayout.class);
    target.clCustomerPhone = Utils.findRequiredViewAsType(source, R.id.cl_customer_phone, "field 'clCustomerPhone'", ConstraintLayout.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.clCustomerQq = Utils.findRequiredViewAsType(source, R.id.cl_customer_qq, "field 'clCustomerQq'", ConstraintLayout.class);
    target.tvCustomerQq = Utils.findRequiredViewAsType(source, R.id.tv_customer_qq, "field 'tvCustomerQq'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind on this binding
    // throws instead of clearing again.
    this.target = null;

    target.ivBack = null;
    target.ivAppLogo = null;
    target.tvAppVersion = null;
    target.clScore = null;
    target.clVersionCheck = null;
    target.clCustomerPhone = null;
    target.tvCustomerPhone = null;
    target.clCustomerQq = null;
    target.tvCustomerQq = null;
  }
}
