/*
 * Holds two app-wide executors that exist only after init has run. Before that, both getters
 * return null.
 */
package com.drarerix.voice.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static ThreadPoolExecutor computePool;
    private static ExecutorService singlePool;

    public static void init(){
        // Runs three core threads and adds up to five only once 100 tasks are queued; idle extra
        // threads are dropped after one second. Beyond that, the default policy rejects new tasks
        // with an exception.
        computePool = new ThreadPoolExecutor(3,5,1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(100));
        singlePool = Executors.newSingleThreadExecutor();
    }

    public static ThreadPoolExecutor getComputePool(){
       return computePool;
    }

    public static ExecutorService getSinglePool(){
        return singlePool;
    }

}
