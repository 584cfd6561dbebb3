/*
 * ButterKnife binding for ReportPopup: the constructor looks up rcv_report in source and assigns
 * it to target.rcvReport, and unbind clears that field and the target reference.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ReportPopup_ViewBinding implements Unbinder {
  private ReportPopup target;

  public ReportPopup_ViewBinding(ReportPopup target, View source) {
    this.target = target;

    target.rcvReport = Utils.findRequiredViewAsType(source, R.id.rcv_report, "field 'rcvReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportPopup target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvReport = null;
  }
}
