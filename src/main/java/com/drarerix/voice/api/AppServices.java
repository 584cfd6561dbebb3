/*
 * Holds the app-wide shared objects as interface constants: a configured Gson and three dynamic
 * proxies. Interface fields are implicitly public static final, so each is built once, when
 * AppServices is first initialized, and every implementor also inherits the StorageKeys and
 * AppConstants constants. activityRouter captures GlobalApplication's context at that moment.
 */
package com.drarerix.voice.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.adapter2.NumberAdapterFactory;
import com.drarerix.voice.net.RequestDecorator;

import aldevel.appbase.AppConstants;
import aldevel.appbase.jumper.IntentJumpHandler;
import aldevel.appbase.net.ApiInvocationHandler;

public interface AppServices extends StorageKeys, AppConstants {
    /**
     * Registers NumberAdapterFactory and fixes the date pattern yyyy-MM-dd HH:mm:ss for both
     * parsing and output.
     */
    Gson gson2 = new GsonBuilder()
            .registerTypeAdapterFactory(new NumberAdapterFactory())
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    // Service interfaces are backed by dynamic proxies that turn method calls into requests or activity jumps.
    HttpApi httpApi = (HttpApi) java.lang.reflect.Proxy.newProxyInstance(
            HttpApi.class.getClassLoader(),
            new Class[]{HttpApi.class},
            new ApiInvocationHandler(new RequestDecorator()));

    /**
     * HttpApi extends VoiceApiService, so httpApi already exposes these methods. This is a second
     * proxy with its own handler and RequestDecorator.
     */
    VoiceApiService fileApi = (VoiceApiService) java.lang.reflect.Proxy.newProxyInstance(
            VoiceApiService.class.getClassLoader(),
            new Class[]{VoiceApiService.class},
            new ApiInvocationHandler(new RequestDecorator()));

    /**
     * The IntentJumpHandler is given the context once here, so every route call uses that same
     * context.
     */
    ActivityRoutes activityRouter = (ActivityRoutes)java.lang.reflect.Proxy.newProxyInstance(
            ActivityRoutes.class.getClassLoader(),
            new Class[]{ActivityRoutes.class},
            new IntentJumpHandler(GlobalApplication.getGlobalContext()));
}
