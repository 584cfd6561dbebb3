package kotlinx.coroutines.flow;

import kotlin.t;

/**
 * Receiver of the values coming from an {@link a}.
 */
@kotlin.h
public interface b<T> {
    /**
     * Takes one value at a time; the result is returned untyped as Object.
     */
    Object emit(T value, kotlin.coroutines.c<? super t> continuation);
}
