/*
 * A bottom sheet listing an anchor's tasks with a finished count, gift money and an integral
 * total. onCreate binds the views, sets up a vertical list with an empty adapter, then requests
 * the task list for anchorId. A passing response fills the summary texts and the adapter and hides
 * the empty view; any other response shows the empty view and a toast with resp.msg. Help taps go
 * to a TaskHelpListener, close taps dismiss, and the height is capped at half the value from
 * XPopupUtils.c.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceAnchorTaskAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceTaskData;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.net.ResponseData;

public class VoiceTaskPopup extends BottomPopupView {
    @BindView(R.id.iv_task_help)
    ImageView ivTaskHelp;
    @BindView(R.id.iv_task_close)
    ImageView ivTaskClose;
    @BindView(R.id.rcv_task)
    RecyclerView rcvTask;
    @BindView(R.id.tv_task_count)
    TextView tvTaskCount;
    @BindView(R.id.tv_task_gift_money)
    TextView tvTaskGiftMoney;
    @BindView(R.id.tv_task_integral_num)
    TextView tvTaskIntegralNum;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Kept from the constructor and used for the layout manager.
     */
    private Context context;
    /**
     * Sent unchanged with the task request; read only in onCreate.
     */
    private int anchorId;
    private TaskHelpListener listener;
    private VoiceAnchorTaskAdapter taskAdapter;

    public VoiceTaskPopup(Context context, int anchorId, TaskHelpListener listener) {
        super(context);
        this.anchorId = anchorId;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chat_room_task_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, WrapContentLinearLayoutManager.VERTICAL, false);
        rcvTask.setLayoutManager(layoutManager);
        // Starts with no items; setList replaces the data once a passing response arrives.
        taskAdapter = new VoiceAnchorTaskAdapter(null);
        rcvTask.setAdapter(taskAdapter);
        // Runs after the adapter and views are ready, because the response handler writes to both.
        loadTasks(anchorId);
        ivTaskHelp.setOnClickListener(this::onHelpClick);
        ivTaskClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected int getMaxHeight() {
        // Half of the value, truncated toward zero; for example, 1601 gives 800.
        return (int) (XPopupUtils.c(getContext()) * 0.5f);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onHelpClick(View v) {
        // Taps that ClickUtils.isViewFastClick flags are ignored, so repeated taps do not call the
        // listener again.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }

        if (listener != null) {
            listener.onAnchorTaskHelp();
        }

    }

    private void loadTasks(int anchorId) {
        AppServices.httpApi.getAnchorTaskList(anchorId, this::handleTaskResponse);
    }

    private void handleTaskResponse(ResponseData<VoiceTaskData> resp) {
        // When check passes but data is null, the empty view is still hidden and the texts keep
        // whatever they showed before.
        if (resp.check()) {
            showTaskData(resp.data);
            llEmpty.setVisibility(GONE);
        } else {
            llEmpty.setVisibility(VISIBLE);
            // The failure path leaves the previous list and texts unchanged.
            ToastUtils.showShort(resp.msg);
        }
    }

    private void showTaskData(VoiceTaskData taskData) {
        if (taskData != null) {
            // Each format gets one argument. The finish count and price go in as returned, while
            // the integral value is passed as text through toString.
            tvTaskCount.setText(String.format(getResources().getString(R.string.voice_anchor_task_count), taskData.getFinishNum()));
            tvTaskGiftMoney.setText(String.format(getResources().getString(R.string.voice_anchor_task_gift_money), taskData.getPrice()));
            tvTaskIntegralNum.setText(String.format(getResources().getString(R.string.voice_anchor_task_integral_num), taskData.getIntegralNum().toString()));
            taskAdapter.setList(taskData.getTasks());
        }
    }

    public interface TaskHelpListener {
        void onAnchorTaskHelp();
    }
}
