/*
 * Holds one skill configuration entry: its name, value and hint text, tagged with the
 * EnumSkillConfig constant passed at construction.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.enums.EnumSkillConfig;

public class SkillConfigData {
    public String name, value, hint;
    public EnumSkillConfig enumSkillConfig;

    public SkillConfigData(String name, String value, String hint, EnumSkillConfig enumSkillConfig) {
        this.name = name;
        this.value = value;
        this.hint = hint;
        this.enumSkillConfig = enumSkillConfig;
    }
}
