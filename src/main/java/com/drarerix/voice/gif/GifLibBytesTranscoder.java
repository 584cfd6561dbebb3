package com.drarerix.voice.gif;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A decoded GIF back to the bytes it came from; null for a GIF that was not decoded here.
 */
public class GifLibBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        if (!(toTranscode instanceof GifLibResource)) {
            return null;
        }
        return new BytesResource(ByteBufferUtil.toBytes(((GifLibResource) toTranscode).getBuffer()));
    }
}
