/*
 * Event carrying a currency string and a nullable Integer balance, both fixed at construction and
 * exposed only through getters.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class VoiceGiftBalanceEvent extends BaseEvent {

    /**
     * Turns a null balance into 0. For example, new VoiceGiftBalanceEvent(c, null).getBalance()
     * returns 0 rather than null.
     */
    public Integer getBalance() {
        return balance == null ? 0 : balance;
    }

    private String currency;

    private Integer balance;

    public String getCurrency() {
        return currency;
    }

    public VoiceGiftBalanceEvent(String currency, Integer balance) {
        this.currency = currency;
        this.balance = balance;
    }
}
