/*
 * Shows a charm ranking, requested with rankType 1, with total, weekly and monthly tabs. Each
 * response fills three podium slots with avatar, level badge, name and count, and passes the
 * entries after the third to HomeRankingAdapter. Tapping a podium view or a list row opens that
 * member's profile. Requests capture rankFlag, so a response for a tab that is no longer selected
 * is dropped. bindRankItem records the podium member ids, and onClick reads them.
 */
package com.drarerix.voice.ui.fragment.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.HomeRankingAdapter;
import com.drarerix.voice.data.HomeRankData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.UserLevelNobleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseList;

//魅力榜
@Layout2(layoutId = R.layout.fragment_charm_list)
public class FragmentCharmList extends BaseFragment {
    /**
     * Bound as a plain View and used only as a click target in onClick; the avatar image itself is
     * mIvFirstHead.
     */
    @BindView(R.id.iv_first)
    View mIvFirst;
    @BindView(R.id.iv_first_head)
    ImageView mIvFirstHead;
    @BindView(R.id.first_user_level)
    UserLevelNobleView mFirstUserLevel;
    @BindView(R.id.tv_first_name)
    TextView mTvFirstName;
    @BindView(R.id.tv_first_diamond)
    TextView mTvFirstDiamond;
    @BindView(R.id.layout_first)
    LinearLayout mLayoutFirst;
    @BindView(R.id.iv_second)
    View mIvSecond;
    @BindView(R.id.iv_second_head)
    ImageView mIvSecondHead;
    @BindView(R.id.second_user_level)
    UserLevelNobleView mSecondUserLevel;
    @BindView(R.id.tv_second_name)
    TextView mTvSecondName;
    @BindView(R.id.tv_second_diamond)
    TextView mTvSecondDiamond;
    @BindView(R.id.layout_second)
    LinearLayout mLayoutSecond;
    @BindView(R.id.iv_third)
    View mIvThird;
    @BindView(R.id.iv_third_head)
    ImageView mIvThirdHead;
    @BindView(R.id.third_user_level)
    UserLevelNobleView mThirdUserLevel;
    @BindView(R.id.tv_third_name)
    TextView mTvThirdName;
    @BindView(R.id.tv_third_diamond)
    TextView mTvThirdDiamond;
    @BindView(R.id.layout_third)
    LinearLayout mLayoutThird;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_bang)
    TextView mTvTotalBang;
    @BindView(R.id.ll_week_bang)
    LinearLayout mLlWeekBang;
    @BindView(R.id.tv_month_bang)
    TextView mTvMonthBang;


    /**
     * Created in initViews before the first request, because onRankDataLoaded always calls setData
     * on it.
     */
    private HomeRankingAdapter adapter;

    // 1 = total, 2 = week, 3 = month
    private int rankFlag = 2;


    /**
     * There is one cache per period. onRankDataLoaded fills weekRankList for flag 2, monthRankList
     * for flag 3 and totalRankList for any other flag.
     */
    List<HomeRankData> weekRankList = new ArrayList<>();
    List<HomeRankData> monthRankList = new ArrayList<>();
    List<HomeRankData> totalRankList = new ArrayList<>();

    private long rankId;

    private Gson gson = new Gson();

    public FragmentCharmList() {
    }

    public FragmentCharmList(long rankId) {
        this.rankId = rankId;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // weekRankList is passed to the HomeRankingAdapter constructor as its initial list.
        adapter = new HomeRankingAdapter(getActivity(), weekRankList, 0, itemCallback);
        mRecyclerView.setAdapter(adapter);

        loadRankData();
    }

    /**
     * Row clicks go through onRankItemClick to reportRankItemClick, which opens the member's
     * profile.
     */
    private ItemClickSetter<HomeRankData> itemCallback = data -> onRankItemClick(data);

    private void onRankItemClick(HomeRankData data) {
        //跳转个人主页
        reportRankItemClick(data);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected String getPageName() {
        return null;
    }


    /**
     * Member ids of the podium slots, set by bindRankItem. null means the slot holds no member,
     * and onClick ignores both null and 0.
     */
    private Integer firstUserId, secondUserId, thirdUserId;

    @OnClick({R.id.iv_first, R.id.ll_week_bang, R.id.tv_month_bang, R.id.iv_second, R.id.iv_third, R.id.tv_total_bang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_first:
                // The null test must come first, because comparing the Integer with 0 unboxes it.
                if (firstUserId == null || firstUserId == 0) {
                    return;
                }
                // The id is sent as a string, together with this class's simple name.
                JumpUtils.jumpToUserProfile(String.valueOf(firstUserId), this.getClass().getSimpleName(), context);
                break;
            case R.id.iv_second:
                if (secondUserId == null || secondUserId == 0) {
                    return;
                }
                JumpUtils.jumpToUserProfile(String.valueOf(secondUserId), this.getClass().getSimpleName(), context);
                break;
            case R.id.iv_third:
                if (thirdUserId == null || thirdUserId == 0) {
                    return;
                }
                JumpUtils.jumpToUserProfile(String.valueOf(thirdUserId), this.getClass().getSimpleName(), context);
                break;
            case com.drarerix.voice.R.id.ll_week_bang:
                // Exactly one of the three tabs keeps the highlight background at a time, and the
                // other two are cleared.
                mLlWeekBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mTvMonthBang.setBackground(null);
                mTvTotalBang.setBackground(null);
                rankFlag = 2;
                loadRankData();
                break;
            case com.drarerix.voice.R.id.tv_month_bang:
                mTvMonthBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mLlWeekBang.setBackground(null);
                mTvTotalBang.setBackground(null);
                rankFlag = 3;
                loadRankData();
                break;
            case com.drarerix.voice.R.id.tv_total_bang:
                mTvTotalBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mLlWeekBang.setBackground(null);
                mTvMonthBang.setBackground(null);
                rankFlag = 1;
                loadRankData();
                break;
        }
    }

    private void reportRankItemClick(HomeRankData homeRankData) {
        // Uses the same null and zero guard as the podium clicks, so rows without a member id do
        // nothing.
        if (homeRankData != null && homeRankData.memberId != null && homeRankData.memberId != 0) {
            JumpUtils.jumpToUserProfile(String.valueOf(homeRankData.memberId), this.getClass().getSimpleName(), context);
        }
    }

    private void loadRankData() {
        Map<String, Object> params = new HashMap<>();
        // The CP list sends rankType 2 to the same endpoint; this list sends 1.
        params.put("rankType", 1);
        params.put("rankFlag", rankFlag);
        // The tab in effect is captured when the request is sent. If week (2) is requested and
        // month (3) is tapped before it returns, the week response sees 2 != 3 and is discarded.
        final int flag = rankFlag;
        httpApi.getHomeRankList(gson.toJson(params), response -> {
            if (flag == rankFlag) {
                onRankDataLoaded(response);
            }
        });
    }

    private void onRankDataLoaded(ResponseList<HomeRankData> response) {
        // On a failed check, null data or an empty list, all three slots get the default head,
        // cleared level, placeholder name and a 0 count, and the adapter is handed null.
        if (!response.check() || response.data == null || response.data.isEmpty()) {
            mIvFirstHead.setImageResource(R.mipmap.default_head_circular);
            mSecondUserLevel.setLevelInfo(null, null, null);
            mTvFirstName.setText("虚位以待");
            mTvFirstDiamond.setText("0");

            mIvSecondHead.setImageResource(R.mipmap.default_head_circular);
            mFirstUserLevel.setLevelInfo(null, null, null);
            mTvSecondName.setText("虚位以待");
            mTvSecondDiamond.setText("0");

            mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
            mThirdUserLevel.setLevelInfo(null, null, null);
            mTvThirdName.setText("虚位以待");
            mTvThirdDiamond.setText("0");

            // The podium ids are cleared as well, so podium taps do nothing until a non-empty
            // response arrives.
            adapter.setData(null);
            firstUserId = null;
            secondUserId = null;
            thirdUserId = null;
        } else {
            List<HomeRankData> list = response.data;
            // Which cache to fill is decided by the current rankFlag, which matches the captured
            // flag because stale responses were already dropped.
            if (rankFlag == 2) {
                weekRankList.clear();
                weekRankList.addAll(list);
            } else if (rankFlag == 3) {
                monthRankList.clear();
                monthRankList.addAll(list);
            } else {
                totalRankList.clear();
                totalRankList.addAll(list);
            }
            // An empty list is handled by the branch above.
            if (list.size() == 1) {
                //显示第一名，第二名显示为"虚位以待"
                bindRankItem(list.get(0), 0);
                // Binding position 0 already resets slots two and three to the placeholder.
                // Clearing response.data after caching gives the adapter an empty list and no
                // rows.
                list.clear();
                adapter.setData(list);

            } else if (list.size() == 2) {
                //显示第一名、第二名
                bindRankItem(list.get(0), 0);
                bindRankItem(list.get(1), 1);
                list.clear();
                adapter.setData(list);

            } else if (list != null && list.size() >= 3) {
                //显示第一名、第二名、第三名
                bindRankItem(list.get(0), 0);
                // The order 0, 1, 2 matters because each bind resets the slots after it. Binding
                // position 2 before position 0 would wipe the third slot.
                bindRankItem(list.get(1), 1);
                bindRankItem(list.get(2), 2);
                // With 8 entries, the podium takes indexes 0 to 2 and the adapter receives a view
                // of indexes 3 to 7.
                adapter.setData(list.subList(3, list.size()));
            }
        }
    }


    /**
     * Position 0 fills slot one and resets slots two and three, along with their ids. Position 1
     * fills slot two and resets slot three. Position 2 fills slot three only. Null data leaves
     * every slot unchanged.
     */
    private void bindRankItem(HomeRankData data, int position) {
        if (data == null) {
            return;
        }
        switch (position) {
            case 0:
                //第一名
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvFirstHead, data.memberIcon, 50, R.mipmap.default_head_circular);
                // The level view takes lvId, lvIcon and jwIcon. Elsewhere in this class it is
                // passed three nulls to clear it.
                mFirstUserLevel.setLevelInfo(data.lvId, data.lvIcon, data.jwIcon);
                mTvFirstName.setText(data.nickName);
                // num is shown as received, without the number formatting the CP list applies.
                mTvFirstDiamond.setText(data.num);
                // Saved so that a tap on this podium view can open the member's profile.
                firstUserId = data.memberId;
                secondUserId = null;
                thirdUserId = null;

                mIvSecondHead.setImageResource(R.mipmap.default_head_circular);
                mSecondUserLevel.setLevelInfo(null, null, null);
                mTvSecondName.setText("虚位以待");
                mTvSecondDiamond.setText("0");

                mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
                mThirdUserLevel.setLevelInfo(null, null, null);
                mTvThirdName.setText("虚位以待");
                mTvThirdDiamond.setText("0");
                break;
            case 1:
                //第二名
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvSecondHead, data.memberIcon, 50, R.mipmap.default_head_circular);
                mSecondUserLevel.setLevelInfo(data.lvId, data.lvIcon, data.jwIcon);
                mTvSecondName.setText(data.nickName);
                mTvSecondDiamond.setText(data.num);
                secondUserId = data.memberId;
                thirdUserId = null;

                mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
                mThirdUserLevel.setLevelInfo(null, null, null);
                mTvThirdName.setText("虚位以待");
                mTvThirdDiamond.setText("0");
                break;
            case 2:
                //第三名
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvThirdHead, data.memberIcon, 50, R.mipmap.default_head_circular);
                mThirdUserLevel.setLevelInfo(data.lvId, data.lvIcon, data.jwIcon);
                mTvThirdName.setText(data.nickName);
                mTvThirdDiamond.setText(data.num);
                thirdUserId = data.memberId;
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Only delegates to the base class; no state of this fragment is released here.
        super.onDestroy();

    }

}
