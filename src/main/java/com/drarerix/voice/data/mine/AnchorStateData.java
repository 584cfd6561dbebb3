/*
 * Holds an anchor's application state code; an unset state reads as 1, the code for no data
 * returned.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 主播状态
 */
public class AnchorStateData implements Serializable {

    private Integer state;//0申请主播状态，1未返回数据 2正在审核3审核驳回4审核通过5小黄鸭

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state==null?1:state;
    }
}
