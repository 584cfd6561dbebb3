/*
 * Wallet data for voice matching: remaining anchor wallet time, current system time, and two
 * reminder settings that the field comments give in seconds. Every getter returns 0 for an unset
 * field, so callers never unbox null.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;

/**
 * 声音匹配模块，钱包数据
 **/
public class WalletInfoData implements Serializable {

    private Long walletDuration;//主播钱包剩余可用时长(单位秒)
    private Long nowTime;//系统当前时间
    private Integer overdueRemindDuration;//(单位秒)room->core,开启过期提示提前时长
    private Integer payDuration;//(单位秒)room->core,开启充值提示情况，-1钱包时长充值提示不生效0立即提醒，>0 准备开启匹配的时候提醒

    public Long getWalletDuration() {
        return walletDuration==null?0:walletDuration;
    }

    public void setWalletDuration(Long walletDuration) {
        this.walletDuration = walletDuration;
    }

    public Long getNowTime() {
        return nowTime==null?0:nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    public Integer getOverdueRemindDuration() {
        return overdueRemindDuration==null?0:overdueRemindDuration;
    }

    public void setOverdueRemindDuration(Integer overdueRemindDuration) {
        this.overdueRemindDuration = overdueRemindDuration;
    }

    public Integer getPayDuration() {
        // An unset payDuration reads as 0, which the field comment defines as remind immediately,
        // not -1 (reminder off). A missing value therefore turns the recharge reminder on.
        return payDuration==null?0:payDuration;
    }

    public void setPayDuration(Integer payDuration) {
        this.payDuration = payDuration;
    }
}
