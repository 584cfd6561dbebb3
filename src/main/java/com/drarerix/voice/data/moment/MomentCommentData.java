/*
 * Represents one top-level comment on a moment, with its author's name, icon and user ID, the
 * content, the creation time and the replies under it as MomentCommentChildData objects. The
 * constructor sets the six identity and content fields. The replies list, the more value and the
 * list position are set afterwards through setters.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;
import java.util.List;

public class MomentCommentData implements Serializable {

    private String commentId;
    private String commentName;
    private String commentIcon;
    private String commentContent;
    /**
     * Stored as given; no unit or time-zone conversion happens in this class.
     */
    private long commentCreateTime;

    /**
     * Null after construction until setCommentChild is called, so readers must handle a null list.
     */
    private List<MomentCommentChildData> commentChild;
    /**
     * A plain int that stays 0 unless setMore is called.
     */
    private int more;
    private int position;
    private String commentUserId;

    /**
     * The parameter order (icon, id, content, time, name, user ID) differs from the field order,
     * so positional calls must follow this signature.
     */
    public MomentCommentData(String commentIcon, String commentId, String commentContent, long commentCreateTime, String commentName,String commentUserId) {
        this.commentIcon = commentIcon;
        this.commentId = commentId;
        this.commentContent = commentContent;
        this.commentCreateTime = commentCreateTime;
        this.commentName = commentName;
        this.commentUserId = commentUserId;
    }

    public String getCommentIcon() {
        return commentIcon;
    }

    public void setCommentIcon(String commentIcon) {
        this.commentIcon = commentIcon;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(long commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public List<MomentCommentChildData> getCommentChild() {
        return commentChild;
    }

    public void setCommentChild(List<MomentCommentChildData> commentChild) {
        this.commentChild = commentChild;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }
}
