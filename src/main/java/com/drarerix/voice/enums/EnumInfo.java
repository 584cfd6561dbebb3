/*
 * Nine constants without fields or methods, one per editable profile item.
 */
package com.drarerix.voice.enums;

/**
 * 资料编辑项的类型
 */
public enum EnumInfo {
    NICKNAME,
    SEX,
    AGE,
    SIGN,
    LABEL,
    WX,
    QQ,
    IMAGE_PHOTO,
    AVATAR
}
