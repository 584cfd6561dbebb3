package com.drarerix.voice.listener;

import com.drarerix.voice.event.QQLoginEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import aldevel.appbase.AppConstants;

/**
 * Receives the QQ login result and posts its openid and access token as a QQLoginEvent, which the
 * login, settings and profile screens handle. A cancelled or failed login posts nothing.
 */
public class QQLoginListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        if (!(response instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) response;
        String openId = json.optString("openid");
        String token = json.optString("access_token");
        if (openId.isEmpty() || token.isEmpty()) {
            return;
        }
        AppConstants.eventBus.post(new QQLoginEvent(openId, token));
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    public void onWarning(int code) {
    }
}
