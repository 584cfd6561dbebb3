/*
 * A search-result moment: article and author ids, author icon, jwIcon, sex and age, content,
 * counters, room name, video and images. Only likes and likeState have setters, so a result can be
 * updated in place; the rest is read-only. The Integer getters for sex, age, likes, likeState and
 * comments map null to 0. The strings, video and image list are returned as stored.
 */
package com.drarerix.voice.data.search;

import com.drarerix.voice.data.moment.MomentVideoData;
import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果里的动态
 */
public class SearchMomentData implements Serializable {
    private String articleId;
    private String articleUserId;
    private String nickName;
    private String userIcon;
    private String jwIcon;
    private Integer userSex;
    private Integer age;
    private String articleContent;
    private Integer likes;
    private Integer likeState;
    private Integer comments;
    /**
     * Only the room name is carried here; unlike MomentDetailData, there is no room id.
     */
    private String chatRoomName;
    private MomentVideoData articleVideo;
    private List<ArticleImagesData> articleImages;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleUserId() {
        return articleUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public Integer getUserSex() {
        return userSex == null ? 0 : userSex;
    }

    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public String getArticleContent() {
        return articleContent;
    }

    /**
     * Setting likes to null is allowed, and it still reads as 0 here.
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

    public String getChatRoomName() {
        return chatRoomName;
    }

    public MomentVideoData getArticleVideo() {
        return articleVideo;
    }

    public List<ArticleImagesData> getArticleImages() {
        return articleImages;
    }

    /**
     * A nested big and small image pair, separate from MomentDetailData.ArticleImagesData and
     * MomentImageData. A list of one type cannot be assigned to a list of another.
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
