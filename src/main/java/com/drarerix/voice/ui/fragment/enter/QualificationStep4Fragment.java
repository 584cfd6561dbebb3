/*
 * Submits the final skill application: it gathers the values the host CertificationSkillActivity
 * collected in earlier steps, posts them once as JSON, and on success posts a RefreshSkillsEvent
 * and may close the join pages. Three flags coordinate this. submitted blocks repeats after
 * success, submitting marks a request in flight, and closeAfterSubmit decides whether a successful
 * response closes pages. A request starts automatically when the page becomes visible, and
 * submitIfPending can start a closing one or add closing to the one in flight.
 */
package com.drarerix.voice.ui.fragment.enter;

import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.event.RefreshSkillsEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.activity.enter.ApplyJoinActivity;
import com.drarerix.voice.ui.activity.enter.CertificationSkillActivity;
import com.drarerix.voice.ui.activity.enter.ChooseSkillsActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * <pre>
 *     desc   : 入驻（申请技能 第四步：审核中）
 * </pre>
 */

@Layout2(layoutId = R.layout.fragment_qualification_step4)
public class QualificationStep4Fragment extends BaseFragment implements LazyLoadable {
    @BindView(R.id.audit_text)
    TextView mAuditText;

    /**
     * Set true only by a successful response and reset to false on failure; while true, neither
     * onVisible nor submitIfPending sends another request.
     */
    private boolean submitted = false;

    /** True while a submission is awaiting the server's answer. */
    private boolean submitting = false;

    /** Whether the join pages are closed once the pending submission succeeds. */
    private boolean closeAfterSubmit = false;

    public static QualificationStep4Fragment newInstance() {
        QualificationStep4Fragment fragment = new QualificationStep4Fragment();
        return fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected String getPageName() {
        return "QualificationStep4Fragment";
    }

    @Override
    protected void initData() {
        // The host must be CertificationSkillActivity; any other host fails this cast.
        CertificationSkillActivity parent = (CertificationSkillActivity) getActivity();
        parent.releaseResources();
    }

    @Override
    protected void onVisible() {
        // The submitting check keeps a second visibility change from sending a duplicate while a
        // request is pending; promptActivity true leaves the pages open on success.
        if (!submitted && !submitting) {
            submit(true);
        }
    }

    /**
     * 提交技能认证；promptActivity 为 false 时，提交成功后关闭入驻相关页面
     */
    private void submit(boolean promptActivity) {
        CertificationSkillActivity parent = (CertificationSkillActivity) getActivity();
        Map<String, Object> params = new HashMap<>();
        params.put("skillId", parent.getSkillId());
        params.put("skillLevelId", parent.getStep1Title());
        params.put("userId", UserManager.getUserId());
        params.put("skillImage", parent.getStep1Data());
        params.put("skillText", parent.getStep2Name());
        params.put("skillAudioDesc", parent.getStep2Phone());
        params.put("duration", parent.getStep2Level());

        String jsonParams = gson2.toJson(params);
        submitting = true;
        // Overwritten for each request, so a new submission drops any earlier close request;
        // submitIfPending can still set it while this response is pending.
        closeAfterSubmit = !promptActivity;

        httpApi.saveAnchorInfo(jsonParams, new DataResponseListener<Object>() {
            @Override
            public void onResponse(ResponseData data) {
                // Cleared before either branch, so after a failure submitIfPending can start a
                // fresh attempt.
                submitting = false;
                if (data.success()) {
                    eventBus.post(new RefreshSkillsEvent());
                    submitted = true;
                    ToastUtils.showShort("提交成功");
                    // Only a submitIfPending call closes ApplyJoinActivity,
                    // ChooseSkillsActivity and the host.
                    if (closeAfterSubmit) {
                        GlobalApplication.finishActivity(ApplyJoinActivity.class);
                        GlobalApplication.finishActivity(ChooseSkillsActivity.class);
                        parent.finish();
                    }
                } else {
                    parent.setSubmitText();
                    submitted = false;
                    ToastUtils.showShort(data.msg);
                }
            }
        });
    }

    /**
     * Example: the page auto-submitted on becoming visible, so closeAfterSubmit is false, and the
     * request is still out; this call only sets closeAfterSubmit, so the single response closes
     * the pages and no second request is sent. With nothing pending and no earlier success it
     * submits with closing; after a success it does nothing.
     */
    public void submitIfPending() {
        if (submitting) {
            closeAfterSubmit = true;
        } else if (!submitted) {
            submit(false);
        }
    }

    @Override
    public void onSelected() {}

    @Override
    public boolean isNextEnabled() {
        return true;
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
