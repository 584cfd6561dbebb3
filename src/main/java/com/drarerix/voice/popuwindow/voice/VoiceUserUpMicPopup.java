/*
 * Centered dialog that shows one avatar and lets the user confirm or cancel, reporting the choice
 * through UpMicListener. After ButterKnife binds the four views, initViews loads the avatar and
 * wires the close, cancel and OK clicks. Cancel and OK ignore taps that isViewFastClick rejects,
 * and wrap their listener call in a lambda passed to a. Close only calls I() and notifies no
 * listener.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceUserUpMicPopup extends CenterPopupView {

    @BindView(R.id.iv_invite_close)
    ImageView ivClose;

    @BindView(R.id.tv_invite_ok)
    RoundTextView tvOK;

    @BindView(R.id.tv_invite_cancel)
    RoundTextView tvCancel;

    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;

    private String avatarUrl;
    private UpMicListener listener;

    public VoiceUserUpMicPopup(Context context, String avatar, UpMicListener listener) {
        super(context);
        // Stored until the views are bound; only initViews reads it.
        avatarUrl = avatar;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        ImageLoadUtils.loadImageFitXYCached(sivUserAvatar, avatarUrl);

        ivClose.setOnClickListener(v -> {
            onCloseClick(v);
        });
        tvCancel.setOnClickListener(v -> {
            onCancelClick(v);
        });
        tvOK.setOnClickListener(v -> {
            onOkClick(v);
        });
    }

    private void onCloseClick(View view) {
        I();
    }

    private void onCancelClick(View view) {
        // A tap rejected by isViewFastClick returns before a is called, so the listener is not
        // notified for it.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // notifyCancel is not called directly here; it is wrapped in a lambda handed to a, and the
        // confirm path below follows the same pattern.
        a(() -> {
            notifyCancel();
        });
    }

    private void notifyCancel() {
        // A null listener is allowed; both notify methods simply skip the call.
        if(listener != null) {
            listener.onCancel();
        }
    }

    private void onOkClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        a(() -> {
            notifyConfirm();
        });
    }

    private void notifyConfirm() {
        if(listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_voice_invite_up_mic;
    }

    /**
     * onConfirm comes from the OK button and onCancel from the cancel button; the close icon
     * triggers neither.
     */
    public interface UpMicListener {
        void onConfirm();
        void onCancel();
    }
}
