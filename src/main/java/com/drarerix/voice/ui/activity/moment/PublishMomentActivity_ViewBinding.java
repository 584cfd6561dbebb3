/*
 * Binds twelve views of the publish-moment screen into fields of PublishMomentActivity and later
 * clears them. The constructor looks up each view by id inside the given source view and stores it
 * in the matching activity field. ButterKnife's findRequiredViewAsType throws if an id is absent
 * or the view has another type, so a layout change that drops one of these ids fails at bind time.
 * unbind sets the same fields back to null and may run only once after construction.
 */
package com.drarerix.voice.ui.activity.moment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundFrameLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

public class PublishMomentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null in unbind, which is how a second unbind
   * is detected.
   */
  private PublishMomentActivity target;

  /**
   * The quoted string in each lookup only names the field in the error ButterKnife raises when
   * that id cannot be found or cast.
   */
  public PublishMomentActivity_ViewBinding(PublishMomentActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", RoundTextView.class);
    target.etMomentContent = Utils.findRequiredViewAsType(source, R.id.et_moment_content, "field 'etMomentContent'", EditText.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    target.rcvPublishMoment = Utils.findRequiredViewAsType(source, R.id.rcv_publish_moment, "field 'rcvPublishMoment'", RecyclerView.class);
    target.ivMomentPicture = Utils.findRequiredViewAsType(source, R.id.iv_moment_picture, "field 'ivMomentPicture'", ImageView.class);
    target.ivMomentVideo = Utils.findRequiredViewAsType(source, R.id.iv_moment_video, "field 'ivMomentVideo'", ImageView.class);
    target.llMomentSelector = Utils.findRequiredViewAsType(source, R.id.ll_moment_selector, "field 'llMomentSelector'", LinearLayout.class);
    target.flPictureVideo = Utils.findRequiredViewAsType(source, R.id.fl_picture_video, "field 'flPictureVideo'", RoundFrameLayout.class);
    target.clMomentVideo = Utils.findRequiredViewAsType(source, R.id.cl_moment_video, "field 'clMomentVideo'", ConstraintLayout.class);
    // The field name differs from its id here: ivVideoDelete is bound to iv_moment_video_del, so
    // search by id when tracing it in the layout.
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_moment_video_del, "field 'ivVideoDelete'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishMomentActivity target = this.target;
    // A repeated unbind throws instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference before clearing its fields means any later unbind reaches
    // the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvPublish = null;
    target.etMomentContent = null;
    target.tvContentLength = null;
    target.rcvPublishMoment = null;
    target.ivMomentPicture = null;
    target.ivMomentVideo = null;
    target.llMomentSelector = null;
    target.flPictureVideo = null;
    target.clMomentVideo = null;
    target.ivVideoDelete = null;
    target.ivVideo = null;
  }
}
