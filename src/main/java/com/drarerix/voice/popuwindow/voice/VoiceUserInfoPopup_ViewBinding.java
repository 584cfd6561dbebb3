/*
 * Binds the views of the user-info popup to its fields and routes eight button clicks to its
 * onClick. The constructor looks up each required view by id and casts it. A missing view or one
 * of the wrong type fails with an exception that quotes the field or method description. Each
 * clickable view is also kept in a field here, so unbind can detach its listener. unbind nulls the
 * popup's view fields and may run only once.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.ColorfulTextview;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.UserPrettyNumberView;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class VoiceUserInfoPopup_ViewBinding implements Unbinder {
    /**
     * Popup being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private VoiceUserInfoPopup target;

    /**
     * Clickable views kept so unbind can clear their listeners. The chat, gift, report and
     * home-page views have no field on the popup, so these are the binding's only references to
     * them.
     */
    private View viewDownMic;
    private View viewKick;
    private View viewForbidden;
    private View viewInviteMic;
    private View viewChat;
    private View viewGift;
    private View viewReport;
    private View viewHomePage;

    public VoiceUserInfoPopup_ViewBinding(VoiceUserInfoPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has another type. So a layout that drops or changes any of these ids fails at
        // bind time rather than on first use.
        target.llCrown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_crown, "field 'llCrown'", LinearLayout.class);
        target.tvCrownName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_moon_crown_name, "field 'tvCrownName'",
                ColorfulTextview.class);
        target.ivCrown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_moon_crown, "field 'ivCrown'", ImageView.class);
        target.mTvTextName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_text_name, "field 'mTvTextName'",
                ColorfulTextview.class);
        target.rllAgeSex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rll_age_sex, "field 'rllAgeSex'",
                RoundLinearLayout.class);
        target.ivUserSex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
        target.tvUserAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
        target.mIvHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.levelNobleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.level_noble_view, "field 'levelNobleView'",
                UserLevelNobleView.class);
        target.mTvUserUid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'mTvUserUid'",
                UserPrettyNumberView.class);

        // Views that need both a field and a click handler are found untyped first, then cast. One
        // lookup thus serves both the field assignment and the listener.
        View downMic = butterknife.internal.Utils.findRequiredView(source, R.id.tv_down_mic, "field 'mTvDownMic' and method 'onClick'");
        target.mTvDownMic = butterknife.internal.Utils.castView(downMic, R.id.tv_down_mic, "field 'mTvDownMic'", TextView.class);
        viewDownMic = downMic;
        // DebouncingOnClickListener filters clicks that arrive in quick succession. Every button
        // forwards the clicked view itself, so onClick can switch on its id.
        downMic.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View kick = butterknife.internal.Utils.findRequiredView(source, R.id.tv_kick, "field 'mTvKick' and method 'onClick'");
        target.mTvKick = butterknife.internal.Utils.castView(kick, R.id.tv_kick, "field 'mTvKick'", TextView.class);
        viewKick = kick;
        kick.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View forbidden = butterknife.internal.Utils.findRequiredView(source, R.id.tv_forbidden, "field 'mTvForbidden' and method 'onClick'");
        target.mTvForbidden = butterknife.internal.Utils.castView(forbidden, R.id.tv_forbidden, "field 'mTvForbidden'",
                TextView.class);
        viewForbidden = forbidden;
        forbidden.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View inviteMic = butterknife.internal.Utils.findRequiredView(source, R.id.tv_invite_mic, "field 'mTvInviteMic' and method 'onClick'");
        target.mTvInviteMic = butterknife.internal.Utils.castView(inviteMic, R.id.tv_invite_mic, "field 'mTvInviteMic'",
                TextView.class);
        viewInviteMic = inviteMic;
        inviteMic.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.svgUserAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sv_user_avatar, "field 'svgUserAvatar'",
                SVGAImageView.class);
        target.llUserManager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_user_manager, "field 'llUserManager'",
                LinearLayout.class);

        // These four buttons have only the onClick method and no field on the popup, hence the
        // plain findRequiredView with no cast.
        viewChat = butterknife.internal.Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
        viewChat.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewGift = butterknife.internal.Utils.findRequiredView(source, R.id.tv_gift, "method 'onClick'");
        viewGift.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewReport = butterknife.internal.Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        viewReport.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewHomePage = butterknife.internal.Utils.findRequiredView(source, R.id.tv_home_page, "method 'onClick'");
        viewHomePage.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceUserInfoPopup target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the popup from holding onto its views after unbinding.
        target.llCrown = null;
        target.tvCrownName = null;
        target.ivCrown = null;
        target.mTvTextName = null;
        target.rllAgeSex = null;
        target.ivUserSex = null;
        target.tvUserAge = null;
        target.mIvHead = null;
        target.levelNobleView = null;
        target.mTvUserUid = null;
        target.mTvDownMic = null;
        target.mTvKick = null;
        target.mTvForbidden = null;
        target.mTvInviteMic = null;
        target.svgUserAvatar = null;
        target.llUserManager = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the popup, which would otherwise stay reachable from the views.
        viewDownMic.setOnClickListener(null);
        viewDownMic = null;
        viewKick.setOnClickListener(null);
        viewKick = null;
        viewForbidden.setOnClickListener(null);
        viewForbidden = null;
        viewInviteMic.setOnClickListener(null);
        viewInviteMic = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewHomePage.setOnClickListener(null);
        viewHomePage = null;
    }
}
