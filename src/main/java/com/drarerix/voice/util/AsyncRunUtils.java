package com.drarerix.voice.util;

import io.reactivex.f.a;

public class AsyncRunUtils {
    public static void runOnIoThread(final Runnable task) {
        if (task != null) {
            // A null task is ignored. The emitter is handed along but never signalled.
            io.reactivex.q.a((io.reactivex.s<Object>) emitter -> {
                runSafely(task, emitter);
            })
                    .b(a.b())
                    .b();
        }
    }

    private static void runSafely(final Runnable task, io.reactivex.r emitter) throws Exception {
        task.run();
    }
}
