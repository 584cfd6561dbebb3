/*
 * Connects ActivitiesSaintsFragment's eleven view fields to the views in a given source view,
 * matching them by resource id. Each lookup is required and checked against the field's type.
 * unbind sets every field back to null and drops the fragment reference. After that, resetPot's
 * null check stops it from touching the slot views.
 */
package com.drarerix.voice.ui.fragment.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.wheellucky.WheelFortuneView;

public class ActivitiesSaintsFragment_ViewBinding implements Unbinder {
  private ActivitiesSaintsFragment target;

  /**
   * Each lookup names its field, so a missing or wrongly typed view reports which field failed.
   */
  public ActivitiesSaintsFragment_ViewBinding(ActivitiesSaintsFragment target, View source) {
    this.target = target;

    target.rtvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'rtvRules'", RoundTextView.class);
    target.rtvAlchemy = Utils.findRequiredViewAsType(source, R.id.tv_alchemy, "field 'rtvAlchemy'", RoundTextView.class);
    target.rtvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'rtvExchange'", RoundTextView.class);
    target.luckView = Utils.findRequiredViewAsType(source, R.id.wheel_luck, "field 'luckView'", WheelFortuneView.class);
    target.ivAlchemy = Utils.findRequiredViewAsType(source, R.id.iv_alchemy, "field 'ivAlchemy'", ImageView.class);
    target.ivAlchemyCancel = Utils.findRequiredViewAsType(source, R.id.iv_alchemy_cancel, "field 'ivAlchemyCancel'", ImageView.class);
    target.ivAlchemyStart = Utils.findRequiredViewAsType(source, R.id.iv_alchemy_start, "field 'ivAlchemyStart'", ImageView.class);
    target.rcvAlchemy = Utils.findRequiredViewAsType(source, R.id.rcv_alchemy, "field 'rcvAlchemy'", RecyclerView.class);
    target.ivAlchemy1 = Utils.findRequiredViewAsType(source, R.id.iv_alchemy_1, "field 'ivAlchemy1'", ImageView.class);
    target.ivAlchemy2 = Utils.findRequiredViewAsType(source, R.id.iv_alchemy_2, "field 'ivAlchemy2'", ImageView.class);
    target.ivAlchemy3 = Utils.findRequiredViewAsType(source, R.id.iv_alchemy_3, "field 'ivAlchemy3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared first, so a second unbind throws IllegalStateException
    // instead of clearing the fields again.
    ActivitiesSaintsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvRules = null;
    target.rtvAlchemy = null;
    target.rtvExchange = null;
    target.luckView = null;
    target.ivAlchemy = null;
    target.ivAlchemyCancel = null;
    target.ivAlchemyStart = null;
    target.rcvAlchemy = null;
    target.ivAlchemy1 = null;
    target.ivAlchemy2 = null;
    target.ivAlchemy3 = null;
  }
}
