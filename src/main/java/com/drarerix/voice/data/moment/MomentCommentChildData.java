/*
 * Represents one reply under a moment comment, with reply and target IDs and names, the content,
 * the owning comment's ID and a list position. All three constructors set the reply ID, the
 * content and a corner-radius code, and each adds a different set of name and ID fields.
 * Everything else, including replyPId, replyUserId, position and commentId, is filled through
 * setters afterwards. The four int constants at the top of the class supply the values for
 * commentIndexRadius.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;

public class MomentCommentChildData implements Serializable {

    /**
     * These are the codes stored in commentIndexRadius; nothing in this class checks that a value
     * passed in is one of them.
     */
    public static final int ALL_RADIUS = 0;
    public static final int TOP_RADIUS = 1;
    public static final int BOTTOM_RADIUS = 2;
    public static final int NO_RADIUS = 3;
    private String replyId;
    private String replyPId;
    private String replyName;//回复人昵称
    private String replyContent;//回复内容
    private String replyToId;
    private String replyToName;//被回复人昵称
    private String commentName;//评论人昵称
    private String replyUserId;


    /**
     * Set only through a constructor or setCommentIndexRadius; it runs from ALL_RADIUS (0) to
     * NO_RADIUS (3) when callers use the constants.
     */
    private int commentIndexRadius;
    private int position;


    /**
     * An int here, while MomentCommentData keeps its commentId as a String; it stays 0 unless
     * setCommentId is called.
     */
    private int commentId;
    public MomentCommentChildData(String replyId, String replyContent, int commentIndexRadius) {
        this.replyId = replyId;
        this.replyContent = replyContent;
        this.commentIndexRadius = commentIndexRadius;
    }
    /**
     * Sets replyName and replyToName; replyToId and commentName stay null.
     */
    public MomentCommentChildData(String replyId, String replyContent, int commentIndexRadius, String replyName, String replyToName) {
        this.replyId = replyId;
        this.replyContent = replyContent;
        this.commentIndexRadius = commentIndexRadius;
        this.replyName = replyName;
        this.replyToName = replyToName;
    }
    /**
     * Unlike the five-argument constructor, this one fills replyToId and commentName and leaves
     * replyToName null.
     */
    public MomentCommentChildData(String replyId, String replyContent, int commentIndexRadius, String replyName, String replyToId,String commentName) {
        this.replyId = replyId;
        this.replyContent = replyContent;
        this.commentIndexRadius = commentIndexRadius;
        this.replyName = replyName;
        this.replyToId = replyToId;
        this.commentName = commentName;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyPId(String replyPId) {
        this.replyPId = replyPId;
    }

    public void setReplyToId(String replyToId) {
        this.replyToId = replyToId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyToName() {
        return replyToName;
    }

    public void setReplyToName(String replyToName) {
        this.replyToName = replyToName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getReplyPId() {
        return replyPId;
    }

    public String getReplyToId() {
        return replyToId;
    }

    public int getCommentIndexRadius() {
        return commentIndexRadius;
    }

    public void setCommentIndexRadius(int commentIndexRadius) {
        this.commentIndexRadius = commentIndexRadius;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }
}
