/*
 * Stateless set of static entry points for the types a and b. Each method forwards its arguments
 * unchanged to one method of another class in this package and returns that call's result. Names
 * repeat, so the overload is chosen by parameter types. The continuation's type argument names the
 * result each form delivers: a T, an Integer, a Collection, a Throwable or t.
 */
package kotlinx.coroutines.flow;

import java.util.Collection;

import kotlin.t;

import kotlinx.coroutines.ah;
import kotlinx.coroutines.channels.u;

@kotlin.h
public final class c {
    /**
     * Returns the a that d.a makes from the block; the block's parameters are a b and a
     * continuation.
     */
    public static final <T> a<T> a(kotlin.jvm.a.m<? super b<? super T>, ? super kotlin.coroutines.c<? super t>, ? extends Object> block) {
        return d.a(block);
    }

    public static final <T> Object e(a<? extends T> flow, kotlin.coroutines.c<? super T> continuation) {
        return r.b(flow, continuation);
    }

    public static final <T> Object d(a<? extends T> flow, kotlin.coroutines.c<? super T> continuation) {
        return r.a(flow, continuation);
    }

    public static final <T> Object b(a<? extends T> flow, kotlin.coroutines.c<? super Integer> continuation) {
        return h.a(flow, continuation);
    }

    /**
     * The predicate takes one element and a continuation typed for Boolean; this three-argument b
     * is a separate overload from the two-argument one above.
     */
    public static final <T> Object b(a<? extends T> flow,
                                     kotlin.jvm.a.m<? super T, ? super kotlin.coroutines.c<? super Boolean>, ? extends Object> predicate,
                                     kotlin.coroutines.c<? super T> continuation) {
        return r.a(flow, predicate, continuation);
    }

    public static final <T> Object c(a<? extends T> flow, kotlin.coroutines.c<? super T> continuation) {
        return r.c(flow, continuation);
    }

    /**
     * T must extend S, so the operation takes an S and a T and yields an S through its
     * continuation.
     */
    public static final <S, T extends S> Object a(a<? extends T> flow,
                                                  kotlin.jvm.a.q<? super S, ? super T, ? super kotlin.coroutines.c<? super S>, ? extends Object> operation,
                                                  kotlin.coroutines.c<? super S> continuation) {
        return r.a(flow, operation, continuation);
    }

    public static final <T, R> Object a(a<? extends T> flow, R initial,
                                        kotlin.jvm.a.q<? super R, ? super T, ? super kotlin.coroutines.c<? super R>, ? extends Object> operation,
                                        kotlin.coroutines.c<? super R> continuation) {
        return r.a(flow, initial, operation, continuation);
    }

    /**
     * C must accept T values, and the continuation is typed for that same C.
     */
    public static final <T, C extends Collection<? super T>> Object a(a<? extends T> flow,
                                                                      C destination,
                                                                      kotlin.coroutines.c<? super C> continuation) {
        return g.a(flow, destination, continuation);
    }

    public static final Object a(a<?> flow, kotlin.coroutines.c<? super t> continuation) {
        return f.a(flow, continuation);
    }

    public static final <T> Object a(a<? extends T> flow, b<? super T> collector, kotlin.coroutines.c<? super Throwable> continuation) {
        return l.a(flow, collector, continuation);
    }

    /**
     * The only form that takes a channel u instead of an a; its continuation is typed for t.
     */
    public static final <T> Object a(b<? super T> collector, u<? extends T> channel, kotlin.coroutines.c<? super t> continuation) {
        return e.a(collector, channel, continuation);
    }

    public static final <T> Object a(a<? extends T> flow, kotlin.jvm.a.m<? super T, ? super kotlin.coroutines.c<? super Boolean>, ? extends Object> predicate, kotlin.coroutines.c<? super Integer> continuation) {
        return h.a(flow, predicate, continuation);
    }

    public static final u<t> a(ah scope, long delayMillis, long initialDelayMillis) {
        return i.a(scope, delayMillis, initialDelayMillis);
    }

    /**
     * Raw-typed form of the overload above, with two more arguments, mask and marker, passed to
     * i.a as given.
     */
    public static u a(ah scope, long delayMillis, long initialDelayMillis, int mask, Object marker) {
        return i.a(scope, delayMillis, initialDelayMillis, mask, marker);
    }
}
