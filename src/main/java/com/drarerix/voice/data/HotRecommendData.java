/*
 * Groups recommended rooms into three lists: hot, label and history. All three hold
 * HotRecommendItemData. It also nests a small room label type.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class HotRecommendData implements Serializable {
    /**
     * Items keep their own recommendType. Putting an item in one of these lists does not change
     * its type.
     */
    private List<HotRecommendItemData> hot;
    private List<HotRecommendItemData> label;
    private List<HotRecommendItemData> history;

    /**
     * Returns the stored list itself, with no copy and no empty default, so it may be null.
     */
    public List<HotRecommendItemData> getHistory() {
        return history;
    }

    public void setHistory(List<HotRecommendItemData> history) {
        this.history = history;
    }

    public List<HotRecommendItemData> getHot() {
        return hot;
    }

    public void setHot(List<HotRecommendItemData> hot) {
        this.hot = hot;
    }

    public List<HotRecommendItemData> getLabel() {
        return label;
    }

    public void setLabel(List<HotRecommendItemData> label) {
        this.label = label;
    }

    /**
     * A room label pair of id and name, with no defaults, so both getters can return null.
     */
    public static class RoomLabelsData implements Serializable {

        private Integer roomLabelId;
        private String roomLabelName;

        public Integer getRoomLabelId() {
            return roomLabelId;
        }

        public void setRoomLabelId(Integer roomLabelId) {
            this.roomLabelId = roomLabelId;
        }

        public String getRoomLabelName() {
            return roomLabelName;
        }

        public void setRoomLabelName(String roomLabelName) {
            this.roomLabelName = roomLabelName;
        }
    }
}
