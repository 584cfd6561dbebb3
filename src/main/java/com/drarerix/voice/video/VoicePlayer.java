/*
 * Process-wide singleton that plays one local voice-message file at a time through a single
 * MediaPlayer, and remembers the file UID and the caller's completion listener. play stops any
 * current playback, records the UID and listener, resets the player, loads the file through its
 * descriptor, prepares it synchronously and starts it. The listener is notified by stop, by
 * natural completion (which calls stop) and by an IOException while loading.
 */
package com.drarerix.voice.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import im.zego.zim.entity.ZIMMediaMessage;

import java.io.FileInputStream;
import java.io.IOException;

public class VoicePlayer {
    private static final String TAG = "a";

    private static VoicePlayer instance = null;

    /**
     * The first caller's context creates the instance, and later contexts are ignored; only its
     * application context is kept.
     */
    public static VoicePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer(context);
                }
            }
        }

        return instance;
    }

    private final Context appContext;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private String currentFileUid;
    private MediaPlayer.OnCompletionListener completionListener;

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public String getCurrentFileUid() {
        return currentFileUid;
    }

    public void play(ZIMMediaMessage voiceMessage,  MediaPlayer.OnCompletionListener completionListener) {
        // stop notifies the listener of the previous message, so that caller sees completion
        // before the new UID and listener replace the old ones.
        if (mediaPlayer.isPlaying()) {
            stop();
        }

        // Set before the try: if opening the file fails, the catch clears them again and
        // notifies the listener.
        currentFileUid = voiceMessage.getFileUID();
        this.completionListener = completionListener;

        try {
            clearState();
            mediaPlayer.reset();
            // The stream is closed in the finally once the descriptor has been handed to
            // setDataSource, and prepare runs after that.
            FileInputStream fis = new FileInputStream(voiceMessage.getFileLocalPath());
            try {
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1, 1);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stop calls the listener while currentFileUid still holds this file's UID;
                    // both are cleared only afterwards.
                    stop();
                    Log.i("ssssssssssstop","播放完成");
                    currentFileUid = null;
                    VoicePlayer.this.completionListener = null;
                }
            });
            mediaPlayer.start();

        } catch (IOException e) {
            // Only IOException is caught here; other exceptions from the player propagate to the
            // caller.
            e.printStackTrace();
            mediaPlayer.reset();
            currentFileUid = null;
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mediaPlayer);
            }
            this.completionListener = null;
        }
    }

    private void clearState() {

    }

    private VoicePlayer(Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
    }

    /**
     * Does not clear currentFileUid or the listener, so calling stop twice notifies the same
     * listener twice.
     */
    public void stop() {

        mediaPlayer.stop();
        mediaPlayer.reset();
        if(completionListener!=null){
            completionListener.onCompletion(mediaPlayer);
        }
    }
}
