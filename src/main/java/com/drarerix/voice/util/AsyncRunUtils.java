/*
 * Runs a Runnable once on RxJava's io scheduler without waiting for it. A null task is skipped,
 * and anything the task throws goes to the empty error callback and is dropped.
 */
package com.drarerix.voice.util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class AsyncRunUtils {
    public static void runOnIoThread(final Runnable task) {
        if (task != null) {
            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                runSafely(task, emitter);
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(ignored -> { }, error -> { });
        }
    }

    private static void runSafely(final Runnable task, ObservableEmitter<Object> emitter) throws Exception {
        task.run();
    }
}
