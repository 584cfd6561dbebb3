/*
 * A mutable request with an article id, an entity user id, a user id and an int type, each with a
 * getter and setter. The ids are strings with no default. type is a primitive that reads 0 until
 * set, which is neither 1 nor 2.
 */
package com.drarerix.voice.data.request;

import java.io.Serializable;

/**
 * 点赞请求：type 1 点赞，2 取消
 */
public class MomentLikeRequest implements Serializable {
    private String articleId;
    private String entityUserId;
    private String userId;
    private int type;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getEntityUserId() {
        return entityUserId;
    }

    public void setEntityUserId(String entityUserId) {
        this.entityUserId = entityUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
