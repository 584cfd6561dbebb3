/*
 * One task row with its name, icon, target total, progress and finish flag. Every getter except
 * those for id, name and icon replaces null with a default.
 */
package com.drarerix.voice.data.festivity;

public class TasksData {

    private Integer taskId; // 任务id
    private String name; // 任务描述
    private String iconImg; // 图标地址
    private Integer total; // 总数量
    private String progress; // 进度数量
    private String unitName; //数量名称
    private Integer isFinish; //任务完成情况 0：未完成 1：已完成

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public Integer getTotal() {
        if (total == null) {
            return 0;
        }
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Progress is held as a String while total is an Integer, so comparing them means parsing; a
     * missing value reads as "0", and an empty task shows "0" of 0.
     */
    public String getProgress() {
        if (progress == null) {
            return "0";
        }
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * Returns an empty string when unset, so it can be joined into display text without a null
     * check.
     */
    public String getUnitName() {
        if (unitName == null) {
            return "";
        }
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * A missing flag reads as 0, meaning not finished.
     */
    public Integer getIsFinish() {
        if (isFinish == null) {
            return 0;
        }
        return isFinish;
    }

    public void setIsFinish(Integer isFinish) {
        this.isFinish = isFinish;
    }
}
