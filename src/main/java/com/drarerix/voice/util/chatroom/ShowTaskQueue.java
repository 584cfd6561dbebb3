package com.drarerix.voice.util.chatroom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Waiting animation tasks in priority order (their compareTo). nextTask blocks until one is there.
 */
public class ShowTaskQueue {
    private final List<ChatTask> tasks = new ArrayList<>();

    public synchronized void add(ChatTask task) {
        tasks.add(task);
    }

    public synchronized void remove(ChatTask task) {
        tasks.remove(task);
    }

    public synchronized void clear() {
        tasks.clear();
    }

    /**
     * Takes the first task, waiting up to a second for one; null when none came, so the executor
     * can check whether it should go on.
     */
    public synchronized ChatTask nextTask() throws InterruptedException {
        if (tasks.isEmpty()) {
            wait(TimeUnit.SECONDS.toMillis(1));
        }
        if (tasks.isEmpty()) {
            return null;
        }
        Collections.sort(tasks);
        return tasks.remove(0);
    }

    /** Wakes a waiting nextTask after tasks were added. */
    public synchronized void notifyChanged() {
        notifyAll();
    }
}
