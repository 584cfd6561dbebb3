/*
 * Describes one entry in a settings menu by icon resource, label and a type code taken from the
 * SETTING_ constants, numbered 0 to 11.
 */
package com.drarerix.voice.data;

public class FragmentMeSettingData {
    public int settingIcon;
    public String settingName;
    public int type;
    /**
     * The type codes run from 0 to 11, one per menu action; type is meant to match one of them.
     */
    public static final int SETTING_WALLET = 0;
    public static final int SETTING_ORDER = 1;
    public static final int SETTING_ANCHOR = 2;
    public static final int SETTING_SKILL = 3;
    public static final int SETTING_DRESS = 4;
    public static final int SETTING_GIFT_WALL = 5;
    public static final int SETTING_GUARDIAN = 6;
    public static final int SETTING_BIND_CP = 7;
    public static final int SETTING_CUSTOMER = 8;
    public static final int SETTING_SET = 9;
    public static final int SETTING_GIFT_RECORD = 10;
    public static final int SETTING_ALCHEMY_WORKSHOP = 11;

    /**
     * Leaves type at its default 0, which is the same value as SETTING_WALLET. An entry built this
     * way therefore looks like the wallet entry to any code that switches on type.
     */
    public FragmentMeSettingData(int settingIcon, String settingName) {
        this.settingIcon = settingIcon;
        this.settingName = settingName;
    }

    /**
     * Use this constructor when the entry's action matters, so that type names a real SETTING_
     * code.
     */
    public FragmentMeSettingData(int type, int settingIcon, String settingName) {
        this.type = type;
        this.settingIcon = settingIcon;
        this.settingName = settingName;
    }
}
