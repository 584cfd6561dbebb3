package com.drarerix.voice;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drarerix.voice.db.DaoManager;
import com.drarerix.voice.gif.GifComponentRegistrar;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.CrashHandler;
import com.drarerix.voice.util.FontManager;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.share.TencentHelper;
import com.drarerix.voice.util.share.WeChatHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import aldevel.appbase.BaseApplication;

/**
 * The app's Application. It keeps the stack of open activities and starts, once per process, the
 * parts that every screen relies on: configuration and user loading, the local database, the
 * crash handler, thread pools, fonts, the WeChat, QQ, ZIM and push clients, analytics and the
 * Glide GIF components.
 */
public class GlobalApplication extends BaseApplication {
    /** Distribution channel, read from the manifest meta-data UMENG_CHANNEL; empty when absent. */
    public static String CHANNEL_NAME = "";
    /** Set from ZIM's connection events: true while the IM connection is down. */
    public static boolean isDisconnected;
    /** Set from ZIM's connection events: true when the last disconnect was a kick-out. */
    public static boolean isKickedOut;
    /** Youth-mode password last set in this process. */
    public static String sYangPsd;

    /** Open activities, oldest first. */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        CHANNEL_NAME = readChannel();

        CrashHandler.install(this);
        ThreadPools.init();
        DaoManager.init(this);
        AppConfig.loadConfig();
        UserManager.loadUserInfo();
        BuryingPointUtils.reloadEvents();
        FontManager.init(this);

        WeChatHelper.init(this);
        TencentHelper.init(this);
        ZimSdkManager.getInstance().init(this);
        ZimSdkManager.getInstance().registerPush2();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        TCAgent.init(this);

        Glide glide = Glide.get(this);
        GifComponentRegistrar.registerComponents(glide, glide.getRegistry());
    }

    public static GlobalApplication getGlobalContext() {
        return (GlobalApplication) sBaseApplication;
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * View factory hook for BaseActivity.onCreateView: the custom-font views, or null to let the
     * system inflate the view.
     */
    public static View onMyCreateView(String name, Context context, AttributeSet attrs) {
        return FontManager.createView(name, context, attrs);
    }

    public static synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently opened activity that is still open, or null. */
    public static synchronized Activity getLatestActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity of the given class. */
    public static synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public static synchronized boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity and ends the process. */
    public void exit() {
        synchronized (GlobalApplication.class) {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
            activities.clear();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
