/*
 * Connects MainActivity's fields to views found by id in the given root view when it is created,
 * and clears them again in unbind. Every lookup is required, so a missing id makes binding fail
 * and names the field in the error. A second unbind call throws IllegalStateException because
 * target has already been set to null.
 */
package com.drarerix.voice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabHome = Utils.findRequiredView(source, R.id.tab_home, "field 'mTabHome'");
    target.mTabDynamic = Utils.findRequiredView(source, R.id.tab_dynamic, "field 'mTabDynamic'");
    target.mTabRoom = Utils.findRequiredView(source, R.id.tab_room, "field 'mTabRoom'");
    target.mTabMessage = Utils.findRequiredView(source, R.id.tab_message, "field 'mTabMessage'");
    target.mTabMine = Utils.findRequiredView(source, R.id.tab_mine, "field 'mTabMine'");
    target.mTvMessageBadge = Utils.findRequiredViewAsType(source, R.id.tv_message_badge, "field 'mTvMessageBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHome = null;
    target.mTabDynamic = null;
    target.mTabRoom = null;
    target.mTabMessage = null;
    target.mTabMine = null;
    target.mTvMessageBadge = null;
  }
}
