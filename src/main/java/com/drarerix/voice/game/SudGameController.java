/*
 * Concrete controller that takes its credentials from static fields and exposes the game view
 * through gameViewLiveData instead of adding it to a layout. Login codes come from the app
 * backend: fileApi.loginSud is called with the current user id as JSON, and its result is turned
 * into the TokenCallback outcome. viewRect, when set, is copied into each view-info reply.
 */
package com.drarerix.voice.game;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.SudLoginData;
import com.drarerix.voice.manage.UserManager;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.net.ResponseData;

import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel;

public class SudGameController extends BaseGameController {

    public GameViewInfoModel.GameViewRectModel viewRect;

    public static String appId = "YOUR_SUD_APP_ID";
    /**
     * Read from UserManager once, when the class is initialized.
     */
    public static String userId = UserManager.getUserId();

    public static String appKey = "YOUR_SUD_APP_KEY";

    public String language = "zh-CN";

    public final MutableLiveData<View> gameViewLiveData = new MutableLiveData<>();

    @Override
    protected String getAppId() {
        return userId;
    }

    @Override
    protected String getUserId() {
        return appId;
    }

    @Override
    protected void requestLoginCode(FragmentActivity activity, String appId, String userId, TokenCallback callback) {
        Map map = new HashMap();
        // The request body is a JSON object with the numeric current user id, e.g. {"userId":123}.
        map.put("userId", Long.valueOf(UserManager.getUserId()));
        AppServices.fileApi.loginSud(AppConstants.gson.toJson(map), responseData -> dispatchLoginResult(callback, responseData));
    }

    private static void dispatchLoginResult(TokenCallback callback, aldevel.appbase.net.ResponseData data) {
        // On success, data.data is cast to SudLoginData and its code is passed on; any other
        // response reports failure.
        if (data.success()) {
            callback.onSuccess(((SudLoginData) data.data).getCode());
        } else {
            callback.onFailure();
        }
    }

    @Override
    protected String getAppKey() {
        return appKey;
    }

    @Override
    protected String getLanguage() {
        return language;
    }

    @Override
    protected void applyViewRect(GameViewInfoModel model) {
        if (viewRect != null) {
            // A null viewRect leaves the model's default game rect untouched.
            model.view_game_rect = viewRect;
        }
    }

    @Override
    protected boolean isDebug() {
        if (!TextUtils.equals("test", "prod")) {
            return true;
        }
        return false;
    }

    @Override
    protected void attachGameView(View view) {
        // Observers receive the view to place on screen; setValue requires the main thread, like
        // the null set on detach.
        gameViewLiveData.setValue(view);
    }

    @Override
    protected void detachGameView() {
        gameViewLiveData.setValue(null);
    }

    public void joinGame() {
        // Requests entry for the current user with seat -1, a random seat and team 1.
        fstappDecorator.notifyAPPCommonSelfIn(true, -1, true, 1);
    }
}
