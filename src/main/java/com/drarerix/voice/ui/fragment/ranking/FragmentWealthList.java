/*
 * Shows a ranking screen with three tabs and a podium. Each tab selection sends one request
 * (rankType 4, page 0); its reply fills three header slots with the first three entries and the
 * RecyclerView with the rest. rankFlag holds the selected tab (2 week, 3 month, 1 total). onClick
 * changes it and calls loadRankList, and the response callback checks it against the flag the
 * request was sent with. bindRankItem must fill slots in the order 0, 1, 2, because an earlier
 * slot resets the later ones to placeholders. Tapping a header avatar or a list row opens that
 * member's profile when the member id is set and nonzero.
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

import com.drarerix.voice.R;
import com.drarerix.voice.adapter.HomeRankingAdapter;
import com.drarerix.voice.data.HomeRankData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.refresh.LoadMoreHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_wealth_list)
public class FragmentWealthList extends BaseFragment {
    /**
     * View fields are filled by FragmentWealthList_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_month_bang)
    TextView mTvMonthBang;
    @BindView(R.id.tv_total_bang)
    TextView mTvTotalBang;
    @BindView(R.id.ll_week_bang)
    LinearLayout mLlWeekBang;
    @BindView(R.id.iv_first_head)
    ImageView mIvFirstHead;
    @BindView(R.id.iv_second_head)
    ImageView mIvSecondHead;
    @BindView(R.id.iv_third_head)
    ImageView mIvThirdHead;
    @BindView(R.id.tv_first_name)
    TextView mTvFirstName;
    @BindView(R.id.tv_second_name)
    TextView mTvSecondName;
    @BindView(R.id.tv_third_name)
    TextView mTvThirdName;
    @BindView(R.id.tv_first_diamond)
    TextView mTvFirstDiamond;
    @BindView(R.id.tv_second_diamond)
    TextView mTvSecondDiamond;
    @BindView(R.id.tv_third_diamond)
    TextView mTvThirdDiamond;
    @BindView(R.id.iv_first)
    View mIvFirst;
    @BindView(R.id.iv_second)
    View mIvSecond;
    @BindView(R.id.iv_third)
    View mIvThird;
    @BindView(R.id.layout_first)
    LinearLayout mLayoutFirst;
    @BindView(R.id.layout_second)
    LinearLayout mLayoutSecond;
    @BindView(R.id.layout_third)
    LinearLayout mLayoutThird;
    @BindView(R.id.second_user_level)
    UserLevelNobleView mSecondUserLevel;
    @BindView(R.id.first_user_level)
    UserLevelNobleView mFirstUserLevel;
    @BindView(R.id.third_user_level)
    UserLevelNobleView mThirdUserLevel;

    /**
     * Member ids behind the three header avatars. null marks an empty slot, and onClick also
     * treats 0 as empty, so neither opens a profile.
     */
    private Integer firstMemberId;
    private Integer secondMemberId;
    private Integer thirdMemberId;
    private HomeRankingAdapter rankingAdapter;
    /**
     * Selected tab as sent to the server: 2 week (the initial tab), 3 month, 1 total. A successful
     * reply is stored under this tab.
     */
    private int rankFlag = 2;
    /**
     * Per-tab copies of the latest successful list, refilled with addAll so that later changes to
     * the response list do not alter them. weekRankList is also the list the adapter is
     * constructed with.
     */
    List<HomeRankData> weekRankList = new ArrayList<>();
    List<HomeRankData> monthRankList = new ArrayList<>();
    List<HomeRankData> totalRankList = new ArrayList<>();

    /**
     * Row taps from the adapter go to onRankItemClick, which applies the same null and zero checks
     * as the avatars.
     */
    private ItemClickSetter<HomeRankData> itemClickListener = this::onRankItemClick;

    private long userId;

    public FragmentWealthList() {

    }
    public FragmentWealthList(long userId1) {
        userId = userId1;
    }

    private void onRankItemClick(HomeRankData data) {
        showMemberCard(data);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        // The layout manager is set before the adapter. The first request uses the initial
        // rankFlag 2, so the week tab loads when the screen opens.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingAdapter = new HomeRankingAdapter(getActivity(), weekRankList, 0, itemClickListener);
        mRecyclerView.setAdapter(rankingAdapter);
        loadRankList();
        LoadMoreHelper.attachFooter(mRecyclerView, () -> logDebugMessage());
    }

    private static void logDebugMessage() {
        aldevel.appbase.util.ToastUtils.showShort("sdasdadsadsad");
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @OnClick({R.id.iv_first, R.id.ll_week_bang, R.id.iv_second, R.id.tv_month_bang, R.id.tv_total_bang, R.id.iv_third})
    public void onClick(View view) {
        // An avatar opens a profile only when its slot holds a member. A tab tap highlights that
        // tab, clears the other two backgrounds and reloads with the new rankFlag. Example:
        // tapping the month tab sets rankFlag to 3 and sends a request with rankFlag 3, and a week
        // reply arriving after that is discarded.
        switch (view.getId()) {
            case R.id.iv_first:
                if (firstMemberId != null && firstMemberId != 0) {
                    // The id is sent as its decimal string, together with this class's simple
                    // name.
                    JumpUtils.jumpToUserProfile(String.valueOf(firstMemberId), getClass().getSimpleName(), context);
                }
                break;
            case R.id.iv_second:
                if (secondMemberId != null && secondMemberId != 0) {
                    JumpUtils.jumpToUserProfile(String.valueOf(secondMemberId), getClass().getSimpleName(), context);
                }
                break;
            case R.id.iv_third:
                if (thirdMemberId != null && thirdMemberId != 0) {
                    JumpUtils.jumpToUserProfile(String.valueOf(thirdMemberId), getClass().getSimpleName(), context);
                }
                break;
            case R.id.tv_month_bang:
                mTvMonthBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mLlWeekBang.setBackground(null);
                mTvTotalBang.setBackground(null);
                rankFlag = 3;
                loadRankList();
                break;
            case R.id.ll_week_bang:
                mLlWeekBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mTvMonthBang.setBackground(null);
                mTvTotalBang.setBackground(null);
                rankFlag = 2;
                loadRankList();
                break;
            case R.id.tv_total_bang:
                mTvTotalBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mLlWeekBang.setBackground(null);
                mTvMonthBang.setBackground(null);
                rankFlag = 1;
                loadRankList();
                break;
        }
    }

    /**
     * Opens the profile for a list row; null data, a null id and id 0 are all ignored.
     */
    private void showMemberCard(HomeRankData data) {
        if(data == null || data.memberId == null || data.memberId == 0) return;
        JumpUtils.jumpToUserProfile(String.valueOf(data.memberId), getClass().getSimpleName(), context);
    }
    private void loadRankList() {
        // The body is a JSON object with these three keys, serialized by gson. pageNum is always
        // 0, so every call fetches the first page of the selected tab.
        Map map = new HashMap();
        map.put("pageNum", 0);
        map.put("rankType", 4);
        map.put("rankFlag", rankFlag);
        // The flag is captured because rankFlag may change before the reply arrives, and the
        // callback needs to know which tab the request was for.
        final int requestFlag = rankFlag;
        // A response is used only if its tab is still selected when it arrives; responses for a
        // tab that is no longer selected are dropped.
        httpApi.getHomeRankList(gson.toJson(map), new ListResponseListener<com.drarerix.voice.data.HomeRankData>() {
            @Override
            public void onResponse(ResponseList<HomeRankData> response) {
                if (requestFlag != rankFlag) return;
                onRankListLoaded(response);
            }
        });
    }

    /**
     * On success the list is stored per tab and split between header and list. On failure, null
     * or empty data, all three header slots show placeholders and the list is emptied.
     */
    private void onRankListLoaded(ResponseList<HomeRankData> response) {
        // This is computed before the branches below because they clear value when there are 1 or
        // 2 entries. Testing for emptiness afterwards would see an empty list and wipe the header
        // that was just filled.
        boolean hasData = response.check() && response.data != null && !response.data.isEmpty();
        if (response.check() && response.data != null) {
            List<HomeRankData> value = response.data;
            // rankFlag equals the request's flag here, because stale replies were already dropped.
            // 2 stores to the week list, 3 to the month list, and any other value to the total
            // list.
            if(rankFlag == 2){
                weekRankList.clear();
                weekRankList.addAll(value);
            }else if(rankFlag == 3){
                monthRankList.clear();
                monthRankList.addAll(value);
            }else{
                totalRankList.clear();
                totalRankList.addAll(value);
            }
            // With 1 or 2 entries everything goes to the header and the list is emptied. With n >=
            // 3, the header takes entries 0 to 2 and the list gets the remaining n - 3; for
            // example, 10 entries give 7 list rows (ranks 4 to 10). An empty result shows
            // placeholders and an empty list, as a failure does.
            if(value.size() == 1){
                bindRankItem(value.get(0),0);
                // Clearing value empties only the response list; the tab copy above keeps its
                // entries because addAll copied them.
                value.clear();
                rankingAdapter.setData(value);
            }else if(value.size() == 2){
                bindRankItem(value.get(0), 0);
                bindRankItem(value.get(1), 1);
                value.clear();
                rankingAdapter.setData(value);
            }else if(value != null && value.size() >= 3){
                // Slots are bound in order 0, 1, 2, because binding slot 0 resets slots 1 and 2,
                // and binding slot 1 resets slot 2.
                bindRankItem(value.get(0), 0);
                bindRankItem(value.get(1), 1);
                bindRankItem(value.get(2), 2);
                // subList returns a view backed by value rather than a copy.
                rankingAdapter.setData(value.subList(3, value.size()));
            }
        }
        if (!hasData) {
            // Clearing the ids stops the avatars from opening profiles left over from an earlier
            // result. Each of the three level views is reset in this block.
            firstMemberId = null;
            secondMemberId = null;
            thirdMemberId = null;
            // Each slot gets an empty image URL with the default head resource, the fixed
            // placeholder name and a count of 0.
            ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvFirstHead, "", 50, R.mipmap.default_head_circular);
            mSecondUserLevel.setUserLevel(null,null,null);
            mTvFirstName.setText("虚位以待");
            mTvFirstDiamond.setText("0");
            ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvSecondHead, "", 50, R.mipmap.default_head_circular);
            mFirstUserLevel.setUserLevel(null,null,null);
            mTvSecondName.setText("虚位以待");
            mTvSecondDiamond.setText("0");
            ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvThirdHead, "", 50, R.mipmap.default_head_circular);
            mThirdUserLevel.setUserLevel(null,null,null);
            mTvThirdName.setText("虚位以待");
            mTvThirdDiamond.setText("0");
            // The cast gives the null argument the List<HomeRankData> type, so the call resolves
            // to the setData parameter of that type.
            rankingAdapter.setData((List<HomeRankData>) null);
        }
    }
    /**
     * Fills one header slot (0, 1 or 2) from data and ignores null data or any other index. Slot 0
     * also resets slots 1 and 2 to placeholders with null ids, and slot 1 does the same for slot
     * 2. Binding in order therefore leaves only the slots that have data filled; with 2 entries,
     * slots 0 and 1 show members and slot 2 shows the placeholder.
     */
    private void bindRankItem(HomeRankData data, int index) {
        if(data == null) return;
        switch (index){
            case 0:
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvFirstHead, data.memberIcon, 50, R.mipmap.default_head_circular);
                mFirstUserLevel.setUserLevel(data.lvId,data.lvIcon,data.jwIcon);
                mTvFirstName.setText(data.nickName);
                mTvFirstDiamond.setText(data.num);
                firstMemberId = data.memberId;
                secondMemberId = null;
                thirdMemberId = null;
                // Later slots get the default head through setImageResource directly, not through
                // the image loader used for a member's icon.
                mIvSecondHead.setImageResource(R.mipmap.default_head_circular);
                mSecondUserLevel.setUserLevel(null,null,null);
                mTvSecondName.setText("虚位以待");
                mTvSecondDiamond.setText("0");
                mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
                mThirdUserLevel.setUserLevel(null,null,null);
                mTvThirdName.setText("虚位以待");
                mTvThirdDiamond.setText("0");
                break;
            case 1:
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvSecondHead, data.memberIcon, 50, R.mipmap.default_head_circular);
                mSecondUserLevel.setUserLevel(data.lvId,data.lvIcon,data.jwIcon);
                mTvSecondName.setText(data.nickName);
                mTvSecondDiamond.setText(data.num);
                secondMemberId = data.memberId;
                thirdMemberId = null;
                mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
                mThirdUserLevel.setUserLevel(null,null,null);
                mTvThirdName.setText("虚位以待");
                mTvThirdDiamond.setText("0");

                break;
            case 2:
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvThirdHead, data.memberIcon, 50, R.mipmap.default_head_circular);
                mThirdUserLevel.setUserLevel(data.lvId,data.lvIcon,data.jwIcon);
                mTvThirdName.setText(data.nickName);
                mTvThirdDiamond.setText(data.num);
                // Slot 2 is the last slot, so it resets nothing.
                thirdMemberId = data.memberId;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
