/*
 * Gives the app one lazily created dispatcher that runs work either on a background thread pool or
 * on the main thread. The pool's threads use background priority through PriorityThreadFactory,
 * and runOnMainThread posts to a Handler bound to the main Looper.
 */
package com.drarerix.voice.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {

    private static volatile TaskDispatcher instance;
    private Executor executor;
    private Handler mainHandler;

    private TaskDispatcher() {
        initExecutors();
    }

    /**
     * Double-checked locking: the volatile field makes sure another thread sees a fully built
     * instance, and the second null check inside the lock stops two threads from each creating
     * one.
     */
    public static TaskDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }


    private void initExecutors() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        TimeUnit unit = TimeUnit.SECONDS;
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        // With 8 processors this gives 8 core threads and a maximum of 16. Because the deque has
        // no capacity limit, tasks wait in the queue once the core threads are busy instead of
        // starting extra threads. The one-second keep-alive applies only to threads above the core
        // count.
        executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2, 1, unit, workQueue,
                new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        // The task runs later on the main thread, in queue order after work already posted there.
        mainHandler.post(runnable);
    }

}
