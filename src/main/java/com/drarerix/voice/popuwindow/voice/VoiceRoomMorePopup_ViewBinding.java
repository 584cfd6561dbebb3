/*
 * Connects VoiceRoomMorePopup's four view fields and its five clickable rows to a layout. The
 * follow row is looked up once and serves as both the llFollow field and a click source; the other
 * four rows are click sources only. Every row's listener passes the tapped view to target.onClick,
 * which picks the action by id. Each row is kept in a field so unbind can detach its listener.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceRoomMorePopup_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private VoiceRoomMorePopup target;

  /**
   * These row views are kept only to remove their listeners in unbind.
   */
  private View viewReport;

  private View viewReturnRoom;

  private View viewFollowRoom;

  private View viewShare;

  private View viewVolume;

  public VoiceRoomMorePopup_ViewBinding(final VoiceRoomMorePopup target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description string names
    // both uses in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_follow_room, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow_room, "field 'llFollow'", LinearLayout.class);
    viewFollowRoom = view;
    // The debouncing listener drops a click that arrives while it is disabled after a previous
    // click, so a quick double tap does not run two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    // Rows bound only for clicks are required too, so a layout without ll_report fails here.
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_room, "method 'onClick'");
    viewReturnRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_volume, "method 'onClick'");
    viewVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceRoomMorePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFollow = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.ivVolume = null;

    // Removing each listener breaks the reference from the row back to the popup through the
    // anonymous listener that captured target.
    viewFollowRoom.setOnClickListener(null);
    viewFollowRoom = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewReturnRoom.setOnClickListener(null);
    viewReturnRoom = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewVolume.setOnClickListener(null);
    viewVolume = null;
  }
}
