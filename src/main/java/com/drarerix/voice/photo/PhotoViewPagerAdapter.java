/*
 * Feeds PhotoViewActivity's pager one PhotoViewFragment per URL in the list it is given, passing
 * the save flag to each. The list is held by reference as passed to the constructor.
 */
package com.drarerix.voice.photo;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {

	private List<String> photoUrls;
	private boolean canSave;

	public PhotoViewPagerAdapter(FragmentManager fm, int behavior, List<String> photoUrls, boolean canSave) {
		super(fm, behavior);
		this.photoUrls = photoUrls;
		this.canSave = canSave;
	}

	/**
	 * Every loop pass builds the fragment for position, so the result is that page's fragment; an
	 * empty list skips the loop and returns null.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment mEffectFragment = null;
		for (int index = 0; index < photoUrls.size(); index++) {
			mEffectFragment = PhotoViewFragment.newInstance(photoUrls.get(position), canSave);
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
		// A null list gives zero pages.
		return photoUrls == null ? 0 : photoUrls.size();
	}
}
