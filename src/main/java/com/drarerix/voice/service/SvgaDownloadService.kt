/*
 * Downloads a batch of SVGA animation files into the app cache directory in the background. An
 * intent extra carries a JSON array of URLs. onHandleIntent parses it with Gson and calls
 * downloadSvga for each URL. downloadSvga makes sure the directory exists and queues the transfer
 * on the compute thread pool, so the service's worker thread returns before the files have
 * finished downloading. Parsing and scheduling both catch exceptions and print the stack trace.
 */
package com.drarerix.voice.service

import android.app.IntentService
import android.content.Intent
import com.google.common.reflect.TypeToken
import com.opensource.svgaplayer.SVGACache
import com.drarerix.voice.GlobalApplication
import com.drarerix.voice.api.AppServices
import com.drarerix.voice.net.DownloadManager
import com.drarerix.voice.util.LogUtil
import com.drarerix.voice.util.ThreadPools
import java.io.File

/**
 * svga缓存
 */
class SvgaDownloadService : IntentService("SvgaDownloadService") {

    private val TAG = SvgaDownloadService::class.java.simpleName

    /**
     * 解析url列表并逐个下载
     */
    override fun onHandleIntent(intent: Intent?) {
        try {
            val bundle = intent?.extras
            val json = bundle?.getString("")
            // If the extra is missing or is not a JSON string list, the exception is caught below
            // and no URL from this intent is downloaded.
            val urlList: List<String> =
                AppServices.gson2.fromJson(json, object : TypeToken<List<String>>() {}.type)
            for (url in urlList) {
                downloadSvga(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下載svga
     */
    fun downloadSvga(url: String) {
        try {
            // The value returned by SVGACache.c for the URL is used as the name of the saved file.
            val fileName: String = SVGACache.c(url)
            val svgaDir: String = GlobalApplication.getGlobalContext().cacheDir.absolutePath + ""
            val output: File = File(svgaDir)
            // The directory is created only when it does not exist yet, and an existing one is
            // left untouched.
            val dir = if (!output.exists()) {
                output
            } else {
                null
            }
            dir?.mkdirs()
            // Each URL becomes its own task on the compute pool, so this call returns at once, and
            // an exception inside the task is not caught by the surrounding try.
            ThreadPools.getComputePool().execute(Runnable {
                startDownload(
                    url,
                    svgaDir,
                    "$fileName"
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d(TAG, " Exception: " + e.printStackTrace())
        }
    }


    private fun startDownload(url: String, svgaDir: String, fileName: String) {
        DownloadManager.getInstance()
            .downloadFileSsl(
                url,
                svgaDir,
                fileName,
                object : DownloadManager.DownloadListener {
                    // Returning true accepts whatever content length the server reports, and the
                    // progress, error and completion callbacks do nothing.
                    override fun onLengthReceived(length: Long): Boolean {
                        return true
                    }

                    override fun onProgress(received: Long, total: Long) {

                    }

                    override fun onError(msg: String) {

                    }

                    override fun onComplete() {

                    }
                })
    }


}
