/*
 * Binds the verification-code screen's views into a VerificationCodeActivity's fields and later
 * clears them. The constructor looks up each view by id inside the given source view and casts it
 * to the field's type. unbind nulls the same fields and its own target reference. Construction has
 * to come first, and a second unbind throws.
 */
package com.drarerix.voice.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.vclayout.VerCodeLayout;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
    private VerificationCodeActivity target;

    /**
     * Each lookup is required: Utils.findRequiredViewAsType fails, quoting the given field name,
     * when the id is absent from source or the view found is of another class.
     */
    public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
        target.mCodeDesText = Utils.findRequiredViewAsType(source, R.id.tv_sms_code_tips, "field 'mCodeDesText'", TextView.class);
        target.mVclayout = Utils.findRequiredViewAsType(source, R.id.vc_layout, "field 'mVclayout'", VerCodeLayout.class);
        target.mEdit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'mEdit1'", EditText.class);
        target.mEdit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'mEdit2'", EditText.class);
        target.mEdit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'mEdit3'", EditText.class);
        target.mEdit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'mEdit4'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.rtv_get_code, "field 'mGetCode'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        VerificationCodeActivity target = this.target;
        // The stored target acts as the bound flag: it is nulled before the fields, so a repeated
        // unbind stops here with an exception instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mCodeDesText = null;
        target.mVclayout = null;
        target.mEdit1 = null;
        target.mEdit2 = null;
        target.mEdit3 = null;
        target.mEdit4 = null;
        target.mGetCode = null;
    }
}
