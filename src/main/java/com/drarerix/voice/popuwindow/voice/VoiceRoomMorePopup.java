/*
 * Shows a menu attached to another view, with report, return, share, follow and volume entries,
 * and forwards each tap to a MorePopupListener. The constructor captures the follow and volume
 * state. onCreate binds the views, sets the follow row's visibility, text and icon, and picks the
 * volume icon from those flags. onClick closes the popup before calling the matching listener
 * method. State is read once at creation, so a changed follow or mute state appears only in a
 * newly built popup.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.AttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.DensityUtil2;

import aldevel.appbase.util.ScreenUtils;

public class VoiceRoomMorePopup extends AttachPopupView {

    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.ll_follow_room)
    LinearLayout llFollow;

    /**
     * Decides whether the follow row appears at all; when false, followed is never read.
     */
    private boolean showFollow;
    private boolean followed;
    private boolean volumeMuted;
    /**
     * May be null; every action method checks it, so a popup without a listener just closes on
     * tap.
     */
    private MorePopupListener listener;

    public VoiceRoomMorePopup(Context context, boolean followed, boolean showFollow, boolean volumeMuted, MorePopupListener listener) {
        super(context);
        this.followed = followed;
        this.showFollow = showFollow;
        this.volumeMuted = volumeMuted;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.voice_room_more_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before the view fields are touched below, otherwise they are still
        // null.
        ButterKnife.bind(this);

        if (showFollow){
            llFollow.setVisibility(VISIBLE);
            // The followed state shows the followed text with the cancel-follow icon; otherwise
            // the row shows the plain follow text and the follow icon.
            if (followed){
                tvFollow.setText("已关注");
                ivFollow.setImageResource(R.mipmap.ic_cancel_follow);
            }else {
                tvFollow.setText("关注");
                ivFollow.setImageResource(R.mipmap.icon_chat_room2_follow2);
            }
        }else {
            llFollow.setVisibility(GONE);
        }

        if (volumeMuted){
            ivVolume.setImageResource(R.mipmap.ic_volume_close);
        }else {
            ivVolume.setImageResource(R.mipmap.ic_volume_open);
        }
    }

    //子类可重写实现不同的弹窗最大宽度
    @Override
    protected int getMaxWidth() {
        // Leaves 30dp of total margin. For example, on a 1080px-wide screen where 30dp converts to
        // 90px, the popup is at most 990px wide.
        return ScreenUtils.getScreenWidth() - DensityUtil2.dp2px(getContext(), 30);
    }

    @OnClick({R.id.ll_report, R.id.ll_return_room, R.id.ll_share, R.id.ll_follow_room, R.id.ll_volume})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_report:
                // Each entry closes the popup first and runs its action once the dismissal
                // completes, so the listener acts after the menu is gone.
                dismissWith(this::reportRoom);
                break;
            case R.id.ll_return_room:
                dismissWith(this::returnRoom);
                break;
            case R.id.ll_share:
                dismissWith(this::shareRoom);
                break;
            case R.id.ll_follow_room:
                dismissWith(this::followRoom);
                break;
            case R.id.ll_volume:
                dismissWith(this::toggleVolume);
                break;
        }
    }

    private void reportRoom(){
        if (listener != null){
            listener.onReport();
        }
    }

    private void returnRoom(){
        if (listener != null){
            listener.onReturnRoom();
        }
    }

    private void shareRoom(){
        if (listener != null){
            listener.onShare();
        }
    }

    private void followRoom(){
        if (listener != null){
            listener.onFollow();
        }
    }

    private void toggleVolume() {
        if (listener != null) {
            listener.onVolume();
        }
    }

    /**
     * Callbacks for the five menu entries. onFollow and onVolume carry no state, so the receiver
     * must track whether the room is followed or muted.
     */
    public interface MorePopupListener{
        void onReport();
        void onReturnRoom();
        void onShare();
        void onFollow();
        void onVolume();
    }
}
