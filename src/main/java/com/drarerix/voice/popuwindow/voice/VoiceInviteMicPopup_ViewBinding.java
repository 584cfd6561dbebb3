/*
 * Connects a VoiceInviteMicPopup to its layout. The constructor looks up five views by id, stores
 * them in the popup's fields, and gives each of the three buttons a debouncing listener that
 * forwards the tapped view to the popup's onClick. The button views are kept here so that unbind()
 * can detach their listeners. unbind() works once: it clears the fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class VoiceInviteMicPopup_ViewBinding implements Unbinder {
    private VoiceInviteMicPopup target;

    private View viewInviteClose;
    private View viewInviteMicOk;
    private View viewInviteMicCancel;

    public VoiceInviteMicPopup_ViewBinding(VoiceInviteMicPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or has another view type; the quoted
        // text names the field in that error.
        target.mTvTextName = Utils.findRequiredViewAsType(source, R.id.tv_text_name, "field 'mTvTextName'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.rllAgeSex = Utils.findRequiredViewAsType(source, R.id.rll_age_sex, "field 'rllAgeSex'", RoundLinearLayout.class);
        target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
        target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_invite_close, "method 'onClick'");
        viewInviteClose = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so onClick
        // receives the tapped view and switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_mic_ok, "method 'onClick'");
        viewInviteMicOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_mic_cancel, "method 'onClick'");
        viewInviteMicCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceInviteMicPopup target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTextName = null;
        target.mIvHead = null;
        target.rllAgeSex = null;
        target.ivUserSex = null;
        target.tvUserAge = null;

        // Listeners are removed so the held button views no longer reference the popup.
        viewInviteClose.setOnClickListener(null);
        viewInviteClose = null;
        viewInviteMicOk.setOnClickListener(null);
        viewInviteMicOk = null;
        viewInviteMicCancel.setOnClickListener(null);
        viewInviteMicCancel = null;
    }
}
