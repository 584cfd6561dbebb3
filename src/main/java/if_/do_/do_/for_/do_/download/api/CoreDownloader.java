/*
 * Declares the contract for fetching a core archive, checking whether a matching core is already
 * installed, and finishing installation. downloadCore reports through DownloadCallback: start,
 * sizes, progress, and then either a result path with the two core file sizes or an error.
 */
package if_.do_.do_.for_.do_.download.api;

/**
 * 游戏内核包的下载与安装校验抽象。
 * 仅定义能力，不含任何实现。
 */
public interface CoreDownloader {

    long downloadCore(int appId, String abi, String url, String version, String extra, DownloadCallback callback);

    interface DownloadCallback {
        void onStart();
        void onTotalSize(long totalSize);
        void onProgress(long currentSize, long totalSize);
        void onSuccess(String path, long fTotalSizeEgretDexJar, long fTotalSizeLibEgretSo);
        void onError(Throwable throwable);
    }

    void reportProgress(int appId, long id);

    void checkCoreInstalled(int appId, String version, CheckCallback callback);

    void onInstallComplete(int appId, String etCorePath, InstallCallback callback);

    interface CheckCallback {
    }

    interface InstallCallback {
    }
}
