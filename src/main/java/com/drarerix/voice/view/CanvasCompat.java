/*
 * Looks up Canvas's save-flag constants, and its saveLayer overload that takes four float bounds,
 * a Paint and an int flag mask, by reflection once when the class loads. The package's callers
 * read the flag fields and call saveLayer, which forwards to the stored Method. Any failure,
 * whether at lookup or during a call, is rethrown unwrapped through propagate and sneakyThrow, so
 * checked reflection exceptions escape without being declared.
 */
package com.drarerix.voice.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.Method;
import java.util.Objects;

class CanvasCompat {

    private static final Method saveLayerMethod;
    static final int matrixSaveFlag;
    static final int clipSaveFlag;
    static final int hasAlphaLayerSaveFlag;
    static final int fullColorLayerSaveFlag;
    static final int clipToLayerSaveFlag;

    static void saveLayer(Canvas canvas, float left, float top, float right, float bottom, Paint paint, int saveFlags) {
        try {
            // Exceptions from invoke are rethrown as they are, including InvocationTargetException
            // wrapping whatever saveLayer threw.
            saveLayerMethod.invoke(canvas, left, top, right, bottom, paint, saveFlags);
        } catch (Throwable throwable) {
            throw propagate(throwable);
        }
    }

    /**
     * Never returns normally. The RuntimeException return type only lets callers write throw
     * propagate(t) so the compiler sees the branch end.
     */
    private static RuntimeException propagate(Throwable throwable) {
        Objects.requireNonNull(throwable, "t");
        sneakyThrow(throwable);
        return null;
    }

    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        try {
            matrixSaveFlag = (Integer) Canvas.class.getField("MATRIX_SAVE_FLAG").get(null);
            clipSaveFlag = (Integer) Canvas.class.getField("CLIP_SAVE_FLAG").get(null);
            hasAlphaLayerSaveFlag = (Integer) Canvas.class.getField("HAS_ALPHA_LAYER_SAVE_FLAG").get(null);
            fullColorLayerSaveFlag = (Integer) Canvas.class.getField("FULL_COLOR_LAYER_SAVE_FLAG").get(null);
            clipToLayerSaveFlag = (Integer) Canvas.class.getField("CLIP_TO_LAYER_SAVE_FLAG").get(null);
            saveLayerMethod = Canvas.class.getMethod("saveLayer", float.class, float.class, float.class, float.class, Paint.class, int.class);
        } catch (Throwable throwable) {
            throw propagate(throwable);
        }
    }
}
