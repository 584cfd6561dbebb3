/*
 * Serializable alchemy package view: a list of LuckAlchemyGiftData packages, a money string and an
 * Integer diamond count.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;
import java.util.List;

public class LuckAlchemyInfo implements Serializable {
    private List<LuckAlchemyGiftData> packages;
    private String money;
    private Integer diamonds;

    public List<LuckAlchemyGiftData> getPackages() {
        return packages;
    }

    public void setPackages(List<LuckAlchemyGiftData> packages) {
        this.packages = packages;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Maps null to 0, so an unset diamond count reads 0 while money stays null.
     */
    public Integer getDiamonds() {
        return diamonds == null ? 0 : diamonds;
    }

    public void setDiamonds(Integer diamonds) {
        this.diamonds = diamonds;
    }
}
