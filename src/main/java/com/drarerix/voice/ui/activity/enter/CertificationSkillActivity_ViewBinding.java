/*
 * Assigns CertificationSkillActivity's back, title and next views and its three step header
 * layouts from the given source view, failing on a missing view or, for the typed ones, a wrong
 * type. unbind clears them and throws if called a second time.
 */
package com.drarerix.voice.ui.activity.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class CertificationSkillActivity_ViewBinding implements Unbinder {
    private CertificationSkillActivity target;

    public CertificationSkillActivity_ViewBinding(CertificationSkillActivity target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
        target.mNextText = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'mNextText'", TextView.class);
        // The step headers are bound as plain views, so no type check applies to them.
        target.mStep1Layout = Utils.findRequiredView(source, R.id.step1_layout, "field 'mStep1Layout'");
        target.mStep2Layout = Utils.findRequiredView(source, R.id.step2_layout, "field 'mStep2Layout'");
        target.mStep4Layout = Utils.findRequiredView(source, R.id.step4_layout, "field 'mStep4Layout'");
    }

    @Override
    public void unbind() {
        CertificationSkillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here is what makes a repeated unbind reach the exception above.
        this.target = null;

        target.mBackView = null;
        target.mTitleView = null;
        target.mNextText = null;
        target.mStep1Layout = null;
        target.mStep2Layout = null;
        target.mStep4Layout = null;
    }
}
