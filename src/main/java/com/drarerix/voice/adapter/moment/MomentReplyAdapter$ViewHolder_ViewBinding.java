/*
 * Finds the four views of a reply row and stores them in the holder's fields, then clears those
 * fields and its own reference when unbind is called.
 */
package com.drarerix.voice.adapter.moment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class MomentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MomentReplyAdapter.ViewHolder target;

    public MomentReplyAdapter$ViewHolder_ViewBinding(MomentReplyAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted field name is used in that error message.
        target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", RoundLinearLayout.class);
        target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
        target.tvReplyParentName = Utils.findRequiredViewAsType(source, R.id.tv_reply_parent_name, "field 'tvReplyParentName'", TextView.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MomentReplyAdapter.ViewHolder target = this.target;
        // Unbind works once; a second call throws because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlReply = null;
        target.tvReplyName = null;
        target.tvReplyParentName = null;
        target.tvReplyContent = null;
    }
}
