/*
 * Represents one moment post: its author's icon, name, sex and age, the text, images, an optional
 * video, room name and ID, and like and comment counts. It is a serializable bean with independent
 * getters and setters and no call order between them. The counts and the like state read as 0 when
 * null, and sex reads as 1. chatRoomId and the String fields are returned as stored, so they may
 * be null.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;
import java.util.List;

public class MomentItemData implements Serializable{

    private String userIcon;//头像',
    private String nickName;//用户昵称',

    /**
     * Null until set; images and video are separate fields, so this class lets a post carry
     * either, both or neither.
     */
    private List<MomentImageData> articleImages;//图片数组',
    private MomentVideoData articleVideo;//视屏',
    private String articleId;//动态ID',
    private String articleUserId;//用户ID',
    private String articleContent;//内容',

    private String chatRoomName;//房间名称',
    /**
     * Returned unchanged by getChatRoomId, so unlike the count getters it can be null, and
     * unboxing it into an int then throws NullPointerException.
     */
    private Integer chatRoomId;//房间ID',
    private Integer comments;//评论数',
    private Integer likes;//点赞数',
    /**
     * getLikeState reports null as 0, so a missing state reads the same as 0.
     */
    private Integer likeState;//是否已点赞（第一次进来的时候）',

    private Integer userSex;//用户性别',
    /**
     * Kept as a String, unlike the Integer age in VisitorData.
     */
    private String age;//用户年龄',
    private String roomName;//房间名称',

    private String jwIcon;//尊贵等级图标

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

    public List<MomentImageData> getArticleImages() {
        return articleImages;
    }

    public void setArticleImages(List<MomentImageData> articleImages) {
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
     * Null-safe counts: a post with no comments value returns 0 here, and the same holds for likes
     * in getLikes.
     */
    public Integer getComments() {
        return comments == null ?0:comments;
    }

    public Integer getLikes() {
        return likes == null ?0:likes;
    }


    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getLikeState() {
        return likeState == null ?0:likeState;
    }

    public void setLikeState(Integer likeState) {
        this.likeState = likeState;
    }

    /**
     * A null sex defaults to 1 rather than 0, unlike the other Integer getters in this class.
     */
    public Integer getUserSex() {
        return userSex == null ?1:userSex;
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

    public Integer getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Integer chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getJwIcon() {
        return jwIcon;
    }

    public void setJwIcon(String jwIcon) {
        this.jwIcon = jwIcon;
    }
}
