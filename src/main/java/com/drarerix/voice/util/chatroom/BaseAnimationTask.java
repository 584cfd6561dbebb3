package com.drarerix.voice.util.chatroom;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Base of the room's animation tasks. start() queues the task in ChatAnimManager; when its turn
 * comes, execute() shows it (onShow), the queue waits until the task calls finish(), and cancel()
 * then hides it (onHide).
 */
public abstract class BaseAnimationTask implements ChatTask {
    private final CountDownLatch finished = new CountDownLatch(1);
    private TaskPriority priority = TaskPriority.DEFAULT;

    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    @Override
    public TaskPriority getPriority() {
        return priority;
    }

    public void start() {
        ChatAnimManager.getInstance().addTask(this);
    }

    /** Takes the task out of the queue if it is still waiting there. */
    public void stop() {
        ChatAnimManager.getInstance().removeTask(this);
    }

    @Override
    public void execute() {
        onShow();
    }

    @Override
    public void executeDelayed(int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(this::execute, delay);
    }

    @Override
    public void cancel() {
        onHide();
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /** Ends the task, so the queue moves on to the next one. */
    public void finish() {
        finished.countDown();
    }

    /** Sequence 0: the executor runs runTask, which waits for finish(). */
    @Override
    public int getSequence() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void runTask() throws Exception {
        finished.await();
    }

    /** Higher priority first. */
    @Override
    public int compareTo(ChatTask other) {
        return other.getPriority().compareTo(getPriority());
    }
}
