/*
 * Writes a GifDrawable to Glide's disk cache by copying the raw buffer held by a GifLibResource
 * into the target file, and encode simply forwards to encodeToFile. Because the strategy is
 * SOURCE, Glide caches the original GIF data rather than a transformed result.
 */
package com.drarerix.voice.gif

import android.util.Log
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException

/**
 * Glide缓存策略
 * Gif -> file
 */
class GifLibEncoder : ResourceEncoder<pl.droidsonroids.gif.GifDrawable> {

    override fun encode(
        data: Resource<pl.droidsonroids.gif.GifDrawable>,
        file: File,
        options: Options
    ): Boolean {
        return encodeToFile(data, file, options)
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    fun encodeToFile(
        data: Resource<pl.droidsonroids.gif.GifDrawable>,
        file: File, options: Options
    ): Boolean {
        // The method returns true only when data is a GifLibResource and the buffer was written
        // without an IOException. Any other Resource type, or a failed write, returns false, which
        // Glide treats as a failed cache write.
        var result = false

        if (data is GifLibResource) {
            val byteBuffer = data.getBuffer()
            try {
                ByteBufferUtil.toFile(byteBuffer, file)
                result = true
            } catch (e: IOException) {
                e.printStackTrace()
            }

            Log.d("GifLib", "GifLibEncoder -> " + result + " -> " + file.absolutePath)
        }
        return result
    }
}
