package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper around a list of AdListData entries.
 */
public class BannerAdData implements Serializable{

    private List<AdListData> adList;

    public List<AdListData> getAdList() {
        // Returns the stored list itself, or null if absent.
        return adList;
    }

    public void setAdList(List<AdListData> adList) {
        this.adList = adList;
    }

}
