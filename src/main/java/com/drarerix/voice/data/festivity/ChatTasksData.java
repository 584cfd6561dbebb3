/*
 * Groups one chat's task list with a star count; getStarNum turns a missing count into 1, not the
 * 0 that TaskListData uses.
 */
package com.drarerix.voice.data.festivity;

import java.io.Serializable;
import java.util.List;

public class ChatTasksData implements Serializable {

    private Integer starNum; // 明星数量
    /**
     * Returned as stored, so it may be null.
     */
    private List<TasksData> tasks;

    public Integer getStarNum() {
        if (starNum == null) {
            return 1;
        }
        return starNum;
    }

    public void setStarNum(Integer starNum) {
        this.starNum = starNum;
    }

    public List<TasksData> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksData> tasks) {
        this.tasks = tasks;
    }
}
