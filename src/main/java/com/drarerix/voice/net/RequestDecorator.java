package com.drarerix.voice.net;

import android.text.TextUtils;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.manage.UserManager;

import java.util.Map;

import aldevel.appbase.net.NetworkRequest;
import aldevel.appbase.util.UserPrefs;

/**
 * Completes each request that the API proxies build: the relative path goes onto the API host
 * that AppConfig holds (the host AboutActivity switches), and the headers carry the user, the
 * token, the time and a sign slot. SignInterceptor fills the slot with the RSA signature of
 * userId&timestamp&md5(body), taking the same user id and the timestamp header set here.
 */
public class RequestDecorator implements NetworkRequest {

    /**
     * AbstractNetBuilder hands its header map in the second place and the query map in the third.
     */
    @Override
    public void send(String url, Map<String, String> headers, Map<String, String> params, Map<String, String> files, boolean fromCache) {
        headers.put("userId", UserPrefs.getUserId());
        String token = UserManager.getUserToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // SignInterceptor only replaces a sign header that is already there, and empty headers
        // are not sent.
        headers.put("sign", "sign");
    }

    @Override
    public String encodeText(String text) {
        return text;
    }

    /**
     * A path such as /cmsweety/... becomes an address on the API host; a full address is kept.
     */
    @Override
    public String decodeText(String text) {
        return AgreementUrls.buildUrl(text);
    }
}
