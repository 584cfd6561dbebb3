/*
 * Carries a user's current balance as a string, a separate long balance, and a list of
 * GuardianData users, all through plain getters and setters.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.data.mine.GuardianData;

import java.util.List;

/**
 * 用户当前余额信息
 */

public class PayOrderChargingData {

    private String blance; // 余额   精确到小数点后两位
    private Long dcBlance; // 代充余额
    private List<GuardianData> users;

    public String getBlance() {
        return blance;
    }

    public void setBlance(String blance) {
        this.blance = blance;
    }

    public Long getDcBlance() {
        // Returns the boxed value as stored, so callers must check for null before unboxing.
        return dcBlance;
    }

    public void setDcBlance(Long dcBlance) {
        this.dcBlance = dcBlance;
    }

    public List<GuardianData> getUsers() {
        return users;
    }

    public void setUsers(List<GuardianData> users) {
        this.users = users;
    }

}
