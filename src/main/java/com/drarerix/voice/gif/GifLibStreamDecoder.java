/*
 * Glide stream decoder for GIFs that leaves the actual decoding to a ByteBuffer decoder. handles
 * peeks at the stream header through Glide's parsers, borrowing byte arrays from the ArrayPool,
 * and accepts only GIF. decode then reads the whole stream into a buffer with
 * ByteBufferUtil.fromStream and passes width, height and options through unchanged to the injected
 * decoder. The ByteBuffer decoder therefore receives the complete file, not a stream.
 */
package com.drarerix.voice.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Reads a GIF stream into memory and decodes it with the byte-buffer decoder.
 */
public class GifLibStreamDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    private final List<ImageHeaderParser> parsers;
    private final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    private final ArrayPool arrayPool;

    public GifLibStreamDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // The entire stream is read into memory before decoding starts, so memory use grows with
        // the file size.
        return byteBufferDecoder.decode(ByteBufferUtil.fromStream(source), width, height, options);
    }
}
