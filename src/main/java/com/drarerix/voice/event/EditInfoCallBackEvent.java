/*
 * Event carrying a string value, an int code, an EnumInfo type and, optionally, a list of
 * UserLabelData, all as public fields. There are three constructors, and only the four-argument
 * one sets labels, so an event built with either of the others has labels left null.
 */
package com.drarerix.voice.event;

import com.drarerix.voice.data.mine.UserLabelData;
import com.drarerix.voice.enums.EnumInfo;

import java.util.List;

import aldevel.appbase.eventbus.BaseEvent;

public class EditInfoCallBackEvent extends BaseEvent {

    public EditInfoCallBackEvent(String value, int code, EnumInfo infoType) {
        this.value = value;
        this.code = code;
        this.infoType = infoType;
    }

    /**
     * Sets the same three fields as the first constructor, but takes the code and the type before
     * the value.
     */
    public EditInfoCallBackEvent(int code, EnumInfo infoType, String value) {
        this.code = code;
        this.infoType = infoType;
        this.value = value;
    }

    public EditInfoCallBackEvent(String value, int code, EnumInfo infoType, List<UserLabelData> labels) {
        this.value = value;
        this.code = code;
        this.infoType = infoType;
        this.labels = labels;
    }

    public List<UserLabelData> labels;
    public String value;
    public int code;
    public EnumInfo infoType;

}
