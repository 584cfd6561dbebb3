/*
 * Horizontal attach popup with cancel and resend buttons. The overridden u() binds both TextViews
 * through ButterKnife and wires their clicks. Cancel calls the inherited I(). Resend, after a
 * fast-click guard, passes resend() to the inherited a(...), and resend() reaches the
 * ResendListener when one was given.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;

public class ResendAttachPopup extends HorizontalAttachPopupView {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    private ResendAttachPopup.ResendListener listener;

    public ResendAttachPopup(Context context, ResendAttachPopup.ResendListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvResend.setOnClickListener(this::onResendClick);
    }

    private void onCancelClick(View view) {
        I();
    }

    private void onResendClick(View view) {
        // Taps that ClickUtils flags as fast repeats return here without calling a(...).
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        this.a(this::resend);
    }

    private void resend() {
        // With no listener, resend does nothing.
        if (listener != null) {
            listener.resendClick();
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_resend_attach;
    }

    public interface ResendListener{
        void resendClick();
    }
}
