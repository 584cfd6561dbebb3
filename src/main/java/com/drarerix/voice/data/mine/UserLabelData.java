package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 用户标签 data
 */
public class UserLabelData implements Serializable {

    public Integer userLabelId;  //标签id
    public String userLabelName;  //标签名称
    /**
     * Integer fields, null when never set. Status 0 means an ordinary label.
     */
    public Integer userLabelStatus;    //标签状态 标签（0普通，1交友，2恋爱,3..4..5..）
}
