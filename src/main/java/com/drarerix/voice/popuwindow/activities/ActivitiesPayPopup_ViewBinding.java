/*
 * ButterKnife binding for ActivitiesPayPopup. The constructor looks up five ids in the source view
 * and assigns them to the popup's fields, with the tips toggle typed as a CheckedTextView.
 * unbind() nulls all five and the target, and a second call throws IllegalStateException.
 */
package com.drarerix.voice.popuwindow.activities;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ActivitiesPayPopup_ViewBinding implements Unbinder {
    private ActivitiesPayPopup target;

    public ActivitiesPayPopup_ViewBinding(ActivitiesPayPopup target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // The id is tv_tips_again but the field is checkedAgain. The view found must be a
        // CheckedTextView, or the lookup throws.
        target.checkedAgain = Utils.findRequiredViewAsType(source, R.id.tv_tips_again, "field 'checkedAgain'", CheckedTextView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivitiesPayPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.checkedAgain = null;
        target.ivCancel = null;
        target.ivOk = null;
        target.tvContent = null;
    }

}
