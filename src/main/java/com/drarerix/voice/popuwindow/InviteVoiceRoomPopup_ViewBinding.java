/*
 * Binds InviteVoiceRoomPopup's view fields and routes clicks on the close and accept views to its
 * onClick, then undoes both in unbind. Views are looked up by id in the source view and cast to
 * each field's type. The two clickable views are also kept in view1 and view2 so their listeners
 * can be removed later.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InviteVoiceRoomPopup_ViewBinding implements Unbinder {
    private InviteVoiceRoomPopup target;

    /**
     * Close view, kept only so unbind can detach its listener.
     */
    private View view1;
    /**
     * Accept view, held for the same reason as view1.
     */
    private View view2;

    public InviteVoiceRoomPopup_ViewBinding(InviteVoiceRoomPopup target, View source) {
        this.target = target;

        View view;
        target.clInviteRoot = Utils.findRequiredViewAsType(source, R.id.cl_invite_root, "field 'clInviteRoot'", ConstraintLayout.class);
        // findRequiredView throws when the id is absent, and castView then checks the type. The
        // message names both the field and the onClick method bound to it.
        view = Utils.findRequiredView(source, R.id.iv_invite_close, "field 'ivInviteClose' and method 'onClick'");
        target.ivInviteClose = Utils.castView(view, R.id.iv_invite_close, "field 'ivInviteClose'", ImageView.class);
        view1 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which
        // forwards the view to the popup's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
        target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_invite_ok, "field 'tvInviteOk' and method 'onClick'");
        target.tvInviteOk = Utils.castView(view, R.id.tv_invite_ok, "field 'tvInviteOk'", RoundTextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvInviteRefuse = Utils.findRequiredViewAsType(source, R.id.tv_invite_refuse, "field 'tvInviteRefuse'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteVoiceRoomPopup target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clInviteRoot = null;
        target.ivInviteClose = null;
        target.sivUserAvatar = null;
        target.tvUserName = null;
        target.ivUserSex = null;
        target.tvUserAge = null;
        target.tagFlowLayout = null;
        target.tvInviteOk = null;
        target.tvInviteRefuse = null;

        // Listeners are removed before the views are dropped, so they stop calling into the
        // released popup.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
