/*
 * Single shared collector j.a, whose emit discards each value and returns t.a at once without
 * using the continuation; the private constructor keeps it the only instance.
 */
package kotlinx.coroutines.flow.internal;

import kotlin.t;

/**
 * Collector that ignores every value it receives.
 */
@kotlin.h
public final class j implements kotlinx.coroutines.flow.b<Object> {
    public static final j a = new j();

    private j() {
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.c<? super t> continuation) {
        return t.a;
    }
}
