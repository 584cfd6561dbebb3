/*
 * Binds MusicVolumePopup's single seek bar field; with no click handlers, unbind only checks that
 * it has not run before and nulls that field.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.chatroom.VerticalSeekBar;

public class MusicVolumePopup_ViewBinding implements Unbinder {
  private MusicVolumePopup target;

  public MusicVolumePopup_ViewBinding(MusicVolumePopup target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // VerticalSeekBar.
    target.seekBarMusicVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_music_volume, "field 'seekBarMusicVolume'", VerticalSeekBar.class);
  }

  @Override
  public void unbind() {
    MusicVolumePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarMusicVolume = null;
  }
}
