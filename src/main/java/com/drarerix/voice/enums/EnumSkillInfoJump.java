/*
 * A single constant, POPUP_INFO, so only one opening mode exists.
 */
package com.drarerix.voice.enums;

/**
 * 技能信息的打开方式
 */
public enum EnumSkillInfoJump {
    POPUP_INFO
}
