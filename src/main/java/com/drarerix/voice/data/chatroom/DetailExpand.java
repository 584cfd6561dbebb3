/*
 * Extra detail flags and counts, plus a list of alchemyRemindData entries. Getters give defaults
 * for null: isShowStarTask and starTaskFinishNum read 0, and streamerNum reads 1. dispatchState
 * and the list are returned as stored and may be null.
 */
package com.drarerix.voice.data.chatroom;

import java.util.List;

public class DetailExpand {

    private Integer dispatchState;
    private Integer streamerNum;
    private Integer isShowStarTask;
    private Integer starTaskFinishNum;

    private List<alchemyRemindData> alchemyRemindConf;


    public Integer getIsShowStarTask() {
        return isShowStarTask == null ? 0 : isShowStarTask;
    }

    public void setIsShowStarTask(Integer isShowStarTask) {
        this.isShowStarTask = isShowStarTask;
    }

    public void setStarTaskFinishNum(Integer starTaskFinishNum) {
        this.starTaskFinishNum = starTaskFinishNum;
    }

    public Integer getStarTaskFinishNum() {
        return starTaskFinishNum == null ? 0 : starTaskFinishNum;
    }

    public void setDispatchState(Integer dispatchState) {
        this.dispatchState = dispatchState;
    }

    /**
     * No default here, so callers must handle null before unboxing.
     */
    public Integer getDispatchState() {
        return dispatchState;
    }

    /**
     * Defaults to 1 rather than 0, so an unset streamer count reads as one.
     */
    public Integer getStreamerNum() {
        return streamerNum == null ? 1 : streamerNum;
    }

    public void setStreamerNum(Integer streamerNum) {
        this.streamerNum = streamerNum;
    }

    public List<alchemyRemindData> getAlchemyRemindConf() {
        return alchemyRemindConf;
    }

    public void setAlchemyRemindConf(List<alchemyRemindData> alchemyRemindConf) {
        this.alchemyRemindConf = alchemyRemindConf;
    }
}
