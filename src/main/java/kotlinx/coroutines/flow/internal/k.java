/*
 * Holds two shared x constants, created with the names NULL and DONE.
 */
package kotlinx.coroutines.flow.internal;

import kotlinx.coroutines.internal.x;

@kotlin.h
public final class k {
    public static final x a = new x("NULL");
    public static final x b = new x("DONE");
}
