/*
 * Collects the settings for one HTTP request through chained setters, then runs it with OkHttp in
 * one of three ways. It can make a blocking call, return an RxJava Observable that makes that
 * blocking call on the IO scheduler, or enqueue an asynchronous call for uploads and downloads.
 * The blocking and Observable paths share buildUrl and execute. execute returns the body as a raw
 * string or a Gson-parsed object, and catches exceptions by substituting an error value. Enqueued
 * paths and the subscribe* methods hand results to listeners by posting tasks through mainHandler,
 * and a task is dropped if its callback is unset or the optional AliveCheck says the owner is
 * gone. Setters must be called before the executing method, because every request reads the fields
 * when it is built.
 */
package aldevel.appbase.net;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import aldevel.appbase.AppConstants;
import aldevel.appbase.text.Assertions;
import aldevel.appbase.text.QueryBuilder;
import aldevel.appbase.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

class AbstractNetBuilder implements AppConstants {

    private static final String tag = "AbstractNetBuilder";
    /**
     * Media type of the body sent by postJsonAsync.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json");
    /**
     * Media type given to each file part in buildMultipartBody.
     */
    private static final MediaType FORM_DATA_TYPE = MediaType.parse("multipart/form-data");

    /**
     * Receives the URL and the live header, query and form maps in buildUrl, and supplies the
     * decodeText and encodeText steps applied to the URL there.
     */
    private NetworkRequest urlBuilder;

    /**
     * Client shared by the caller; setTimeout replaces this reference with a derived client for
     * this builder only, leaving the shared one unchanged.
     */
    private OkHttpClient client;

    /**
     * TreeMaps keep keys sorted, so query strings and form bodies list parameters in key order,
     * and a repeated key keeps the last value; headers is filled only by urlBuilder.send, since no
     * setter here adds to it.
     */
    private final Map<String,String> headers = new TreeMap<>();
    private final Map<String,String> queryParams = new TreeMap<>();
    private final Map<String,String> formParams = new TreeMap<>();
    private final List<String> filePaths = new ArrayList<>();

    /**
     * Held weakly so a pending request does not keep the owner reachable; see isLifecycleAlive.
     */
    private WeakReference<AliveCheck> lifecycle;

    /**
     * 0 turns throttle off; a positive value makes each blocking request take at least this many
     * milliseconds.
     */
    private int minIntervalMillis = 0;
    private boolean useCache;
    private String url;
    /**
     * null or String.class makes execute return the raw body string; any other class is parsed
     * with Gson and, for error values, needs a no-arg constructor and must implement
     * IResponseData.
     */
    private Class responseClass;
    /**
     * Passed to ResponseData.parse or ResponseList.parseList when a subscribe* path delivers
     * parsed data.
     */
    private Class dataClass;
    private String json;
    /**
     * When non-empty, download() uses this instead of url.
     */
    private String downloadUrl;
    private String fileFieldName;
    /**
     * When set, postAsync sends a PUT with this text as an application/json body.
     */
    private String putBody;

    /**
     * resultCallback gets progress, results and failures from the enqueued upload and download
     * paths; dataCallback and listCallback get parsed responses on the subscribe* paths, and
     * dataCallback wins when both are set.
     */
    private ResponseCallback resultCallback;
    private DataResponseListener dataCallback;
    private ListResponseListener listCallback;

    AbstractNetBuilder(NetworkRequest urlBuilder, OkHttpClient client) {
        this.urlBuilder = urlBuilder;
        this.client = client;
        useCache = false;
    }

    /**
     * Derives a new client with the same timeout, in milliseconds, for connect, read and write; a
     * newBuilder client shares the original's connection pool and interceptors.
     */
    AbstractNetBuilder setTimeout(int timeout) {
        client = client.newBuilder().readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return this;
    }

    AbstractNetBuilder setMinInterval(int millis) {
        minIntervalMillis = millis;
        return this;
    }

    AbstractNetBuilder setUseCache(boolean enabled) {
        useCache = enabled;
        return this;
    }

    AbstractNetBuilder setUrl(String path) {
        url = path;
        return this;
    }

    AbstractNetBuilder setResponseClass(Class clz){
        responseClass = clz;
        return this;
    }

    AbstractNetBuilder setPutBody(String body){
        putBody = body;
        return this;
    }

    AbstractNetBuilder setDataClass(Class clz){
        dataClass = clz;
        return this;
    }

    AbstractNetBuilder setFileFieldName(String fieldName) {
        fileFieldName = fieldName;
        return this;
    }

    /**
     * A null argument clears an earlier body, which makes postJsonObservable throw.
     */
    AbstractNetBuilder setJson(CharSequence ch) {
        if (ch != null) {
            json = ch.toString();
        } else {
            json = null;
        }
        return this;
    }

    AbstractNetBuilder setDownloadUrl(CharSequence ch) {
        if (ch != null) {
            downloadUrl = ch.toString();
        } else {
            downloadUrl = null;
        }
        return this;
    }

    AbstractNetBuilder setProgressCallback(ResponseCallback callback) {
        resultCallback = callback;
        return this;
    }

    AbstractNetBuilder setDataCallback(DataResponseListener callback) {
        dataCallback = callback;
        return this;
    }

    AbstractNetBuilder setListCallback(ListResponseListener callback) {
        listCallback = callback;
        return this;
    }

    /**
     * A null argument removes the lifecycle gate, so later deliveries always proceed.
     */
    AbstractNetBuilder setLifecycle(AliveCheck lifecycle) {
        if (lifecycle != null) {
            this.lifecycle = new WeakReference<>(lifecycle);
        } else {
            this.lifecycle = null;
        }
        return this;
    }

    /**
     * Null values and values whose toString() is empty are dropped silently, so optional
     * parameters can be passed as null; for example addQueryParam("page", 2) stores page=2, and
     * adding page again overwrites it.
     */
    AbstractNetBuilder addQueryParam(String key, Object value) {
        Assertions.check(!TextUtils.isEmpty(key));
        if (value != null) {
            String localValue = value.toString();
            if (!TextUtils.isEmpty(localValue)) {
                queryParams.put(key, localValue);
            }
        }
        return this;
    }

    /**
     * Same rules as addQueryParam; these values go into the form body of POST requests and into
     * the text fields of multipart uploads.
     */
    AbstractNetBuilder addFormParam(String key, Object value) {
        Assertions.check(!TextUtils.isEmpty(key));
        if (value != null) {
            String localValue = value.toString();
            if (!TextUtils.isEmpty(localValue)) {
                formParams.put(key, localValue);
            }
        }
        return this;
    }

    AbstractNetBuilder addFilePath(CharSequence ch) {
        if (!TextUtils.isEmpty(ch)) {
            filePaths.add(ch.toString());
        }
        return this;
    }

    /**
     * A null list does nothing, and items that are not a CharSequence or are empty are skipped.
     */
    AbstractNetBuilder addFilePaths(List argChList) {
        if (argChList != null) {
            for (Object item : argChList) {
                if (item instanceof CharSequence) {
                    CharSequence charSequence = (CharSequence) item;
                    if (!TextUtils.isEmpty(charSequence)) {
                        filePaths.add(charSequence.toString());
                    }
                }
            }
        }
        return this;
    }

    <R> R executeGet() {
        // Blocking GET on the calling thread; the result is cast to R without a check, so a wrong
        // expected type fails only where the value is used.
        Request.Builder requestBuilder = new Request.Builder();
        String fullUrl = buildUrl(requestBuilder);

        Call call = client.newCall(requestBuilder.url(fullUrl)
                .get()
                .build() );

        return execute(call, null);
    }

    <R> Observable<R> getObservable() {
        // Cold Observable: each subscription builds and executes a new call on the IO scheduler,
        // then emits one item and completes, since execute itself never calls onError.
        return Observable.create((ObservableOnSubscribe<R>) e -> getAsync(e))
                .subscribeOn(Schedulers.io());
    }

    private void getAsync(ObservableEmitter e) throws Exception {
        Request.Builder requestBuilder = new Request.Builder();
        String fullUrl = buildUrl(requestBuilder);
        Call call = client.newCall(requestBuilder.url(fullUrl).get().build());
        execute(call, e);
    }

    Disposable subscribeGet() {
        // subscribeResponse treats each item as a String; ApiInvocationHandler takes this path
        // only when no ResponseType is declared, so responseClass is null and execute emits the
        // raw body.
        return subscribeResponse(getObservable());
    }

    <R> R executePost() {
        // Blocking POST whose form body comes from formParams; with no form params the body is an
        // empty form.
        Request.Builder requestBuilder = new Request.Builder();
        String fullUrl = buildUrl(requestBuilder);
        Call call = client.newCall(requestBuilder.url(fullUrl)
                .post(buildFormBody())
                .build());
        return execute(call, null);
    }

    <R> Observable<R> postObservable() {
        return Observable.create((ObservableOnSubscribe<R>) e -> postAsync(e))
                .subscribeOn(Schedulers.io());
    }

    private void postAsync(ObservableEmitter e) throws Exception {
        Request.Builder requestBuilder = new Request.Builder();
        String fullUrl = buildUrl(requestBuilder);
        Request.Builder builder = requestBuilder.url(fullUrl).post(buildFormBody());
        // Calling put after post replaces the method, so when putBody is set the request becomes a
        // PUT carrying that JSON instead of the form body.
        if(putBody!=null){
            builder = builder.put(RequestBody.create(MediaType.parse("application/json"), putBody != null ? putBody : "" ));
        }
        Call call = client.newCall(builder.build());
        execute(call, e);
    }

    Disposable subscribePost() {
        return subscribeResponse(postObservable());
    }

    Call enqueueUpload() {
        // With no files it reports failure through resultCallback instead of throwing, and returns
        // null in place of a Call.
        if (filePaths.size() == 0) {
            postFailure(new IOException("\"no file select\""));
            return null;
        }

        Request.Builder requestBuilder = new Request.Builder();
        String fullUrl = buildUrl(requestBuilder);
        // Wrapping the multipart body makes every chunk written to the socket report its byte
        // count through postProgress.
        RequestBody postBody = new ProgressRequestBody(buildMultipartBody(), this::postProgress);
        Call call = client.newCall(requestBuilder.url(fullUrl).post(postBody).build());
        // These callbacks run on OkHttp's dispatcher threads; results and failures reach
        // resultCallback only through the mainHandler posts.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        Object data;
                        Logger.logDebug(tag, "post result =" + result);
                        // Same typing rule as execute, but errors are handled differently: a Gson
                        // parse error becomes onError, and a null parse result, which Gson returns
                        // for an empty body, is delivered as a success with null.
                        if (responseClass == String.class || responseClass == null) {
                            data = result;
                        } else {
                            data = gson.fromJson(result, responseClass);
                        }
                        postResult(data);
                    } catch (Exception e) {
                        postFailure(e);
                    }
                } else {
                    // -1 stands for a missing response; any non-2xx status is reported as an
                    // IOException whose message carries the code, for example 404.
                    int code = -1;
                    if (response != null) {
                        code = response.code();
                    }
                    postFailure(new IOException("request failed , response's code is : " + code));
                }
            }
        });

        return call;
    }

    Call upload() {
        return enqueueUpload();
    }

    <R> Observable<R> postJsonObservable() {
        // The check runs when the Observable is requested, not at subscription, so an empty json
        // throws RuntimeException to the caller at once.
        Logger.logDebug(tag, "postJsonResponse json =" + json);
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json is null");
        } else {
            return Observable.create((ObservableOnSubscribe<R>) e -> postJsonAsync(e))
                    .subscribeOn(Schedulers.io());
        }
    }

    private void postJsonAsync(ObservableEmitter e) throws Exception {
        Request.Builder requestBuilder = new Request.Builder();
        String fullUrl = buildUrl(requestBuilder);
        // The json string set by setJson or built from ParamName arguments is sent as-is with the
        // application/json type.
        Call call = client.newCall(requestBuilder.url(fullUrl)
                .post(RequestBody.create(JSON_TYPE, json))
                .build());
        execute(call, e);
    }

    Disposable subscribePostJson() {
        return subscribeResponse(postJsonObservable());
    }

    Void download() {
        String actualUrl;
        // downloadUrl, taken from a FileUrl argument, wins over the annotated url; neither passes
        // through buildUrl, so query parameters, headers and urlBuilder are not applied to
        // downloads.
        if (!TextUtils.isEmpty(downloadUrl)) {
            actualUrl = downloadUrl;
        } else {
            actualUrl = url;
        }

        if (TextUtils.isEmpty(actualUrl)) {
            throw new RuntimeException("download url is null");
        }

        // Asking for identity encoding stops OkHttp from adding gzip and decompressing
        // transparently, so the handler reads the bytes exactly as the server sends them.
        client.newCall(new Request.Builder()
                .addHeader("Accept-Encoding", "identity")
                .url(actualUrl)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        postFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            try {
                                // The callback must consume the body, for example by writing it to
                                // a file; onSuccess with null is posted only after handleResponse
                                // returns, and an exception from it becomes onError instead.
                                ResponseCallback callback = getResultCallback();
                                if (callback != null) {
                                    callback.handleResponse(response);
                                    postResult(null);
                                }
                            } catch (Exception e) {
                                postFailure(e);
                            } finally {
                                try {
                                    // Runs whether or not the handler succeeded, so the body is
                                    // closed and its connection released on both paths.
                                    response.body().close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            int code = -1;
                            if (response != null) {
                                code = response.code();
                            }
                            postFailure(new IOException("request failed , response's code is : " + code));
                        }
                    }
                });

        return null;
    }

    private String buildUrl(Request.Builder requestBuilder) {
        // send gets the live maps before they are read below, so whatever it puts into the header,
        // query or form maps reaches this request.
        urlBuilder.send(url, headers, queryParams, formParams, useCache);

        // decodeText runs on the bare path, the query is appended, and then encodeText runs on the
        // whole URL, so parameter values go through the same encoding step as the path.
        String fullUrl = urlBuilder.decodeText(url);
        if (queryParams.size() > 0) {
            // Because the map is a TreeMap, keys a and b always appear as a then b, so the same
            // parameters always give the same URL.
            fullUrl = fullUrl + '?' + QueryBuilder.of("&").withKeyValueSeparator("=").join(queryParams);
        }
        fullUrl = urlBuilder.encodeText(fullUrl);
        Logger.logDebug(tag, "full url =" + fullUrl);
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    requestBuilder.header(key, value);
                }
            }
            // Added only when at least one header exists, and after the loop, because header()
            // replaces any Content-Type that send placed in the map.
            requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
        }
        return fullUrl;
    }

    private RequestBody buildFormBody() {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // Entries with an empty key or value are skipped.
        if (formParams.size() > 0) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    formBodyBuilder.add(key, value);
                }
            }
            // Logs the whole map as one JSON object, including entries skipped above.
            Logger.logDebug(tag, "Post Params =" + new JSONObject(formParams));
        }

        return formBodyBuilder.build();
    }

    private RequestBody buildMultipartBody() {
        // Text fields come first in key order, then one part per file path in the order added, all
        // under the same field name fileFieldName.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (formParams.size() > 0) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.addFormDataPart(key, value);
                }
            }
        }

        for (String filePath : filePaths) {
            File file = new File(filePath);
            // File.length() gives 0 for a missing file; the file is only read when the body is
            // written, so a missing file surfaces as onFailure during the upload.
            Logger.logDebug(tag, " img file path  = " + filePath + "，file size = " + file.length());
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileFieldName + "\"; filename=\"" + file.getName() + "\""),
                    RequestBody.create(FORM_DATA_TYPE, file));
        }

        return builder.build();
    }

    /**
     * Sleeps so the request takes at least minIntervalMillis in total: with a 500 ms minimum and
     * 120 ms elapsed it sleeps 380 ms. A startMillis of 0, meaning throttling was off at the
     * start, or a negative elapsed time after a clock change skips the wait.
     */
    private void throttle(long startMillis) {
        if (minIntervalMillis > 0) {
            long elapsedTime = System.currentTimeMillis() - startMillis;
            if (elapsedTime < minIntervalMillis && elapsedTime >= 0L && startMillis > 0) {
                long extraTime = minIntervalMillis - elapsedTime;
                try {
                    Thread.sleep(extraTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the call synchronously and turns every outcome into a value of the expected shape: the
     * raw body when responseClass is null or String, otherwise a Gson object. Empty bodies, parse
     * errors and I/O errors become error values rather than exceptions. The HTTP status is not
     * checked, so an error page is parsed like any other body; with an emitter, the same value is
     * also emitted and the stream completed.
     */
    @SuppressWarnings("unchecked")
    private <R> R execute(Call call, ObservableEmitter<R> e) {
        Object result;
        long startTime = 0l;
        if (minIntervalMillis > 0) {
            startTime = System.currentTimeMillis();
        }
        try {
            Response response = call.execute();
            // Throttling right after the network round trip measures the minimum interval on the
            // call alone, before parsing.
            throttle(startTime);

            // string() reads the whole body into memory and closes it.
            String responseMsg = response.body().string();
            result = responseMsg;
            Logger.logDebug(tag, "rxGet result =" + responseMsg);
            if (responseClass == String.class || responseClass == null) {
                if (TextUtils.isEmpty(responseMsg)) {
                    // A fixed JSON error string with code -9 replaces an empty body, so callers
                    // that expect a string still get parseable JSON.
                    result = "{\"msg\":\"\u6570\u636e\u5f02\u5e38\",\"code\":-9}";
                }
            } else {
                result = gson.fromJson(responseMsg, responseClass);
                // Gson returns null for an empty body, which becomes an error instance with code
                // -1.
                if (result == null) {
                    result = createInvalidResponse(-1, "");
                }
            }
            if (e != null) {
                e.onNext((R) result);
                e.onComplete();
            }
        } catch (IOException ex) {
            // IOException covers both connection failures and failures while reading the body;
            // typed responses get code -9 here.
            throttle(startTime);
            Logger.logError(tag, "rxGet result  exception =" + ex.getMessage());
            if (responseClass == String.class || responseClass == null) {
                result = "{\"msg\":\"\u7f51\u7edc\u5f02\u5e38\",\"code\":-9}";
            } else {
                result = createInvalidResponse(-9, "");
            }
            if (e != null) {
                e.onNext((R) result);
                e.onComplete();
            }
        } catch (Exception ex) {
            throttle(startTime);
            Logger.logError(tag, "rxGet result  exception =" + ex.getMessage());
            if (responseClass == String.class || responseClass == null) {
                result = "{\"msg\":\"\u6570\u636e\u5f02\u5e38\",\"code\":-9}";
            } else {
                result = createInvalidResponse(-1, "");
            }
            if (e != null) {
                e.onNext((R) result);
                e.onComplete();
            }
        }

        return (R) result;
    }

    private Disposable subscribeResponse(Observable<String> responseObservable) {
        // Only onNext is handled; each emitted string is parsed and handed to the data or list
        // listener.
        return responseObservable.subscribe((Consumer<String>) r -> this.parseResponse(r));
    }

    private void parseResponse(String rawResponse) throws Exception {
        // Parsing runs on the subscribing IO thread and only delivery is posted; with neither
        // listener set, the response is dropped.
        if (getDataCallback() != null) {
            final ResponseData d = ResponseData.parse(rawResponse, dataClass);
            mainHandler.post(() -> deliverData(d));
        } else if (getListCallback() != null) {
            final ResponseList d = ResponseList.parseList(rawResponse, dataClass);
            mainHandler.post(() -> deliverList(d));
        }
    }

    /**
     * Callback and lifecycle are checked again when the posted task runs, since the owner may have
     * gone between posting and running.
     */
    private void deliverData(ResponseData data) {
        DataResponseListener callback = getDataCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onResponse(data);
        }
    }

    private void deliverList(ResponseList data) {
        ListResponseListener callback = getListCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onResponse(data);
        }
    }

    /**
     * The class needs a public no-arg constructor and must implement IResponseData; otherwise the
     * exception is wrapped in an Error, which execute's catch blocks for Exception do not catch.
     */
    private Object createInvalidResponse(int code, String msg) {
        Object data;
        try {
            data = responseClass.newInstance();
            ((IResponseData) data).setMsg(msg);
            ((IResponseData) data).setErrorCode(code);
        } catch (Exception e) {
            Logger.logError(tag, "createInvalidResponse  Exception  =  " + e.getMessage());
            throw new Error(e);
        }
        return data;
    }

    /**
     * Without a result callback nothing is posted, so failures are not reported anywhere.
     */
    private void postFailure(final Exception e) {

        if (getResultCallback() != null) {
            mainHandler.post(() -> deliverFailure(e));
        }
    }

    private void deliverFailure(Exception e) {
        ResponseCallback callback = getResultCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onError(e);
        }
    }

    private <R> void postResult(R data) {
        if (getResultCallback() != null) {
            mainHandler.post(() -> deliverResult(data));
        }
    }

    private void deliverResult(Object data) {
        ResponseCallback callback = getResultCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onSuccess(data);
        }
    }

    /**
     * Called by ProgressRequestBody once per chunk written, with a cumulative byteCount.
     */
    private void postProgress(long byteCount, long contentLength) {
        if (getResultCallback() != null) {
            mainHandler.post(() -> deliverProgress(byteCount, contentLength));
        }
    }

    private void deliverProgress(long byteCount, long contentLength) {
        ResponseCallback callback = getResultCallback();
        if (callback != null && isLifecycleAlive()) {
            // Reports the fraction sent, so 512 of 2048 bytes gives 0.25; an unknown length of -1
            // gives a negative value, and a length of 0 gives infinity or NaN.
            callback.onProgress(byteCount * 1.0f / contentLength, contentLength);
        }
    }

    private ResponseCallback getResultCallback() {
        return resultCallback;
    }

    private DataResponseListener getDataCallback() {
        return dataCallback;
    }

    private ListResponseListener getListCallback() {
        return listCallback;
    }

    /**
     * With no lifecycle set, every delivery proceeds; with one, delivery stops once the referent
     * is collected or isAlive() returns false.
     */
    private boolean isLifecycleAlive() {
        boolean isAlive = true;
        if (lifecycle != null) {
            AliveCheck aliveCheck = lifecycle.get();
            if (aliveCheck == null || !aliveCheck.isAlive()) {
                isAlive = false;
            }
        }
        return isAlive;
    }

}
