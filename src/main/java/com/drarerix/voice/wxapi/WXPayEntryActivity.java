/*
 * Handles WeChat payment callbacks itself: it passes the intent to the WeChat API with this
 * activity as the handler, turns a pay response into a WXPayEvent on the app's event bus, then
 * closes.
 */
package com.drarerix.voice.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarerix.voice.event.WXPayEvent;
import com.drarerix.voice.util.share.WeChatHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import aldevel.appbase.AppConstants;

/**
 * 微信支付的回调页：发出 WXPayEvent（0 为成功），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI api = WeChatHelper.bindActivity(this);
        // When there is no API, or WeChat does not handle the intent, the page closes without
        // waiting for onResp.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type post nothing but still close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is passed on unchanged, so subscribers see WeChat's own success, failure or
            // cancel code.
            AppConstants.eventBus.post(new WXPayEvent(resp.errCode));
        }
        finish();
    }
}
