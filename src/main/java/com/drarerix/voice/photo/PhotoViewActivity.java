/*
 * Shows photos in a full-screen pager with a "n/total" title, a back button and a download button,
 * and is opened through the static start methods. start packs the URL list, start index and save
 * flag into the Intent, and initViews reads them back and builds a PhotoViewPagerAdapter with one
 * PhotoViewFragment per URL. initViews also selects the start page. The page-change listener keeps
 * the title and currentPosition in step, and the download button reads currentPosition to choose
 * which URL to hand to XPopupUtils.a.
 */
package com.drarerix.voice.photo;

import android.content.Context;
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
import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_photo_view)
public class PhotoViewActivity extends BaseActivity {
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
	private ArrayList<String> photoUrls = new ArrayList<>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViews() {

		Intent intent = getIntent();
		if (intent != null) {
			// Null when the extra is absent; the adapter's getCount then reports zero pages.
			photoUrls = getIntent().getStringArrayListExtra("PHOTO_URL");
			position = getIntent().getIntExtra("POSITION", 0);
			canSave = getIntent().getBooleanExtra("IS_CAN_SAVE", false);
		}

		PhotoViewPagerAdapter photoViewPagerAdapter = new PhotoViewPagerAdapter(getSupportFragmentManager(),
				FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, photoUrls, canSave);
		photoViewPagerAdapter.notifyDataSetChanged();
		photoViewPager.setAdapter(photoViewPagerAdapter);
		// The limit equals the photo count so all pages stay loaded; with 3 photos it is 3, and
		// for a null or empty list 0 is passed.
		photoViewPager.setOffscreenPageLimit(photoUrls != null && photoUrls.size() > 0 ? photoUrls.size() : 0);
		// The pager already starts on page 0, so selecting a page is only needed for other
		// indexes.
		if (position != 0) {
			photoViewPager.setCurrentItem(position);
		}
		if (!CollectionUtils.isEmpty(photoUrls)) {
			updateTitle(position, photoUrls.size());
		}
		// The page-change listener is added after setCurrentItem, so currentPosition is seeded
		// here rather than by onPageSelected.
		currentPosition = position;
		initListeners();

	}

	@Override
	public void initData() {

	}

	/**
	 * Converts the zero-based index to a one-based label: index 0 of 3 shows "1/3".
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
	 * Drops rapid repeat clicks, a null or empty list and an index past the end, then passes this
	 * activity, a new e and the current page's URL to XPopupUtils.a.
	 */
	private void wrapWithStatusBar(View view) {
		if (ClickUtils.isViewFastClick(view)) {
			return;
		}
		if (CollectionUtils.isEmpty(photoUrls)) {
			return;
		}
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


	/**
	 * Opens the viewer with canSave false.
	 */
	public static void start(Context context, List<String> photoUrls, int position) {
		start(context, photoUrls, false, position);
	}

	/**
	 * Does nothing for a null context or a null or empty list, so the activity is never started
	 * without a photo. The list is cast to ArrayList for the Intent extra, so callers must pass an
	 * ArrayList or get a ClassCastException. position is not checked against the list size here.
	 */
	public static void start(Context context, List<String> photoUrls, boolean canSave, int position) {
		if (context == null) {
			return;
		}
		if (photoUrls == null || photoUrls.size() < 1) {
			return;
		}

		Intent intent = new Intent(context, PhotoViewActivity.class);
		intent.putStringArrayListExtra("PHOTO_URL", (ArrayList<String>) photoUrls);
		intent.putExtra("POSITION", position);
		intent.putExtra("IS_CAN_SAVE", canSave);
		context.startActivity(intent);
	}

}
