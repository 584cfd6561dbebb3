/*
 * Carries a wallet's withdrawal data: balance, frozen amount, bank card number and name, a text
 * line, the withdrawal count, bind and bank states, and a fee value. It is a serializable bean of
 * independent getters and setters. The Integer and Double getters substitute defaults for null,
 * while the String getters return null as stored.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

public class WalletWithdrawalData implements Serializable {

    private String accountBalance;
    private String upText;
    private Integer withdrawCount;//提现次数',
    private String bankCardNum;
    private Double poundage;

    /**
     * Null until set; getBindState, like getBankState and getWithdrawCount, reports null as 0.
     */
    private Integer bindState;

    private String freezeAccount;
    private String bankName;

    private Integer bankState;


    public Integer getBindState() {
        return bindState == null ?0:bindState;
    }

    public void setBindState(Integer bindState) {
        this.bindState = bindState;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getUpText() {
        return upText;
    }

    public void setUpText(String upText) {
        this.upText = upText;
    }

    public Integer getWithdrawCount() {
        return withdrawCount == null ?0:withdrawCount;
    }

    public void setWithdrawCount(Integer withdrawCount) {
        this.withdrawCount = withdrawCount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankState(Integer bankState) {
        this.bankState = bankState;
    }

    public Integer getBankState() {
        return bankState == null ?0:bankState;
    }

    public void setFreezeAccount(String freezeAccount) {
        this.freezeAccount = freezeAccount;
    }

    public String getFreezeAccount() {
        return freezeAccount;
    }

    public void setPoundage(Double poundage) {
        this.poundage = poundage;
    }

    /**
     * A null fee yields 5.0, because the ternary mixes the int 5 with a Double and so produces a
     * double that is boxed back; a stored 2.5 returns 2.5.
     */
    public Double getPoundage() {
        return poundage == null ?5:poundage;
    }
}
