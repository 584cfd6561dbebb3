/*
 * Receives WeChat's login and share callbacks and passes them to the event handler that
 * WeChatHelper supplies. A fresh launch and a relaunch with a new intent both go through
 * handleIntent.
 */
package com.drarerix.voice.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarerix.voice.util.share.WeChatHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录与分享的回调页：把微信的回调交给 WeChatHelper 处理（登录发出 WXLoginEvent，分享发出 WXShareEvent），处理完由它关闭本页
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the callback just delivered.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI api = WeChatHelper.bindActivity(this);
        IWXAPIEventHandler handler = WeChatHelper.getEventHandler();
        // Closes at once when there is no API or no handler, or when WeChat does not handle the
        // intent; otherwise the page stays open until the handler closes it.
        if (api == null || handler == null || !api.handleIntent(intent, handler)) {
            finish();
        }
    }
}
