/*
 * Connects the MidAutumnActivity fields to views in its inflated layout and releases them later.
 * The constructor fills all twenty-five fields from one root view, and unbind clears the same set.
 * unbind works only once: it nulls its own reference to the activity before clearing the fields,
 * and a second call finds that reference empty and throws.
 */
package com.drarerix.voice.ui.activity.festivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.RoundCornerProgressBar;

public class MidAutumnActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private MidAutumnActivity activity;

  /**
   * Each required lookup fails with an exception naming the field if the id is absent from the
   * view tree or the found view has another class. A layout change that drops or retypes one of
   * these views therefore surfaces here rather than as a later null field.
   */
  public MidAutumnActivity_ViewBinding(MidAutumnActivity activity, View view) {
    this.activity = activity;
    activity.rvTask = Utils.findRequiredViewAsType(view, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    activity.taskProgress = Utils.findRequiredViewAsType(view, R.id.task_progress, "field 'taskProgress'", RecyclerView.class);
    activity.clTitle = Utils.findRequiredViewAsType(view, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    activity.taskName = Utils.findRequiredViewAsType(view, R.id.task_name, "field 'taskName'", TextView.class);
    activity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.tvRoomName = Utils.findRequiredViewAsType(view, R.id.tv_chatroom_name, "field 'tvRoomName'", TextView.class);
    activity.mChatAvatar = Utils.findRequiredViewAsType(view, R.id.chat_avatar, "field 'mChatAvatar'", ShapeableImageView.class);
    // mSvgImage and the five per-slot SVGA views below are typed as SVGAImageView, so the activity
    // can hand decoded animations to them directly.
    activity.mSvgImage = Utils.findRequiredViewAsType(view, R.id.svg_image, "field 'mSvgImage'", SVGAImageView.class);
    activity.rvStarLevel = Utils.findRequiredViewAsType(view, R.id.rv_star_level, "field 'rvStarLevel'", RecyclerView.class);
    activity.oneStarReward = Utils.findRequiredViewAsType(view, R.id.one_star_reward, "field 'oneStarReward'", ImageView.class);
    activity.twoStarReward = Utils.findRequiredViewAsType(view, R.id.two_star_reward, "field 'twoStarReward'", ImageView.class);
    activity.threeStarReward = Utils.findRequiredViewAsType(view, R.id.three_star_reward, "field 'threeStarReward'", ImageView.class);
    activity.fourStarReward = Utils.findRequiredViewAsType(view, R.id.four_star_reward, "field 'fourStarReward'", ImageView.class);
    activity.fiveStarReward = Utils.findRequiredViewAsType(view, R.id.five_star_reward, "field 'fiveStarReward'", ImageView.class);
    activity.oneSvg = Utils.findRequiredViewAsType(view, R.id.one_svg, "field 'oneSvg'", SVGAImageView.class);
    activity.twoSvg = Utils.findRequiredViewAsType(view, R.id.two_svg, "field 'twoSvg'", SVGAImageView.class);
    activity.threeSvg = Utils.findRequiredViewAsType(view, R.id.three_svg, "field 'threeSvg'", SVGAImageView.class);
    activity.fourSvg = Utils.findRequiredViewAsType(view, R.id.four_svg, "field 'fourSvg'", SVGAImageView.class);
    activity.fiveSvg = Utils.findRequiredViewAsType(view, R.id.five_svg, "field 'fiveSvg'", SVGAImageView.class);
    // The progress bar is bound as the app's own RoundCornerProgressBar class, which the activity
    // sets from the finished star-task count.
    activity.barProgress = Utils.findRequiredViewAsType(view, R.id.bar_progress, "field 'barProgress'", RoundCornerProgressBar.class);
    activity.mTvA = Utils.findRequiredViewAsType(view, R.id.tv_a, "field 'mTvA'", TextView.class);
    activity.mTvB = Utils.findRequiredViewAsType(view, R.id.tv_b, "field 'mTvB'", TextView.class);
    activity.mTvC = Utils.findRequiredViewAsType(view, R.id.tv_c, "field 'mTvC'", TextView.class);
    activity.mTvD = Utils.findRequiredViewAsType(view, R.id.tv_d, "field 'mTvD'", TextView.class);
    activity.mTvE = Utils.findRequiredViewAsType(view, R.id.tv_e, "field 'mTvE'", TextView.class);
  }

  @Override
  public void unbind() {
    MidAutumnActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored reference before the fields means the check above rejects any repeat
    // call.
    this.activity = null;

    // Setting each field to null drops the activity's references to the views, so the view tree is
    // not kept reachable through them after unbinding.
    activity.rvTask = null;
    activity.taskProgress = null;
    activity.clTitle = null;
    activity.taskName = null;
    activity.ivBack = null;
    activity.tvRoomName = null;
    activity.mChatAvatar = null;
    activity.mSvgImage = null;
    activity.rvStarLevel = null;
    activity.oneStarReward = null;
    activity.twoStarReward = null;
    activity.threeStarReward = null;
    activity.fourStarReward = null;
    activity.fiveStarReward = null;
    activity.oneSvg = null;
    activity.twoSvg = null;
    activity.threeSvg = null;
    activity.fourSvg = null;
    activity.fiveSvg = null;
    activity.barProgress = null;
    activity.mTvA = null;
    activity.mTvB = null;
    activity.mTvC = null;
    activity.mTvD = null;
    activity.mTvE = null;
  }
}
