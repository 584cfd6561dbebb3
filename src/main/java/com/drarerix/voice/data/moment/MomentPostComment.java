/*
 * Read-only comment id and reply id strings, returned as stored and null if absent.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;

/**
 * 发表评论的结果
 */
public class MomentPostComment implements Serializable {
    private String commentId;
    private String replyId;

    public String getCommentId() {
        return commentId;
    }

    public String getReplyId() {
        return replyId;
    }
}
