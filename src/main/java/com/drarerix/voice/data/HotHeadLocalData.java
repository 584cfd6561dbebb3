/*
 * Describes one header category by name, type code and background resource id, all set in the only
 * constructor.
 */
package com.drarerix.voice.data;

public class HotHeadLocalData {
    public String categoryName;
    public int categoryType;
    public int backgroundRes;

    public HotHeadLocalData(String categoryName, int categoryType, int backgroundRes) {
        this.categoryName = categoryName;
        this.categoryType = categoryType;
        this.backgroundRes = backgroundRes;
    }

}
