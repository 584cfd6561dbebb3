/*
 * Runs the voice-sample step of a skill qualification flow: it records a clip of up to about ten
 * seconds, lets the user listen back, uploads the clip to OSS and keeps the resulting path.
 * Recording progress is driven by a handler loop that re-posts message 1 every TIME_STEP ms while
 * `recording` is true; `stopRecording` ends the loop and decides whether the clip is long enough.
 * Two MediaPlayers share the recorded `audioFile`: `tryPlayer` serves the preview button and
 * `voicePlayer` serves the finished-voice card. Their EnumPlay flags, together with `playingType`,
 * pick which one `playCurrent` and `pausePlaying` act on. Existing skill audio is served from an
 * MD5-named cache file or downloaded first, and the host activity reads `getInfoText`,
 * `getAudioPath`, `getAudioDuration` and `isNextEnabled`.
 */
package com.drarerix.voice.ui.fragment.enter;

import android.media.MediaPlayer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.b.a.c;
import com.b.a.r;
import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.SingleSkillData;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.enums.EnumPlay;
import com.drarerix.voice.popuwindow.SamplePopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.activity.enter.CertificationSkillActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.BitmapUtil;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.view.CircleProgressView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.FileDownloadCallback;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * Acts as its own listener for clicks, text edits and playback completion, so every callback is
 * routed through the dispatch methods below.
 */
@Layout2(layoutId = R.layout.fragment_qualification_step2)
public class QualificationStep2Fragment extends BaseFragment implements MediaPlayer.OnCompletionListener, TextWatcher, View.OnClickListener, LazyLoadable {


    /**
     * Recording ceiling in milliseconds; the progress ring is scaled against it, and reaching it
     * makes `handleMessage` call `stopRecording`.
     */
    private final int MAX_RECORD_TIME = 10100;
    /**
     * Interval between progress ticks, and the amount added to `recordTime` on each tick.
     */
    private final int TIME_STEP = 100;


    /**
     * Clip the two players and the upload read from; it is set by the recorder callback or by
     * `playFile`.
     */
    private File audioFile;
    /**
     * Elapsed recording time in milliseconds, counted only by handler ticks and reset to 0 on
     * re-record, delete or a too-short clip.
     */
    private int recordTime;
    /**
     * While false, `handleMessage` returns without re-posting, which ends the tick loop.
     */
    private boolean recording = false;
    private MediaPlayer voicePlayer;
    private MediaPlayer tryPlayer;
    /**
     * Selects the target player: 2 is `voicePlayer`, 3 is `tryPlayer`, and the initial -1 matches
     * no case, so nothing plays.
     */
    private int playingType = -1;
    /**
     * Holds milliseconds after `playFile` but whole seconds after the OK button; only the label
     * uses it directly.
     */
    private int audioDuration;
    /**
     * Whole seconds, returned by `getAudioDuration`; e.g. 7300 ms becomes 7.
     */
    private int audioDurationSeconds;
    /**
     * Both flags start FREE, which makes the first play load the file from scratch; PAUSE means
     * resume, and PLAY means the next tap pauses.
     */
    private EnumPlay voicePlayState = EnumPlay.FREE;
    private EnumPlay tryPlayState = EnumPlay.FREE;

    @BindView(R.id.ll_voice_complete_record)
    LinearLayout llVoiceCompleteRecord;

    @BindView(R.id.iv_delete_voice)
    ImageView ivDeleteVoice;

    @BindView(R.id.sv_user_avatar)
    SVGAImageView svUserAvatar;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    //录音示例入口
    @BindView(R.id.sample_view)
    View mSampleView;

    //正在录音view
    @BindView(R.id.recording_layout)
    View mRecordingLayout;

    //开始录音播放界面
    @BindView(R.id.play_layout)
    View mPlayLayout;

    @BindView(R.id.recording_image)
    ImageView mRecordingImage;

    @BindView(R.id.cProgress)
    CircleProgressView mCProgress;

    @BindView(R.id.time_text)
    TextView mTimeText;

    @BindView(R.id.again_layout)
    View mAgainLayout;

    @BindView(R.id.try_play_layout)
    View mTryPlayLayout;

    @BindView(R.id.ok_layout)
    View mOkLayout;

    @BindView(R.id.voice_des_text)
    TextView mVoiceDesText;

    @BindView(R.id.try_play_image)
    ImageView mTryPlayImage;

    //技能描述
    @BindView(R.id.info_edit)
    EditText mInfoEdit;

    //已输入字数
    @BindView(R.id.count_text)
    TextView mCountText;

    //录音完成界面
    @BindView(R.id.complete_recording_layout)
    View mCompleteRecordingLayout;

    //播放录音
    @BindView(R.id.voice2_image)
    ImageView mVoice2Image;

    @BindView(R.id.voice2_text)
    TextView mVoice2Text;

    //音频地址
    private String audioPath;

    /**
     * Each message-1 tick updates the ring and the clock, re-posts itself, then adds TIME_STEP.
     * The tick that finds `recordTime` at or above the ceiling stops the recording.
     */
    @Override
    protected void handleMessage(Message msg) {
        //录音中每100ms刷新一次进度和时间
        if (msg.what == 1 && recordTime < MAX_RECORD_TIME) {
            if (!recording) return;
            // The ring's max is 1000, so e.g. 5000 ms gives (int)(1000*5000/10100) = 495.
            mCProgress.setProgress((int) (1000 * (recordTime * 1.0f / MAX_RECORD_TIME)));
            mTimeText.setText(formatTime(recordTime / 1000));
            // The next tick is posted before the increment, so the display lags the counter by one
            // step; at 10000 the counter reaches 10100, and the next tick stops.
            getHandler().sendEmptyMessageDelayed(1, TIME_STEP);
            recordTime += TIME_STEP;
            return;
        }
        if (recordTime >= MAX_RECORD_TIME) stopRecording();
    }

    /**
     * Converts whole seconds to "MM:SS". For example, 65 gives minutes 1 and remainder 5, so the
     * result is "01:05".
     */
    public String formatTime(long totalSeconds) {
        if (totalSeconds <= 0) {
            return "00:00";
        }
        long minutes = totalSeconds / 60L;
        long remainder = totalSeconds % 60L;
        long seconds = 60L;
        if (remainder == 0L) {
            remainder = 0L;
        }
        // When seconds divide evenly, one minute is moved into a 60-second value; e.g. 60 becomes
        // (0, 60), which `formatMinutesSeconds` turns back into "01:00".
        if (remainder == 0L) {
            minutes -= 1L;
        } else {
            seconds = remainder;
        }
        return formatMinutesSeconds(minutes, seconds);
    }

    /**
     * Left-pads single digits with "0"; the (0, 60) case is rewritten as (1, 0) first.
     */
    private String formatMinutesSeconds(long minuteValue, long secondValue) {
        if (secondValue == 60L && minuteValue == 0L) {
            minuteValue = 1L;
            secondValue = 0L;
        }
        String minutes = String.valueOf(minuteValue);
        String seconds = String.valueOf(secondValue);
        return MessageFormat.format("{0}:{1}", minutes.length() == 1 ? "0" + minutes : minutes, seconds.length() == 1 ? "0" + seconds : seconds);
    }

    @Override
    protected void initViews() {
        bindClickListeners();
        // Matches the 0–1000 scale that `handleMessage` computes progress on.
        mCProgress.setMax(1000);
        ((CertificationSkillActivity) getActivity()).releaseResources();
        initRecorder();
        initRecorderListener();
        // Must be assigned before any click reaches `loadVoiceSvga`, which uses it without a null
        // check.
        svgaLoader = SVGAParser.a.b();
    }

    private SVGAParser svgaLoader;

    /**
     * Decodes the bundled SVGA asset asynchronously and shows it on the avatar view, starting from
     * frame 0.
     */
    private void loadVoiceSvga() {
        svgaLoader.decodeFromAssets("voice_svga.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void a(SVGAVideoEntity svgaVideoEntity) {
                svUserAvatar.setLoops(0);
                svUserAvatar.setVideoItem(svgaVideoEntity);
                svUserAvatar.stepToFrame(0, true);
            }

            @Override
            public void a() {
                Log.e("zzzz", "onComplete: ");
            }
        }, null);
    }

    private void initRecorder() {
        // Asks the recorder for MP3 output, matching the ".mp3" names used by the cache.
        RecordManager.a().changeFormat(RecordConfig.RecordFormat.MP3);

        initRecorderListener();
        // Creates both players; `pauseOtherPlayers` and `playCurrent` rely on them existing until
        // `releaseResources`.
        initPlayers();
    }

    private void initPlayers() {
        // 声音播放器
        voicePlayer = new MediaPlayer();
        // 试听播放器
        tryPlayer = new MediaPlayer();
        voicePlayer.setOnCompletionListener(this);
        tryPlayer.setOnCompletionListener(this);
    }

    private void initRecorderListener() {
        // The recorder reports the finished clip through this callback, and that file becomes
        // `audioFile` for playback and upload.
        RecordManager.a().a(file -> {
            setRecordedFile(file);
        });
    }

    private void setRecordedFile(File file) {
        this.audioFile = file;
    }

    private void bindClickListeners() {
        mSampleView.setOnClickListener(this);
        mRecordingImage.setOnClickListener(this);
        mAgainLayout.setOnClickListener(this);
        mTryPlayLayout.setOnClickListener(this);
        llVoiceCompleteRecord.setOnClickListener(this);
        mOkLayout.setOnClickListener(this);
        mInfoEdit.addTextChangedListener(this);
        ivDeleteVoice.setOnClickListener(this);
    }

    /**
     * Prefills the description and, when the saved skill has audio, shows the finished-voice card.
     * It then prepares the local cache copy or downloads it first.
     */
    @Override
    protected void loadData() {
        if (skillData != null) {
            mInfoEdit.setText(skillData.userSkill.skillTextDesc);
            if (!TextUtils.isEmpty(skillData.userSkill.skillAudioDesc)) {
                mCompleteRecordingLayout.setVisibility(View.VISIBLE);
                // The cache name is the MD5 hex of the URL, so the same URL always maps to the
                // same `<md5>.mp3` file that `downloadAudio` produces.
                File audioFile = getCacheAudioFile(org.apache.commons.codec.digest.DigestUtils.md5Hex(skillData.userSkill.skillAudioDesc));
                audioPath = skillData.userSkill.skillAudioDesc;
                if (audioFile.exists()) {
                    playFile(audioFile);
                } else {
                    downloadAudio(skillData.userSkill.skillAudioDesc);
                }
            }
        }
    }

    /**
     * Prepares `voicePlayer` without starting it, only to read the duration for the label. A later
     * FREE play resets the player and loads the file again.
     */
    private void playFile(File file) {
        try {
            this.audioFile = file;
            this.voicePlayer.setDataSource(file.getPath());
            this.voicePlayer.setLooping(false);
            this.voicePlayer.prepare();
            this.audioDuration = this.voicePlayer.getDuration();
            audioDurationSeconds = audioDuration / 1000;
            // Shows whole seconds with a trailing quote mark, e.g. 7480 ms becomes 7".
            mVoice2Text.setText(this.audioDuration / 1000 + "\"");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private SingleSkillData skillData;

    /**
     * Downloads into `<md5>.bin` in the cache directory, then renames it to `<md5>.mp3` so that
     * `loadData` only ever finds completed downloads.
     */
    private void downloadAudio(String url) {
        final String encoded = org.apache.commons.codec.digest.DigestUtils.md5Hex(url);
        final String fileName = encoded + ".bin";
        File target = new File(BitmapUtil.getCacheDirectory(), fileName);
        // Removes a leftover file of the same name before the new download writes to it.
        if (target.exists()) {
            target.delete();
        }
        AppServices.httpApi.download(url, new FileDownloadCallback(BitmapUtil.getCacheDirectory(), fileName) {
            @Override
            public void onSuccess(Object bytes) {
                File downloaded = new File(BitmapUtil.getCacheDirectory(), fileName);
                if (downloaded.exists()) {
                    try {
                        // The rename result is not checked; the `exists()` test that follows
                        // decides whether to prepare the file.
                        downloaded.renameTo(getCacheAudioFile(encoded));
                        if (getCacheAudioFile(encoded).exists()) {
                            File cached = getCacheAudioFile(encoded);
                            playFile(cached);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("音频损坏");
            }
        });
    }

    /**
     * Shared naming rule for cached audio: name + ".mp3" inside the cache directory.
     */
    private static File getCacheAudioFile(String name) {
        name = name + ".mp3";
        File file = new File(BitmapUtil.getCacheDirectory(), name);
        return file;
    }

    /**
     * Frees both players and nulls them. Methods that call `isPlaying` on them must not run
     * afterwards.
     */
    @Override
    protected void releaseResources() {
        if (this.voicePlayer != null) {
            this.voicePlayer.release();
            this.voicePlayer = null;
        }
        if (this.tryPlayer != null) {
            this.tryPlayer.release();
            this.tryPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that `ClickUtils` treats as too fast are ignored.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }

        if (v == mSampleView) {//录音须知
            new XPopup.Builder(context)
                    .e(true)
                    .f(Boolean.valueOf(false))
                    .a(true)
                    .f(true)
                    .e(true)
                    .d(Boolean.valueOf(true))
                    .a(new SamplePopup(context))
                    .i();

        } else if (v == mRecordingImage) {//开始录制暂停
            // Any preview or card playback is paused before recording starts or stops.
            pauseOtherPlayers(null);
            mCProgress.setVisibility(View.VISIBLE);
            // The button's selected state doubles as the recording flag for the toggle: unselected
            // starts, selected stops.
            if (!mRecordingImage.isSelected()) {

                this.startRecording();
            } else {

                this.stopRecording();
            }
        } else if (v == mAgainLayout) {//重新录制
            pauseOtherPlayers(null);
            this.mPlayLayout.setVisibility(View.GONE);
            this.mRecordingLayout.setVisibility(View.VISIBLE);
            this.mVoiceDesText.setVisibility(View.VISIBLE);
            this.mTryPlayImage.setSelected(false);
            this.mTimeText.setText("00:00");
            this.mRecordingImage.setSelected(false);
            this.mVoiceDesText.setText("点击开始录音");
            this.recordTime = 0;
            this.tryPlayState = EnumPlay.FREE;
            this.mCProgress.setProgress(0);
        } else if (v == mTryPlayLayout) {//试听
            playingType = 3;
            pauseOtherPlayers(tryPlayer);
            if (this.tryPlayState != EnumPlay.PLAY) {
                try {
                    this.playCurrent();
                } catch (Exception e) {
                    ToastUtils.showShort("播放失败");
                    e.printStackTrace();
                }
            } else {
                this.pausePlaying();
            }
        } else if (v == mOkLayout) {//完成录制
            pauseOtherPlayers(null);
            // The length comes from the tick counter, not from the file; e.g. 7300 ms gives 7.
            audioDurationSeconds = audioDuration = (int) Math.abs(recordTime / 1000.0);
            mVoice2Text.setText(audioDuration + "\"");
            mPlayLayout.setVisibility(View.GONE);
            mCompleteRecordingLayout.setVisibility(View.VISIBLE);
            mTimeText.setText("00:00");
            mTimeText.setVisibility(View.GONE);

            // The view has already switched to the finished card; without a file, the upload is
            // skipped and the user is told to record again.
            if (audioFile == null) {
                ToastUtils.showShort("录音文件异常，请重新录制");
                return;
            }
            // The object key is built by `MediaOssUtils` and uploaded together with the absolute
            // path of the recorded file.
            final String ossAudioObjectKey = MediaOssUtils.buildAudioObjectKey();
            uploadAudio(audioFile.getAbsolutePath(), ossAudioObjectKey);
        } else if (v == llVoiceCompleteRecord) {
            // Playback of the finished clip is refused while the recorder is running.
            if (recording) {
                ToastUtils.showShort("正在录音中");
                return;
            }
            playingType = 2;
            pauseOtherPlayers(voicePlayer);
            if (this.voicePlayState != EnumPlay.PLAY) {
                try {
                    // Starts loading the avatar animation, which `playCurrent` then makes visible.
                    loadVoiceSvga();
                    this.playCurrent();
                } catch (Exception e) {
                    ToastUtils.showShort("播放失败");
                    e.printStackTrace();
                }
            } else {
                this.pausePlaying();
            }
        } else if (v == ivDeleteVoice) {//删除录音
            // Restores the empty recorder state; clearing `audioPath` makes `isNextEnabled` false
            // until a new upload succeeds.
            pauseOtherPlayers(null);
            mCompleteRecordingLayout.setVisibility(View.GONE);
            mPlayLayout.setVisibility(View.GONE);
            mRecordingLayout.setVisibility(View.VISIBLE);
            mVoiceDesText.setVisibility(View.VISIBLE);
            mTryPlayImage.setSelected(false);
            mTimeText.setVisibility(View.VISIBLE);
            mTimeText.setText("00:00");
            mRecordingImage.setSelected(false);
            mVoiceDesText.setText("点击开始录音");
            recordTime = 0;
            mCProgress.setProgress(0);
            audioPath = "";
            voicePlayState = EnumPlay.FREE;
        }
    }

    /**
     * Clears `recording` so the tick loop ends, then calls the recorder. Clips with too few
     * counted seconds are rejected and the controls reset.
     */
    private void stopRecording() {
        this.recording = false;
        RecordManager.a().c();
        // The floor of 3 plus the <= test rejects anything under 4000 ms: 3900 gives 3 and is
        // rejected, while 4000 gives 4 and is accepted.
        int longSeconds = Math.max(recordTime / 1000, 3);
        if (longSeconds <= 3) {
            ToastUtils.showShort("录制音频不能低于3秒哦~");
            mTimeText.setText("00:00");
            mRecordingImage.setSelected(false);
            mVoiceDesText.setText("点击开始录音");
            recordTime = 0;
            mCProgress.setProgress(0);
            return;
        }
        // An accepted clip switches to the play layout with the preview, re-record and OK buttons.
        mRecordingLayout.setVisibility(View.GONE);
        mVoiceDesText.setVisibility(View.GONE);
        mPlayLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Without the RECORD_AUDIO permission it requests it, and calls itself again only when it is
     * granted; a denial only shows a toast.
     */
    private void startRecording() {
        if(!r.a(context, "android.permission.RECORD_AUDIO")){
            r.a(context).a("android.permission.RECORD_AUDIO").a(new c() {

                @Override
                public void a(List<String> list, boolean isAllGranted) {
                    if (isAllGranted) {
                        startRecording();
                    }
                }

                @Override
                public void b(List<String> list, boolean isAllDenied) {
                    ToastUtils.showShort("获取录音权限失败");
                }
            });
        }else {
            recording = true;
            RecordManager.a().b();
            mRecordingImage.setSelected(true);
            // Starts the tick loop that `handleMessage` keeps running.
            getHandler().sendEmptyMessage(1);
            mVoiceDesText.setText("点击停止录音");
        }
    }

    /**
     * Returns the finished player to FREE and resets it, so the next tap goes through the full
     * load-and-prepare path.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer == this.voicePlayer) {
            voicePlayState = EnumPlay.FREE;
            voicePlayer.reset();
            mVoice2Image.setSelected(false);
            svUserAvatar.setVisibility(View.GONE);
            mIvAvatar.setVisibility(View.VISIBLE);
        } else if (mediaPlayer == this.tryPlayer) {
            tryPlayState = EnumPlay.FREE;
            tryPlayer.reset();
            mTryPlayImage.setSelected(false);
        }
    }

    /**
     * For the player chosen by `playingType`, PAUSE resumes and FREE resets, loads `audioFile`,
     * prepares and starts. PLAY does nothing, since callers pause instead. I/O errors or a null
     * `audioFile` surface as exceptions that `onClick` turns into a toast.
     */
    private void playCurrent() throws Exception {
        switch (playingType) {
            case 2:
                if (voicePlayState == EnumPlay.PAUSE) {
                    voicePlayer.start();
                    mVoice2Image.setSelected(true);
                    svUserAvatar.setVisibility(View.VISIBLE);
                    mIvAvatar.setVisibility(View.GONE);
                    voicePlayState = EnumPlay.PLAY;
                } else if (voicePlayState == EnumPlay.FREE) {
                    voicePlayer.reset();
                    voicePlayer.setDataSource(audioFile.getPath());
                    voicePlayer.setLooping(false);
                    voicePlayer.prepare();
                    voicePlayer.start();
                    mVoice2Image.setSelected(true);
                    svUserAvatar.setVisibility(View.VISIBLE);
                    mIvAvatar.setVisibility(View.GONE);
                    voicePlayState = EnumPlay.PLAY;
                }
                break;
            case 3:
                if (tryPlayState == EnumPlay.PAUSE) {
                    tryPlayer.start();
                    mTryPlayImage.setSelected(true);
                    tryPlayState = EnumPlay.PLAY;
                } else if (tryPlayState == EnumPlay.FREE) {
                    tryPlayer.reset();
                    tryPlayer.setDataSource(audioFile.getPath());
                    tryPlayer.setLooping(false);
                    tryPlayer.prepare();
                    tryPlayer.start();
                    mTryPlayImage.setSelected(true);
                    tryPlayState = EnumPlay.PLAY;
                }
                break;
        }
    }

    /**
     * Pauses every playing player except `exception`; passing null pauses both. Paused players are
     * marked PAUSE so a later tap resumes them.
     */
    private void pauseOtherPlayers(MediaPlayer exception) {
        if (exception != this.voicePlayer && this.voicePlayer.isPlaying()) {
            this.voicePlayState = EnumPlay.PAUSE;
            mVoice2Image.setSelected(false);
            svUserAvatar.setVisibility(View.GONE);
            mIvAvatar.setVisibility(View.VISIBLE);
            this.voicePlayer.pause();
        }
        if (exception != this.tryPlayer && this.tryPlayer.isPlaying()) {
            this.tryPlayState = EnumPlay.PAUSE;
            mTryPlayImage.setSelected(false);
            this.tryPlayer.pause();
        }
    }

    /**
     * Pauses only the player selected by `playingType`, and only if it is actually playing.
     */
    private void pausePlaying() {
        switch (playingType) {
            case 2:
                if (this.voicePlayer.isPlaying()) {
                    voicePlayState = EnumPlay.PAUSE;
                    mVoice2Image.setSelected(false);
                    svUserAvatar.setVisibility(View.GONE);
                    mIvAvatar.setVisibility(View.VISIBLE);
                    voicePlayer.pause();
                }
                break;
            case 3:
                if (tryPlayer.isPlaying()) {
                    tryPlayState = EnumPlay.PAUSE;
                    mTryPlayImage.setSelected(false);
                    tryPlayer.pause();
                }

                break;
        }
    }

    /**
     * True only when the bound description field has text and an audio path exists.
     */
    @Override
    public boolean isNextEnabled() {
        return mInfoEdit != null && mInfoEdit.length() > 0 && !TextUtils.isEmpty(audioPath);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the real length up to 50 and stays at 50 for longer text.
        if (s.length() <= 50) {
            mCountText.setText(String.valueOf(s.length()));
        } else {
            mCountText.setText("50");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((CertificationSkillActivity) getActivity()).releaseResources();
    }

    public static QualificationStep2Fragment newInstance() {
        return new QualificationStep2Fragment();
    }

    /**
     * Shows the loading dialog, then asks the API for OSS STS credentials; the rest of the upload
     * continues in `onOssInfoResult`.
     */
    private void uploadAudio(String audioFileName, final String ossAudioObjectKey) {
        LoadingHelper.show(getActivity());
        {//1、获取oss相关信息，
            // Request body sent with the STS token request, with `imageType` set to "f".
            final String param = "{\"imageType\":\"f\"}";
            httpApi.getOssStsToken(param, (DataResponseListener<OssData>) data -> {
                onOssInfoResult(ossAudioObjectKey, audioFileName, data);
            });
        }

    }

    /**
     * When the response passes `check()`, uploads on the compute pool; otherwise it shows a toast
     * and hides the loading dialog on the UI thread.
     */
    private void onOssInfoResult(String ossAudioObjectKey,
                                 String audioFileName,
                                 ResponseData obj) {
        if (obj.check()) {
            final OssData ossData = (OssData) obj.data;
            //2、上传到OSS
            Runnable uploadTask = () -> uploadToOss(ossData, ossAudioObjectKey, audioFileName);
            ThreadPools.getComputePool().execute(uploadTask);
        } else {
            ToastUtils.showShort("获取oss信息异常");
            getActivity().runOnUiThread(() -> hideLoading());
        }
    }

    /**
     * Uploads the local file under the given key using the bucket, endpoint and temporary
     * credentials from `ossData`. Both outcomes end by hiding the loading dialog on the UI thread.
     */
    private void uploadToOss(OssData ossData, String ossAudioObjectKey, String audioFileName) {
        OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket,
                ossAudioObjectKey, audioFileName,
                ossData.aliyunSTSToken.accessKeyId, ossData.aliyunSTSToken.accessKeySecret, ossData.aliyunSTSToken.securityToken, new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Stores the uploaded object key with a leading separator, e.g. "/" + key,
                        // which the activity reads through `getAudioPath`.
                        audioPath = File.separator + request.getObjectKey();
                        ((CertificationSkillActivity) getActivity()).releaseResources();
                        getActivity().runOnUiThread(() -> dismissAfterSuccess());
                    }

                    private void dismissAfterSuccess() {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException exception, ServiceException serviceException) {
                        ToastUtils.showShort("上传失败");
                        getActivity().runOnUiThread(() -> dismissAfterFailure());
                    }

                    private void dismissAfterFailure() {
                        hideLoading();
                    }
                });
    }

    /**
     * Shared dismissal for every exit of the upload chain.
     */
    private static void hideLoading() {
        LoadingHelper.dismiss();
    }

    /**
     * When the fragment is hidden, an active recording is stopped and both players are paused, so
     * no audio continues off-screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (recording) stopRecording();
            pauseOtherPlayers(null);
        }
    }

    public String getInfoText() {
        return mInfoEdit.getText().toString().trim();
    }

    public String getAudioPath() {
        return audioPath;
    }

    /**
     * Whole seconds, from either `playFile` or the OK button.
     */
    public int getAudioDuration() {
        return audioDurationSeconds;
    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    protected String getPageName() {
        return "QualificationStep2Fragment";
    }
}
