/*
 * A centered popup shown while a voice match connects. u() binds the views and loads the user's
 * own avatar, plus the matched avatar when the match record carries anchor info. The cancel view
 * passes notifyCancel to the inherited a() as a Runnable. notifyCancel forwards to the
 * MatchCancelListener given at construction, if there is one.
 */
package com.drarerix.voice.popuwindow.match;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.match.VoiceMatchAnchorInfoData;
import com.drarerix.voice.data.match.VoiceMatchRecordData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceMatchConnectingPopup extends CenterPopupView {

    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.siv_match_avatar)
    ShapeableImageView sivMatchAvatar;
    @BindView(R.id.tv_cancel)
    RoundTextView tvCancel;

    /**
     * Either field may be null; both are checked before use.
     */
    private VoiceMatchRecordData matchRecord;
    private MatchCancelListener listener;

    public VoiceMatchConnectingPopup(Context context,
                                     VoiceMatchRecordData matchRecord,
                                     MatchCancelListener listener) {
        super(context);
        this.matchRecord = matchRecord;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        // Must come before bindAvatars, which reads the bound views.
        ButterKnife.bind(this);
        bindAvatars();
    }

    private void bindAvatars() {
        ImageLoadUtils.loadImageCenterCropCachedAlt(sivUserAvatar, UserManager.getUserIcon());

        // With a null record or null anchor info, the match avatar keeps whatever the layout gives
        // it.
        if (matchRecord != null && matchRecord.getAnchorInfo() != null) {
            VoiceMatchAnchorInfoData anchor = matchRecord.getAnchorInfo();
            ImageLoadUtils.loadImageCenterCropCachedAlt(sivMatchAvatar, anchor.getUserIcon());
        }

        // The listener is set in code here, not by annotation, so the binding class only looks up
        // tvCancel.
        tvCancel.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(@SuppressWarnings("unused") View v) {
        a(this::notifyCancel);
    }

    private void notifyCancel() {
        if (listener != null) {
            listener.onMatchCancel();
        }
    }

    @Override
    protected int t() {
        return R.layout.voice_match_connecting_popup;
    }

    public interface MatchCancelListener {
        void onMatchCancel();
    }
}
