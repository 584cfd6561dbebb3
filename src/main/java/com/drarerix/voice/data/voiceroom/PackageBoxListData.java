/*
 * Wraps the list of gifts from opening boxes; the list is returned as it is and may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

/**
 * 开宝箱的结果
 */
public class PackageBoxListData implements Serializable {
    private List<PackageBoxData> giftList;

    public List<PackageBoxData> getGiftList() {
        return giftList;
    }
}
