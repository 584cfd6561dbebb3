/*
 * Serializable wrapper around one user skill entry of the MyOderData.UserSkillList type.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

public class SingleSkillData implements Serializable {
    public MyOderData.UserSkillList userSkill;
}
