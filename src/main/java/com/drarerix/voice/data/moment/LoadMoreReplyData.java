/*
 * A mutable row holding a comment id, a reply id and an int position, each with a getter and
 * setter. position reads 0 until set; the two ids stay null until set.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;

/**
 * “加载更多回复”一行
 */
public class LoadMoreReplyData implements Serializable {
    private String commentId;
    private String replyId;
    private int position;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
