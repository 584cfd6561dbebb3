/*
 * Binds MusicActionPopup's icon and label fields and wires its three menu rows to onClick through
 * debounced listeners; unbind undoes both, and may run only once.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class MusicActionPopup_ViewBinding implements Unbinder {
  private MusicActionPopup target;

  private View scanView;
  private View floatView;
  private View helpView;

  public MusicActionPopup_ViewBinding(MusicActionPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and cast, and throws IllegalStateException naming the
    // field when the id is missing or the view is of another type.
    target.ivMusicFloat = Utils.findRequiredViewAsType(source, R.id.iv_music_float, "field 'ivMusicFloat'", ImageView.class);
    target.tvMusicFloat = Utils.findRequiredViewAsType(source, R.id.tv_music_float, "field 'tvMusicFloat'", TextView.class);
    // The rows are only clickable and have no field on the popup. One local variable is reused for
    // them, and each view is kept in its own field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_music_scan, "method 'onClick'");
    scanView = view;
    // Debouncing drops a click that arrives too soon after the previous one, before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_float, "method 'onClick'");
    floatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicActionPopup target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMusicFloat = null;
    target.tvMusicFloat = null;

    // Listeners are removed from the saved row views, since the popup holds no reference to them.
    scanView.setOnClickListener(null);
    scanView = null;
    floatView.setOnClickListener(null);
    floatView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
