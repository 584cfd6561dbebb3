/*
 * Binds the views of FragmentHomeNew's layout into its package-private fields and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each view by id under
 * the given source view and assigns it to the matching field of target, and unbind sets the same
 * fields back to null. The binding needs an inflated layout, and unbind may run only once, since a
 * second call finds target cleared and throws.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundRelativeLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

public class FragmentHomeNew_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private FragmentHomeNew target;

  public FragmentHomeNew_ViewBinding(FragmentHomeNew target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails with an exception
    // naming the field, so the layout must hold all seventeen views.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.rcvQuickEntry = Utils.findRequiredViewAsType(source, R.id.rcv_quick_entry, "field 'rcvQuickEntry'", RecyclerView.class);
    // The view with id rcv_recommend is bound to the field named revRecommend.
    target.revRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'revRecommend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.quickChange = Utils.findRequiredViewAsType(source, R.id.quick_change, "field 'quickChange'", RoundTextView.class);
    target.recommendChange = Utils.findRequiredViewAsType(source, R.id.recommend_change, "field 'recommendChange'", RoundTextView.class);
    target.mEntertainment = Utils.findRequiredViewAsType(source, R.id.entertainment, "field 'mEntertainment'", RoundRelativeLayout.class);
    target.mLayoutGame = Utils.findRequiredViewAsType(source, R.id.layout_game, "field 'mLayoutGame'", RoundRelativeLayout.class);
    target.mLayoutMusic = Utils.findRequiredViewAsType(source, R.id.layout_music, "field 'mLayoutMusic'", RoundRelativeLayout.class);
    target.mSpeechMatching = Utils.findRequiredViewAsType(source, R.id.speech_matching, "field 'mSpeechMatching'", RoundRelativeLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvMatching1 = Utils.findRequiredViewAsType(source, R.id.tv_matching_1, "field 'tvMatching1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name_4, "field 'tvName4'", TextView.class);
    target.tvMatching2 = Utils.findRequiredViewAsType(source, R.id.tv_matching_2, "field 'tvMatching2'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeNew target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree.
    target.searchLayout = null;
    target.rcvQuickEntry = null;
    target.revRecommend = null;
    target.refreshLayout = null;
    target.layoutTop = null;
    target.quickChange = null;
    target.recommendChange = null;
    target.mEntertainment = null;
    target.mLayoutGame = null;
    target.mLayoutMusic = null;
    target.mSpeechMatching = null;
    target.tvName1 = null;
    target.tvMatching1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.tvMatching2 = null;
  }
}
