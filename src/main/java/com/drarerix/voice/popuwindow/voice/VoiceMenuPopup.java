/*
 * Shows a bottom popup with a four-column grid of room menu actions, sized at 28% of the value
 * XPopupUtils.c returns. The item list is built once when u() runs. The gift-effect entry is
 * always added, the daily task only when the constructor flag is set, and the match entry only for
 * operator-role users when isRoomOnWheatAnchor() is false. A tap on an item is screened for fast
 * repeats and null entries, then the chosen VoiceMenuData reaches the listener through a(...).
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceMenuAdapter;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMenuData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.view.layoutManager.MGridLayoutManager;

import java.util.List;

/**
 * 房间菜单弹窗
 */
public class VoiceMenuPopup extends BottomPopupView {
    @BindView(R.id.iv_menu_close)
    ImageView ivMenuClose;
    @BindView(R.id.rcv_menu)
    RecyclerView rcvMenu;
    private VoiceMenuAdapter adapter;
    private Context context;
    private OnMenuItemClickListener listener;
    private boolean showDailyTask;
    /**
     * Becomes the third constructor argument of the match entry.
     */
    private int matchType;

    public interface OnMenuItemClickListener {
        void onVoiceMenuItemClick(VoiceMenuData item);
    }

    public VoiceMenuPopup(Context context, boolean showDailyTask, int matchType, OnMenuItemClickListener listener) {
        super(context);
        this.context = context;
        this.showDailyTask = showDailyTask;
        this.matchType = matchType;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.chat_room_menu_popup;
    }

    @Override
    protected int F() {
        // The product is truncated to int; for example, 2000 from c gives 560.
        return (int)(com.lxj.xpopup.util.XPopupUtils.c(getContext()) * .28f);
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        // Four columns, while buildMenuItems adds at most three entries, so the grid never wraps
        // to a second row.
        MGridLayoutManager layoutManager = new MGridLayoutManager(context, 4);
        rcvMenu.setLayoutManager(layoutManager);
        // Items are read at this moment, so later changes to showDailyTask, the user role or room
        // state do not refresh the grid.
        adapter = new VoiceMenuAdapter(buildMenuItems());
        rcvMenu.setAdapter(adapter);
        ivMenuClose.setOnClickListener(this::onCloseClicked);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onCloseClicked(View view) {
        I();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeat taps on the same view within the ClickUtils window are ignored.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // Returns early on a missing adapter, an empty list or a null entry, so the listener never
        // receives a null item.
        if (this.adapter == null || CollectionUtils.isEmpty(this.adapter.getData()) || this.adapter.getData().get(position) == null) {
            return;
        }
        VoiceMenuData item = this.adapter.getData().get(position);
        // The item is captured now and delivered later through the action passed to a(...).
        a(() -> dispatchItemClick(item));
    }

    private void dispatchItemClick(VoiceMenuData item) {
        if (listener != null) {
            listener.onVoiceMenuItemClick(item);
        }
    }

    private List<VoiceMenuData> buildMenuItems() {
        List<VoiceMenuData> list = new java.util.ArrayList<>();
        // The third argument is the VoiceChatRoomUserData.showAnimationSvga value as it stands
        // when the list is built.
        list.add(new VoiceMenuData(R.mipmap.ic_show_svga, "礼物特效", VoiceChatRoomUserData.showAnimationSvga));
        if (showDailyTask) {
            list.add(new VoiceMenuData(R.mipmap.ic_menu_task, "每日任务", 0));
        }
        // For example, an operator who is the on-seat anchor sees one or two entries but never the
        // match entry.
        if (UserManager.isOperatorRole() && !VoiceChatRoomUserData.isRoomOnWheatAnchor()) {
            list.add(new VoiceMenuData(R.mipmap.ic_menu_match, "连麦", matchType));
        }
        return list;
    }
}
