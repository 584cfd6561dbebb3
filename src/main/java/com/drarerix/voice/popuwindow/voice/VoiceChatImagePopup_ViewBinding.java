/*
 * Binds VoiceChatImagePopup's two image buttons to the ids iv_add_emoji and iv_download, and
 * clears them on unbind. Both lookups are required, so a layout lacking either id fails with that
 * field's name, and a second unbind throws.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceChatImagePopup_ViewBinding implements Unbinder {
  private VoiceChatImagePopup target;

  public VoiceChatImagePopup_ViewBinding(VoiceChatImagePopup target, View source) {
    this.target = target;

    target.ivAddEmoji = Utils.findRequiredViewAsType(source, R.id.iv_add_emoji, "field 'ivAddEmoji'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceChatImagePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddEmoji = null;
    target.ivDownload = null;
  }
}
