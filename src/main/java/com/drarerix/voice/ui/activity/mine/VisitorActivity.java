/*
 * Lists the users who visited the current user's profile, opens a visitor's profile when a row is
 * tapped, and empties the whole list after confirmation. initViews builds the list with an empty
 * adapter and then wires the listeners; initData fetches the visits, and onVisitorsLoaded picks
 * the state. Clearing goes through a tips popup: only its OK action sends the delete request, and
 * only a successful reply empties the adapter and shows the no-data state.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.VisitorAdapter;
import com.drarerix.voice.data.mine.VisitorData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_visitor_list)
public class VisitorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_visitor)
    RecyclerView rcvVisitor;
    VisitorAdapter visitorAdapter;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    @Override
    protected void initViews() {
        // The adapter must exist before initListeners registers the item click listener on it.
        releaseResources();
        initListeners();
    }

    private void releaseResources() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvVisitor.setLayoutManager(linearLayoutManager);
        visitorAdapter = new VisitorAdapter(null);
        rcvVisitor.setAdapter(visitorAdapter);
    }

    private void initListeners() {
        ivBack.setOnClickListener(this::wrapWithStatusBar);
        // This is a whole-row click listener, so tapping anywhere on a row opens that visitor's
        // profile.
        visitorAdapter.setOnItemClickListener(this::onItemChildClick);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isViewFastClick(v)) return;
                // onCancel does nothing, so dismissing the popup leaves the list as it is.
                DialogHelper.showTipsPopup("", "", "", "",
                        new CommonTipsPopup.ActionListener() {
                            @Override
                            public void onOk() {
                                clearVisitors();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }

    private void wrapWithStatusBar(View v) {
        finish();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        if (ClickUtils.isViewFastClick(v)) return;

        VisitorData item = visitorAdapter.getData().get(position);
        Integer userId = item.userId;
        // A visitor without a userId has no profile to open, so the tap is ignored.
        if (userId == null) return;
        // The id is passed as a String, together with this class's simple name as the source page.
        JumpUtils.jumpToUserProfile(String.valueOf(userId), this.getClass().getSimpleName(), activityContext);
    }

    @Override
    protected void initData() {
        super.initData();
        requestVisitors();
    }

    /**
     * 访客信息
     */
    private void requestVisitors() {
        // flRefresh stays visible while loading, on an empty result and on failure; only a
        // non-empty success hides it.
        flRefresh.setVisibility(View.VISIBLE);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        fileApi.getUserVisits(gson2.toJson(params), (ListResponseListener<VisitorData>) res -> onVisitorsLoaded(res));
    }

    private void onVisitorsLoaded(ResponseList<VisitorData> res) {
        if (res.success()) {
            if (CollectionUtils.isEmpty(res.data)) {
                showNoData();
            } else {
                showNormal();
                flRefresh.setVisibility(View.GONE);
                // Replaces any rows shown before with the new list.
                visitorAdapter.setList((Collection) res.data);
            }
        } else {
            showFailed();
            ToastUtils.showShort(res.msg);
        }
    }

    /**
     * 清空访客列表
     */
    private void clearVisitors() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        // The server clears every visit for this user; no visitor ids are sent.
        fileApi.deleteUserVisits(gson2.toJson(params), res -> onClearResult(res));
    }

    private void onClearResult(ResponseData res) {
        if (res.success()) {
            // Empties the rows and shows flRefresh again, the same state onVisitorsLoaded sets for
            // an empty result.
            visitorAdapter.setList(null);
            flRefresh.setVisibility(View.VISIBLE);
            showNoData();
        } else {
            // On failure the list stays as it was and the server's message is shown.
            ToastUtils.showShort(res.msg);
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
        return null;
    }
}
