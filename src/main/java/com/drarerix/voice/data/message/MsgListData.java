/*
 * A read-only interaction message holding sender details, text, a time and attached images. The
 * Integer getters for objId, msgType, age and userSex map null to 0. The icon, name, message and
 * image list are returned as stored.
 */
package com.drarerix.voice.data.message;

import com.drarerix.voice.data.moment.MomentImageData;
import java.io.Serializable;
import java.util.List;

/**
 * 互动消息
 */
public class MsgListData implements Serializable {
    private Integer objId;
    private Integer msgType;
    private String userIcon;
    private String nickName;
    private Integer age;
    private Integer userSex;
    private String message;
    /**
     * A primitive long, so an absent time reads 0; this class fixes no unit for it.
     */
    private long createTime;
    private List<MomentImageData> articleImages;

    public Integer getObjId() {
        return objId == null ? 0 : objId;
    }

    public Integer getMsgType() {
        return msgType == null ? 0 : msgType;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public Integer getUserSex() {
        return userSex == null ? 0 : userSex;
    }

    public String getMessage() {
        return message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<MomentImageData> getArticleImages() {
        return articleImages;
    }
}
