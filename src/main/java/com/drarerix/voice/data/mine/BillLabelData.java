/*
 * Pairs a bill type code with its display name; both getters return fields as stored, so either
 * may be null.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

public class BillLabelData implements Serializable {

    private Integer billTypeCode;
    private String billType;

    public Integer getBillTypeCode() {
        return billTypeCode;
    }

    public void setBillTypeCode(Integer billTypeCode) {
        this.billTypeCode = billTypeCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }
}
