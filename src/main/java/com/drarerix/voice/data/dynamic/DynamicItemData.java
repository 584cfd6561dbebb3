/*
 * A feed entry that is either an article or a banner, chosen by fieldType through getItemType. An
 * article carries its author, text, images, video, counters, like state and room link, while a
 * banner carries ad data. Several number getters turn a missing value into a default, so callers
 * can unbox them without a null check. The String, list and chatRoomId getters still return null
 * when a value is unset.
 */
package com.drarerix.voice.data.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.data.moment.MomentVideoData;

import java.io.Serializable;
import java.util.List;

public class DynamicItemData implements MultiItemEntity, Serializable {
    /**
     * View type constants that getItemType returns: BANNERS goes with fieldType 1 and DYNAMIC with
     * every other value.
     */
    public static final int BANNERS = 1;
    public static final int DYNAMIC = 0;

    /**
     * Starts at 0, so an item is an article until it is set to 1; a value such as 2 or -1 also
     * counts as an article.
     */
    private int fieldType = 0;

    private String userIcon; // 用户头像
    private String nickName; // 用户名
    private List<DynamicImageData> articleImages; // 文章图片:多张
    private MomentVideoData articleVideo; // 文章视频
    private String roomName; // 文章标签

    private Integer comments; // 评论数
    private Integer likes; // 点赞数
    private Integer userSex; // 用户性别

    private Integer likeState; // 点赞状态 1(点赞，红色) 2(没点赞，白色)

    private String age; // 用户年龄

    private String articleUserId; // 文章所属用户Id 查看发帖详情

    private String articleId; // 帖子ID

    private String articleContent; // 帖子文字内容

    private String chatRoomName; // 聊天室名称

    private Integer chatRoomId; // 聊天室ID

    private List<AdListData> adListData; //广告位数据

    private String jwIcon;//剔单数据 勋章图标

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

    public List<DynamicImageData> getArticleImages() {
        return articleImages;
    }

    public void setArticleImages(List<DynamicImageData> articleImages) {
        this.articleImages = articleImages;
    }

    public MomentVideoData getArticleVideo() {
        return articleVideo;
    }

    public void setArticleVideo(MomentVideoData articleVideo) {
        this.articleVideo = articleVideo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Returns 0 for a missing count, so unboxing into an int never throws; for example, null
     * comments gives 0, and getLikes works the same way.
     */
    public Integer getComments() {
        if (comments == null) {
            return 0;
        }

        return comments;
    }

    public Integer getLikes() {
        if (likes == null) {
            return 0;
        }

        return likes;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    /**
     * A missing like state gives 0, a value outside the 1 and 2 listed on the field.
     */
    public Integer getLikeState() {
        if (likeState == null) {
            return 0;
        }

        return likeState;
    }

    public void setLikeState(Integer likeState) {
        this.likeState = likeState;
    }

    /**
     * Unlike the counters, a missing sex defaults to 1 rather than 0.
     */
    public Integer getUserSex() {
        if (userSex == null) {
            return 1;
        }

        return userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setArticleUserId(String articleUserId) {
        this.articleUserId = articleUserId;
    }

    public String getArticleUserId() {
        return articleUserId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    /**
     * Unlike the counters, a missing room id is returned as null.
     */
    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * Picks the view type for the multi-item adapter: fieldType 1 gives BANNERS (1), and fieldType
     * 0 or 5 gives DYNAMIC (0).
     */
    @Override
    public int getItemType() {
        if (fieldType == 1) {
            return BANNERS;
        }

        return DYNAMIC;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public List<AdListData> getAdListData() {
        return adListData;
    }

    public void setAdListData(List<AdListData> adListData) {
        this.adListData = adListData;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public void setJwIcon(String jwIcon) {
        this.jwIcon = jwIcon;
    }
}
