package com.drarerix.voice.data;

import com.drarerix.voice.enums.EnumInfo;

/**
 * One editable profile row with its name, value and hint, plus optional enum, album, label and sex
 * fields.
 */
public class EditInfoData {
    public String desName;
    public String value;
    public String hint;
    public EnumInfo enumInfo;
    public String albumJson;
    public String lable;
    public int sexState;
    /**
     * sexState stays 0, and albumJson and lable stay null.
     */
    public EditInfoData(String desName, String value, String hint, EnumInfo enumInfo) {
        this.desName = desName;
        this.value = value;
        this.hint = hint;
        this.enumInfo = enumInfo;
    }

    /**
     * Sets sexState, for example 1, and leaves album and label null.
     */
    public EditInfoData(String desName, String value, String hint, int sexState, EnumInfo enumInfo) {
        this.desName = desName;
        this.value = value;
        this.hint = hint;
        this.sexState = sexState;
        this.enumInfo = enumInfo;
    }

    /**
     * enumInfo stays null here, so callers must allow for a row with no enum.
     */
    public EditInfoData(String desName, String value, String hint) {
        this.desName = desName;
        this.value = value;
        this.hint = hint;
    }

    /**
     * Sets albumJson, but lable stays null.
     */
    public EditInfoData(String desName, String value, String hint, String albumJson, EnumInfo enumInfo) {
        this.desName = desName;
        this.value = value;
        this.hint = hint;
        this.albumJson = albumJson;
        this.enumInfo = enumInfo;
    }

    /**
     * lable comes before albumJson, so swapping these two String arguments compiles but stores
     * each in the other field.
     */
    public EditInfoData(String desName, String value, String hint, String lable,String albumJson, EnumInfo enumInfo) {
        this.desName = desName;
        this.value = value;
        this.hint = hint;
        this.lable = lable;
        this.albumJson = albumJson;
        this.enumInfo = enumInfo;
    }
}
