package com.drarerix.voice.util.chatroom;

/**
 * The room's animation queue: tasks started with BaseAnimationTask.start() wait here and are shown
 * one at a time, highest priority first, by a ShowTaskExecutor.
 */
public class ChatAnimManager {
    private static ChatAnimManager instance;

    private final ShowTaskQueue queue = new ShowTaskQueue();
    private final ShowTaskExecutor executor = new ShowTaskExecutor(queue);

    private ChatAnimManager() {
        executor.startExecutor();
    }

    public static synchronized ChatAnimManager getInstance() {
        if (instance == null) {
            instance = new ChatAnimManager();
        }
        return instance;
    }

    public void addTask(ChatTask task) {
        queue.add(task);
        executor.notifySourceChanged();
    }

    public void removeTask(ChatTask task) {
        queue.remove(task);
    }

    /** Drops the tasks still waiting; the one on show goes on. */
    public void clearQueue() {
        queue.clear();
    }
}
