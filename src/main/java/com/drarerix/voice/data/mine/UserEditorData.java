/*
 * Profile editing data: icon, nickname, age, sex, skill text, label, QQ and WeChat ids, life
 * photos, and review states for the icon, nickname and sex.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 用户编辑 data
 */
public class UserEditorData implements Serializable {

    public String userIcon;
    public String nickName;
    public Integer age;
    public Integer userSex;
    public String skillTextDesc;
    public Integer labels;   //  用户标签
    public String qq;  //qq号码
    public String wx;  //微信号码

    public List<AlbumData> lifeImages;  // 生活照

    /**
     * These primitive ints start at 0, which the field comments define as under review until the
     * value is set.
     */
    public int userIconState; //头像（0审核中，1审核通过，2审核不通过）
    public int nickNameState; //昵称（0审核中，1审核通过，2审核不通过）
    public int sexState; //性别（0审核中，1审核通过，2审核不通过）
}
