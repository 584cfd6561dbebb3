/*
 * Serializable holder for two lists of MyOderData.Skill entries, skillList and hotSkillList.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class SkillListData implements Serializable {
    public List<MyOderData.Skill> skillList, hotSkillList;
}
