/*
 * Binds three views from the given root into SearchActivity's fields and nulls them again on
 * unbind. The constructor must run first, and unbind works once: a second call finds the target
 * already cleared and throws IllegalStateException.
 */
package com.drarerix.voice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Looks each id up under source and casts it to the given class; the quoted name appears only
    // in the error raised when the view is absent.
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'etSearchInput'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.mClearView = Utils.findRequiredView(source, R.id.clear_image, "field 'mClearView'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchInput = null;
    target.tvSearchCancel = null;
    target.mClearView = null;
  }
}
