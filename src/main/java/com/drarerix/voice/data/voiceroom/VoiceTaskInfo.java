/*
 * A task's name, finish flag, progress, total and unit name; every Integer getter maps null to 0.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 主播任务
 */
public class VoiceTaskInfo implements Serializable {
    private String name;
    private Integer isFinish;
    private Integer progress;
    private Integer total;
    private String unitName;

    public String getName() {
        return name;
    }

    public Integer getIsFinish() {
        return isFinish == null ? 0 : isFinish;
    }

    public Integer getProgress() {
        // With progress 3 and total 10, the task stands at 3 of 10 units named by unitName; a
        // missing total also reads 0.
        return progress == null ? 0 : progress;
    }

    public Integer getTotal() {
        return total == null ? 0 : total;
    }

    public String getUnitName() {
        return unitName;
    }
}
