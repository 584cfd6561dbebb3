/*
 * Binds MomentActionPopup's seven rows when ButterKnife.bind is called on it, and releases them in
 * unbind. The constructor looks up each id in source, casts the view into the popup's field, keeps
 * the view in a field of its own and installs a debounced click listener that calls the popup's
 * onClick. unbind reverses this: it clears the popup's fields, removes each listener and drops its
 * own references, and it can run only once.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class MomentActionPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private MomentActionPopup target;

  /**
   * Kept only so unbind can detach the click listeners from the same views.
   */
  private View wechatView;
  private View wechatCircleView;
  private View qqView;
  private View deleteView;
  private View reportView;
  private View cancelView;
  private View blockView;

  public MomentActionPopup_ViewBinding(MomentActionPopup target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, quoting the description string, if the layout
    // lacks the id; castView throws likewise when the view is not a LinearLayout.
    View wechat = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(wechat, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    wechatView = wechat;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one and passes
    // the rest to doClick, which hands the clicked view on so onClick can branch on its id.
    wechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View wechatCircle = Utils.findRequiredView(source, R.id.ll_wechat_circle, "field 'llWechatCircle' and method 'onClick'");
    target.llWechatCircle = Utils.castView(wechatCircle, R.id.ll_wechat_circle, "field 'llWechatCircle'", LinearLayout.class);
    wechatCircleView = wechatCircle;
    wechatCircle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View qq = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQQ' and method 'onClick'");
    target.llQQ = Utils.castView(qq, R.id.ll_qq, "field 'llQQ'", LinearLayout.class);
    qqView = qq;
    qq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View delete = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onClick'");
    target.llDelete = Utils.castView(delete, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    deleteView = delete;
    delete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View report = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onClick'");
    target.llReport = Utils.castView(report, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    reportView = report;
    report.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel is cast to RoundTextView, unlike the LinearLayout rows, so the layout must use that
    // type for tv_cancel.
    View cancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(cancel, R.id.tv_cancel, "field 'tvCancel'", RoundTextView.class);
    cancelView = cancel;
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View block = Utils.findRequiredView(source, R.id.ll_block, "field 'llBlock' and method 'onClick'");
    target.llBlock = Utils.castView(block, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    blockView = block;
    block.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MomentActionPopup target = this.target;
    // A second unbind throws here, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechat = null;
    target.llWechatCircle = null;
    target.llQQ = null;
    target.llDelete = null;
    target.llReport = null;
    target.tvCancel = null;
    target.llBlock = null;

    // Detaching the listeners stops them from calling onClick on a popup whose fields are now
    // null.
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    blockView.setOnClickListener(null);
    blockView = null;
  }
}
