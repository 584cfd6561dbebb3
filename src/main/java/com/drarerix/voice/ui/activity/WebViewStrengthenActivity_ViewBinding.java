/*
 * Binds the strengthen activity's views by id, including the title bar it can hide, and wires its
 * back image to onBackClick; unbind undoes this once.
 */
package com.drarerix.voice.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class WebViewStrengthenActivity_ViewBinding implements Unbinder {
  private WebViewStrengthenActivity target;

  private View backImageView;

  /**
   * Each lookup throws if the id is missing or a typed view has the wrong class, so the layout
   * must hold all five views and the back image.
   */
  public WebViewStrengthenActivity_ViewBinding(final WebViewStrengthenActivity target, View source
      ) {
    this.target = target;

    View view;
    target.mWebViewParentLayout = Utils.findRequiredViewAsType(source, R.id.web_view_parent_layout, "field 'mWebViewParentLayout'", ViewGroup.class);
    target.mFlVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'mFlVideoContainer'", ViewGroup.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_bar_title_text, "field 'mTitleText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The title bar is looked up as a plain View, since the activity only toggles its visibility.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    view = Utils.findRequiredView(source, R.id.common_title_bar_back_image, "method 'onBackClick'");
    backImageView = view;
    // The debouncing listener drops rapid repeated clicks before onBackClick runs its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewStrengthenActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewParentLayout = null;
    target.mFlVideoContainer = null;
    target.mTitleText = null;
    target.mProgressBar = null;
    target.mTitleBar = null;

    // Removes the click listener so the view no longer holds a reference back to the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
