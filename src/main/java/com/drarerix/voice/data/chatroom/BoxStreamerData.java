/*
 * A mutable holder of three display strings: userName, boxName and gname. Each has a getter and
 * setter and no default, so any of them may be null until it is set.
 */
package com.drarerix.voice.data.chatroom;

import java.io.Serializable;

/**
 * 开宝箱横幅：用户、宝箱与礼物名称
 */
public class BoxStreamerData implements Serializable {
    private String userName;
    private String boxName;
    private String gname;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
