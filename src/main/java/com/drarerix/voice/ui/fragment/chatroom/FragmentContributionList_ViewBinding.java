/*
 * Connects FragmentContributionList's annotated fields to the views in its layout and routes
 * clicks on the two tab headers and the three podium slots to its onClick. The constructor looks
 * up each view by id under the source view and assigns it to the target. unbind later nulls those
 * fields and detaches the listeners, so it runs after the constructor and only once.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;

public class FragmentContributionList_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null once unbind has run.
   */
  private FragmentContributionList target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the four
   * view fields below.
   */
  private View viewMonthBang;

  private View viewWeekBang;

  private View viewFirst;

  private View viewSecond;

  private View viewThird;

  public FragmentContributionList_ViewBinding(final FragmentContributionList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Views with a click handler are first found untyped, then cast into the target field and kept
    // in a field of this class. Each gets a listener that passes the clicked view to onClick,
    // which switches on its id.
    view = Utils.findRequiredView(source, R.id.tv_month_bang, "field 'mTvMonthBang' and method 'onClick'");
    target.mTvMonthBang = Utils.castView(view, R.id.tv_month_bang, "field 'mTvMonthBang'", TextView.class);
    viewMonthBang = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first one, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWeekBang = Utils.findRequiredViewAsType(source, R.id.tv_week_bang, "field 'mTvWeekBang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_week_bang, "field 'mLlWeekBang' and method 'onClick'");
    target.mLlWeekBang = Utils.castView(view, R.id.ll_week_bang, "field 'mLlWeekBang'", LinearLayout.class);
    viewWeekBang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvFirstHead = Utils.findRequiredViewAsType(source, R.id.iv_first_head, "field 'mIvFirstHead'", ImageView.class);
    target.mIvSecondHead = Utils.findRequiredViewAsType(source, R.id.iv_second_head, "field 'mIvSecondHead'", ImageView.class);
    target.mIvThirdHead = Utils.findRequiredViewAsType(source, R.id.iv_third_head, "field 'mIvThirdHead'", ImageView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvSecondName'", TextView.class);
    target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'mTvThirdName'", TextView.class);
    target.mTvFirstDiamond = Utils.findRequiredViewAsType(source, R.id.tv_first_diamond, "field 'mTvFirstDiamond'", TextView.class);
    target.mTvSecondDiamond = Utils.findRequiredViewAsType(source, R.id.tv_second_diamond, "field 'mTvSecondDiamond'", TextView.class);
    target.mTvThirdDiamond = Utils.findRequiredViewAsType(source, R.id.tv_third_diamond, "field 'mTvThirdDiamond'", TextView.class);
    // The podium slots are plain Views, so the found view is assigned without a cast; their ids
    // match the cases onClick checks.
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'mIvFirst' and method 'onClick'");
    target.mIvFirst = view;
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onClick'");
    target.mIvSecond = view;
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'mIvThird' and method 'onClick'");
    target.mIvThird = view;
    viewThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'mLayoutFirst'", LinearLayout.class);
    target.mLayoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", LinearLayout.class);
    target.mLayoutThird = Utils.findRequiredViewAsType(source, R.id.layout_third, "field 'mLayoutThird'", LinearLayout.class);
    target.mSecondUserLevel = Utils.findRequiredViewAsType(source, R.id.second_user_level, "field 'mSecondUserLevel'", UserLevelNobleView.class);
    target.mFirstUserLevel = Utils.findRequiredViewAsType(source, R.id.first_user_level, "field 'mFirstUserLevel'", UserLevelNobleView.class);
    target.mThirdUserLevel = Utils.findRequiredViewAsType(source, R.id.third_user_level, "field 'mThirdUserLevel'", UserLevelNobleView.class);
  }

  /**
   * Clears the target's view fields first and then removes the five click listeners. Removing them
   * cuts the link from each view back to the fragment that the forwarding listener holds.
   */
  @Override
  public void unbind() {
    FragmentContributionList target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mTvMonthBang = null;
    target.mTvWeekBang = null;
    target.mLlWeekBang = null;
    target.mIvFirstHead = null;
    target.mIvSecondHead = null;
    target.mIvThirdHead = null;
    target.mTvFirstName = null;
    target.mTvSecondName = null;
    target.mTvThirdName = null;
    target.mTvFirstDiamond = null;
    target.mTvSecondDiamond = null;
    target.mTvThirdDiamond = null;
    target.mIvFirst = null;
    target.mIvSecond = null;
    target.mIvThird = null;
    target.mLayoutFirst = null;
    target.mLayoutSecond = null;
    target.mLayoutThird = null;
    target.mSecondUserLevel = null;
    target.mFirstUserLevel = null;
    target.mThirdUserLevel = null;

    viewMonthBang.setOnClickListener(null);
    viewMonthBang = null;
    viewWeekBang.setOnClickListener(null);
    viewWeekBang = null;
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewThird.setOnClickListener(null);
    viewThird = null;
  }
}
