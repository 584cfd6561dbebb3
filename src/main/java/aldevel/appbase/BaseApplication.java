/*
 * Holds the process-wide Application instance and one shared Gson. sBaseApplication is set only in
 * onCreate, so getGlobalContext returns null to any caller that runs before the application is
 * created.
 */
package aldevel.appbase;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;

/**
 * 应用的基类：保存全局 Context 和共用的 Gson。
 */
public class BaseApplication extends Application {

    public static BaseApplication sBaseApplication;
    public static Gson gson = new Gson();

    public static BaseApplication getGlobalContext() {
        return sBaseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sBaseApplication = this;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * 只有可调试的构建输出日志
     */
    public boolean isPrintLog() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
