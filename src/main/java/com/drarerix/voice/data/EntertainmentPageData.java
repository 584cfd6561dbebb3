/*
 * Holds the data for one entertainment page as four lists: rooms, users, hot recommendations and
 * user labels. Apart from the hot list, which uses HotRecommendItemData, each list's element type
 * is nested here. The nested holders store fields behind getters and setters. The only logic is in
 * UsersData, whose getters replace a missing sex, id or age with a fixed number. Each nested class
 * implements Serializable on its own, because serializing the page also serializes every element
 * of its lists.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class EntertainmentPageData implements Serializable {
    private List<AgoraRoomDtosData> agoraRoomDtos;
    private List<UsersData> users;
    private List<HotRecommendItemData> hot;
    private List<UserLabelsData> userLabels;

    public List<AgoraRoomDtosData> getAgoraRoomDtos() {
        return agoraRoomDtos;
    }

    public void setAgoraRoomDtos(List<AgoraRoomDtosData> agoraRoomDtos) {
        this.agoraRoomDtos = agoraRoomDtos;
    }

    public List<UsersData> getUsers() {
        return users;
    }

    public void setUsers(List<UsersData> users) {
        this.users = users;
    }

    /**
     * The accessor names say "HotUsers", but this pair reads and writes the field named hot.
     */
    public List<HotRecommendItemData> getHotUsers() {
        return hot;
    }

    public void setHotUsers(List<HotRecommendItemData> hot) {
        this.hot = hot;
    }

    public List<UserLabelsData> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<UserLabelsData> userLabels) {
        this.userLabels = userLabels;
    }

    /**
     * Describes one room entry by its label name, label id and cover image.
     */
    public static class AgoraRoomDtosData implements Serializable {
        /**
         * 房间标签
         */
        private String roomLabelName;
        /**
         * Boxed and given no default, so the getter can return null and callers must check before
         * unboxing.
         */
        private Integer roomLabelId;
        private String roomCover;

        public String getRoomLabelName() {
            return roomLabelName;
        }

        public void setRoomLabelName(String roomLabelName) {
            this.roomLabelName = roomLabelName;
        }

        public Integer getRoomLabelId() {
            return roomLabelId;
        }

        public void setRoomLabelId(Integer roomLabelId) {
            this.roomLabelId = roomLabelId;
        }

        public String getRoomCover() {
            return roomCover;
        }

        public void setRoomCover(String roomCover) {
            this.roomCover = roomCover;
        }
    }

    /**
     * One user card. The id, sex and age getters turn a missing value into a number. Their setters
     * take primitives, so once a setter has run that field can no longer be null.
     */
    public static class UsersData implements Serializable {
        private Integer userId;
        private String userIcon;
        private String nickName;
        private String skillAudioDesc;
        private String skillTextDesc;
        private List<String> userLabelName;
        private String userCertification;
        private String danGame;
        private Integer age;
        /**
         * A primitive long, so a value that was never set reads as 0.
         */
        private long duration;

        /**
         * Returns -1 when the sex was never set. For example, a fresh UsersData gives -1 here,
         * while getUserId and getAge give 0.
         */
        public Integer getUserSex() {
            return userSex == null ? -1 : userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        /**
         * Declared after its accessors, which Java allows; it is an Integer so that "unset" can be
         * told apart from 0.
         */
        private Integer userSex;

        /**
         * Returns a primitive int, so a null id becomes 0 here rather than throwing on unboxing.
         */
        public int getUserId() {
            return userId == null ? 0 : userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSkillAudioDesc() {
            return skillAudioDesc;
        }

        public void setSkillAudioDesc(String skillAudioDesc) {
            this.skillAudioDesc = skillAudioDesc;
        }

        public String getSkillTextDesc() {
            return skillTextDesc;
        }

        public void setSkillTextDesc(String skillTextDesc) {
            this.skillTextDesc = skillTextDesc;
        }

        public List<String> getUserLabelName() {
            return userLabelName;
        }

        public void setUserLabelName(List<String> userLabelName) {
            this.userLabelName = userLabelName;
        }

        public String getUserCertification() {
            return userCertification;
        }

        public void setUserCertification(String userCertification) {
            this.userCertification = userCertification;
        }

        public String getDanGame() {
            return danGame;
        }

        public void setDanGame(String danGame) {
            this.danGame = danGame;
        }

        /**
         * A missing age reads as 0, unlike HomeAanchors, which reads a missing age as 18.
         */
        public Integer getAge() {
            return age == null ? 0 : age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }

    /**
     * One selectable user label. Its selection flag lives with the label rather than in a separate
     * collection.
     */
    public static class UserLabelsData implements Serializable {
        private Integer userLabelId;
        private String userLabelName;
        private boolean labelSelect;

        /**
         * The only constructor, so every instance starts with an id and name. labelSelect is not
         * set here and so starts false.
         */
        public UserLabelsData(int userLabelId, String userLabelName) {
            this.userLabelId = userLabelId;
            this.userLabelName = userLabelName;
        }

        /**
         * Unboxes the Integer field. The constructor and setter only ever store an int, so the
         * field is non-null whenever it is written through them.
         */
        public int getUserLabelId() {
            return userLabelId;
        }

        public void setUserLabelId(int userLabelId) {
            this.userLabelId = userLabelId;
        }

        public String getUserLabelName() {
            return userLabelName;
        }

        public void setUserLabelName(String userLabelName) {
            this.userLabelName = userLabelName;
        }

        /**
         * Stays false until setLabelSelect(true) is called.
         */
        public boolean isLabelSelect() {
            return labelSelect;
        }

        public void setLabelSelect(boolean labelSelect) {
            this.labelSelect = labelSelect;
        }
    }
}
