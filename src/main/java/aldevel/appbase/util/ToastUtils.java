/*
 * Shows text toasts built from a custom layout. Every call funnels into showToast, which hops to
 * the main thread through AppConstants.mainHandler when needed. It cancels the toast held in
 * currentToast, stores and shows the new one, and may schedule its cancellation, so each new toast
 * replaces the previous one.
 */
package aldevel.appbase.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarerix.app_base.R;

import aldevel.appbase.AppConstants;
import aldevel.appbase.BaseApplication;

/**
 * 显示Toast的工具类
 */
public class ToastUtils {
    /**
     * Read and written only on the main thread, since off-thread calls are re-posted before
     * reaching it.
     */
    private static Toast currentToast = null;

    /**
     * 显示短提示文本
     *
     * @param message
     */
    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长提示文本
     *
     * @param message
     */
    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * 显示文本
     *
     * @param message
     */
    public static void show(final String message, final int duration) {
        showWithToast(message, duration, null);

    }

    /**
     * Centres the toast with zero offsets and no timed cancel.
     */
    public static void showWithToast(final String message, final int duration, final Toast toast) {
        showToast(message, duration, toast, Gravity.CENTER, 0, 0, 0);
    }


    /**
     * 展示Toast
     *
     * @param message  内容
     * @param duration 显示时长
     * @param toast    Tiast提示
     * @param gravity  位置
     * @param xOffset
     * @param yOffset
     * @param timeout  多少毫秒后消失
     */
    public static void showToast(final String message, final int duration, final Toast toast, final int gravity, final int xOffset, final int yOffset, final int timeout) {

        // 如果不是主线程，则转换到主线程
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A null toast means one is built from message, and an empty or null message then
            // shows nothing. A caller-supplied toast is shown as it is, and message is ignored.
            final Toast toastToShow;

            if (toast == null) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                toastToShow = makeToast(BaseApplication.getGlobalContext().getApplicationContext(), message,
                        duration);
            } else {
                toastToShow = toast;
            }

            // Cancelling first stops the earlier toast from staying on screen or queued ahead of
            // the new one.
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = toastToShow;

            // 设置位置
            toastToShow.setGravity(gravity, xOffset, yOffset);

            currentToast.show();

            // A timeout of 0 means the toast is left to its own duration. Otherwise this toast
            // is cancelled after timeout milliseconds.
            if (timeout != 0) {
                AppConstants.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cancels the toast captured here, not currentToast, so a newer toast
                        // shown in the meantime stays up.
                        toastToShow.cancel();
                    }

                }, timeout);
            }
        } else {
            AppConstants.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Re-enters with the same arguments on the main looper, where the first branch
                    // runs.
                    showToast(message, duration, toast, gravity, xOffset, yOffset, timeout);
                }
            });
        }

    }

    /**
     * 返回自定义Toast
     *
     * @param context
     * @param message
     * @param duration
     * @return
     */
    public static Toast makeToast(final Context context, final CharSequence message, final int duration) {
        // The Toast is built on the application context, while the layout is inflated with the
        // given context's inflater; the layout must hold a TextView with id toast_message.
        Context appContext = context.getApplicationContext();
        Toast customToast;

        customToast = new Toast(appContext);
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.toast_text, null);
        TextView tv = (TextView) v.findViewById(R.id.toast_message);
        tv.setText(message);
        customToast.setView(v);
        customToast.setDuration(duration);

        return customToast;
    }
}
