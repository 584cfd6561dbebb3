/*
 * Holds one patrol record as a time string, a factory name, a person and an int state, each read
 * and written through plain accessors with no checks.
 */
package com.drarerix.voice.data;

/**
 * 巡检POJO
 */
public class PatrolItem {

    /** 巡检时间 */
    private String mTime;
    /** 巡检厂家 */
    private String mFactoryName;
    /** 巡检人员 */
    private String mUser;
    /** 巡检状态 */
    private int mState;

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getFactoryName() {
        return mFactoryName;
    }

    public void setFactoryName(String name) {
        mFactoryName = name;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String user) {
        mUser = user;
    }

    public int getState() {
        // Because the state is a primitive int, it reads 0 until setState is called.
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }
}
