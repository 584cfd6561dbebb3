/*
 * Shows the waiting state after a cancellation request has been accepted. Both the back icon and
 * the system back action go through onBackPressed. It posts an AccountBackEvent before finishing,
 * so the agreement screen listening for that event closes as well.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.event.AccountBackEvent;
import com.drarerix.voice.ui.base.BaseActivity;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_cancel_wait)
public class CancelWaitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mBackView;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mBackView.setOnClickListener(v->{
            wrapWithStatusBar(v);
        });
    }

    private void wrapWithStatusBar(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The event is posted before finish so the earlier screen closes along with this one. The
        // override does not call super, so finishing is done here.
        eventBus.post(new AccountBackEvent());
        finish();
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
    }
}
