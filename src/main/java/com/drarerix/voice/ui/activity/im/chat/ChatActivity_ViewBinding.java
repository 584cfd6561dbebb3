/*
 * Binds ChatActivity's back button, title, status label and more button from the inflated layout,
 * and nulls them on unbind. A second unbind throws, because target is cleared on the first call.
 */
package com.drarerix.voice.ui.activity.im.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Back and more are bound as plain Views with no type check. The title and status are checked
    // against their declared types, so a mismatch throws here.
    target.mBackView = Utils.findRequiredView(source, R.id.common_title_bar_back_image, "field 'mBackView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_bar_title_text, "field 'mTitleView'", TextView.class);
    target.mUsStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'mUsStatus'", RoundTextView.class);
    target.mMoreView = Utils.findRequiredView(source, R.id.more_image, "field 'mMoreView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mTitleView = null;
    target.mUsStatus = null;
    target.mMoreView = null;
  }
}
