/*
 * A bank choice for the picker view: the bank name is shown, the id string is the value, and there
 * are no sub-items.
 */
package com.drarerix.voice.data.mine;

import com.drarerix.voice.view.pickerview.model.PickerItem;

import java.io.Serializable;
import java.util.List;

/**
 * 银行
 */
public class BillBankData implements PickerItem, Serializable {

    public Integer bankId;
    public String bankName;

    @Override
    public CharSequence getCharSequence() {
        return bankName;
    }

    @Override
    public String getValue() {
        // String.valueOf on a null Integer yields the text "null", not an exception.
        return String.valueOf(bankId);
    }

    @Override
    public List<? extends PickerItem> getSubs() {
        return null;
    }
}
