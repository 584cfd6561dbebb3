/*
 * Binds AlbumActivity's back button, publish button and album grid to their layout views, and
 * throws if any of them is missing; unbind sets those fields back to null.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", RoundTextView.class);
    target.rcvAlbum = Utils.findRequiredViewAsType(source, R.id.rcv_album, "field 'rcvAlbum'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPublish = null;
    target.rcvAlbum = null;
  }
}
