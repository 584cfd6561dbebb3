/*
 * Wraps one WithdrawInfoBean with withdrawal details: amounts, bank name and card number, a have
 * flag, fee rate and tutor level.
 */
package com.drarerix.voice.data;

public class WithdrawStatusData {
    public WithdrawInfoBean withdrawInfo;

    public static class WithdrawInfoBean {
        public Integer balanceWithdrawFreeze;
        public String withdrawNum;
        public String bankName;
        public String bankCardNumber;
        public boolean have;
        public String weekDate;
        public Integer balance;
        public int procedureRates;
        public String tutorLevel;

    }
}
