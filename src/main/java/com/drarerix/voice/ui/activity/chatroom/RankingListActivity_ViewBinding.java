/*
 * Connects RankingListActivity's views and click handling. It looks up required views under the
 * source and assigns the typed fields. For the three tab labels and the back button it installs
 * listeners that forward to the activity's onClick. It keeps its own references to the four
 * clickable views, so unbind can detach their listeners after the activity fields are nulled.
 * unbind may run only once.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class RankingListActivity_ViewBinding implements Unbinder {
    private RankingListActivity target;

    /**
     * These references are needed because the back button has no field in the activity, and the
     * other three fields are nulled in unbind before their listeners are removed.
     */
    private View contributionListView;
    private View charmListView;
    private View userListView;
    private View backView;

    public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
        this.target = target;

        target.ivRankBg = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg, "field 'ivRankBg'", ImageView.class);
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager2'", ViewPager2.class);
        // One local is reused for each clickable view. It is found as a plain View, then cast to
        // the field type where a field exists.
        View view;
        // The description names both the field and the method, so a failed lookup reports both
        // users of this id.
        view = Utils.findRequiredView(source, R.id.tv_contributionList, "field 'mTvContributionList' and method 'onClick'");
        target.mTvContributionList = Utils.castView(view, R.id.tv_contributionList, "field 'mTvContributionList'", TextView.class);
        contributionListView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one has been reset, so a rapid second tap does not reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source)  {
                // target is final so the anonymous listener can reach it; onClick chooses the
                // action from the clicked view's id.
                target.onClick(source);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_charmList, "field 'mTvCharmList' and method 'onClick'");
        target.mTvCharmList = Utils.castView(view, R.id.tv_charmList, "field 'mTvCharmList'", TextView.class);
        charmListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source)  {
                target.onClick(source);
            }
        });

        target.mTvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'mTvUserCount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onClick'");
        target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
        userListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source)  {
                target.onClick(source);
            }
        });

        // The back button has no field, so only its listener is installed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source)  {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        RankingListActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what makes the null check in onOnlineUserEvent skip late events.
        target.ivRankBg = null;
        target.mViewPager2 = null;
        target.mTvContributionList = null;
        target.mTvCharmList = null;
        target.mTvUserCount = null;
        target.mTvUser = null;

        // Listeners are removed through the saved references, because the activity's own fields
        // are already null at this point.
        contributionListView.setOnClickListener(null);
        contributionListView = null;
        charmListView.setOnClickListener(null);
        charmListView = null;
        userListView.setOnClickListener(null);
        userListView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
