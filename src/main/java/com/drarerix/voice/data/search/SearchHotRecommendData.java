/*
 * Serializable pair of lists, hot rooms as SearchLiveRoomData and users as SearchHotAnchorData;
 * each getter returns the stored reference, which is null until set.
 */
package com.drarerix.voice.data.search;

import java.io.Serializable;
import java.util.List;

public class SearchHotRecommendData implements Serializable {
    private List<SearchLiveRoomData> hot;
    private List<SearchHotAnchorData> users;

    public List<SearchLiveRoomData> getHot() {
        return hot;
    }

    public void setHot(List<SearchLiveRoomData> hot) {
        this.hot = hot;
    }

    public List<SearchHotAnchorData> getUsers() {
        return users;
    }

    public void setUsers(List<SearchHotAnchorData> users) {
        this.users = users;
    }
}
