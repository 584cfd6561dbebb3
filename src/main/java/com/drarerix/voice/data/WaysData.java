/*
 * A mutable holder of a pay type, a pay way and a selected flag, each with a getter and setter.
 * All three are primitives, so unset values read as 0 or false, never null.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * 支付方式
 */
public class WaysData implements Serializable {
    private int payType;
    private int payWay;
    private boolean selected;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
