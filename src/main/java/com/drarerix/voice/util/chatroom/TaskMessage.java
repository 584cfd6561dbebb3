package com.drarerix.voice.util.chatroom;

/**
 * A task with what to do with it: type 0 starts it, type 1 ends it.
 */
public class TaskMessage {
    private ChatTask task;
    private int type;

    public ChatTask getTask() {
        return task;
    }

    public void setTask(ChatTask task) {
        this.task = task;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
