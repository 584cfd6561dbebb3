/*
 * Shows one page of PhotoViewActivity's pager by loading a single photo into a zoomable PhotoView,
 * and closes the hosting activity when the photo is tapped. newInstance writes the URL and save
 * flag into the argument Bundle under the keys that initData reads back.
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

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.fragment_photo_view)
public class PhotoViewFragment extends BaseFragment {
	@BindView(R.id.pv_photo)
	PhotoView pvPhoto;
	@BindView(R.id.container)
	LinearLayout container;

	private String photoUrl;
	private boolean canSave;


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData() {
		if (getArguments() != null) {
			photoUrl = getArguments().getString("PHOTO_URL");
			canSave = getArguments().getBoolean("IS_CAN_SAVE", false);
		}
		// Runs even when no arguments were set, in which case photoUrl is null.
		ImageLoadUtils.loadImageFitXYCached(pvPhoto, photoUrl);
		pvPhoto.setOnClickListener(this::onPhotoClick);
	}

	@Override
	protected void onFirstShow() {

	}

	@Override
	public void initListener() {

	}

	private void onPhotoClick(View view){
		if (ClickUtils.isViewFastClick(view)) {
			return;
		}
		// finish is requested only for an attached activity that is neither finishing nor
		// destroyed; a tap after the fragment is detached finds getActivity null and does nothing.
		if (getActivity() != null && !getActivity().isFinishing()
				&& !getActivity().isDestroyed()){
			getActivity().finish();
		}

	}


	/**
	 * The values go in as arguments rather than constructor fields, so the fragment manager can
	 * restore them when it recreates the page.
	 */
	public static PhotoViewFragment newInstance(String photoUrl, boolean canSave) {
		PhotoViewFragment f = new PhotoViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("PHOTO_URL", photoUrl);
		bundle.putBoolean("IS_CAN_SAVE", canSave);
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected String getPageName() {
		return null;
	}
}
