/*
 * Shows the activities screen: a titled page whose container holds one ActivitiesSaintsFragment,
 * with the back icon closing the page.
 */
package com.drarerix.voice.ui.activity.activities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.activities.ActivitiesSaintsFragment;

import aldevel.appbase.layout.Layout2;

/**
 * 活动页：承载幸运转盘与炼金活动（ActivitiesSaintsFragment）
 */
@Layout2(layoutId = R.layout.activity_dynamic)
public class VoiceActivitiesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.tv_title)
    TextView mTitleView;

    @Override
    protected void initViews() {
        mTitleView.setText("活动");
        mBackView.setOnClickListener(v -> finish());
        // The fragment manager restores an attached fragment when the activity is recreated, so
        // adding only while the container is empty keeps a single fragment instead of stacking
        // another copy on each rebuild.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ActivitiesSaintsFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return "VoiceActivitiesActivity";
    }
}
