/*
 * Interface fields are implicitly static, so the main-looper Handler, the application Gson and one
 * EventBus each exist once per process.
 */
package aldevel.appbase;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import aldevel.appbase.eventbus.EventBus;

public interface AppConstants {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Gson gson = BaseApplication.getGlobalContext().getGson();
    EventBus eventBus = new EventBus();
}
