/*
 * Parses a serialized nine-patch chunk into stretch divisions, region colors and padding. decode
 * reads the buffer in native byte order, field by field in a fixed sequence, so its reads must
 * stay in that order.
 */
package com.drarerix.voice.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Native chunk of a NinePatch file.
 * 封装NinePatch
 */

public class NinePatchChunk {
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;
    public final Rect padding = new Rect();

    private static void readInts(int[] arr, ByteBuffer bb) {
        for (int i = 0, l = arr.length; i < l; i++) {
            arr[i] = bb.getInt();
        }
    }

    private static void validateDivCount(int len) {
        // Divisions come in start/end pairs, so a count of zero or an odd count such as 3 is
        // rejected.
        if ((len == 0) || (len & 0x01) != 0) {
            throw new RuntimeException("invalid nine-patch: " + len);
        }
    }

    public static NinePatchChunk decode(final byte[] chunk) {
        final ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        final byte wasSerialized = buffer.get();
        // A zero first byte means the chunk was not serialized, and null is returned.
        if (wasSerialized == 0) {
            return null;
        }
        final NinePatchChunk reader = new NinePatchChunk();
        reader.xDivs = new int[buffer.get()];
        reader.yDivs = new int[buffer.get()];
        reader.colors = new int[buffer.get()];
        validateDivCount(reader.xDivs.length);
        validateDivCount(reader.yDivs.length);
        buffer.getInt(); // skip
        buffer.getInt(); // skip
        // Padding is stored as left, right, top, bottom, unlike Rect's own left, top, right,
        // bottom order.
        reader.padding.left = buffer.getInt();
        reader.padding.right = buffer.getInt();
        reader.padding.top = buffer.getInt();
        reader.padding.bottom = buffer.getInt();
        buffer.getInt(); // skip 4
        readInts(reader.xDivs, buffer);
        readInts(reader.yDivs, buffer);
        readInts(reader.colors, buffer);
        return reader;
    }
}
