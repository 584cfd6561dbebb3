/*
 * Detail of one moment: author, content, creation time, counters, follow state, linked room, video
 * and images. likes, likeState and followerState have setters, so they can be changed after
 * loading; everything else is read-only. The getters for those three and for comments map null to
 * 0. getChatRoomId, the strings, the video and the image list are returned as stored and may be
 * null.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;
import java.util.List;

/**
 * 动态详情
 */
public class MomentDetailData implements Serializable {
    private String articleUserId;
    private String nickName;
    private String userIcon;
    private String articleContent;
    private long createTime;
    private Integer likes;
    private Integer likeState;
    private Integer comments;
    private Integer followerState;
    private String chatRoomName;
    private Integer chatRoomId;
    private MomentVideoData articleVideo;
    private List<ArticleImagesData> articleImages;

    public String getArticleUserId() {
        return articleUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns 0 for a null count. setLikes can store null again, and this getter still reads it as
     * 0.
     */
    public Integer getLikes() {
        return likes == null ? 0 : likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getLikeState() {
        return likeState == null ? 0 : likeState;
    }

    public void setLikeState(Integer likeState) {
        this.likeState = likeState;
    }

    public Integer getComments() {
        return comments == null ? 0 : comments;
    }

    public Integer getFollowerState() {
        return followerState == null ? 0 : followerState;
    }

    public void setFollowerState(Integer followerState) {
        this.followerState = followerState;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    /**
     * Unlike the counters, this getter has no default, so a missing room id returns null.
     */
    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public MomentVideoData getArticleVideo() {
        return articleVideo;
    }

    public List<ArticleImagesData> getArticleImages() {
        return articleImages;
    }

    /**
     * Has the same shape as MomentImageData but is a separate nested type, so the two are not
     * interchangeable.
     */
    public static class ArticleImagesData implements Serializable {
        private String bigImage;
        private String smallImage;

        public String getBigImage() {
            return bigImage;
        }

        public String getSmallImage() {
            return smallImage;
        }
    }
}
