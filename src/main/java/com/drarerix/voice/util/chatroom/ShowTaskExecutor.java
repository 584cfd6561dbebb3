/*
 * Runs queued chat tasks one at a time on a background thread, and brackets each one with
 * main-thread calls: execute before and cancel after. The worker takes a task from the
 * ShowTaskQueue and posts a start message to a main-looper handler. It then either calls runTask
 * on the worker thread or sleeps for the task's sequence in milliseconds, and finally posts an end
 * message. The running flag, set in the constructor and cleared by stopExecutor, controls the
 * loop.
 */
package com.drarerix.voice.util.chatroom;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * 动画ShowTask执行器
 */
public class ShowTaskExecutor {

    private final String tag = "ShowTaskExecutor";
    private ShowTaskQueue source;
    private ShowMessageHandler handler;
    /**
     * This flag is volatile so that a stopExecutor call from another thread is seen by the worker.
     * The loop only checks it between tasks, so the current task still completes.
     */
    private volatile boolean running;

    public ShowTaskExecutor(ShowTaskQueue source) {
        running = true;
        this.source = source;
        handler = new ShowMessageHandler();
    }

    public void startExecutor() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (running) {

                        ChatTask task = source.nextTask();
                        if (task != null) {
                            TaskMessage taskMessage = new TaskMessage();
                            taskMessage.setTask(task);
                            // type 0 开始
                            taskMessage.setType(0);
                            handler.obtainMessage(0, taskMessage).sendToTarget();

                            // A sequence of 0 means runTask runs here, on the worker thread; any
                            // other value is a wait. Example: sequence 3000 gives execute on the
                            // main thread, a 3000 ms sleep, then cancel.
                            if (task.getSequence() == 0) {
                                task.runTask();
                            } else {
                                TimeUnit.MILLISECONDS.sleep(task.getSequence());
                            }

                            TaskMessage taskMessage2 = new TaskMessage();
                            taskMessage2.setTask(task);
                            // type 1 结束
                            taskMessage2.setType(1);
                            handler.obtainMessage(1, taskMessage2).sendToTarget();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupt during the sleep, leaves the loop.
                    e.printStackTrace();
                }
            }
        });
    }

    public void stopExecutor() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }


    public void notifySourceChanged() {
        source.notifyChanged();
    }

    private static class ShowMessageHandler extends Handler {
        ShowMessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            TaskMessage taskMessage = (TaskMessage) msg.obj;
            // The worker always posts what and type with equal values, so each message triggers
            // exactly one of the two calls.
            if (msg.what == 0 && taskMessage.getType() == 0 && taskMessage.getTask() != null) {
                taskMessage.getTask().execute();

            }
            if (msg.what == 1 && taskMessage.getType() == 1 && taskMessage.getTask() != null) {
                taskMessage.getTask().cancel();

            }


        }


    }


}
