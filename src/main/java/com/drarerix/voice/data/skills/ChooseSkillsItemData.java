/*
 * Describes one certifiable skill by id, name, content string and review state, plus whether it is
 * selected. Only the selection flag has a setter.
 */
package com.drarerix.voice.data.skills;

import java.io.Serializable;

/**
 * 技能：skillState 0 审核中，1 审核通过
 */
public class ChooseSkillsItemData implements Serializable {
    private Integer skillId;
    private String skillName;
    private String skillCon;
    private Integer skillState;
    /**
     * Primitive boolean, so it starts false until setSkillSelected is called.
     */
    private boolean skillSelected;

    public Integer getSkillId() {
        // A missing id reads as 0 instead of null.
        return skillId == null ? 0 : skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillCon() {
        return skillCon;
    }

    public Integer getSkillState() {
        // A null state reads as 0, the same value the class comment gives for under review.
        return skillState == null ? 0 : skillState;
    }

    public boolean isSkillSelected() {
        return skillSelected;
    }

    public void setSkillSelected(boolean skillSelected) {
        this.skillSelected = skillSelected;
    }
}
