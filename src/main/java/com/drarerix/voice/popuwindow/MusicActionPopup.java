/*
 * Attached menu for the music player with scan, floating-window and help rows. u() binds the views
 * and sets the floating-window icon and label from UserManager.isShowMusicFloat(). Each click
 * hands a method reference to a(). Scan and help forward to the listener, while the
 * floating-window row flips the stored flag and posts ShowMusicEvent on the app event bus.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.AttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.event.ShowMusicEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;

import aldevel.appbase.util.ToastUtils;

public class MusicActionPopup extends AttachPopupView {

    private MusicActionListener listener;

    public MusicActionPopup(Context context, MusicActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.popup_music_action;
    }

    @BindView(R.id.iv_music_float)
    ImageView ivMusicFloat;
    @BindView(R.id.tv_music_float)
    TextView tvMusicFloat;

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        // Read once per u() call; toggleFloatWindow does not refresh the icon or label.
        boolean showFloat = UserManager.isShowMusicFloat();

        // When the flag is false, the gone icon and the first text are used; when it is true, the
        // regular icon and the second text.
        if(!showFloat) {
            ivMusicFloat.setImageResource(R.mipmap.ic_music_float_gone);
            tvMusicFloat.setText("隐藏悬浮窗");
        } else {
            ivMusicFloat.setImageResource(R.mipmap.ic_music_float);
            tvMusicFloat.setText("显示悬浮窗");
        }
    }

    @OnClick({R.id.ll_music_scan, R.id.ll_music_float, R.id.ll_music_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_music_scan:
                // Each case passes a reference rather than calling the method, leaving the moment
                // it runs to a().
                a(this::notifyScan);
                break;
            case R.id.ll_music_float:
                a(MusicActionPopup::toggleFloatWindow);
                break;
            case R.id.ll_music_help:
                a(this::notifyHelp);
                break;
            default: break;
        }
    }

    public interface MusicActionListener {
        void onScan();

        void onHelp();
    }

    private void notifyScan() {
        if (listener != null) {
            listener.onScan();
        }
    }

    private static void toggleFloatWindow() {
        // An empty AudioController queue leaves the flag untouched and only shows a toast.
        if (AudioController.getInstance().getQueue().size() < 1) {
            ToastUtils.showShort("请先添加歌单哦~");
            return;
        }

        // The flag is flipped before the event is posted, so subscribers that read
        // isShowMusicFloat see the new value.
        UserManager.setShowMusicFloat(!UserManager.isShowMusicFloat());
        AppServices.eventBus.post(new ShowMusicEvent());
    }

    private void notifyHelp() {
        if(listener != null) {
            listener.onHelp();
        }
    }
}
