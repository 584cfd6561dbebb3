/*
 * Registers the pl.droidsonroids GifDrawable type with Glide's registry. GIF data arriving as an
 * InputStream or a ByteBuffer is decoded by the GifLib decoders before Glide's defaults, written
 * to the disk cache by GifLibEncoder, and transcoded to byte arrays. The stream decoder is given
 * the ByteBuffer decoder and Glide's array pool. One GifLibBytesTranscoder instance serves both
 * byte transcoder registrations.
 */
package com.drarerix.voice.gif

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * 向Glide注册Gif的解码、缓存与转码组件
 */
object GifComponentRegistrar {
    @JvmStatic
    fun registerComponents(
        glide: Glide,
        registry: Registry
    ) {
        // The ByteBuffer decoder is built first because the stream decoder below takes it as a
        // constructor argument.
        val byteBufferGifDecoder = GifLibByteBufferDecoder(
            registry.imageHeaderParsers
        )
        val gifBytesTranscoder = GifLibBytesTranscoder()
        val streamGifDecoder = GifLibStreamDecoder(
            registry.imageHeaderParsers,
            byteBufferGifDecoder,
            glide.arrayPool
        )
        // Prepending in the "Gif" bucket puts these decoders ahead of any already registered for
        // the same source and resource types, so they get the first attempt at the data.
        registry.prepend(
            "Gif",
            InputStream::class.java, pl.droidsonroids.gif.GifDrawable::class.java,
            streamGifDecoder
        )
            .prepend(
                "Gif",
                ByteBuffer::class.java,
                pl.droidsonroids.gif.GifDrawable::class.java,
                byteBufferGifDecoder
            )
            .prepend(
                pl.droidsonroids.gif.GifDrawable::class.java,
                GifLibEncoder()
            )
            .register(
                Drawable::class.java,
                ByteArray::class.java,
                GifLibDrawableBytesTranscoder(
                    glide.bitmapPool,
                    BitmapBytesTranscoder(),
                    GifDrawableBytesTranscoder(),
                    gifBytesTranscoder
                )
            )
            .register(pl.droidsonroids.gif.GifDrawable::class.java, ByteArray::class.java, gifBytesTranscoder)
    }
}
