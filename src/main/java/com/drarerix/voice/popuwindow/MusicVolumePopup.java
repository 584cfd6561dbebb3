/*
 * Attached popup with a vertical seek bar that sets the music mixing volume. u() binds the bar and
 * sets its range and its starting position from VoiceChatRoomUserData.musicVolume. It then
 * attaches a listener that passes every progress change to RtcManager and stores it back in that
 * shared field.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.AttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.chatroom.VerticalSeekBar;

public class MusicVolumePopup extends AttachPopupView {

    @BindView(R.id.seekbar_music_volume)
    VerticalSeekBar seekBarMusicVolume;

    public MusicVolumePopup(Context context) {
        super(context);
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        // Progress is set before the listener is attached, so showing the popup does not itself
        // call adjustAudioMixingVolume.
        seekBarMusicVolume.setMax(100);
        seekBarMusicVolume.setProgress(VoiceChatRoomUserData.musicVolume);

        seekBarMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.d("Music", "onProgressChanged progress: " + progress);
                seekBarMusicVolume.setProgress(progress);
                RtcManager.adjustAudioMixingVolume(progress);
                VoiceChatRoomUserData.musicVolume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected int t() {
        return R.layout.popup_music_volume;
    }

}
