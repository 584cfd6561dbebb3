/*
 * Shows a bottom sheet listing pending match applications taken from a map keyed by string, and
 * reports the row the user agrees to through ApplyMatchListener. The constructor only stores the
 * map and the listener. u() binds the views, builds the adapter over applyList, and then calls
 * setApplyData so the rows appear. setApplyData can be called again later to refill the list and
 * show or hide the empty-state view.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceApplyMicrophoneAdapter;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceApplyMatchPopup extends BottomPopupView {

    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private ApplyMatchListener listener;

    /**
     * Null until u() runs. setApplyData checks for this, so it can be called earlier; in that case
     * only applyList is filled.
     */
    private VoiceApplyMicrophoneAdapter micAdapter;

    private HashMap<String, VoiceMatchCmdMessageData> applyMap;
    /**
     * Reused buffer that setApplyData clears and refills. Its order follows the map's iteration
     * order, which for a HashMap is not sorted by key.
     */
    List<VoiceMatchCmdMessageData> applyList = new ArrayList<>();

    public VoiceApplyMatchPopup(Context context, HashMap<String, VoiceMatchCmdMessageData> applyMap, ApplyMatchListener listener) {
        super(context);
        this.applyMap = applyMap;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.apply_microphone_popup;
    }

    @Override
    protected void u() {
        super.u();

        ButterKnife.bind(this);

        rvApply.setLayoutManager(new LinearLayoutManager(getContext()));
        micAdapter = new VoiceApplyMicrophoneAdapter(applyList);
        // Only taps on the tv_apply_mic child reach the child-click listener below; taps elsewhere
        // on the row are not handled here.
        micAdapter.addChildClickViewIds(new int[]{R.id.tv_apply_mic});
        micAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        rvApply.setAdapter(micAdapter);
        setApplyData(applyMap);
        ivClose.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * 同意Item按钮操作
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        List<VoiceMatchCmdMessageData> dataList = micAdapter.getData();
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        // position indexes the adapter's current data, not applyList, so the row passed on is the
        // one the adapter is showing.
        VoiceMatchCmdMessageData data = dataList.get(position);
        if (data == null) {
            return;
        }
        if (listener != null) {
            listener.onAgreeApplyMic(data);
        }
        // The empty-state view is rechecked after the listener runs, so it reflects whatever the
        // listener did to the adapter's data.
        if (mLlEmpty != null && micAdapter != null) {
            if (micAdapter.getData() != null && micAdapter.getData().size() > 0) {
                mLlEmpty.setVisibility(View.GONE);
            } else {
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onCloseClick(View view) {
        I();
    }

    public void setApplyData(HashMap<String, VoiceMatchCmdMessageData> map) {
        // A null map leaves applyList as it was, and the empty-state check below still runs
        // against those old contents.
        if (map != null) {
            applyList.clear();
            for (Map.Entry<String, VoiceMatchCmdMessageData> entry : map.entrySet()) {
                applyList.add(entry.getValue());
            }
            // Before u() the adapter is still null, so only the list is filled; u() calls this
            // method again once the adapter exists.
            if (micAdapter != null) {
                micAdapter.setList((Collection) applyList);
            }
        }
        if (mLlEmpty != null) {
            if (applyList != null && applyList.size() > 0) {
                mLlEmpty.setVisibility(View.GONE);
                // A non-empty list clears the match unread flag through UserManager. This happens
                // only once the views are bound, because mLlEmpty is null before that.
                UserManager.setShowMatchUnreadCount(false);
            } else {
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int F() {
        // The height is 58% of XPopupUtils.c(...), truncated to int. For example, 2000 gives 1160.
        return (int) (com.lxj.xpopup.util.XPopupUtils.c(getContext()) * 0.58f);
    }

    public interface ApplyMatchListener {
        void onAgreeApplyMic(VoiceMatchCmdMessageData data);
    }

}
