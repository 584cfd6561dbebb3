/*
 * Installs a process-wide handler for uncaught exceptions that logs each stack trace. The
 * constructor saves the handler that was previously registered in defaultHandler and then
 * registers itself. A crash is passed on to that saved handler.
 */
package com.drarerix.voice.util;

import android.content.Context;
import android.util.Log;

import com.drarerix.voice.GlobalApplication;

import aldevel.appbase.util.Logger;

public class CrashHandler implements
        Thread.UncaughtExceptionHandler {

    public static Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void install(Context context) {
        // A non-null defaultHandler means an earlier install already replaced an existing handler.
        if (defaultHandler == null) {
            new CrashHandler();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleCrash logs the crash; the previous handler is called when there is one,
        // otherwise the application exits.
        if (!handleCrash(ex)) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            GlobalApplication.getGlobalContext().exit();
        }
    }

    private boolean handleCrash(Throwable ex) {
        if (null == ex) {
            Logger.logDebug("CrashHandler", "no crash ?");
        } else {
            Logger.logDebug("CrashHandler", Log.getStackTraceString(ex));
        }
        // The result depends only on whether a previous handler existed, not on the throwable.
        return defaultHandler == null;
    }


}
