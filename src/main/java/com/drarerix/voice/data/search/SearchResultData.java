/*
 * Serializable search result grouping matched rooms, users and moment entries into three lists.
 * Each getter returns the stored reference, so a list is null until its setter runs.
 */
package com.drarerix.voice.data.search;

import java.io.Serializable;
import java.util.List;

public class SearchResultData implements Serializable {
    /**
     * Room hits reuse SearchLiveRoomData, so their numeric getters map null to 0.
     */
    private List<SearchLiveRoomData> associatedRoom;
    private List<SearchAnchorData> associatedUser;
    private List<SearchMomentData> associatedTextObj;

    public List<SearchLiveRoomData> getAssociatedRoom() {
        return associatedRoom;
    }

    public void setAssociatedRoom(List<SearchLiveRoomData> associatedRoom) {
        this.associatedRoom = associatedRoom;
    }

    public List<SearchAnchorData> getAssociatedUser() {
        return associatedUser;
    }

    public void setAssociatedUser(List<SearchAnchorData> associatedUser) {
        this.associatedUser = associatedUser;
    }

    public List<SearchMomentData> getAssociatedTextObj() {
        return associatedTextObj;
    }

    public void setAssociatedTextObj(List<SearchMomentData> associatedTextObj) {
        this.associatedTextObj = associatedTextObj;
    }
}
