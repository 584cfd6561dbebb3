/*
 * Connects SettingActivity's twenty-one annotated view fields to views in the inflated layout and
 * releases them on unbind. The constructor looks up each id in source and casts the view to the
 * field's type. A missing view or a wrong type makes the lookup throw at once and name the field,
 * so the layout must keep every one of these ids. unbind sets the same fields to null, so the
 * activity no longer holds these views afterwards.
 */
package com.drarerix.voice.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. A null value marks the bindings as cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id stops the constructor and leaves only
    // the earlier fields set.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
    target.clWXBind = Utils.findRequiredViewAsType(source, R.id.cl_wx_bind, "field 'clWXBind'", ConstraintLayout.class);
    target.clQQBind = Utils.findRequiredViewAsType(source, R.id.cl_qq_bind, "field 'clQQBind'", ConstraintLayout.class);
    target.clBankBind = Utils.findRequiredViewAsType(source, R.id.cl_bank_bind, "field 'clBankBind'", ConstraintLayout.class);
    target.clYoung = Utils.findRequiredViewAsType(source, R.id.cl_young, "field 'clYoung'", ConstraintLayout.class);
    target.clNotification = Utils.findRequiredViewAsType(source, R.id.cl_notification, "field 'clNotification'", ConstraintLayout.class);
    target.clBlackList = Utils.findRequiredViewAsType(source, R.id.cl_blacklist, "field 'clBlackList'", ConstraintLayout.class);
    target.clDeleteAccount = Utils.findRequiredViewAsType(source, R.id.cl_delete_account, "field 'clDeleteAccount'", ConstraintLayout.class);
    target.clClearCache = Utils.findRequiredViewAsType(source, R.id.cl_clear_cache, "field 'clClearCache'", ConstraintLayout.class);
    target.clAbout = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'clAbout'", ConstraintLayout.class);
    target.clFeedback = Utils.findRequiredViewAsType(source, R.id.cl_feedback, "field 'clFeedback'", ConstraintLayout.class);
    target.clLogout = Utils.findRequiredViewAsType(source, R.id.cl_logout, "field 'clLogout'", ConstraintLayout.class);
    target.ivRecommendSwitch = Utils.findRequiredViewAsType(source, R.id.iv_recommend_switch, "field 'ivRecommendSwitch'", ImageView.class);
    target.tvWxBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind_status, "field 'tvWxBindStatus'", TextView.class);
    target.tvQQBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind_status, "field 'tvQQBindStatus'", TextView.class);
    target.tvBankBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bank_bind_status, "field 'tvBankBindStatus'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivWxArrow = Utils.findRequiredViewAsType(source, R.id.iv_wx_arrow, "field 'ivWxArrow'", ImageView.class);
    target.ivQqArrow = Utils.findRequiredViewAsType(source, R.id.iv_qq_arrow, "field 'ivQqArrow'", ImageView.class);
    target.clOnlineService = Utils.findRequiredViewAsType(source, R.id.cl_online_service, "field 'clOnlineService'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and then clearing it first makes a second unbind throw instead of quietly
    // repeating.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here, so a newly bound field needs a
    // matching line in both places.
    target.mBackView = null;
    target.clWXBind = null;
    target.clQQBind = null;
    target.clBankBind = null;
    target.clYoung = null;
    target.clNotification = null;
    target.clBlackList = null;
    target.clDeleteAccount = null;
    target.clClearCache = null;
    target.clAbout = null;
    target.clFeedback = null;
    target.clLogout = null;
    target.ivRecommendSwitch = null;
    target.tvWxBindStatus = null;
    target.tvQQBindStatus = null;
    target.tvBankBindStatus = null;
    target.tvClearCache = null;
    target.tvVersion = null;
    target.ivWxArrow = null;
    target.ivQqArrow = null;
    target.clOnlineService = null;
  }
}
