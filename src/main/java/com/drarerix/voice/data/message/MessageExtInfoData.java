/*
 * Extra info attached to a message, extending BaseUserData: the sender's sex, icon, nickname and
 * id, and the recipient's icon, nickname and id. The fields are set through setters or the
 * two-argument constructor. An unset sender sex reads as 1 and unset ids read as 0; the icon and
 * name getters may return null.
 */
package com.drarerix.voice.data.message;

import com.drarerix.voice.data.BaseUserData;

import java.io.Serializable;

/**
 * 消息扩展信息
 **/
public class MessageExtInfoData extends BaseUserData implements Serializable {

    private Integer fromUserSex;//性别
    private String fromUserIcon;//头像
    private String fromNickName;//昵称
    private Integer fromUserId;//用户id

    private String toUserIcon;//收信人/附属字段
    private String toNickName;//收信人昵称/附属字段
    private Integer toUserId;//对方Id/收信人Id/附属字段

    public MessageExtInfoData() {
    }

    /**
     * The argument order is nickname then icon, the reverse of VoiceMatchUserData's
     * icon-then-nickname constructor; swapping them stores the icon path as the name.
     */
    public MessageExtInfoData(String fromNickName, String fromUserIcon) {
        this.fromNickName = fromNickName;
        this.fromUserIcon = fromUserIcon;
    }

    public Integer getFromUserSex() {
        return fromUserSex==null?1:fromUserSex;
    }

    public void setFromUserSex(Integer fromUserSex) {
        this.fromUserSex = fromUserSex;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public Integer getFromUserId() {
        return fromUserId==null?0:fromUserId;
    }

    public void setFromUserId(Integer fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public Integer getToUserId() {
        return toUserId==null?0:toUserId;
    }

    public void setToUserId(Integer toUserId) {
        this.toUserId = toUserId;
    }

    @Override
    public String toString() {
        return "MessageExtInfoData{" +
                "fromUserSex=" + fromUserSex +
                ", fromUserIcon='" + fromUserIcon + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                ", fromUserId=" + fromUserId +
                ", toUserIcon='" + toUserIcon + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", toUserId=" + toUserId +
                '}';
    }
}
