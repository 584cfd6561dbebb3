/*
 * Connects a FragmentCharmList to the views of its inflated layout. The constructor looks up each
 * id under source, stores the views in the fragment's fields, and wires six of them to the
 * fragment's onClick; unbind later reverses all of it. The layout must already exist when the
 * constructor runs, since every lookup is required. unbind may run only once per binding, and
 * after it the fragment's view fields are null until a new binding is made. The six clickable
 * views are also kept in this object's own fields so unbind can detach their listeners.
 */
package com.drarerix.voice.ui.fragment.ranking;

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

public class FragmentCharmList_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FragmentCharmList target;

  /**
   * This and the five similar fields below hold the clickable views only so that unbind can remove
   * the listeners set in the constructor.
   */
  private View tvMonthBangView;

  private View tvTotalBangView;

  private View llWeekBangView;

  private View ivFirstView;

  private View ivSecondView;

  private View ivThirdView;

  /**
   * source is the root of the inflated layout. Each required lookup throws an exception naming the
   * quoted field description when the id is missing, and castView throws when the view has a
   * different type. A layout change that drops or retypes one of these ids therefore fails here,
   * when the binding is made.
   */
  public FragmentCharmList_ViewBinding(final FragmentCharmList target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast for the field, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_month_bang, "field 'mTvMonthBang' and method 'onClick'");
    target.mTvMonthBang = Utils.castView(view, R.id.tv_month_bang, "field 'mTvMonthBang'", TextView.class);
    tvMonthBangView = view;
    // The debouncing listener lets one click through when taps come in quick succession. It passes
    // on the tapped view so the fragment's onClick can switch on its id. The listener captures
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_bang, "field 'mTvTotalBang' and method 'onClick'");
    target.mTvTotalBang = Utils.castView(view, R.id.tv_total_bang, "field 'mTvTotalBang'", TextView.class);
    tvTotalBangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_bang, "field 'mLlWeekBang' and method 'onClick'");
    target.mLlWeekBang = Utils.castView(view, R.id.ll_week_bang, "field 'mLlWeekBang'", LinearLayout.class);
    llWeekBangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get a field but no listener, so unbind only nulls them.
    target.mIvFirstHead = Utils.findRequiredViewAsType(source, R.id.iv_first_head, "field 'mIvFirstHead'", ImageView.class);
    target.mIvSecondHead = Utils.findRequiredViewAsType(source, R.id.iv_second_head, "field 'mIvSecondHead'", ImageView.class);
    target.mIvThirdHead = Utils.findRequiredViewAsType(source, R.id.iv_third_head, "field 'mIvThirdHead'", ImageView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvSecondName'", TextView.class);
    target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'mTvThirdName'", TextView.class);
    target.mTvFirstDiamond = Utils.findRequiredViewAsType(source, R.id.tv_first_diamond, "field 'mTvFirstDiamond'", TextView.class);
    target.mTvSecondDiamond = Utils.findRequiredViewAsType(source, R.id.tv_second_diamond, "field 'mTvSecondDiamond'", TextView.class);
    target.mTvThirdDiamond = Utils.findRequiredViewAsType(source, R.id.tv_third_diamond, "field 'mTvThirdDiamond'", TextView.class);
    // These three are stored as plain View, so no cast is done and any view class under these ids
    // is accepted.
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'mIvFirst' and method 'onClick'");
    target.mIvFirst = view;
    ivFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onClick'");
    target.mIvSecond = view;
    ivSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'mIvThird' and method 'onClick'");
    target.mIvThird = view;
    ivThirdView = view;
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

  @Override
  public void unbind() {
    // The field is read into a local and then cleared, so a repeated unbind throws instead of
    // nulling the fields a second time.
    FragmentCharmList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from referencing the old view hierarchy; fragment
    // code that reads them afterwards gets null.
    target.mRecyclerView = null;
    target.mTvMonthBang = null;
    target.mTvTotalBang = null;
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

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that reference the fragment.
    tvMonthBangView.setOnClickListener(null);
    tvMonthBangView = null;
    tvTotalBangView.setOnClickListener(null);
    tvTotalBangView = null;
    llWeekBangView.setOnClickListener(null);
    llWeekBangView = null;
    ivFirstView.setOnClickListener(null);
    ivFirstView = null;
    ivSecondView.setOnClickListener(null);
    ivSecondView = null;
    ivThirdView.setOnClickListener(null);
    ivThirdView = null;
  }
}
