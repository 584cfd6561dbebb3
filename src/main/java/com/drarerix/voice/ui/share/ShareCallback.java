/*
 * Reacts to share results by posting a ShareSuccessEvent on the app event bus and showing toasts.
 * It acts as the QQ SDK listener through onComplete, onError and onCancel. It also receives WeChat
 * responses routed through onShareSuccess, onShareError and onCancel. Only onShareSuccess also
 * closes the share dialog, and it finishes the activity when that activity is a SinaEntryActivity.
 */
package com.drarerix.voice.ui.share;

import android.app.Activity;

import com.drarerix.voice.event.ShareSuccessEvent;
import com.drarerix.voice.ui.share.dialog.ShareDialogFragment;
import com.drarerix.voice.ui.share.manager.SinaEntryActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import aldevel.appbase.AppConstants;
import aldevel.appbase.util.ToastUtils;

public class ShareCallback implements IUiListener {
    private WeakReference<Activity> activityRef;
    /**
     * Left null when no dialog is passed in; dismissAndFinish checks for that.
     */
    private WeakReference<ShareDialogFragment> dialogRef;

    public ShareCallback(WeakReference<Activity> activityRef, ShareDialogFragment dialog) {
        this.activityRef = activityRef;
        if (dialog != null) {
            this.dialogRef = new WeakReference<>(dialog);
        }
    }

    public void onShareSuccess(String sharePlatform) {
        AppConstants.eventBus.post(new ShareSuccessEvent());
        ToastUtils.showShort("分享成功");
        dismissAndFinish();
    }

    public void onShareError() {
        ToastUtils.showShort("分享错误");
    }

    @Override
    public void onComplete(Object o) {
        AppConstants.eventBus.post(new ShareSuccessEvent());
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onError(UiError e) {
        onShareError();
    }

    @Override
    public void onCancel() {
        ToastUtils.showShort("取消");
    }

    private void dismissAndFinish() {
        // The weak references may already be cleared, so each target is checked first. Any
        // exception here, including one from a null activityRef, is printed and ignored.
        try {
            ShareDialogFragment dialog = dialogRef != null ? dialogRef.get() : null;
            if (dialog != null) {
                dialog.dismiss();
            }
            Activity activity = activityRef.get();
            if (activity instanceof SinaEntryActivity) {
                activity.finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWarning(int i) {

    }
}
