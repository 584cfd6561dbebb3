/*
 * Holds one settings row as a name, a value and two public display flags.
 */
package com.drarerix.voice.data;

public class SettingData {
    public String settingName;
    public String settingValue;
    public boolean isShowRed;
    public boolean isShowValue;

    public SettingData(String settingName, String settingValue, boolean isShowRed) {
        this.settingName = settingName;
        this.settingValue = settingValue;
        this.isShowRed = isShowRed;
    }

    /**
     * Leaves isShowRed false, and neither constructor sets isShowValue, so it stays false until
     * assigned.
     */
    public SettingData(String settingName, String settingValue) {
        this.settingName = settingName;
        this.settingValue = settingValue;
    }
}
