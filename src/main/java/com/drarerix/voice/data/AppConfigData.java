package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * Remote switches read as boxed Integers. Every getter turns an absent value into 0, so callers
 * never unbox a null.
 */
public class AppConfigData implements Serializable {
    /**
     * 广场上聊天过滤标签的黑名单接口 -- 包括@我/奖励/赚钱
     */
    private Integer auditStatus;
    /**
     * 是否允许私信发送礼物：0：不允许，1：允许（数据采用相反逻辑，默认显示赠送礼物按钮）
     */
    private Integer privateMsgGiftFlg;
/**
     * 炼金开启标识：0: 不开启，1： 开启
     */
    private Integer alchemyFlg;

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getAuditStatus() {
        // A missing auditStatus is treated as 0.
        return auditStatus==null?0:auditStatus;
    }

    /**
     * 获取 是否允许私信发送礼物 1为隐藏，0为显示
     * @return Integer 0：不允许，1：允许（数据采用相反逻辑，默认显示赠送礼物按钮）
     */
    public Integer getPrivateMsgGiftFlg() {
        return privateMsgGiftFlg==null?0:privateMsgGiftFlg;
    }

    public void setPrivateMsgGiftFlg(Integer privateMsgGiftFlg) {
        this.privateMsgGiftFlg = privateMsgGiftFlg;
    }


    /**
     * 获取 是否开启炼金
     *
     * @return Integer
     */
    public Integer getAlchemyFlg() {
        // A missing flag reads as 0, the "not open" value from the field's own doc.
        return alchemyFlg==null?0:alchemyFlg;
    }

    public void setAlchemyFlg(Integer alchemyFlg) {
        this.alchemyFlg = alchemyFlg;
    }
}
