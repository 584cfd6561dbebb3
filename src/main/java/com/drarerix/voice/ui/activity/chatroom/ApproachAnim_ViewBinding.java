/*
 * Assigns ApproachAnim's five view fields from views found under a source view, and clears them
 * again on unbind. Every lookup is required, so a missing id or a view of the wrong type throws
 * during construction instead of leaving a null field. unbind runs once; a second call throws.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;

public class ApproachAnim_ViewBinding implements Unbinder {
    private ApproachAnim target;

    public ApproachAnim_ViewBinding(ApproachAnim target, View source) {
        this.target = target;

        // mLlApproach is kept as a plain View, so no type check applies to it.
        target.mLlApproach = Utils.findRequiredView(source, R.id.ll_approach, "field 'mLlApproach'");
        target.mIvApproach = Utils.findRequiredViewAsType(source, R.id.iv_approach, "field 'mIvApproach'", ImageView.class);
        target.mTvApproachName = Utils.findRequiredViewAsType(source, R.id.tv_approach_name, "field 'mTvApproachName'", TextView.class);
        target.mSvgAEntrance = Utils.findRequiredViewAsType(source, R.id.svg_a_entrance, "field 'mSvgAEntrance'", SVGAImageView.class);
        target.svgEntrance = Utils.findRequiredViewAsType(source, R.id.svg_entrance, "field 'svgEntrance'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        ApproachAnim target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any repeated unbind fail at the check above.
        this.target = null;

        target.mLlApproach = null;
        target.mIvApproach = null;
        target.mTvApproachName = null;
        target.mSvgAEntrance = null;
        target.svgEntrance = null;
    }
}
