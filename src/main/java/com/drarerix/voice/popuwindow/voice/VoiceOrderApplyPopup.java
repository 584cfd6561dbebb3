/*
 * Shows a bottom popup listing pending play applications, taken from the values of a string-keyed
 * map; each row has a button that passes that application to the listener. u() sets up the list
 * and then runs updateApplies with the map given to the constructor, and callers can run
 * updateApplies again with new data. The empty-state layout is shown whenever the list is empty. A
 * non-empty list clears the unread flag through UserManager.setShowMatchUnreadCount(false). The
 * height is 58% of the value XPopupUtils.c returns.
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
import com.drarerix.voice.adapter.voiceroom.VoiceOrderApplyAdapter;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 约玩申请弹窗
 */
public class VoiceOrderApplyPopup extends BottomPopupView {
    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Shared backing list: the adapter is created over it, and updateApplies refills it in place
     * before passing it to setList.
     */
    List<VoiceMatchCmdMessageData> applyList = new ArrayList<>();

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Read only once, in u(); later data arrives as the argument to updateApplies.
     */
    private HashMap<String, VoiceMatchCmdMessageData> applyMap;
    private VoiceOrderApplyAdapter adapter;
    private OnOrderApplyListener listener;

    public interface OnOrderApplyListener {
        void onApplySelected(VoiceMatchCmdMessageData data);
    }

    @Override
    protected int t() {
        return R.layout.order_apply_popup;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        rvApply.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VoiceOrderApplyAdapter(applyList);
        // Only taps on the tv_apply_mic child reach onItemClick; taps elsewhere on a row are not
        // handled here.
        adapter.addChildClickViewIds(new int[]{R.id.tv_apply_mic});
        adapter.setOnItemChildClickListener(this::onItemClick);
        rvApply.setAdapter(adapter);
        // Runs after the adapter exists, so the map contents reach the list and the empty view is
        // set on first display.
        updateApplies(applyMap);
        ivClose.setOnClickListener(this::onCloseClicked);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        List<VoiceMatchCmdMessageData> list = this.adapter.getData();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        VoiceMatchCmdMessageData item = list.get(position);
        if (item == null) {
            return;
        }
        // The item is not removed here, so the empty-state check below sees the same count unless
        // the adapter data changed during the callback.
        if (listener != null) {
            listener.onApplySelected(item);
        }
        if (mLlEmpty != null && this.adapter != null) {
            if (this.adapter.getData() != null && this.adapter.getData().size() > 0) {
                mLlEmpty.setVisibility(View.GONE);
            } else {
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public VoiceOrderApplyPopup(Context context, HashMap<String, VoiceMatchCmdMessageData> applyMap, OnOrderApplyListener listener) {
        super(context);
        this.applyMap = applyMap;
        this.listener = listener;
    }

    private void onCloseClicked(View view) {
        I();
    }

    /**
     * A null map leaves the current list untouched but still re-evaluates the empty view.
     */
    public void updateApplies(HashMap<String, VoiceMatchCmdMessageData> data){
        if(data != null){
            applyList.clear();
            // Rows follow HashMap iteration order, which is neither insertion nor key order, so
            // their order can change between updates.
            Iterator<Map.Entry<String, VoiceMatchCmdMessageData>> iterator = data.entrySet().iterator();
            while (iterator.hasNext()){
                HashMap.Entry<String, VoiceMatchCmdMessageData> entry = iterator.next();
                applyList.add(entry.getValue());
            }
            // Before u() the adapter is null and only applyList is filled; u() later builds the
            // adapter over that list.
            if(adapter != null){
                adapter.setList((Collection<VoiceMatchCmdMessageData>) applyList);
            }
        }
        if (mLlEmpty != null) {
            if (applyList != null && applyList.size() > 0){
                mLlEmpty.setVisibility(View.GONE);
                // Showing at least one application clears the unread marker; an empty list leaves
                // the marker as it was.
                UserManager.setShowMatchUnreadCount(false);
            }else {
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int F() {
        // For example, 2000 from c gives a height of 1160.
        return (int)(com.lxj.xpopup.util.XPopupUtils.c(getContext()) * .58f);
    }
}
