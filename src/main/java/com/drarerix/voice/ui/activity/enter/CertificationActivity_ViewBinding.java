/*
 * Looks up each view named by CertificationActivity's @BindView fields in the given source view
 * and assigns it to the matching field, failing if a view is missing or has the wrong type. unbind
 * clears those fields and the stored target, and may run only once.
 */
package com.drarerix.voice.ui.activity.enter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
        this.target = target;

        // The field description is used in the error message when the view is absent or of another
        // type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", RoundTextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
        target.checkPrivacy = Utils.findRequiredViewAsType(source, R.id.check_privacy, "field 'checkPrivacy'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_certify_protocol, "field 'tvProtocol'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_certify_privacy, "field 'tvPrivacy'", TextView.class);
    }

    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        // Because target is nulled right after this check, a second unbind call throws here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSubmit = null;
        target.etName = null;
        target.etCard = null;
        target.checkPrivacy = null;
        target.tvProtocol = null;
        target.tvPrivacy = null;
    }
}
