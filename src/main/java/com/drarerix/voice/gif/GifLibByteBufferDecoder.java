/*
 * Glide resource decoder that turns GIF bytes into android-gif-drawable GifDrawables. handles asks
 * Glide's header parsers for the image type and accepts only GIF, so other formats go to the other
 * registered decoders. decode wraps the result in a GifLibResource that keeps the source buffer,
 * so the original bytes can be written back or transcoded later.
 */
package com.drarerix.voice.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Decodes GIF bytes with android-gif-drawable instead of Glide's own GIF decoder.
 */
public class GifLibByteBufferDecoder implements ResourceDecoder<ByteBuffer, GifDrawable> {
    private final List<ImageHeaderParser> parsers;

    public GifLibByteBufferDecoder(List<ImageHeaderParser> parsers) {
        this.parsers = parsers;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, source) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        // A direct buffer is handed straight to the library, while a heap buffer is copied into an
        // array first; width and height are ignored, so the GIF is decoded at its own size.
        GifDrawable drawable = source.isDirect() ? new GifDrawable(source) : new GifDrawable(ByteBufferUtil.toBytes(source));
        return new GifLibResource(drawable, source);
    }
}
