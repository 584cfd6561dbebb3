package com.drarerix.voice.popuwindow.chatroom;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.LockRoomGiftData;

import aldevel.appbase.net.ResponseData;

/**
 * Asks before the team room is locked. It loads the lock gift when shown; confirming hands that
 * gift to the room, which buys it, or null when it could not be loaded.
 */
public class LockRoomPopup extends CenterPopupView {

    private final Consumer<LockRoomGiftData> listener;
    private LockRoomGiftData lockGift;

    public LockRoomPopup(Activity activity, Consumer<LockRoomGiftData> listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.popup_lock_room;
    }

    @Override
    protected void u() {
        super.u();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> I());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirm());
        AppServices.httpApi.queryVipGift(this::onLockGiftLoaded);
    }

    private void onLockGiftLoaded(ResponseData<LockRoomGiftData> response) {
        if (response.check()) {
            lockGift = response.data;
        }
    }

    private void onConfirm() {
        if (listener != null) {
            listener.accept(lockGift);
        }
        I();
    }
}
