/*
 * Base AsyncTask that runs work on one bounded thread pool shared by every subclass. executeTask
 * may be called from any thread. Off the main thread it posts itself to the main looper, because
 * AsyncTask must be started on the UI thread.
 */
package aldevel.appbase.task;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import aldevel.appbase.AppConstants;

public abstract class ExecutorAsyncTask<Param, Result> extends AsyncTask<Param, Void, Result> {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 cores the pool has 5 core threads and at most 17, and threads beyond the core exit
     * after one idle second.
     */
    private static final int CORE_POOL_SIZE =CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = (CPU_COUNT * 4) + 1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "后台线程 #" + threadCounter.getAndIncrement());
        }
    };
    /**
     * Tasks wait here once all core threads are busy. Extra threads start only when the 128 slots
     * are full, and with 4 cores, a full queue and 17 busy threads, the pool's default policy
     * throws RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE =
            new LinkedBlockingQueue<>(128);

    /**
     * 所有任务共用的后台线程池
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            1L, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

    public void executeTask(final Param... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                executeOnExecutor(THREAD_POOL_EXECUTOR, params);
            } else {
                execute(params);
            }
        } else {
            AppConstants.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeTask(params);
                }
            });
        }
    }
}
