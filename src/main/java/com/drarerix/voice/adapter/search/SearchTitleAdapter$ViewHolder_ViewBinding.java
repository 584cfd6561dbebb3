/*
 * Fills the title holder's single text field from its item view and clears it on unbind. A missing
 * tv_search_title view throws during binding, and a second unbind throws because target is already
 * null.
 */
package com.drarerix.voice.adapter.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SearchTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTitleAdapter.ViewHolder target;

  public SearchTitleAdapter$ViewHolder_ViewBinding(SearchTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchTitle = null;
  }
}
