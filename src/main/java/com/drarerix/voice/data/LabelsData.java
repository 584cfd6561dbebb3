/*
 * Carries a room-list label: an id, a name and two more Integer values, each with a getter and
 * setter. The Integer getters turn null into 0, so a caller cannot tell an absent value from a
 * stored 0. Only getLabelName can return null.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * 房间列表的标签
 */
public class LabelsData implements Serializable {
    private Integer labelId;
    private String labelName;
    private Integer isFindRoom;
    private Integer isReadConf;

    public Integer getLabelId() {
        return labelId == null ? 0 : labelId;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Integer getIsFindRoom() {
        return isFindRoom == null ? 0 : isFindRoom;
    }

    public void setIsFindRoom(Integer isFindRoom) {
        this.isFindRoom = isFindRoom;
    }

    public Integer getIsReadConf() {
        return isReadConf == null ? 0 : isReadConf;
    }

    public void setIsReadConf(Integer isReadConf) {
        this.isReadConf = isReadConf;
    }
}
