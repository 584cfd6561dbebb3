/*
 * Wires MoreActionPopup's three TextViews into its fields and routes their clicks to its onClick
 * through debounced listeners; unbind clears the fields and listeners, and may run only once.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class MoreActionPopup_ViewBinding implements Unbinder {
  private MoreActionPopup target;

  /**
   * Own references to the clicked views, which unbind needs to remove the listeners after the
   * popup's fields are nulled.
   */
  private View reportView;
  private View blackView;
  private View cancelView;

  public MoreActionPopup_ViewBinding(MoreActionPopup target, View source) {
    this.target = target;

    // Both lookups fail with IllegalStateException naming the field if tv_report is absent or not
    // a TextView.
    View report = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(report, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportView = report;
    report.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View black = Utils.findRequiredView(source, R.id.tv_black, "field 'tvBlack' and method 'onClick'");
    target.tvBlack = Utils.castView(black, R.id.tv_black, "field 'tvBlack'", TextView.class);
    blackView = black;
    // Every row shares the popup's single onClick, which tells rows apart by view id.
    black.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View cancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(cancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = cancel;
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreActionPopup target = this.target;
    // Clearing target first makes any later unbind call throw here rather than touch null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvBlack = null;
    target.tvCancel = null;

    // With the listeners removed, a late click cannot reach onClick after the fields are null.
    reportView.setOnClickListener(null);
    reportView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
