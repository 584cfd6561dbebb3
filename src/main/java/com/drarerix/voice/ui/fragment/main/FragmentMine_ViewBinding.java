/*
 * Connects FragmentMine to its layout: the constructor looks up each view id under source, casts
 * it to the field's type and writes it straight into the fragment's package-visible fields, and
 * unbind sets every one of them back to null. Every lookup is required, so construction fails if
 * the layout lacks an id or holds a view of another type there. The stored target is the only
 * state; the constructor sets it, and unbind may run only once after that.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.UserPrettyNumberView;

/**
 * Implements the library's Unbinder so the owner can release all view references with one call.
 */
public class FragmentMine_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private FragmentMine target;

    /**
     * source is the root view searched for each id; the lookups run in field order, and the first
     * one that throws stops the rest, leaving the later fields unassigned.
     */
    public FragmentMine_ViewBinding(FragmentMine target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source, naming the quoted
        // field in its message, and also rejects a view that is not of the given class.
        target.ivMineTop = Utils.findRequiredViewAsType(source, R.id.iv_mine_top, "field 'ivMineTop'", ImageView.class);
        target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
        target.sivUserCpAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_cp_avatar, "field 'sivUserCpAvatar'", ShapeableImageView.class);
        target.ivAvatarCp = Utils.findRequiredViewAsType(source, R.id.iv_avatar_cp, "field 'ivAvatarCp'", ImageView.class);
        target.clUserAvatar = Utils.findRequiredViewAsType(source, R.id.cl_user_avatar, "field 'clUserAvatar'", ConstraintLayout.class);
        target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
        target.ivUserGender = Utils.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserGender'", ImageView.class);
        target.tvUserUid = Utils.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'tvUserUid'", UserPrettyNumberView.class);
        target.levelNobleView = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'levelNobleView'", UserLevelNobleView.class);
        target.ivUserEdit = Utils.findRequiredViewAsType(source, R.id.iv_user_edit, "field 'ivUserEdit'", ImageView.class);
        target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
        target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
        target.tvMomentNumber = Utils.findRequiredViewAsType(source, R.id.tv_moment_number, "field 'tvMomentNumber'", TextView.class);
        target.tvVisitorNumber = Utils.findRequiredViewAsType(source, R.id.tv_visitor_number, "field 'tvVisitorNumber'", TextView.class);
        target.llNoble = Utils.findRequiredViewAsType(source, R.id.ll_noble, "field 'llNoble'", LinearLayout.class);
        target.tvCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_charm_value, "field 'tvCharmValue'", TextView.class);
        target.ivUserNobleMin = Utils.findRequiredViewAsType(source, R.id.iv_user_noble_min, "field 'ivUserNobleMin'", ImageView.class);
        target.progressNoble = Utils.findRequiredViewAsType(source, R.id.progress_noble, "field 'progressNoble'", ProgressBar.class);
        target.progressGrade = Utils.findRequiredViewAsType(source, R.id.progress_grade, "field 'progressGrade'", ProgressBar.class);
        target.ivUserNobleMax = Utils.findRequiredViewAsType(source, R.id.iv_user_noble_max, "field 'ivUserNobleMax'", ImageView.class);
        target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
        target.tvCharmTip = Utils.findRequiredViewAsType(source, R.id.tv_charm_tip, "field 'tvCharmTip'", TextView.class);
        target.rcvMineFunction = Utils.findRequiredViewAsType(source, R.id.rcv_mine_function, "field 'rcvMineFunction'", RecyclerView.class);
        target.clFollow = Utils.findRequiredViewAsType(source, R.id.cl_follow, "field 'clFollow'", ConstraintLayout.class);
        target.clFans = Utils.findRequiredViewAsType(source, R.id.cl_fans, "field 'clFans'", ConstraintLayout.class);
        target.clMoment = Utils.findRequiredViewAsType(source, R.id.cl_moment, "field 'clMoment'", ConstraintLayout.class);
        target.clVisitor = Utils.findRequiredViewAsType(source, R.id.cl_visitor, "field 'clVisitor'", ConstraintLayout.class);
        target.ivCurrentGrade = Utils.findRequiredViewAsType(source, R.id.iv_current_grade, "field 'ivCurrentGrade'", UserLevelNobleView.class);
        target.ivNextGrade = Utils.findRequiredViewAsType(source, R.id.iv_next_grade, "field 'ivNextGrade'", UserLevelNobleView.class);
        target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
        target.clMineNoble = Utils.findRequiredViewAsType(source, R.id.cl_mine_noble, "field 'clMineNoble'", ConstraintLayout.class);
        target.ivSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'ivSetUp'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        FragmentMine target = this.target;
        if (target == null) {
            // A second unbind is rejected with an exception rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are nulled, so any later call fails at the guard above.
        this.target = null;

        // Dropping each reference lets the old view tree be collected while the fragment object
        // lives on; the 32 fields bound in the constructor are all cleared here, so FragmentMine
        // code must not use them after this call.
        target.ivMineTop = null;
        target.sivUserAvatar = null;
        target.sivUserCpAvatar = null;
        target.ivAvatarCp = null;
        target.clUserAvatar = null;
        target.tvUserNickname = null;
        target.ivUserGender = null;
        target.tvUserUid = null;
        target.levelNobleView = null;
        target.ivUserEdit = null;
        target.tvFollowNumber = null;
        target.tvFansNumber = null;
        target.tvMomentNumber = null;
        target.tvVisitorNumber = null;
        target.llNoble = null;
        target.tvCharmValue = null;
        target.ivUserNobleMin = null;
        target.progressNoble = null;
        target.progressGrade = null;
        target.ivUserNobleMax = null;
        target.tvRechargeTip = null;
        target.tvCharmTip = null;
        target.rcvMineFunction = null;
        target.clFollow = null;
        target.clFans = null;
        target.clMoment = null;
        target.clVisitor = null;
        target.ivCurrentGrade = null;
        target.ivNextGrade = null;
        target.llGrade = null;
        target.clMineNoble = null;
        target.ivSetUp = null;
    }
}
