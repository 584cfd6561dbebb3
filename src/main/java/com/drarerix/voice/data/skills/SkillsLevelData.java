/*
 * Carries the stage options of a skill and one example image string; both getters return the
 * stored values, which may be null.
 */
package com.drarerix.voice.data.skills;

import java.io.Serializable;
import java.util.List;

/**
 * 技能段位
 */
public class SkillsLevelData implements Serializable {
    private String exampleImage;
    private List<SkillsLevelItemData> skillLvels;

    public String getExampleImage() {
        return exampleImage;
    }

    public List<SkillsLevelItemData> getSkillLvels() {
        return skillLvels;
    }
}
