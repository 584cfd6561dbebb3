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
    private long createTime;
    private List<MomentImageData> articleImages;

    public Integer getObjId() {
        return objId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getUserSex() {
        return userSex;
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
