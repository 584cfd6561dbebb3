/*
 * Describes one choosable person entry. Its six constructors each fill a different subset of the
 * fields, and any field a constructor skips keeps the Java default of false, 0 or null. Callers
 * must therefore know which constructor built an entry before relying on userId, headIcon or
 * voiceHeadData.
 */
package com.drarerix.voice.data.chatroom;

public class SelectPeopleData {
    public String name;//名字
    public boolean isSelect;
    public boolean isAnchor;

    /**
     * Starts at 0; only the (int typeAll, String name, String headIcon) constructor can set any
     * other value.
     */
    public int typeAll = 0;

    public int userId;//用户id
    public String headIcon;
    public VoiceHeadData voiceHeadData;

    public SelectPeopleData(String name) {
        this.name = name;
    }

    public SelectPeopleData(String name, int userId, String headIcon) {
        this.name = name;
        this.userId = userId;
        this.headIcon = headIcon;
    }

    /**
     * Starts selected and links the entry to a VoiceHeadData; setting typeAll to 0 here only
     * repeats the default.
     */
    public SelectPeopleData(String name, VoiceHeadData voiceHeadData) {
        this.name = name;
        this.isSelect = true;
        this.typeAll = 0;
        this.voiceHeadData = voiceHeadData;
    }

    public SelectPeopleData(int userId, String headIcon) {
        this.userId = userId;
        this.headIcon = headIcon;
    }

    public SelectPeopleData(int userId, String headIcon, boolean isAnchor, boolean isSelect) {
        this.userId = userId;
        this.headIcon = headIcon;
        this.isAnchor = isAnchor;
        this.isSelect = isSelect;
    }

    /**
     * Starts selected. Because typeAll comes first, this signature stays distinct from the
     * (String, int, String) constructor.
     */
    public SelectPeopleData(int typeAll, String name, String headIcon) {
        this.isSelect = true;
        this.typeAll = typeAll;
        this.name = name;
        this.headIcon = headIcon;
    }
}
