/*
 * Serializable menu entry holding an int resource value, a description and either an unread count
 * or a showSvga flag, depending on which constructor built it.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

public class VoiceMenuData implements Serializable {

    private int res;
    private String desc;
    private int unreadCount;
    private boolean showSvga;

    /**
     * Leaves showSvga false, and the other constructor leaves unreadCount at 0, so each entry
     * starts with only one of the two indicators set until a setter changes it.
     */
    public VoiceMenuData(int iconRes, String title, int unreadCount) {
        this.res = iconRes;
        this.desc = title;
        this.unreadCount = unreadCount;
    }

    public VoiceMenuData(int iconRes, String title, boolean showSvga) {
        this.res = iconRes;
        this.desc = title;
        this.showSvga = showSvga;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getRes() {
        return res;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setShowSvga(boolean showSvga) {
        this.showSvga = showSvga;
    }

    public boolean isShowSvga() {
        return showSvga;
    }
}
