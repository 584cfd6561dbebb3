/*
 * Connects the fragment's view fields to the inflated layout and disconnects them again. The
 * constructor looks up every view by id and assigns it straight into the fragment's
 * package-visible fields; `unbind` sets those same fields back to null. One binding instance is
 * meant to be unbound once.
 */
package com.drarerix.voice.ui.fragment.enter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.CircleProgressView;

public class QualificationStep2Fragment_ViewBinding implements Unbinder {
  private QualificationStep2Fragment target;

  /**
   * Each `findRequired*` call throws if the id is missing from `source`; the `AsType` variants
   * also cast the view to the given class.
   */
  public QualificationStep2Fragment_ViewBinding(QualificationStep2Fragment target, View source) {
    this.target = target;

    // Plain View fields use `findRequiredView`, since they are only compared in `onClick` and have
    // their visibility toggled.
    target.mSampleView = Utils.findRequiredView(source, R.id.sample_view, "field 'mSampleView'");
    target.mRecordingLayout = Utils.findRequiredView(source, R.id.recording_layout, "field 'mRecordingLayout'");
    target.mPlayLayout = Utils.findRequiredView(source, R.id.play_layout, "field 'mPlayLayout'");
    target.mRecordingImage = Utils.findRequiredViewAsType(source, R.id.recording_image, "field 'mRecordingImage'", ImageView.class);
    target.mCProgress = Utils.findRequiredViewAsType(source, R.id.cProgress, "field 'mCProgress'", CircleProgressView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    target.mAgainLayout = Utils.findRequiredView(source, R.id.again_layout, "field 'mAgainLayout'");
    target.mTryPlayLayout = Utils.findRequiredView(source, R.id.try_play_layout, "field 'mTryPlayLayout'");
    target.mOkLayout = Utils.findRequiredView(source, R.id.ok_layout, "field 'mOkLayout'");
    target.mVoiceDesText = Utils.findRequiredViewAsType(source, R.id.voice_des_text, "field 'mVoiceDesText'", TextView.class);
    target.mTryPlayImage = Utils.findRequiredViewAsType(source, R.id.try_play_image, "field 'mTryPlayImage'", ImageView.class);
    target.mInfoEdit = Utils.findRequiredViewAsType(source, R.id.info_edit, "field 'mInfoEdit'", EditText.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
    target.mCompleteRecordingLayout = Utils.findRequiredView(source, R.id.complete_recording_layout, "field 'mCompleteRecordingLayout'");
    target.llVoiceCompleteRecord = Utils.findRequiredViewAsType(source, R.id.ll_voice_complete_record, "field 'llVoiceCompleteRecord'", LinearLayout.class);
    target.mVoice2Image = Utils.findRequiredViewAsType(source, R.id.voice2_image, "field 'mVoice2Image'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mVoice2Text = Utils.findRequiredViewAsType(source, R.id.voice2_text, "field 'mVoice2Text'", TextView.class);
    target.ivDeleteVoice = Utils.findRequiredViewAsType(source, R.id.iv_delete_voice, "field 'ivDeleteVoice'", ImageView.class);
    target.svUserAvatar = Utils.findRequiredViewAsType(source, R.id.sv_user_avatar, "field 'svUserAvatar'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    QualificationStep2Fragment target = this.target;
    // A second `unbind` call fails here, because `target` was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every reference bound in the constructor, so the fragment no longer holds views from
    // the destroyed layout.
    target.mSampleView = null;
    target.mRecordingLayout = null;
    target.mPlayLayout = null;
    target.mRecordingImage = null;
    target.mCProgress = null;
    target.mTimeText = null;
    target.mAgainLayout = null;
    target.mTryPlayLayout = null;
    target.mOkLayout = null;
    target.mVoiceDesText = null;
    target.mTryPlayImage = null;
    target.mInfoEdit = null;
    target.mCountText = null;
    target.mCompleteRecordingLayout = null;
    target.llVoiceCompleteRecord = null;
    target.mVoice2Image = null;
    target.mIvAvatar = null;
    target.mVoice2Text = null;
    target.ivDeleteVoice = null;
    target.svUserAvatar = null;
  }
}
