/*
 * Binds RankingView's seven views from the source view and nulls them on unbind. Every lookup is
 * required, so a missing id or a wrong type throws during construction, and unbind throws if it is
 * called a second time.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class RankingView_ViewBinding implements Unbinder {
    private RankingView target;

    public RankingView_ViewBinding(RankingView target, View source) {
        this.target = target;

        // The corner container stays a plain View; RankingView only reads its visibility.
        target.mClRightTop = Utils.findRequiredView(source, R.id.cl_right_top, "field 'mClRightTop'");
        target.iIvThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'iIvThird'", ImageView.class);
        target.iIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iIvTwo'", ImageView.class);
        target.iIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iIvOne'", ImageView.class);
        target.mIvRankingFirst = Utils.findRequiredViewAsType(source, R.id.iv_ranking_first, "field 'mIvRankingFirst'", ImageView.class);
        target.mIvRankingSecond = Utils.findRequiredViewAsType(source, R.id.iv_ranking_second, "field 'mIvRankingSecond'", ImageView.class);
        target.mIvRankingThird = Utils.findRequiredViewAsType(source, R.id.iv_ranking_third, "field 'mIvRankingThird'", ImageView.class);
    }

    @Override
    public void unbind() {
        RankingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.mClRightTop = null;
        target.iIvThird = null;
        target.iIvTwo = null;
        target.iIvOne = null;
        target.mIvRankingFirst = null;
        target.mIvRankingSecond = null;
        target.mIvRankingThird = null;
    }
}
