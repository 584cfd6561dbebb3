/*
 * Shows a list of photos in a full-screen pager, with each page loading a full image together with
 * its thumbnail and a "n/total" title that follows the selected page. initViews reads the photo
 * list, thumbnail list, start index and save flag from the launching Intent and hands them to
 * PhotoThumbnailViewPagerAdapter. It then selects the start page and wires the listeners.
 * currentPosition is shared by the page-change listener and the download button, so the button
 * acts on the page being shown, and the back button closes the screen.
 */
package com.drarerix.voice.photo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lxj.xpopup.util.e;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;

import java.util.ArrayList;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_photo_view)
public class PhotoThumbnailViewActivity extends BaseActivity {
	@BindView(R.id.rl_back)
	RelativeLayout rlBack;
	@BindView(R.id.tv_photo_title)
	TextView tvPhotoTitle;
	@BindView(R.id.ll_title)
	LinearLayout llTitle;
	@BindView(R.id.photo_view_pager)
	ViewPager photoViewPager;
	@BindView(R.id.iv_download)
	ImageView ivDownload;

	private int position = 0;
	private int currentPosition;
	private boolean canSave;
	/**
	 * Replaced in initViews by the Intent extra, which is null when the extra is absent; the
	 * adapter's getCount treats null as zero pages.
	 */
	private ArrayList<String> photoUrls = new ArrayList<>();
	private ArrayList<String> thumbnailUrls =new ArrayList<>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViews() {

		Intent intent = getIntent();
		if (intent != null) {
			photoUrls = getIntent().getStringArrayListExtra("PHOTO_URL");
			// Thumbnails are read by the same index as photos, so this list needs an entry for
			// every photo index the pager can show.
			thumbnailUrls =getIntent().getStringArrayListExtra("THUMBNAIL_URL");
			position = getIntent().getIntExtra("POSITION", 0);
			canSave = getIntent().getBooleanExtra("IS_CAN_SAVE", false);
		}

		PhotoThumbnailViewPagerAdapter photoViewPagerAdapter = new PhotoThumbnailViewPagerAdapter(getSupportFragmentManager(),
				FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, photoUrls,thumbnailUrls, canSave);
		photoViewPagerAdapter.notifyDataSetChanged();
		photoViewPager.setAdapter(photoViewPagerAdapter);
		// Keeps every page alive at once: with 4 photos the limit is 4, so no page fragment is
		// rebuilt when swiping back; a null or empty list passes 0.
		photoViewPager.setOffscreenPageLimit(photoUrls != null && photoUrls.size() > 0 ? photoUrls.size() : 0);
		photoViewPager.setCurrentItem(position);
		if (!CollectionUtils.isEmpty(photoUrls)) {
			// Guarded because the title needs the list size.
			updateTitle(position, photoUrls.size());
		}
		// The page-change listener is attached after setCurrentItem, so it does not report the
		// start page and currentPosition is seeded here instead.
		currentPosition = position;
		initListeners();

	}

	@Override
	public void initData() {

	}

	/**
	 * Converts the zero-based index to a one-based label: index 2 of 5 shows "3/5".
	 */
	private void updateTitle(int mPosition, int mSize) {
		tvPhotoTitle.setText("" + (mPosition + 1) + "/" + mSize);
	}

	public void initListeners() {
		rlBack.setOnClickListener(this::initStateManager);

		photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateTitle(position, photoUrls.size());
				currentPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		ivDownload.setOnClickListener(this::wrapWithStatusBar);
	}

	private void initStateManager(View v) {
		finish();
	}

	/**
	 * Ignores rapid repeat clicks, a null or empty list and an index past the end, then passes
	 * this activity, a new e and the URL of the page on screen to XPopupUtils.a.
	 */
	private void wrapWithStatusBar(View view) {
		if (ClickUtils.isViewFastClick(view)) {
			return;
		}
		if (CollectionUtils.isEmpty(photoUrls)) {
			return;
		}
		// currentPosition comes from the Intent or the pager, so it is checked against the list
		// size before get.
		if (currentPosition >= photoUrls.size()) {
			return;
		}
		XPopupUtils.a(
				this,
				new e(),
				photoUrls.get(currentPosition));
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	protected void releaseData() {

	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}




}
