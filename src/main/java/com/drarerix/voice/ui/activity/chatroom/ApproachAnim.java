/*
 * Drives the room entrance (welcome) animation. The constructor binds five views from the host
 * activity through ButterKnife, and startApproach hands them to a WelcomeAnimationTask that it
 * creates, marks HIGH priority and starts. Only one task reference is held at a time. stopApproach
 * finishes that task and drops it, and it can clear the shared ChatAnimManager queue first. The
 * constructor needs the activity's content view to already hold these ids, because binding looks
 * them up there.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.chatroom.ChatAnimManager;
import com.drarerix.voice.util.chatroom.TaskPriority;
import com.drarerix.voice.util.chatroom.WelcomeAnimationTask;

/**
 * 欢迎动画组件
 * 
 * 使用方式：
 * <pre>
 * ApproachAnim welcomeAnim = new ApproachAnim(activity);
 * welcomeAnim.startApproach(bodyBean, giftParser);
 * welcomeAnim.stopApproach(true);
 * </pre>
 */
public class ApproachAnim {

    @BindView(R.id.ll_approach)
    View mLlApproach;
    @BindView(R.id.iv_approach)
    ImageView mIvApproach;
    @BindView(R.id.tv_approach_name)
    TextView mTvApproachName;
    @BindView(R.id.svg_a_entrance)
    SVGAImageView mSvgAEntrance;
    @BindView(R.id.svg_entrance)
    SVGAImageView svgEntrance;

    private BaseActivity activity;
    /**
     * The task started by the latest startApproach; null before the first start and after
     * stopApproach.
     */
    private WelcomeAnimationTask approachTask;

    public ApproachAnim(BaseActivity activity) {
        this.activity = activity;
        // Fills the @BindView fields from the activity's view hierarchy; a required id that is
        // missing makes binding throw.
        ButterKnife.bind(this, activity);
    }

    /**
     * 开始迎客进场动画
     *
     * @param item   消息对象
     * @param parser svga 对象
     */
    public void startApproach(VoiceChatRoomMessage.BodyBean item, SVGAParser parser) {
        // Each call builds a new task and replaces any earlier reference without finishing it.
        approachTask = new WelcomeAnimationTask(activity, item, mLlApproach, parser);
        // All four views are handed over before start(), so the task has them when it begins.
        approachTask.svgaView = mSvgAEntrance;
        approachTask.svgaViewAlt = svgEntrance;
        approachTask.bgImage = mIvApproach;
        approachTask.welcomeText = mTvApproachName;
        approachTask.setPriority(TaskPriority.HIGH);
        approachTask.start();
    }

    /**
     * 停止迎客动画
     *
     * @param removeQueued 是否同时清理动画队列
     */
    public void stopApproach(boolean removeQueued) {
        // With no current task both stop methods do nothing, so repeated calls are no-ops.
        if (approachTask != null) {
            if (removeQueued) {
                // The queue is cleared before the current task is finished, and only when a task
                // exists.
                ChatAnimManager.getInstance().clearQueue();
            }
            approachTask.finish();
            // Dropping the reference makes later stop calls no-ops until startApproach runs again.
            approachTask = null;
        }
    }

    /**
     * 停止组件
     */
    public void stop() {
        // Ends only the current animation and keeps queued ones.
        stopApproach(false);
    }
}
