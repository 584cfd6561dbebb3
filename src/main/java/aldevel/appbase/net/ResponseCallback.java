/*
 * Base callback for an OkHttp response. handleResponse does nothing unless a subclass overrides
 * it, and subclasses must report errors, progress and typed results.
 */
package aldevel.appbase.net;

import okhttp3.Response;

public abstract class ResponseCallback<R> {

    /**
     * 子类可以重写来处理返回的数据
     *
     * @param response
     */
    public void handleResponse(Response response) throws Exception {

    }

    public abstract void onError(Exception e);

    public abstract void onProgress(float pro, long total);

    public abstract void onSuccess(R result);

}
