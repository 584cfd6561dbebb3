/*
 * Groups a batch of replies for the comment named by commentId, together with a more value, as a
 * serializable bean with separate getters and setters.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;
import java.util.List;

public class MomentCommentReplyData implements Serializable {
    /**
     * Null until setReplys is called.
     */
    private List<MomentCommentChildData> replys;
    private int more;
    private String commentId;

    public List<MomentCommentChildData> getReplys() {
        return replys;
    }

    public void setReplys(List<MomentCommentChildData> replys) {
        this.replys = replys;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
