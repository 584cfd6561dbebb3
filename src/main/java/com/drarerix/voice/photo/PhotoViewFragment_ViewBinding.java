/*
 * Assigns the PhotoView and container of PhotoViewFragment's layout to its fields by id, failing
 * with an exception naming the field if either view is missing or has another type. unbind nulls
 * both fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.drarerix.voice.photo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarerix.voice.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
	private PhotoViewFragment target;

	public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
		this.target = target;

		target.pvPhoto = Utils.findRequiredViewAsType(source, R.id.pv_photo, "field 'pvPhoto'", PhotoView.class);
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		PhotoViewFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pvPhoto = null;
		target.container = null;
	}
}
