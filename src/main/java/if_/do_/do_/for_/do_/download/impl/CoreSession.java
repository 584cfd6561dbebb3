/*
 * Holds one downloader's mutable state: a DownloadState whose requestId downloadCore increments,
 * and the OkHttp call currently in flight, which a new download cancels and replaces.
 * copyCoreFiles moves the extracted native library and jar into the install directory.
 */
package if_.do_.do_.for_.do_.download.impl;

import gamekit.sdk.runtime.engine.core.download.state.DownloadState;
import gamekit.sdk.runtime.util.FileUtil;

import java.io.File;

import okhttp3.Call;

/**
 * 下载会话：持有当前下载请求与下载序号；
 * 开始新下载时取消旧请求。
 */
public class CoreSession {
    public final DownloadState state;
    public Call call;

    public CoreSession() {
        this.state = new DownloadState();
    }

    //将解压目录中的 so 与 jar 拷贝到安装目录
    public static boolean copyCoreFiles(String abi, String sourceDir, String targetDir) {
        String source = sourceDir + "/";
        String out = targetDir + "/";
        String so = source + abi + "/libegret.so";
        String so1 = out + "libegret.so";
        File out1 = new File(so1);
        if (out1.exists()) {
            out1.delete();
        }
        if (!FileUtil.copyFile(so, so1)) {
            return false;
        }
        String jar = source + "egret-dex.jar";
        String jar1 = out + "egret-dex.jar";
        File out2 = new File(jar1);
        if (out2.exists()) {
            out2.delete();
        }
        return FileUtil.copyFile(jar, jar1);
    }
}
