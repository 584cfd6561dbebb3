/*
 * One stage option, a string id with its name; both are returned unchanged and both may be null.
 */
package com.drarerix.voice.data.skills;

import java.io.Serializable;

/**
 * 技能段位的一项
 */
public class SkillsLevelItemData implements Serializable {
    private String skillLevelId;
    private String skillLevelName;

    public String getSkillLevelId() {
        return skillLevelId;
    }

    public String getSkillLevelName() {
        return skillLevelName;
    }
}
