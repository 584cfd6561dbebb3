/*
 * Gives MusicListFragment its RecyclerView, which initViews then configures; the field holds a
 * view only between construction and unbind.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

/**
 * Binds rvMusic from rv_music. unbind clears it and throws if called twice.
 */
public class MusicListFragment_ViewBinding implements Unbinder {
  private MusicListFragment target;

  public MusicListFragment_ViewBinding(MusicListFragment target, View source) {
    this.target = target;

    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMusic = null;
  }
}
