package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

/**
 * Fills CommonTipsPopup's seven view fields from source by id. Each lookup throws if the view is
 * missing or has the wrong type. It attaches no click listeners, because CommonTipsPopup sets them
 * itself in u(). unbind nulls the fields and may be called only once.
 */
public class CommonTipsPopup_ViewBinding implements Unbinder {
  private CommonTipsPopup target;

  public CommonTipsPopup_ViewBinding(CommonTipsPopup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", RoundTextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    target.llOnly = Utils.findRequiredViewAsType(source, R.id.ll_only, "field 'llOnly'", LinearLayout.class);
    target.tvOnlyOk = Utils.findRequiredViewAsType(source, R.id.tv_only_ok, "field 'tvOnlyOk'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    CommonTipsPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call trips the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.llAction = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llOnly = null;
    target.tvOnlyOk = null;
  }
}
