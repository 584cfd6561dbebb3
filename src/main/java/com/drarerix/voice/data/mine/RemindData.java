/*
 * One reminder entry, held in public fields: the sender's profile, the reminder time, a moment
 * image and the reminder text.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 提醒
 */
public class RemindData implements Serializable {

    public String userIcon;
    public Integer age;
    public Integer sex;
    public long remindTime;// 提醒时间
    public String momentImgUrl; // 动态图片
    public String userName;
    public String content;// 提醒内容
}
