/*
 * Holds a single androidKey string behind a plain getter and setter.
 */
package com.drarerix.voice.data;

public class WebJoinData {

    private String androidKey;

    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }
}
