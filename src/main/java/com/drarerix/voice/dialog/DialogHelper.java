/*
 * Static helpers that show modal prompts on the activity GlobalApplication reports as latest, and
 * return quietly when there is none. Three helpers hand a CommonTipsPopup or a confirm layout to
 * the XPopup builder. The others inflate a layout, show an AlertDialog with a translucent no-title
 * style, then size its window and put the inflated view into it. Button clicks go to small private
 * handlers that run the caller's listener or save a preference, and then dismiss. Each public
 * method wraps its setup in a try that only prints the stack trace, so a failure there shows
 * nothing and never reaches the caller.
 */
package com.drarerix.voice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.util.DensityUtil2;

public class DialogHelper {


    /**
     * Passes false, both a cancel and a confirm label, and an ActionListener to CommonTipsPopup.
     * showConfirmPopup passes true, one label and an OnlyActionListener instead.
     */
    public static void showTipsPopup(String title, String content, String cancelText,
                                     String confirmText, CommonTipsPopup.ActionListener listener) {
        try {
            Context context = GlobalApplication.getLatestActivity();
            if (context == null) {
                return;
            }
            new XPopup.Builder(context)
                    .e(Boolean.valueOf(false))
                    .e(true)
                    .b(Boolean.valueOf(false))
                    .a(Boolean.valueOf(false))
                    .asCustom(new CommonTipsPopup(context, title, content, false, cancelText, confirmText, listener)).i();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void showConfirmPopup(String title, String content, String confirmText, CommonTipsPopup.OnlyActionListener listener) {
        try {
            Context context = GlobalApplication.getLatestActivity();
            if (context == null) {
                return;
            }
            new XPopup.Builder(context)
                    .e(Boolean.valueOf(false))
                    .e(true)
                    .b(Boolean.valueOf(false))
                    .a(Boolean.valueOf(false))
                    .asCustom(new CommonTipsPopup(context, title, content, true, confirmText, listener)).i();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The title is empty and the notice text and both button labels are fixed here. The caller
     * supplies only the two listeners, and the confirm builder is given the young_dialog layout.
     */
    public static void showYoungModeDialog(OnConfirmListener listener, OnCancelListener cancelListener) {
        try {
            Context context = GlobalApplication.getLatestActivity();
            if (context == null) {
                return;
            }
            new XPopup.Builder(context)
                    .e(Boolean.valueOf(false))
                    .b(Boolean.valueOf(false))
                    .a(Boolean.valueOf(false))
                    .e(true)
                    .asConfirm("",
                            "为了呵护未成年人健康成长，星河畅聊特别推出青少年模式。该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。",
                            "进入青少年模式",
                            "我知道了", listener, cancelListener, false, R.layout.young_dialog)
                    .i();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Writes title, content and both labels into common_dialog's views before showing it. Only its
     * two buttons close it, since it is not cancelable.
     */
    public static void showCommonDialog(String title, String content, String confirmText,
                                        String cancelText, OnConfirmListener listener, OnCancelListener cancelListener) {
        try {
            Context context = GlobalApplication.getLatestActivity();
            if (context == null) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
            TextView title1 = view.findViewById(R.id.tv_title);
            TextView content1 = view.findViewById(R.id.tv_content);
            TextView cancleBtn = view.findViewById(R.id.tv_cancel);
            TextView confirmBtn = view.findViewById(R.id.tv_confirm);
            title1.setText(title);
            content1.setText(content);
            cancleBtn.setText(cancelText);
            confirmBtn.setText(confirmText);
            // show() runs first, and the window then gets a width of 280 dp converted to pixels, a
            // wrap-content height (-2) and the inflated view as its content.
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.Translucent_NoTitle)
                    .setCancelable(false).show();
            Window window = dialog.getWindow();
            window.setLayout(DensityUtil2.dp2px(context, 280.0f), -2);
            window.setContentView(view);
            // Both listeners must be non-null. The handlers run at click time, outside this try,
            // and call the listener before dismissing.
            cancleBtn.setOnClickListener(v -> {
                handleCancel2(cancelListener, dialog, v);
            });
            confirmBtn.setOnClickListener(v -> {
                handleConfirm2(listener, dialog, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The caller's callback runs before the dialog closes, so it still runs while the dialog is
     * showing.
     */
    private static void handleCancel2(OnCancelListener cancelListener, AlertDialog dialog, View v) {
        cancelListener.onCancel();
        dialog.dismiss();
    }
    private static void handleConfirm2(OnConfirmListener listener, AlertDialog dialog, View v) {
        listener.onConfirm();
        dialog.dismiss();
    }
    /**
     * Uses show_dialog, which has no title view. title goes into tv_content, cancelText labels the
     * tv_cancel button and content labels the tv_confirm button, and no confirm text is taken.
     */
    public static void showTwoButtonDialog(String title, String content, String cancelText,
                                           OnConfirmListener listener, OnCancelListener cancelListener) {
        try {
            Context context = GlobalApplication.getLatestActivity();
            if (context == null) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.show_dialog, null);
            TextView title1 = view.findViewById(R.id.tv_content);
            TextView content1 = view.findViewById(R.id.tv_cancel);
            TextView confirmText = view.findViewById(R.id.tv_confirm);
            title1.setText(title);
            content1.setText(cancelText);
            confirmText.setText(content);
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.Translucent_NoTitle)
                    .setCancelable(false).show();
            // Same sizing as showCommonDialog: 280 dp wide and wrap-content high, set after
            // show().
            Window window = dialog.getWindow();
            window.setLayout(DensityUtil2.dp2px(context, 280.0f), -2);
            window.setContentView(view);
            content1.setOnClickListener(v -> {
                handleCancel(cancelListener, dialog, v);
            });
            confirmText.setOnClickListener(v -> {
                handleConfirm(listener, dialog, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same order as handleCancel2: the listener first, then dismiss. A null listener throws here
     * at click time.
     */
    private static void handleCancel(OnCancelListener cancelListener, AlertDialog dialog, View v) {
        cancelListener.onCancel();
        dialog.dismiss();
    }
    private static void handleConfirm(OnConfirmListener listener, AlertDialog dialog, View v) {
        listener.onConfirm();
        dialog.dismiss();
    }
    /**
     * Shows a cancelable reminder with a "don't remind" checkbox and returns the user's choice
     * through the preference and the listener.
     */
    public static void showAlchemyRemindDialog(OnConfirmListener listener) {
        try {
            Context context = GlobalApplication.getLatestActivity();
            if (context == null) {
                return;
            }
            // The time is stored before anything is inflated, so it is saved even if later setup
            // throws.
            UserManager.setAlchemyRemindTipsTime(System.currentTimeMillis());
            View view = LayoutInflater.from(context).inflate(R.layout.alchemy_remind_dialog, null);
            ImageView close = view.findViewById(R.id.iv_close);
            TextView talk_later = view.findViewById(R.id.tv_talk_later);
            TextView sure = view.findViewById(R.id.tv_sure);
            CheckedTextView cbtips = view.findViewById(R.id.tv_tips);
            // Cancelable, so the back key closes it without saving the checkbox, just as the close
            // icon does.
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.Translucent_NoTitle)
                    .setCancelable(true).show();
            Window window = dialog.getWindow();
            // 290 dp wide rather than the 280 dp of the other dialogs.
            window.setLayout(DensityUtil2.dp2px(context, 290.0f), -2);
            window.setContentView(view);
            cbtips.setOnClickListener(v -> {
                toggleChecked(cbtips, v);
            });
            close.setOnClickListener(v -> {
                dismissDialog(dialog, v);
            });
            talk_later.setOnClickListener(v -> {
                saveAndDismiss(cbtips, dialog, v);
            });
            sure.setOnClickListener(v -> {
                saveAndConfirm(cbtips, listener, dialog, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Flips the checkbox on each tap.
     */
    private static void toggleChecked(CheckedTextView cbtips, View v) {
        if (!cbtips.isChecked()) {
            cbtips.setChecked(true);
        } else {
            cbtips.setChecked(false);
        }
    }
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }
    /**
     * An unchecked box keeps the reminder on, and a checked box turns it off. saveAndConfirm uses
     * the same rule and then runs the listener before dismissing.
     */
    private static void saveAndDismiss(CheckedTextView cbtips, AlertDialog dialog, View v) {
        if (!cbtips.isChecked()) {
            UserManager.setShowAlchemyRemind(true);
        } else {
            UserManager.setShowAlchemyRemind(false);
        }
        dialog.dismiss();
    }
    private static void saveAndConfirm(CheckedTextView cbtips, OnConfirmListener listener, AlertDialog dialog, View v) {
        if (!cbtips.isChecked()) {
            UserManager.setShowAlchemyRemind(true);
        } else {
            UserManager.setShowAlchemyRemind(false);
        }
        // The listener runs after the preference is saved, so the callback sees the updated
        // setting.
        listener.onConfirm();
        dialog.dismiss();
    }
}
