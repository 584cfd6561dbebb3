/*
 * Bottom sheet of actions on a moment: three share rows plus delete, report, block and cancel. The
 * constructor stores an id and a listener. u() binds the views through ButterKnife, then shows
 * either delete or report-and-block, depending on whether that id matches UserManager.getUserId().
 * Every row click goes through onClick, which calls the matching listener callback and then
 * i().I(); cancel only calls i().I().
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.view.roundview.RoundTextView;

public class MomentActionPopup extends BottomPopupView {

    private MomentActionListener listener;
    /**
     * Compared with UserManager.getUserId() in u() to pick which rows are visible; it is read
     * nowhere else.
     */
    private String currentUserId;

    public MomentActionPopup(Context context, String currentUserId,
                             MomentActionListener listener) {
        super(context);
        this.currentUserId = currentUserId;
        this.listener = listener;
    }

    @Override
    protected int F() {
        // Forty percent of XPopupUtils.c(getContext()), truncated to int. A value of 1920 gives 768.
        return (int) ((XPopupUtils.c(getContext())) * 0.4f);
    }

    @Override
    protected int t() {
        return R.layout.moment_action_popup;
    }

    /**
     * Bound fields are package-private because MomentActionPopup_ViewBinding, in the same package,
     * assigns them directly; they stay null until ButterKnife.bind runs in u().
     */
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_wechat_circle)
    LinearLayout llWechatCircle;
    @BindView(R.id.ll_qq)
    LinearLayout llQQ;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.tv_cancel)
    RoundTextView tvCancel;
    @BindView(R.id.ll_block)
    LinearLayout llBlock;

    @Override
    protected void u() {
        super.u();
        // Binding has to come before the visibility calls below, which would otherwise dereference
        // null fields.
        ButterKnife.bind(this);

        // TextUtils.equals is null-safe and returns true when both ids are null. With equal ids,
        // say "42" and "42", only delete shows; otherwise delete is hidden and report and block
        // appear.
        if (TextUtils.equals(currentUserId, UserManager.getUserId())) {
            llDelete.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
            llBlock.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.GONE);
            llReport.setVisibility(View.VISIBLE);
            llBlock.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_wechat, R.id.ll_wechat_circle, R.id.ll_qq, R.id.ll_delete,
            R.id.ll_report, R.id.tv_cancel, R.id.ll_block})
    public void onClick(View view) {
        int id = view.getId();
        // A null listener only skips the callback; i().I() still runs in each branch, after the
        // callback.
        if (id == R.id.ll_wechat) {
            if (listener != null) listener.onWechat();
            i().I();
        } else if (id == R.id.ll_wechat_circle) {
            if (listener != null) listener.onWechatCircle();
            i().I();
        } else if (id == R.id.ll_qq) {
            if (listener != null) listener.onQq();
            i().I();
        } else if (id == R.id.ll_delete) {
            if (listener != null) listener.onDelete();
            i().I();
        } else if (id == R.id.ll_report) {
            if (listener != null) listener.onReport();
            i().I();
        } else if (id == R.id.ll_block) {
            if (listener != null) listener.onBlock();
            i().I();
        } else if (id == R.id.tv_cancel) {
            i().I();
        }
    }

    /**
     * One callback per action row; cancel has none.
     */
    public interface MomentActionListener {
        void onWechat();

        void onWechatCircle();

        void onQq();

        void onReport();

        void onDelete();

        void onBlock();
    }

}
