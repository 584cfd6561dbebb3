/*
 * Supplies one PhotoThumbnailViewFragment per photo to the pager, pairing each photo URL with the
 * thumbnail URL at the same index and passing on the save flag. getCount sets the number of pages,
 * and FragmentStatePagerAdapter calls getItem for each page it needs.
 */
package com.drarerix.voice.photo;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoThumbnailViewPagerAdapter extends FragmentStatePagerAdapter {

	private List<String> photoUrls = new ArrayList<>();
	private List<String> thumbnailUrls = new ArrayList<>();
	private boolean canSave;

	public PhotoThumbnailViewPagerAdapter(FragmentManager fm, int behavior, List<String> photoUrls,List<String> thumbnailUrls, boolean canSave) {
		super(fm, behavior);
		this.photoUrls = photoUrls;
		this.thumbnailUrls = thumbnailUrls;
		this.canSave = canSave;
	}

	/**
	 * Every loop pass builds the fragment for position, so the result is that page's fragment;
	 * with an empty list the loop does not run and null is returned.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment mEffectFragment = null;
		for (int index = 0; index < photoUrls.size(); index++) {
			mEffectFragment = PhotoThumbnailViewFragment.newInstance(photoUrls.get(position),thumbnailUrls.get(position), canSave);
		}
		return mEffectFragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		Object obj = super.instantiateItem(container, position);
		return obj;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages instead of failing.
		return photoUrls == null ? 0 : photoUrls.size();
	}
}
