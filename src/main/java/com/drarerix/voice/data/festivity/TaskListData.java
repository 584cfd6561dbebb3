/*
 * Top of a task tree: an overall star count plus a list of ChatTasksData, each holding its own
 * TasksData list.
 */
package com.drarerix.voice.data.festivity;

import java.io.Serializable;
import java.util.List;

public class TaskListData implements Serializable {
    private Integer starNum; // 明星数量
    private List<ChatTasksData> chatTasks;

    /**
     * Null becomes 0 here, while each ChatTasksData falls back to 1.
     */
    public Integer getStarNum() {
        if (starNum == null) {
            return 0;
        }
        return starNum;
    }

    public void setStarNum(Integer starNum) {
        this.starNum = starNum;
    }

    public List<ChatTasksData> getChatTasks() {
        return chatTasks;
    }

    public void setChatTasks(List<ChatTasksData> chatTasks) {
        this.chatTasks = chatTasks;
    }
}
