/*
 * Binds the back and title views of VoiceActivitiesActivity to its fields by id, and sets those
 * fields back to null on unbind.
 */
package com.drarerix.voice.ui.activity.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceActivitiesActivity_ViewBinding implements Unbinder {

	private VoiceActivitiesActivity activity;

	public VoiceActivitiesActivity_ViewBinding(VoiceActivitiesActivity activity, View view) {
		this.activity = activity;

		// A missing id, or a view of another type, makes the lookup throw here while binding
		// rather than later on use.
		activity.mBackView = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
		activity.mTitleView = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleView'", TextView.class);
	}

	@Override
	public void unbind() {
		VoiceActivitiesActivity target = this.activity;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropping the reference makes a second unbind throw.
		this.activity = null;

		target.mBackView = null;
		target.mTitleView = null;
	}
}
