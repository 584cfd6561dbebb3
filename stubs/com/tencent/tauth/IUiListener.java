// Stand-in for the Tencent QQ open SDK (the QQ app is not available here): login and share answer that QQ is not installed.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
