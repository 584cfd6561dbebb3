/*
 * Shows a bottom bar with the current song's name and author, a play/pause button, a volume button
 * and a disc image that spins while music plays. Start, pause and resume events from
 * AudioController update the text, the button image and the spin, but only while the view is
 * attached to a window, because it registers on attach and unregisters on detach. Button clicks go
 * back to AudioController.playOrPause or open a volume popup. The song shown comes from a start
 * event or from setMusic, and both buttons only show a toast while no song is set.
 */
package com.drarerix.voice.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.music.events.AudioPauseEvent;
import com.drarerix.voice.music.events.AudioResumeEvent;
import com.drarerix.voice.music.events.AudioStartEvent;
import com.drarerix.voice.popuwindow.MusicVolumePopup;
import com.drarerix.voice.util.LogUtil;

import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.util.ToastUtils;

public class BottomMusicView extends RelativeLayout {

    private Context context;
    private ImageView musicRotateView;
    private TextView nameView;
    private TextView descView;
    private ImageView volumeView;
    private ImageView playPauseView;
    private ObjectAnimator rotateAnimator;

    /**
     * Last song this view knows of; null means nothing to control.
     */
    private MusicEntity music;

    public BottomMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(R.color.white));
        this.context = context;
        // Registered on every attach and unregistered on every detach.
        initViews();
    }

    private void initViews() {
        // Inflating with this as root adds the layout's views as children of this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_music_view, this);
        musicRotateView = view.findViewById(R.id.iv_music_rotate);
        // Turns the image from 0 to 360 degrees over 10000 ms at constant speed: one full turn
        // every 10 seconds.
        rotateAnimator = ObjectAnimator.ofFloat(musicRotateView,
                ROTATION.getName(),0.0f, 360.0f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        //使用ValueAnimator.RESTART(反复从头执行)而不是ValueAnimator.REVERSE(倒放)
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        //-1表示无限循环
        rotateAnimator.setRepeatCount(-1);

        nameView = view.findViewById(R.id.tv_music_name);
        descView = view.findViewById(R.id.tv_music_desc);
        volumeView = view.findViewById(R.id.iv_music_volume);
        playPauseView = view.findViewById(R.id.iv_music_play_pause);
        playPauseView.setOnClickListener(v -> BottomMusicView.this.onPlayPauseClicked(v));
        volumeView.setOnClickListener(v -> BottomMusicView.this.onVolumeClicked(v));
    }

    private void onPlayPauseClicked(View v) {
        if (music == null) {
            ToastUtils.showShort("暂无歌曲");
            return;
        }
        // Leaves the choice between play, pause and resume to the controller's own status.
        LogUtil.d("Music", " State: " + AudioController.getInstance().isStarted());
        AudioController.getInstance().playOrPause();
    }

    private void onVolumeClicked(View v) {
        if (music == null) {
            ToastUtils.showShort("暂无歌曲");
            return;
        }
        showVolumePopup();
    }

    private void showVolumePopup() {
        new XPopup.Builder(context)
                .a(volumeView)
                .d(false)
                .f(true).e(true)
                .a(new MusicVolumePopup(context))
                .i();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppServices.eventBus.register(this);
        // Events sent while detached are not replayed, so the controller's status is read directly
        // to decide whether to spin again.
        if (music != null && (AudioController.getInstance().isStarted() || AudioController.getInstance().isResumed())) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the endless rotation once the view leaves the window. A later attach
        // starts it again while music plays.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        AppServices.eventBus.unregister(this);
    }

    @Event(runOn = ThreadType.MAIN)
    public void onAudioStartEvent(AudioStartEvent event) {
        // The start event carries the song. Rotation begins again from 0 degrees for it.
        music = event.music;
        refreshMusicInfo();
        rotateAnimator.start();
    }

    @Event(runOn = ThreadType.MAIN)
    public void onAudioPauseEvent(AudioPauseEvent event) {
        showPausedState();
    }

    @Event(runOn = ThreadType.MAIN)
    public void onAudioResumeEvent(AudioResumeEvent event) {
        showResumedState();
    }

    /**
     * Called only on a start event, so it always sets the image used for the playing state.
     */
    private void refreshMusicInfo() {
        if (music != null) {
            nameView.setText(music.getName());
            descView.setText(music.getAuthor());
            playPauseView.setImageResource(R.mipmap.ic_music_bottom_play);
        }
    }

    /**
     * Pausing holds the disc at its current angle instead of resetting it.
     */
    private void showPausedState() {
        if (music != null) {
            playPauseView.setImageResource(R.mipmap.ic_music_bottom_pause);
        }
        rotateAnimator.pause();
    }

    /**
     * A paused animator continues from the held angle; one that was cancelled on detach or never
     * started begins again at 0 degrees.
     */
    private void showResumedState() {
        if (music != null) {
            playPauseView.setImageResource(R.mipmap.ic_music_bottom_play);
        }
        if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else {
            rotateAnimator.start();
        }
    }

    /**
     * Reads the controller's status directly instead of waiting for an event, and leaves the
     * rotation alone; a null song shows placeholder text with the paused-state image.
     */
    public void setMusic(MusicEntity music) {
        if (music != null) {
            this.music = music;
            LogUtil.d("Music", " setMusicBottomView name: " + music.getName());
            nameView.setText(music.getName());
            descView.setText(music.getAuthor());
            LogUtil.d("Music", " setMusicBottomView pause: " + AudioController.getInstance().getStatus());
            if (AudioController.getInstance().isStarted() || AudioController.getInstance().isResumed()) {
                // Same mapping as the event handlers: the play image while started or resumed, the
                // pause image otherwise.
                playPauseView.setImageResource(R.mipmap.ic_music_bottom_play);
            } else {
                playPauseView.setImageResource(R.mipmap.ic_music_bottom_pause);
            }
        } else {
            this.music = null;
            nameView.setText("暂无播放歌曲");
            descView.setText("暂无歌手");
            playPauseView.setImageResource(R.mipmap.ic_music_bottom_pause);
        }
    }
}
