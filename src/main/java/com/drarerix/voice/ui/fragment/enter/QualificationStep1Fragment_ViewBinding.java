/*
 * Links the five view fields of QualificationStep1Fragment to views in an inflated layout and
 * clears them again. The constructor finds each id in source and assigns it to the target. unbind
 * nulls the same fields and drops the target, so the fragment no longer holds those views.
 */
package com.drarerix.voice.ui.fragment.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class QualificationStep1Fragment_ViewBinding implements Unbinder {
  private QualificationStep1Fragment target;

  public QualificationStep1Fragment_ViewBinding(QualificationStep1Fragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not the stated type, throws with the quoted field name.
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mTipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'mTipLayout'");
    target.mValueText = Utils.findRequiredViewAsType(source, R.id.tv_skill_level, "field 'mValueText'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mSampleImage = Utils.findRequiredViewAsType(source, R.id.sample_image, "field 'mSampleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    QualificationStep1Fragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImage = null;
    target.mTipLayout = null;
    target.mValueText = null;
    target.mIvArrow = null;
    target.mSampleImage = null;
  }
}
