/*
 * Connects a HomePageHeadView to the child views of a profile header layout and later detaches
 * them. The constructor looks up each resource id inside the given view, checks its class and
 * writes it straight into a field of the target. unbind then clears those same fields. Calls must
 * come in that order, with unbind succeeding at most once per instance. The target's fields must
 * be reachable from this package for the direct writes to compile.
 */
package com.drarerix.voice.ui.activity.mine.body;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.UserPrettyNumberView;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.youth.banner.Banner;

public class HomePageHeadView_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind and null afterwards; unbind reads this null state to
     * detect a repeat call.
     */
    private HomePageHeadView target;

    /**
     * Each lookup searches view's subtree by id through ButterKnife's Utils, which throws
     * IllegalStateException quoting the field text when the id is absent or the view has another
     * class. A layout missing any of these ids therefore stops construction at that line, with the
     * earlier fields already assigned.
     */
    public HomePageHeadView_ViewBinding(HomePageHeadView target, View view) {
        this.target = target;

        // The lookups do not depend on one another, so their order only decides which missing id
        // is reported first.
        target.banner = Utils.findRequiredViewAsType(view, R.id.banner_user_album, "field 'banner'", Banner.class);
        target.mVoiceImage = Utils.findRequiredViewAsType(view, R.id.iv_home_page_voice_status, "field 'mVoiceImage'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'ivMore'", ImageView.class);

        target.rllHomePageVoice = Utils.findRequiredViewAsType(view, R.id.rll_home_page_voice, "field 'rllHomePageVoice'", RoundLinearLayout.class);
        target.tvVoiceTimeLength = Utils.findRequiredViewAsType(view, R.id.tv_voice_time_length, "field 'tvVoiceTimeLength'", TextView.class);
        target.clUserFansRank = Utils.findRequiredViewAsType(view, R.id.cl_user_fans_rank, "field 'clUserFansRank'", ConstraintLayout.class);
        target.sivUserRank1 = Utils.findRequiredViewAsType(view, R.id.siv_user_rank_1, "field 'sivUserRank1'", ShapeableImageView.class);
        target.sivUserRank2 = Utils.findRequiredViewAsType(view, R.id.siv_user_rank_2, "field 'sivUserRank2'", ShapeableImageView.class);
        target.sivUserRank3 = Utils.findRequiredViewAsType(view, R.id.siv_user_rank_3, "field 'sivUserRank3'", ShapeableImageView.class);

        target.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(view, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        // App-specific view classes are requested by type here, so the layout must declare these
        // exact classes, or subclasses, for the cast check to pass.
        target.levelNobleView = Utils.findRequiredViewAsType(view, R.id.user_level_noble, "field 'levelNobleView'", UserLevelNobleView.class);
        target.tvUserFollowStatus = Utils.findRequiredViewAsType(view, R.id.tv_follow_status, "field 'tvUserFollowStatus'", RoundTextView.class);
        target.tvUserSign = Utils.findRequiredViewAsType(view, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);

        target.rllLiveRoom = Utils.findRequiredViewAsType(view, R.id.rll_live_room, "field 'rllLiveRoom'", RoundLinearLayout.class);
        target.tvUserRoomName = Utils.findRequiredViewAsType(view, R.id.tv_room_name, "field 'tvUserRoomName'", TextView.class);

        target.clUserCp = Utils.findRequiredViewAsType(view, R.id.cl_cp, "field 'clUserCp'", ConstraintLayout.class);
        target.sivUserCpAvatar = Utils.findRequiredViewAsType(view, R.id.siv_user_cp_avatar, "field 'sivUserCpAvatar'", ShapeableImageView.class);
        target.sivUserAvatar = Utils.findRequiredViewAsType(view, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
        target.tvLoveValue = Utils.findRequiredViewAsType(view, R.id.tv_love_value, "field 'tvLoveValue'", TextView.class);
        target.tvCpFemale = Utils.findRequiredViewAsType(view, R.id.tv_cp_female, "field 'tvCpFemale'", TextView.class);
        target.tvCpMale = Utils.findRequiredViewAsType(view, R.id.tv_cp_male, "field 'tvCpMale'", TextView.class);
        // These three SVGAImageView fields are bound like any other view; nothing here starts or
        // stops their animations.
        target.svRight = Utils.findRequiredViewAsType(view, R.id.sv_right, "field 'svRight'", SVGAImageView.class);
        target.svLeft = Utils.findRequiredViewAsType(view, R.id.sv_left, "field 'svLeft'", SVGAImageView.class);
        target.mImage = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImage'", ImageView.class);
        target.svImage = Utils.findRequiredViewAsType(view, R.id.sv_image, "field 'svImage'", SVGAImageView.class);
        target.mTvUserUid = Utils.findRequiredViewAsType(view, R.id.tv_user_uid, "field 'mTvUserUid'", UserPrettyNumberView.class);
    }

    @Override
    public void unbind() {
        // Works on a local copy so the field can be cleared before the view fields are nulled.
        HomePageHeadView target = this.target;
        // A second unbind ends here with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later call hits the check above, while the
        // clearing below still uses the local copy.
        this.target = null;

        // All 28 fields bound in the constructor are nulled so the target no longer keeps its
        // views reachable; a field added to one list must be added to the other, or it stays set
        // after unbind.
        target.banner = null;
        target.mVoiceImage = null;
        target.ivBack = null;
        target.ivMore = null;
        target.rllHomePageVoice = null;
        target.tvVoiceTimeLength = null;

        target.clUserFansRank = null;
        target.sivUserRank1 = null;
        target.sivUserRank2 = null;
        target.sivUserRank3 = null;

        target.tvUserName = null;
        target.ivGender = null;
        target.levelNobleView = null;
        target.tvUserFollowStatus = null;
        target.tvUserSign = null;
        target.rllLiveRoom = null;
        target.tvUserRoomName = null;
        target.clUserCp = null;
        target.sivUserCpAvatar = null;
        target.sivUserAvatar = null;
        target.tvLoveValue = null;
        target.tvCpFemale = null;
        target.tvCpMale = null;
        target.svRight = null;
        target.svLeft = null;
        target.mImage = null;
        target.svImage = null;
        target.mTvUserUid = null;
    }
}
