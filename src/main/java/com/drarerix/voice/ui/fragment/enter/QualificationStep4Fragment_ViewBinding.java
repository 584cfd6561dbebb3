/*
 * Binds the audit_text view from the fragment's root view into its field and clears it on unbind;
 * nulling the stored target first makes a second unbind throw.
 */
package com.drarerix.voice.ui.fragment.enter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class QualificationStep4Fragment_ViewBinding implements Unbinder {
  private QualificationStep4Fragment target;

  public QualificationStep4Fragment_ViewBinding(QualificationStep4Fragment target, View source) {
    this.target = target;

    target.mAuditText = Utils.findRequiredViewAsType(source, R.id.audit_text, "field 'mAuditText'", TextView.class);
  }

  @Override
  public void unbind() {
    QualificationStep4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuditText = null;
  }
}
