/*
 * Holds one refund reason option with a name, an optional hint, and a selection flag that starts
 * false.
 */
package com.drarerix.voice.data;

public class RefundItemData {
    public String name;
    public String hint;
    public boolean isSelect;

    public RefundItemData(String name, String hint) {
        this.name = name;
        this.hint = hint;
    }

    public RefundItemData(String name) {
        this.name = name;
    }
}
