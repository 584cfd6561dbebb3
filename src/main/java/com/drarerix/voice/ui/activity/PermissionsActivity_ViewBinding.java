package com.drarerix.voice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.drarerix.voice.R;

/**
 * Binds the views of PermissionsActivity. Each lookup fails at bind time if the layout lacks the id or holds a
 * view of another type.
 */
public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  public PermissionsActivity_ViewBinding(PermissionsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llPermissions = Utils.findRequiredViewAsType(source, R.id.ll_permissions, "field 'llPermissions'", LinearLayout.class);
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tvSettings'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llPermissions = null;
    target.tvSettings = null;
  }
}
