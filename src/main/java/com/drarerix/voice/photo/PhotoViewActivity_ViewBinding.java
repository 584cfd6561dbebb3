/*
 * Looks up the five views of PhotoViewActivity's layout by id and assigns them to its fields.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type. unbind reverses this by nulling every field.
 */
package com.drarerix.voice.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
	private PhotoViewActivity target;

	public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
		this.target = target;

		target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
		target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
		target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
		target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_view_pager, "field 'photoViewPager'", ViewPager.class);
		target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
	}

	@Override
	public void unbind() {
		PhotoViewActivity target = this.target;
		// target doubles as a once-only flag: the first unbind clears it, and any later call
		// throws instead of touching the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlBack = null;
		target.tvPhotoTitle = null;
		target.llTitle = null;
		target.photoViewPager = null;
		target.ivDownload = null;
	}
}
