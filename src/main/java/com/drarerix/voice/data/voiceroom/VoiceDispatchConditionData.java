/*
 * Bundles the filters of a dispatch: skill id and name, stage id and name, sex and remarks. Each
 * has a getter and a setter, so the object can be filled field by field.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 派单条件：sex 1 男，2 女
 */
public class VoiceDispatchConditionData implements Serializable {
    /**
     * Primitive, so an unset id reads 0, while the stage id is kept as a String.
     */
    private int skillId;
    private String skillName;
    private String skillStageId;
    private String skillStageName;
    /**
     * Defaults to 0, which is neither 1 nor 2 from the class comment, so an unset sex matches no
     * listed value.
     */
    private int sex;
    private String remarks;

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillStageId() {
        return skillStageId;
    }

    public void setSkillStageId(String skillStageId) {
        this.skillStageId = skillStageId;
    }

    public String getSkillStageName() {
        return skillStageName;
    }

    public void setSkillStageName(String skillStageName) {
        this.skillStageName = skillStageName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
