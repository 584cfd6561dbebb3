/*
 * Shows one page of the thumbnail photo pager as a zoomable PhotoView for a single photo, and
 * closes the hosting activity when the photo is tapped. newInstance stores the photo URL,
 * thumbnail URL and save flag in the argument Bundle. initData reads them back by the same keys
 * before starting the image load, so the keys in both methods must stay identical.
 */
package com.drarerix.voice.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.fragment_photo_view)
public class PhotoThumbnailViewFragment extends BaseFragment {
	@BindView(R.id.pv_photo)
	PhotoView pvPhoto;
	@BindView(R.id.container)
	LinearLayout container;

	private String photoUrl;
	private String thumbnailUrl;
	private boolean canSave;


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData() {
		// Without arguments both URLs stay null and are still passed to the loader.
		if (getArguments() != null) {
			photoUrl = getArguments().getString("PHOTO_URL");
			thumbnailUrl=getArguments().getString("THUMBNAIL_URL");
			canSave = getArguments().getBoolean("IS_CAN_SAVE", false);
		}
		ImageLoadUtils.loadImageWithThumbnail(pvPhoto, photoUrl,thumbnailUrl);
		pvPhoto.setOnClickListener(this::onPhotoClick);
	}

	@Override
	protected void onFirstShow() {

	}

	@Override
	public void initListener() {

	}

	/**
	 * A tap anywhere on the photo leaves the viewer; taps that ClickUtils.isViewFastClick reports
	 * as rapid repeats are dropped first.
	 */
	private void onPhotoClick(View view){
		if (ClickUtils.isViewFastClick(view)) {
			return;
		}
		// Close the viewer unless the hosting activity is already gone
		if (!ChatRoomUtils.isActivityInvalid(getActivity())){
			getActivity().finish();
		}

	}


	/**
	 * Factory used by PhotoThumbnailViewPagerAdapter; the values travel in a Bundle so the
	 * fragment manager can recreate the page with them.
	 */
	public static PhotoThumbnailViewFragment newInstance(String photoUrl, String thumbnailUrl,boolean canSave) {
		PhotoThumbnailViewFragment f = new PhotoThumbnailViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("PHOTO_URL", photoUrl);
		bundle.putString("THUMBNAIL_URL", thumbnailUrl);
		bundle.putBoolean("IS_CAN_SAVE", canSave);
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected String getPageName() {
		return null;
	}
}
