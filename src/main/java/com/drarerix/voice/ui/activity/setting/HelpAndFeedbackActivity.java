/*
 * Lists agreement and help entries in a vertical RecyclerView and offers a button that opens the
 * feedback page. The adapter is created empty in initViews; initData asks getTouristAgreement for
 * the entries, and the reply fills the adapter when it passes check and carries a show list.
 */
package com.drarerix.voice.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.adapter.AgreementAdapter;
import com.drarerix.voice.data.AgreementData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;

/**
 * 帮助与反馈：按分组列出协议与帮助页面（点击打开网页），底部进入意见反馈
 */
@Layout2(layoutId = R.layout.activity_help_and_feedback)
public class HelpAndFeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_feedback)
    RoundTextView tvFeedback;
    @BindView(R.id.rv_agreement)
    RecyclerView rvAgreement;

    private AgreementAdapter agreementAdapter;

    @Override
    protected void initViews() {
        // Starts with no data; the list stays empty until onAgreementLoaded supplies entries.
        agreementAdapter = new AgreementAdapter(null);
        rvAgreement.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvAgreement.setAdapter(agreementAdapter);
        ivBack.setOnClickListener(v -> finish());
        tvFeedback.setOnClickListener(this::onFeedbackClick);
    }

    @Override
    protected void initData() {
        fileApi.getTouristAgreement(this::onAgreementLoaded);
    }

    private void onAgreementLoaded(ResponseData<AgreementData> response) {
        // A failed reply or a null show list leaves the adapter as it was, and nothing is shown to
        // the user.
        if (response.check() && response.data.show != null) {
            agreementAdapter.setList(response.data.show);
        }
    }

    private void onFeedbackClick(View v) {
        // Taps that ClickUtils judges too fast are dropped, so rapid tapping does not open the
        // feedback page repeatedly.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        activityRouter.openFeedback().start(activityContext);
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
        return "HelpAndFeedbackActivity";
    }
}
