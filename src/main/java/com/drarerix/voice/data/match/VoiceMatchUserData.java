/*
 * Basic user details for the voice match module: id, icon, nickname and sex. The constructors let
 * a caller fill just the icon, or the icon and nickname, and set the rest later through setters.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;

/**
 * 声音匹配模块,用户基础信息
 **/
public class VoiceMatchUserData implements Serializable {

    private Integer userId;
    private String userIcon;
    private String nickName;
    private Integer userSex;

    public VoiceMatchUserData(){
    }

    public VoiceMatchUserData(String userIcon){
        this.userIcon = userIcon;
    }
    public VoiceMatchUserData(String userIcon,String nickName){
        this.userIcon = userIcon;
        this.nickName = nickName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        // An unset id reads as 0, so 0 stands for no user.
        return userId==null?0:userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getUserSex() {
        // An unset sex reads as 1, the same default MessageExtInfoData uses for the sender's sex.
        return userSex==null?1:userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }
}
