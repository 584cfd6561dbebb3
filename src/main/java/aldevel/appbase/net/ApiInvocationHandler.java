/*
 * Turns calls on a dynamic proxy interface into HTTP requests. Each invocation gets a fresh
 * AbstractNetBuilder, filled first from parameter annotations and then from method annotations for
 * timeout, throttling, response and data classes, cache and file field name. The annotations
 * Download, Upload, MethodPath, Get, SyncGet, Post and SyncPost are checked in that order, and the
 * first one found decides how the request runs and what is returned; a method with none returns
 * null. For MethodPath, Get and Post, a ResponseType annotation yields an unsubscribed Observable,
 * while its absence starts the request at once and returns a Disposable, with results going to
 * listeners passed as CallbackParam arguments.
 */
package aldevel.appbase.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import aldevel.appbase.net.annotation.CallbackParam;
import aldevel.appbase.net.annotation.DataClass;
import aldevel.appbase.net.annotation.Download;
import aldevel.appbase.net.annotation.FilePart;
import aldevel.appbase.net.annotation.FilePartList;
import aldevel.appbase.net.annotation.FileUrl;
import aldevel.appbase.net.annotation.Get;
import aldevel.appbase.net.annotation.MethodPath;
import aldevel.appbase.net.annotation.MinInterval;
import aldevel.appbase.net.annotation.ParamFlag;
import aldevel.appbase.net.annotation.ParamName;
import aldevel.appbase.net.annotation.ParamValue;
import aldevel.appbase.net.annotation.Post;
import aldevel.appbase.net.annotation.PutBody;
import aldevel.appbase.net.annotation.Query;
import aldevel.appbase.net.annotation.RequestTimeout;
import aldevel.appbase.net.annotation.ResponseType;
import aldevel.appbase.net.annotation.SyncGet;
import aldevel.appbase.net.annotation.SyncPost;
import aldevel.appbase.net.annotation.Upload;
import aldevel.appbase.net.annotation.UseCache;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiInvocationHandler implements InvocationHandler{

    private final NetworkRequest config;
    /**
     * An instance field, so each handler builds its own client in the constructor.
     */
    private OkHttpClient client;

    public ApiInvocationHandler(NetworkRequest config) {
        synchronized (ApiInvocationHandler.class){
            if(client==null){
                // Applies 30-second connect, read and write timeouts. SignInterceptor is added
                // before the logging interceptor, so the logs show the request after it passes
                // through SignInterceptor, and BODY level logs full request and response bodies.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .addInterceptor(new SignInterceptor())
                        .readTimeout(30*1000,TimeUnit.MILLISECONDS)
                        .writeTimeout(30*1000,TimeUnit.MILLISECONDS)
                        .connectTimeout(30*1000,TimeUnit.MILLISECONDS)
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
                client = builder.build();            }
            this.config = config;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A new builder per call means no parameters, callbacks or URL carry over from one
        // invocation to the next.
        AbstractNetBuilder builder = new AbstractNetBuilder(config, client);
        applyParams(builder,method,args);

        // Method annotations are applied after the parameters; a timeout derives a per-call client
        // from the shared one.
        RequestTimeout timeout = method.getAnnotation(RequestTimeout.class);
        if(timeout!=null){
            builder.setTimeout(timeout.millis());
        }
        MinInterval minInterval = method.getAnnotation(MinInterval.class);
        if(minInterval!=null){
            builder.setMinInterval(minInterval.millis());
        }
        ResponseType responseType = method.getAnnotation(ResponseType.class);
        if(responseType!=null){
            builder.setResponseClass(responseType.value());
        }
        DataClass dataClass = method.getAnnotation(DataClass.class);
        if(dataClass!=null){
            builder.setDataClass(dataClass.value());
        }

        UseCache useCache = method.getAnnotation(UseCache.class);
        if(useCache!=null){
            builder.setUseCache(useCache.enabled());
        }

        FilePart part = method.getAnnotation(FilePart.class);
        if(part!=null){
            builder.setFileFieldName(part.value());
        }

        Download download = method.getAnnotation(Download.class);
        if(download!=null){
            // Returns null (Void) at once; completion and errors are reported only through the
            // ResponseCallback argument.
            return builder.setUrl(download.value()).download();
        }

        Upload upload = method.getAnnotation(Upload.class);
        if(upload!=null){
            // Both branches enqueue the upload and return its Call, or null when no file path was
            // given.
            if(responseType==null){
                return builder.setUrl(upload.value()).upload();
            }
            return builder.setUrl(upload.value()).enqueueUpload();
        }

        MethodPath methodPath = method.getAnnotation(MethodPath.class);
        if(methodPath!=null){
            // Without ResponseType the JSON is posted at once and the Disposable is returned; with
            // it, nothing is sent until the caller subscribes.
            if(responseType==null){
                return builder.setUrl(methodPath.value()).subscribePostJson();
            }
            return builder.setUrl(methodPath.value()).postJsonObservable();
        }

        Get get = method.getAnnotation(Get.class);
        if(get!=null){
            if(responseType==null){
                return builder.setUrl(get.value()).subscribeGet();
            }
            return builder.setUrl(get.value()).getObservable();
        }

        SyncGet syncGet = method.getAnnotation(SyncGet.class);
        if(syncGet!=null){
            // Blocks the invoking thread and returns the parsed or raw result directly.
            return builder.setUrl(syncGet.value()).executeGet();
        }

        Post post = method.getAnnotation(Post.class);
        if(post!=null){
            if(responseType==null){
                return builder.setUrl(post.value()).subscribePost();
            }
            return builder.setUrl(post.value()).postObservable();
        }

        SyncPost syncPost = method.getAnnotation(SyncPost.class);
        if(syncPost!=null){
            return builder.setUrl(syncPost.value()).executePost();
        }

        return null;
    }

    /**
     * Each argument is routed by the first annotation on its parameter, so every parameter needs
     * at least one annotation; a null args array, meaning no parameters, leaves the builder
     * untouched.
     */
    private void applyParams(AbstractNetBuilder builder, Method method, Object[] args) throws JSONException {
        if(args==null){
            return;
        }

        JSONObject params = null;
        Annotation[][] annotationArray = method.getParameterAnnotations();
        for(int index=0;index<args.length;index++){
            Annotation annotation = annotationArray[index][0];
            if(annotation.annotationType() == Query.class){
                Query item = (Query)annotation;
                builder.addQueryParam(item.value(), args[index]);
            }else if(annotation.annotationType() == ParamValue.class){
                ParamValue item = (ParamValue) annotation;
                builder.addFormParam(item.value(), args[index]);
            }else if(annotation.annotationType() == FileUrl.class){
                // Arguments of an unexpected type are ignored here and in the branches below.
                if(args[index] instanceof CharSequence){
                    builder.setDownloadUrl((CharSequence)args[index]);
                }

            }else if(annotation.annotationType() == FilePartList.class){
                if(args[index] instanceof CharSequence){
                    builder.addFilePath((CharSequence)args[index]);
                }else if(args[index] instanceof List){
                    builder.addFilePaths((List)args[index]);
                }
            }else if(annotation.annotationType() == ParamFlag.class){
                if(args[index] instanceof CharSequence){
                    builder.setJson((CharSequence)args[index]);
                }

            }else if(annotation.annotationType() == ParamName.class){
                ParamName item = (ParamName) annotation;
                // ParamName arguments are gathered into one JSON object: @ParamName("id") 7 and
                // @ParamName("name") "a" give an object with id 7 and name "a".
                if(params==null){
                    params = new JSONObject();
                }
                params.put(item.value(),args[index]);
            }else if(annotation.annotationType() == PutBody.class) {
                if (args[index] instanceof CharSequence) {
                    builder.setPutBody((String) args[index]);
                }
            }else if(annotation.annotationType() == CallbackParam.class){
                // Types are checked in this order, so an argument implementing several of them
                // registers only as the first match, and a later argument of the same type
                // replaces an earlier one.
                if(args[index] instanceof ResponseCallback){
                    builder.setProgressCallback((ResponseCallback)args[index]);

                }else if(args[index] instanceof DataResponseListener) {
                    builder.setDataCallback((DataResponseListener)args[index]);

                }else if(args[index] instanceof ListResponseListener) {
                    builder.setListCallback((ListResponseListener)args[index]);

                }else if(args[index] instanceof AliveCheck) {
                    builder.setLifecycle((AliveCheck)args[index]);
                }
            }
        }

        // Set after the loop, so an object built from ParamName arguments replaces any ParamFlag
        // JSON, whatever the parameter order.
        if(params!=null){
            builder.setJson(params.toString());
        }
    }
}
