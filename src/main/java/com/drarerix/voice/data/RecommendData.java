/*
 * Holds a recommended room list in two forms: as a paged list with a haveNext flag, and as a plain
 * roomList, both made of RoomList entries. Each room carries ids, a channel code, texts, a
 * category, the current and owner users, and publisher and subscriber lists of PublisherList
 * users.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐列表
 */

public class RecommendData implements Serializable {


    public PageData pageData;
    public List<RoomList> roomList;

    /**
     * PageData is Serializable, so a RecommendData with a non-null pageData can be serialized.
     */
    public static class PageData implements Serializable {
        public boolean haveNext;
        public List<RoomList> data;
    }

    public static class RoomList implements Serializable {

        public long createTime;
        /**
         * This is boxed, so an absent position stays null instead of defaulting to 0.
         */
        public Integer ownerAtRoomId; // 在房间中的位置
        public String roomChannelCode;
        public int roomId;
        public String roomDesc;
        public Integer relationStatus;
        public String roomIcon;
        public String roomName;
        public String roomShowId;
        public RoomCategory roomCategory;
        public PublisherList curUserInfo; // 分享的房间，关注
        public PublisherList ownerUser; // 分享的房间，关注
        public List<PublisherList> publisherList;
        public List<PublisherList> subscriberList;

        public static class PublisherList implements Serializable {
            public String nickName;
            public int identityAuthStatus;
            public String userIcon;
            public int userId;
            public int userStatus;
            public int userSex;
            public int memberRole;
            public boolean manager;
            /**
             * Starts true for each new PublisherList, so a user counts as holding a mic seat until
             * this is set to false.
             */
            public boolean isSelect = true; // true 占位麦位，false 进入游戏或者自习的状态
        }

        public static class RoomCategory implements Serializable {
            public int categoryId;
            public String categoryName;
        }
    }
}
