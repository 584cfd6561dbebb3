/*
 * Serializable wrapper for a list of AlchemyGiftListData groups, returned by the getter as stored
 * with no null default.
 */
package com.drarerix.voice.data.activities;

import java.io.Serializable;
import java.util.List;

public class AlchemyListData implements Serializable {
    private List<AlchemyGiftListData> gifts;

    public List<AlchemyGiftListData> getGifts() {
        return gifts;
    }

    public void setGifts(List<AlchemyGiftListData> gifts) {
        this.gifts = gifts;
    }
}
