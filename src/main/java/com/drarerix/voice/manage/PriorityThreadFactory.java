/*
 * Makes each new thread apply a fixed Android process priority to itself before it runs its task,
 * for use as a ThreadPoolExecutor thread factory.
 */
package com.drarerix.voice.manage;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    private final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {

        Runnable wapperR = new Runnable() {
            @Override
            public void run() {
                // The priority is set inside the new thread, so it affects that thread. A failure
                // is only printed, and the task still runs at its current priority.
                try{
                    Process.setThreadPriority(priority);
                }catch(Throwable e){
                    e.printStackTrace();
                }
                r.run();
            }
        };

        return new Thread(wapperR);
    }

}
