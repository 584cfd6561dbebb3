package kotlinx.coroutines.flow;

import kotlin.t;

/**
 * Source of values that are handed to a {@link b}.
 */
@kotlin.h
public interface a<T> {
    /**
     * Hands this source's values to the given collector; the result comes back as a plain Object.
     */
    Object a(b<? super T> collector, kotlin.coroutines.c<? super t> continuation);
}
