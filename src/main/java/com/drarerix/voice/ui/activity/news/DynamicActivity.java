/*
 * Hosts one RemindFragment under a title picked from the "position" intent extra: 0, which is also
 * the default when the extra is missing, gives one title and any other value gives the other.
 * initViews reads the extra, sets the title, wires the back button, then adds a fragment built
 * with the same position into R.id.container. Back clicks close the screen unless ClickUtils
 * reports them as too fast.
 */
package com.drarerix.voice.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.focus.RemindFragment;
import com.drarerix.voice.util.ClickUtils;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_dynamic)
public class DynamicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    private int position;
    private RemindFragment remindFragment;

    @Override
    protected void initViews() {
        position = getIntent().getIntExtra("position", 0);
        // Must follow the read of position, since the title text is chosen from it.
        releaseResources();
        initListeners();
        // This instance is replaced on the next line; only the one from newInstance(position) is
        // added.
        remindFragment = new RemindFragment();
        remindFragment = RemindFragment.newInstance(position);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that the fragment may be missing after a state restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container,remindFragment).commitAllowingStateLoss();
    }

    private void releaseResources() {
        mTitleView.setText(position == 0 ? "我的动态" : "我的关注");
    }

    @Override
    protected void initData() {
        super.initData();
    }



    private void initListeners() {
        mBackView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that ClickUtils flags as fast are dropped, so finish is not called twice.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mBackView) {
            finish();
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
        return "MessageActivity";
    }
}
