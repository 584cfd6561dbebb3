/*
 * Runs an Alipay payment on a worker thread and reports the outcome as an AlipayEvent on the app
 * event bus. pay() stores the caller's tag and runs PayTask.payV2 on the compute pool. It then
 * passes the result map to resultHandler as message 1, which posts success only for status "9000".
 * The tag lives in one static field shared by every call.
 */
package com.drarerix.voice.util.share;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.AuthResult;
import com.drarerix.voice.event.AlipayEvent;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.share.alipay.AlipayResult;

import java.util.Map;

public class AlipayHelper {
    /**
     * Holds only one tag. A second pay() before the first result arrives overwrites it, so both
     * events carry the later tag.
     */
    private static String pendingTag;

    public static void pay(final String orderInfo, String tag) {
        AlipayHelper.pendingTag = tag;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why the whole call runs on
                // the compute pool instead of the calling thread.
                PayTask alipay = new PayTask(GlobalApplication.getLatestActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        ThreadPools.getComputePool().execute(payRunnable);
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that first loads this
     * class, and results are handled there.
     */
    static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AlipayResult payResult;
            switch (msg.what) {
                case 1:
                    payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status "9000" counts as success. Any other value, including a missing
                    // status, posts a failed AlipayEvent with the pending tag.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        AppServices.eventBus.post(new AlipayEvent(true, pendingTag));
                    } else {
                        AppServices.eventBus.post(new AlipayEvent(false, pendingTag));
                    }
                    break;
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")) {
                        TextUtils.equals(authResult.getResultCode(), "200");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reports whether any installed activity resolves an ACTION_VIEW intent for the alipays scheme
     * URI.
     */
    public static boolean isAlipayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(GlobalApplication.getGlobalContext().getPackageManager());
        return componentName != null;
    }
}
