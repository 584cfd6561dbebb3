/*
 * Wraps one list of WaysData behind a getter and setter that return and store the reference as is.
 */
package com.drarerix.voice.data;

import java.util.List;

public class WaysDataList {

    private List<WaysData> ways;

    public List<WaysData> getWays() {
        return ways;
    }

    public void setWays(List<WaysData> ways) {
        this.ways = ways;
    }
}
