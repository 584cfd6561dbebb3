package com.drarerix.voice.enums;

/**
 * 技能配置项的类型
 */
public enum EnumSkillConfig {
}
