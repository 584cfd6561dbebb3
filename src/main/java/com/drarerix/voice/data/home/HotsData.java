/*
 * Wraps the list of hot chat room entries, which may be null until set.
 */
package com.drarerix.voice.data.home;

import java.util.List;

public class HotsData {
    private List<HotConfQueryData> hots;

    public List<HotConfQueryData> getHots() {
        return hots;
    }

    public void setHots(List<HotConfQueryData> hots) {
        this.hots = hots;
    }
}
