/*
 * Carries a wallet's recharge data: the balance, the recharged diamond count and the frozen
 * amounts. It also holds a list of nested DiamondMoneyData entries, each with a product ID, a
 * diamond count and a price. The outer bean and each entry are plain serializable getters and
 * setters. An entry also keeps two local flags, selected and isLast, which change only through
 * their setters. Null handling differs per member, as noted below.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;
import java.util.List;

public class WalletRechargeData implements Serializable {

    private String accountBalance;
    private String rechargeDiamondNum;
    private String freezeAccount;
    /**
     * Kept as a Long but exposed by getFreezeDiamond as a String, so the setter and getter types
     * differ.
     */
    private Long freezeDiamond;

    /**
     * Null until setDiamondMoney is called; the getter hands back this same list reference.
     */
    private List<DiamondMoneyData> diamondMoney;

    public static class DiamondMoneyData implements Serializable {
        private Integer rechargeProductId;
        private Integer diamonds;
        private String price;

        private boolean selected;
        /**
         * Defaults to false; only setLast changes it.
         */
        private boolean isLast = false;

        /**
         * Returns 0 for a null product ID, unlike getDiamonds, which returns a null count
         * unchanged.
         */
        public Integer getRechargeProductId() {
            return rechargeProductId == null ?0:rechargeProductId;
        }

        public void setRechargeProductId(Integer rechargeProductId) {
            this.rechargeProductId = rechargeProductId;
        }

        public Integer getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(Integer diamonds) {
            this.diamonds = diamonds;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setFreezeAccount(String freezeAccount) {
        this.freezeAccount = freezeAccount;
    }

    public String getFreezeAccount() {
        return freezeAccount;
    }

    public void setFreezeDiamond(Long freezeDiamond) {
        this.freezeDiamond = freezeDiamond;
    }

    /**
     * Converts the stored Long to text: null gives "0", and 1500L gives "1500".
     */
    public String getFreezeDiamond() {
        return freezeDiamond == null ?"0":String.valueOf(freezeDiamond);
    }

    public String getRechargeDiamondNum() {
        return rechargeDiamondNum;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setRechargeDiamondNum(String rechargeDiamondNum) {
        this.rechargeDiamondNum = rechargeDiamondNum;
    }

    public List<DiamondMoneyData> getDiamondMoney() {
        return diamondMoney;
    }

    public void setDiamondMoney(List<DiamondMoneyData> diamondMoney) {
        this.diamondMoney = diamondMoney;
    }
}
