/*
 * A centered dialog with title, content, confirm, cancel and close controls. Confirm and cancel
 * are reported to an optional TipsPopupListener after the dialog has dismissed, while close only
 * dismisses.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceRoomTipsPopup extends CenterPopupView {
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_tip_content)
    TextView tvTipsContent;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    @BindView(R.id.tv_cancel)
    RoundTextView tvCancel;

    /**
     * Null when built through the one-argument constructor; confirm and cancel then only close the
     * dialog.
     */
    private TipsPopupListener listener;

    protected VoiceRoomTipsPopup(Context context) {
        super(context);
    }

    public VoiceRoomTipsPopup(Context context, TipsPopupListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_voice_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // dismissWith delays the callback until the dialog has closed.
                dismissWith(this::confirm);
                break;
            case R.id.tv_cancel:
                dismissWith(this::cancel);
                break;
            case R.id.iv_close:
                // The close icon dismisses without calling either listener method, so the listener
                // hears nothing in this case.
                dismissWith(VoiceRoomTipsPopup::onCloseClick);
                break;
        }
    }


    private void confirm() {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
    }

    private void cancel() {
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    private static void onCloseClick() {
    }

    /**
     * Receives the user's choice of confirm or cancel; it is never called for the close icon.
     */
    public interface TipsPopupListener {
        void onConfirm();

        void onCancel();
    }
}
