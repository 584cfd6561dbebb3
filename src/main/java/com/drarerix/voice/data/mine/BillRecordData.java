/*
 * One bill record: the bill type name, two name and value pairs describing the objects before and
 * after the operation, an operation type and a creation time. Every getter returns its field as
 * stored, so any of them may be null. The userId field has no getter or setter, so it is only
 * filled by whatever populates fields directly.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 账单记录
 */
public class BillRecordData implements Serializable {

    private Integer userId;//用户ID
    private String billTypeName;//账单类型
    private String beforeTypeName;//操作对象name1
    private String beforeTypeValue;//操作对象name1
    private Integer beforeOperation;//操作类型与之前冻结金钱结合判断
    private String afterTypeName;//操作对象name2
    private String afterTypeValue;//操作对象name2
    private Long createTime;//创建时间

    public Long getCreateTime() {
        // Returned as stored; assigning a null result to a primitive long throws
        // NullPointerException.
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getBeforeTypeName() {
        return beforeTypeName;
    }

    public void setBeforeTypeName(String beforeTypeName) {
        this.beforeTypeName = beforeTypeName;
    }

    public String getBeforeTypeValue() {
        return beforeTypeValue;
    }

    public void setBeforeTypeValue(String beforeTypeValue) {
        this.beforeTypeValue = beforeTypeValue;
    }

    public Integer getBeforeOperation() {
        // Not defaulted like the getters in other classes here; check for null before unboxing or
        // comparing with ==.
        return beforeOperation;
    }

    public void setBeforeOperation(Integer beforeOperation) {
        this.beforeOperation = beforeOperation;
    }

    public String getAfterTypeName() {
        return afterTypeName;
    }

    public void setAfterTypeName(String afterTypeName) {
        this.afterTypeName = afterTypeName;
    }

    public String getAfterTypeValue() {
        return afterTypeValue;
    }

    public void setAfterTypeValue(String afterTypeValue) {
        this.afterTypeValue = afterTypeValue;
    }
}
