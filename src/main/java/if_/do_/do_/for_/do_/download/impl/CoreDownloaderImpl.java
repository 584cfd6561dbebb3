/*
 * Implements CoreDownloader using an ABI-specific install directory under the app's files area, a
 * download cache directory and a PrefsStore. downloadCore cancels any running request, resets the
 * directories and hands the HTTP call to DownloadResponseHandler. It wraps the caller's callback
 * so each event is re-posted through FileUtil.runOnUiThread, and on success it saves the version,
 * URL and file sizes as JSON. checkCoreInstalled reads that JSON back and accepts the install only
 * when the version matches and both core files on disk have the recorded sizes; otherwise it wipes
 * the install directory. Listener arguments are cast to CoreManager types, so callers must pass
 * those.
 */
package if_.do_.do_.for_.do_.download.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import if_.do_.do_.for_.do_.download.api.CoreDownloader;
import gamekit.sdk.runtime.engine.core.download.prefs.PrefsStore;
import gamekit.sdk.runtime.engine.core.flow.CoreManager;
import gamekit.sdk.runtime.log.Log2;
import gamekit.sdk.runtime.util.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreDownloaderImpl implements CoreDownloader {
    public static final String TAG = "GameKit " + CoreDownloaderImpl.class.getSimpleName();
    public final CoreSession coreSession;
    public final PrefsStore store;
    public final String installDir; // files 目录下的内核安装目录，按 CPU ABI 区分
    public final String cacheDir; // cache 目录下的下载缓存目录

    public CoreDownloaderImpl(Context context, PrefsStore store) {
        this.store = store;
        coreSession = new CoreSession();
        // The ABI is fixed at construction, so installDir stays the same for this instance, and
        // checkCoreInstalled reports that same directory.
        installDir = new File(context.getFilesDir(), "gamekit/sdk/etcore/" + getCpuAbi()).getAbsolutePath();
        cacheDir = new File(context.getCacheDir(), "gamekit/sdk/etcache").getAbsolutePath();
    }

    //通过回调返回内核安装路径
    @Override
    public void checkCoreInstalled(int appId, String version, CheckCallback callback) {
        // With a null callback nothing is checked or deleted.
        if (callback != null) {
            //判断游戏是已经安装
            String json = store.preferences.getString("ert_game_core_info", "");
            CoreInfo gameCoreInfo;
            // A missing key or malformed JSON raises JSONException, which is treated the same as
            // having no record: not installed.
            if (json != null && !json.isEmpty()) {
                try {
                    JSONObject object = new JSONObject(json);
                    gameCoreInfo = new CoreInfo();
                    gameCoreInfo.version = object.getString("version");
                    gameCoreInfo.url = object.getString("url");
                    gameCoreInfo.fNameMd5 = object.getString("fNameMd5");
                    gameCoreInfo.fTotalSize = object.getInt("fTotalSize");
                    gameCoreInfo.fTotalSizeEgretDexJar = object.getInt("fTotalSizeEgretDexJar");
                    gameCoreInfo.fTotalSizeLibEgretSo = object.getInt("fTotalSizeLibEgretSo");
                } catch (JSONException e) {
                    gameCoreInfo = null;
                }
            } else {
                gameCoreInfo = null;
            }
            if (gameCoreInfo != null) {
                Log2.i(TAG, "isCoreInstalled gameCoreInfo != null");
                // A null or empty requested version never matches, even when a record exists.
                if (version != null && !version.isEmpty() && gameCoreInfo.version != null && gameCoreInfo.version.equals(version)) {
                    //校验内核文件大小是否一致
                    boolean isOK1 = isCoreFileValid(installDir, "egret-dex.jar", gameCoreInfo.fTotalSizeEgretDexJar);
                    boolean isOk2 = isCoreFileValid(installDir, "libegret.so", gameCoreInfo.fTotalSizeLibEgretSo);
                    Log2.i(TAG, "isCoreInstalled isOK1=" + isOK1 + "  isOk2=" + isOk2);
                    if (isOK1 && isOk2) {
                        String cpuABI = getCpuAbi();
                        ((CoreManager.CoreCheckListener) callback).onResult(true, cpuABI, installDir);
                        return;
                    }
                }
            }
            // Every failed check ends here, so a stale or partial install is removed before false
            // is reported with the same directory.
            FileUtil.deleteDir(installDir);
            String cpuABI = getCpuAbi();
            ((CoreManager.CoreCheckListener) callback).onResult(false, cpuABI, installDir);
        }
    }

    /**
     * Returns true only if the file exists, is non-empty and its size equals fTotalSize; for
     * example, expected 1024 and actual 1024 passes, while an expected size of 0 always fails.
     */
    public final boolean isCoreFileValid(String installDir, String fileName, long fTotalSize) {
        if (installDir == null || installDir.isEmpty() || fileName.isEmpty() || fTotalSize == 0) {
            return false;
        }
        File f = new File(installDir, fileName);
        String path = f.getAbsolutePath();
        if (path == null || !new File(path).exists()) {
            return false;
        }

        long size = FileUtil.fileSize(f);
        if (size == 0 || size != fTotalSize) {
            return false;
        }
        return true;
    }

    @Override
    public long downloadCore(int appId, String abi, String url, String version, String extra, DownloadCallback callback) {

        // The MD5 of the URL plus ".zip" names the archive inside cacheDir, so the same URL always
        // gives the same file name.
        String apkMd5 = FileUtil.md5(url) + ".zip";
        CoreInfo info = new CoreInfo();
        info.version = version;
        info.url = url;
        info.fNameMd5 = apkMd5;
        // info is filled in stages: version, URL and name here, fTotalSize in onTotalSize, and the
        // two file sizes in onSuccess, which then serializes all of it.
        DownloadCallback downloadCallback = new DownloadCallback() {

            @Override
            public void onStart() {
                FileUtil.runOnUiThread(() -> {
                    Log2.i(TAG, "onDownloadStart");
                    callback.onStart();
                });
            }

            @Override
            public void onTotalSize(long totalSize) {
                FileUtil.runOnUiThread(() -> {
                    Log2.i(TAG, "onDownloadInfo totalSize=" + totalSize);
                    // The caller's onTotalSize is not invoked; the size is only kept for the saved
                    // record.
                    info.fTotalSize = totalSize;
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                FileUtil.runOnUiThread(() -> callback.onProgress(currentSize, totalSize));
            }

            @Override
            public void onSuccess(String path, long fTotalSizeEgretDexJar, long fTotalSizeLibEgretSo) {
                FileUtil.runOnUiThread(() -> {
                    Log2.i(TAG, "onDownloadSuccess path=" + path);
                    info.fTotalSizeEgretDexJar = fTotalSizeEgretDexJar;
                    info.fTotalSizeLibEgretSo = fTotalSizeLibEgretSo;
                    //保存内核信息
                    String json = null;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("version", info.version);
                        object.put("url", info.url);
                        object.put("fNameMd5", info.fNameMd5);
                        object.put("fTotalSize", info.fTotalSize);
                        object.put("fTotalSizeEgretDexJar", info.fTotalSizeEgretDexJar);
                        object.put("fTotalSizeLibEgretSo", info.fTotalSizeLibEgretSo);
                        json = object.toString();
                    } catch (JSONException e) {
                    }
                    // checkCoreInstalled reads this key; if serialization failed, the key is
                    // removed so the next check reports not installed.
                    SharedPreferences.Editor editor = store.preferences.edit();
                    if (json != null && !json.isEmpty()) {
                        editor.putString("ert_game_core_info", json);
                    } else {
                        editor.remove("ert_game_core_info");
                    }
                    editor.apply();
                    callback.onSuccess(path, fTotalSizeEgretDexJar, fTotalSizeLibEgretSo);
                });
            }

            @Override
            public void onError(Throwable e) {
                FileUtil.runOnUiThread(() -> callback.onError(e));
            }
        };

        //开始下载
        long downloadId = ++coreSession.state.requestId;
        // 取消旧请求
        if (coreSession.call != null) {
            // The previous call is cancelled before cacheDir is deleted and recreated; OkHttp
            // reports a cancelled enqueued call through the handler's onFailure.
            coreSession.call.cancel();
            coreSession.call = null;
        }
        //清空缓存目录
        FileUtil.deleteDir(cacheDir);
        //创建安装目录
        FileUtil.createDir(installDir);
        //创建缓存目录
        FileUtil.createDir(cacheDir);

        //步骤: called onStartDownload
        downloadCallback.onStart();

        //下载网络请求
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .build();
        // The 6 second read timeout applies to each read of the streamed body, not to the whole
        // download; connecting may take up to 10 seconds.
        Request request = new Request.Builder().url(url).build();
        coreSession.call = client.newCall(request);
        // enqueue runs the request on OkHttp's dispatcher, so this returns the id before any byte
        // arrives; cacheDir serves as the handler's work directory.
        coreSession.call.enqueue(new DownloadResponseHandler(coreSession, downloadCallback, cacheDir, apkMd5, abi, installDir));
        return downloadId;
    }

    @Override
    public void reportProgress(int appId, long id) {

    }

    @Override
    public void onInstallComplete(int appId, String etCorePath, InstallCallback callback) {
        // The callback must be a CoreManager.CoreInstallListener; it is told 100 percent and then
        // success with the given path, which is not checked.
        CoreManager.CoreInstallListener listener = (CoreManager.CoreInstallListener) callback;
        listener.onProgress(100.0F);
        listener.onSuccess(etCorePath);
    }

    /**
     * Returns the first of Build.CPU_ABI and CPU_ABI2 that is one of the four supported values;
     * for example, if both are armeabi, the result falls back to arm64-v8a.
     */
    public String getCpuAbi() {
        String cpuABI = Build.CPU_ABI;
        if (cpuABI != null && (cpuABI.equals("armeabi-v7a") || cpuABI.equals("arm64-v8a") || cpuABI.equals("x86") || cpuABI.equals("x86_64"))) {
            return cpuABI;
        }
        cpuABI = Build.CPU_ABI2;
        if (cpuABI != null && (cpuABI.equals("armeabi-v7a") || cpuABI.equals("arm64-v8a") || cpuABI.equals("x86") || cpuABI.equals("x86_64"))) {
            return cpuABI;
        }
        //默认
        return "arm64-v8a";
    }

}
