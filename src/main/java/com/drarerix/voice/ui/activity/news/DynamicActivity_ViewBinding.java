/*
 * Fills DynamicActivity's back button and title fields from the given view by id, and clears both
 * in unbind, which throws if it is called a second time.
 */
package com.drarerix.voice.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class DynamicActivity_ViewBinding implements Unbinder {

	private DynamicActivity activity;

	public DynamicActivity_ViewBinding(DynamicActivity activity, View view) {
		this.activity = activity;

		activity.mBackView = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
		activity.mTitleView = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleView'", TextView.class);
	}

	@Override
	public void unbind() {
		DynamicActivity target = this.activity;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the activity reference first is what makes a second unbind hit the exception
		// above.
		this.activity = null;

		target.mBackView = null;
		target.mTitleView = null;
	}
}
