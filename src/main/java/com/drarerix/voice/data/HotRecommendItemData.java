/*
 * Holds one recommended chat room and reports a list view type through the adapter library's
 * MultiItemEntity interface. The recommendation kind is set in the constructor and can be changed
 * later with setRecommendType. getItemType derives the view type from that kind on every call.
 */
package com.drarerix.voice.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HotRecommendItemData implements MultiItemEntity, Serializable {

    /**
     * Recommendation kinds passed to the constructor. Both map to view type 1 in getItemType.
     */
    public static final int RECOMMEND_HISTORY = 1;
    public static final int RECOMMEND_HOT = 2;

    /**
     * The only state getItemType reads. Changing it with setRecommendType changes the view type
     * reported afterwards.
     */
    private int recommendType;

    /**
     * The only constructor, so every item is created with a kind. Any int is accepted, including
     * values other than the two constants.
     */
    public HotRecommendItemData(int type) {
        recommendType = type;
    }

    @Override
    public int getItemType() {
        // History and hot share view type 1, and every other value falls through to 0. For
        // example, type 2 gives 1, while type 0 or 3 gives 0. A new kind must be added here to get
        // its own layout.
        switch (recommendType) {
            case RECOMMEND_HOT:
            case RECOMMEND_HISTORY:
                return 1;
            default:
                return 0;
        }
    }

    private String chatName;
    private String chatIcon;
    /**
     * Like the other boxed fields, it has no default and can be null.
     */
    private Integer popularity;
    private Integer ownerId;
    private String ownerIcon;
    private String labelName;
    private Integer chatRoomId;
    private Integer onlineNum;
    /**
     * The list is stored and returned as given, with no copy and no empty default.
     */
    private List<String> icons;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerIcon() {
        return ownerIcon;
    }

    public void setOwnerIcon(String ownerIcon) {
        this.ownerIcon = ownerIcon;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public Integer getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(Integer onlineNum) {
        this.onlineNum = onlineNum;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }
}
