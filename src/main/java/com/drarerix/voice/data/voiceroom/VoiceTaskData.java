/*
 * Holds a finish count, a price kept as a String, a list of VoiceTaskInfo and a Long integralNum.
 * The two number getters turn null into 0, while price and tasks may come back null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

public class VoiceTaskData implements Serializable {

    private Integer finishNum;

    private String price;

    private List<VoiceTaskInfo> tasks;
    private Long integralNum;
    public Integer getFinishNum() {
        return finishNum==null?0:finishNum;
    }

    public void setFinishNum(Integer finishNum) {
        this.finishNum = finishNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<VoiceTaskInfo> getTasks() {
        return tasks;
    }

    public void setTasks(List<VoiceTaskInfo> tasks) {
        this.tasks = tasks;
    }

    public Long getIntegralNum() {
        // Null reads as 0L, so the result can always be unboxed to long.
        return integralNum==null?0L:integralNum;
    }

    public void setIntegralNum(Long integralNum) {
        this.integralNum = integralNum;
    }
}
