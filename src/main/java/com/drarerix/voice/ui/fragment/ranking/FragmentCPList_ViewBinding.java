/*
 * Connects FragmentCPList to its inflated layout in the ButterKnife style. The constructor looks
 * up every bound id in the source view, casts each view to its field type and stores it on the
 * fragment. It also attaches debouncing click listeners to the three clickable views, and each
 * listener forwards to the fragment's onClick. unbind reverses this by nulling the fragment's
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.drarerix.voice.ui.fragment.ranking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;

public class FragmentCPList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  private FragmentCPList target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's fields have been nulled.
   */
  private View viewMonthBang;

  private View viewWeekBang;

  private View viewFirst;

  public FragmentCPList_ViewBinding(final FragmentCPList target, View source) {
    this.target = target;

    // A missing id or a view of another type fails with an exception whose message names the field
    // in quotes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The lookup and the cast are split so that one View both fills the field and receives the
    // listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_month_bang, "field 'mTvMonthBang' and method 'onClick'");
    target.mTvMonthBang = Utils.castView(view, R.id.tv_month_bang, "field 'mTvMonthBang'", TextView.class);
    viewMonthBang = view;
    // A DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_bang, "field 'mLlWeekBang' and method 'onClick'");
    target.mLlWeekBang = Utils.castView(view, R.id.ll_week_bang, "field 'mLlWeekBang'", LinearLayout.class);
    viewWeekBang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'mIvFirst' and method 'onClick'");
    target.mIvFirst = Utils.castView(view, R.id.iv_first, "field 'mIvFirst'", ShapeableImageView.class);
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only bound to fields; none of them receives a listener.
    target.mIvCpFirst = Utils.findRequiredViewAsType(source, R.id.iv_cp_first, "field 'mIvCpFirst'", ShapeableImageView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvFirstCpName = Utils.findRequiredViewAsType(source, R.id.tv_first_cp_name, "field 'mTvFirstCpName'", TextView.class);
    target.mTvFirstIntimate = Utils.findRequiredViewAsType(source, R.id.tv_first_intimate, "field 'mTvFirstIntimate'", TextView.class);
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvSecond'", ShapeableImageView.class);
    target.mIvCpSecond = Utils.findRequiredViewAsType(source, R.id.iv_cp_second, "field 'mIvCpSecond'", ShapeableImageView.class);
    target.mTvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvSecondName'", TextView.class);
    target.mTvSecondCpName = Utils.findRequiredViewAsType(source, R.id.tv_second_cp_name, "field 'mTvSecondCpName'", TextView.class);
    target.mTvSecondIntimate = Utils.findRequiredViewAsType(source, R.id.tv_second_intimate, "field 'mTvSecondIntimate'", TextView.class);
    target.mIvThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIvThird'", ShapeableImageView.class);
    target.mIvCpThird = Utils.findRequiredViewAsType(source, R.id.iv_cp_third, "field 'mIvCpThird'", ShapeableImageView.class);
    target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'mTvThirdName'", TextView.class);
    target.mTvThirdCpName = Utils.findRequiredViewAsType(source, R.id.tv_third_cp_name, "field 'mTvThirdCpName'", TextView.class);
    target.mTvThirdIntimate = Utils.findRequiredViewAsType(source, R.id.tv_third_intimate, "field 'mTvThirdIntimate'", TextView.class);
    target.mRlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'mRlFirst'", RelativeLayout.class);
    target.mRlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'mRlSecond'", RelativeLayout.class);
    target.mRlThird = Utils.findRequiredViewAsType(source, R.id.rl_third, "field 'mRlThird'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The binding is read into a local first, so this.target can be cleared while the fragment's
    // fields are still reachable.
    FragmentCPList target = this.target;
    if (target == null) {
      // Calling unbind a second time throws rather than silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this point the fragment must not touch any bound view, because each of these fields is
    // null.
    target.mRecyclerView = null;
    target.mTvMonthBang = null;
    target.mLlWeekBang = null;
    target.mIvFirst = null;
    target.mIvCpFirst = null;
    target.mTvFirstName = null;
    target.mTvFirstCpName = null;
    target.mTvFirstIntimate = null;
    target.mIvSecond = null;
    target.mIvCpSecond = null;
    target.mTvSecondName = null;
    target.mTvSecondCpName = null;
    target.mTvSecondIntimate = null;
    target.mIvThird = null;
    target.mIvCpThird = null;
    target.mTvThirdName = null;
    target.mTvThirdCpName = null;
    target.mTvThirdIntimate = null;
    target.mRlFirst = null;
    target.mRlSecond = null;
    target.mRlThird = null;

    // Listeners are removed through the saved views, since target.mTvMonthBang and the other
    // fields were nulled above.
    viewMonthBang.setOnClickListener(null);
    viewMonthBang = null;
    viewWeekBang.setOnClickListener(null);
    viewWeekBang = null;
    viewFirst.setOnClickListener(null);
    viewFirst = null;
  }
}
