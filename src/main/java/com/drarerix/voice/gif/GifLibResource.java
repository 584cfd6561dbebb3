package com.drarerix.voice.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A decoded GIF together with the bytes it was decoded from, so that the cache can write the
 * original file back (GifLibEncoder) and the transcoders can hand the bytes on.
 */
public class GifLibResource implements Resource<GifDrawable> {
    private final GifDrawable drawable;
    private final ByteBuffer buffer;

    public GifLibResource(GifDrawable drawable, ByteBuffer buffer) {
        this.drawable = drawable;
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @NonNull
    @Override
    public GifDrawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        return (int) drawable.getAllocationByteCount() + buffer.limit();
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }
}
