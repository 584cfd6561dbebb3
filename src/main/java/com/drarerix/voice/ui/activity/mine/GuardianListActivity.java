/*
 * Shows the users who guard one given user. initViews reads the target userId from the Intent,
 * sets up a vertical list with a GuardianAdapter and wires the back button. initData then sends a
 * request carrying that id, and the reply sets the page state. An empty list shows the no-data
 * view, a success fills the adapter and hides the refresh frame, and a failure shows the failed
 * view plus the server message. Tapping a row opens that guardian's profile, with this class's
 * simple name passed as the source page.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.GuardianAdapter;
import com.drarerix.voice.data.mine.GuardianData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

//守护列表
@Layout2(layoutId = R.layout.activity_guardian_list)
public class GuardianListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_guardian)
    RecyclerView rcvGuardian;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;
    /**
     * Target user's id from the launching Intent, or null when the extra is absent; it is sent
     * unchanged as the request's userId.
     */
    private String userId;
    GuardianAdapter adapter;
    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("userId");
        // Builds the list and its adapter, which showGuardians later fills; the back button is
        // wired right after.
        releaseResources();
        bindListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        loadGuardians();
    }


    private void releaseResources() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvGuardian.setLayoutManager(layoutManager);
        // The adapter starts with no items, and rows appear only through setList after a
        // successful reply.
        adapter = new GuardianAdapter(null);
        rcvGuardian.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The row is read from the activity's adapter field, not from the callback
                // parameter. The guardian's id is turned into text, and this page is named as the
                // jump source.
                JumpUtils.jumpToUserProfile(GuardianListActivity.this.adapter.getItem(position).getUserId()+"",GuardianListActivity.this.getClass().getSimpleName(),activityContext);

            }
        });
    }

    private void bindListeners() {
        ivBack.setOnClickListener(v -> wrapWithStatusBar(v));
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void releaseData() {

    }


    private void wrapWithStatusBar(View view) {
        finish();
    }


    private void loadGuardians() {
        // The refresh frame stays visible until a successful, non-empty reply hides it, so empty
        // and failed replies leave it shown.
        flRefresh.setVisibility(View.VISIBLE);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        fileApi.getUserGuard(gson2.toJson(params), data -> showGuardians(data));
    }

    private void showGuardians(ResponseList<GuardianData> data) {
        if (data.success()) {

            // An empty result shows the no-data state and returns before the adapter is touched,
            // so rows from an earlier load would stay in place.
            if (CollectionUtils.isEmpty(data.data)){
                showNoData();
               return;
            }
            showNormal();

            flRefresh.setVisibility(View.GONE);

            adapter.setList(data.data);
        } else {
            showFailed();
            ToastUtils.showShort(data.msg);
        }

    }
}
