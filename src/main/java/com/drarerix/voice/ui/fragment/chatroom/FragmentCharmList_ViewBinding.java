/*
 * Binds the charm list fragment's views and click handlers. The constructor looks up each view by
 * id in source, casts it where a specific type is needed and assigns it to the fragment's field.
 * Five of those views also get a debouncing click listener that forwards to the fragment's
 * onClick. unbind reverses all of this: it clears the fields, detaches the five listeners and
 * refuses a second call. It must be constructed after the layout exists and unbound at most once.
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

/**
 * 魅力榜
 */
public class FragmentCharmList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private FragmentCharmList target;

  /**
   * The five views that carry click listeners are kept here so unbind can detach them; the other
   * views only need their target fields cleared.
   */
  private View viewTvMonthBang;

  private View viewLlWeekBang;

  private View viewIvFirst;

  private View viewIvSecond;

  private View viewIvThird;

  /**
   * source must be the inflated root that contains every id used below.
   */
  public FragmentCharmList_ViewBinding(final FragmentCharmList target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a RecyclerView; the description
    // string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_month_bang, "field 'mTvMonthBang' and method 'onClick'");
    target.mTvMonthBang = Utils.castView(view, R.id.tv_month_bang, "field 'mTvMonthBang'", TextView.class);
    viewTvMonthBang = view;
    // Rapid repeat clicks are dropped before reaching onClick, which tells the five views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWeekBang = Utils.findRequiredViewAsType(source, R.id.tv_week_bang, "field 'mTvWeekBang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_week_bang, "field 'mLlWeekBang' and method 'onClick'");
    target.mLlWeekBang = Utils.castView(view, R.id.ll_week_bang, "field 'mLlWeekBang'", LinearLayout.class);
    viewLlWeekBang = view;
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
    // The field is declared as a plain View, so the found view is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'mIvFirst' and method 'onClick'");
    target.mIvFirst = view;
    viewIvFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onClick'");
    target.mIvSecond = view;
    viewIvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'mIvThird' and method 'onClick'");
    target.mIvThird = view;
    viewIvThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'mLayoutFirst'", LinearLayout.class);
    target.mLayoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", LinearLayout.class);
    target.mLayoutThird = Utils.findRequiredViewAsType(source, R.id.layout_third, "field 'mLayoutThird'", LinearLayout.class);
    // Each level view is bound by its own id, so the order of these three lines does not matter.
    target.mSecondUserLevel = Utils.findRequiredViewAsType(source, R.id.second_user_level, "field 'mSecondUserLevel'", UserLevelNobleView.class);
    target.mFirstUserLevel = Utils.findRequiredViewAsType(source, R.id.first_user_level, "field 'mFirstUserLevel'", UserLevelNobleView.class);
    target.mThirdUserLevel = Utils.findRequiredViewAsType(source, R.id.third_user_level, "field 'mThirdUserLevel'", UserLevelNobleView.class);
  }

  @Override
  public void unbind() {
    FragmentCharmList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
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

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener classes.
    viewTvMonthBang.setOnClickListener(null);
    viewTvMonthBang = null;
    viewLlWeekBang.setOnClickListener(null);
    viewLlWeekBang = null;
    viewIvFirst.setOnClickListener(null);
    viewIvFirst = null;
    viewIvSecond.setOnClickListener(null);
    viewIvSecond = null;
    viewIvThird.setOnClickListener(null);
    viewIvThird = null;
  }
}
