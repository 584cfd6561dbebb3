/*
 * Wraps the list of skills offered for certification; getSkills returns the stored list as it is,
 * and it may be null.
 */
package com.drarerix.voice.data.skills;

import java.io.Serializable;
import java.util.List;

/**
 * 可认证的技能
 */
public class ChooseSkillsData implements Serializable {
    private List<ChooseSkillsItemData> skills;

    public List<ChooseSkillsItemData> getSkills() {
        return skills;
    }
}
