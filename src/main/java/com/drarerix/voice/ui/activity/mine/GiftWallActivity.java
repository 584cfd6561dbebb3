/*
 * Hosts a GiftWallFragment for the current user in the fl_gift_wall container and closes when the
 * back button is tapped.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.main.mine.GiftWallFragment;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_giftwall)
public class GiftWallActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        releaseResources();
        bindListeners();
    }

    private void releaseResources() {
        // The fragment receives the logged-in user's id, so it shows that user's gift wall.
        GiftWallFragment roomfragGiftwall = GiftWallFragment.newInstance(UserManager.getUserId());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_gift_wall, roomfragGiftwall, "GiftWallFragment");
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, but then the add can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(v -> wrapWithStatusBar(v));
    }

    private void wrapWithStatusBar(View v) {
        finish();
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
