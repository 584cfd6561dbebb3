/*
 * Centered popup with cancel and OK buttons, bound by ButterKnife in u(), that reports the user's
 * choice to a PermissionTipsListener. Each click is first checked with ClickUtils.isViewFastClick,
 * and a rapid repeat tap returns early. An accepted tap hands a runnable to a(...), and that
 * runnable calls the listener when one is set.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

public class PermissionTipsPopup extends CenterPopupView {

    public interface PermissionTipsListener {
        void onConfirm();
        void onCancel();
    }

    @BindView(R.id.tv_cancel)
    RoundTextView tvCancel;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;

    private PermissionTipsListener callback;

    public PermissionTipsPopup(Context context, PermissionTipsListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int t() {
        return R.layout.permission_tips_popup;
    }

    @Override
    protected void u() {
        super.u();

        // Must run before the listeners are attached, since tvCancel and tvOk are null until
        // bound.
        ButterKnife.bind(this);

        tvCancel.setOnClickListener(this::onCancelClicked);
        tvOk.setOnClickListener(this::onOkClicked);
    }

    private void onCancelClicked(View view) {
        // Taps flagged by isViewFastClick return before a(...) is called.
        if (ClickUtils.isViewFastClick(view)) { return; }

        a(() -> notifyCancel());
    }

    private void notifyCancel() {
        // A null callback makes the runnable a no-op.
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void onOkClicked(View view) {
        if (ClickUtils.isViewFastClick(view)) { return; }
        a(() -> notifyOk());
    }

    private void notifyOk() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
