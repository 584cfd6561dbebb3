/*
 * Shows a chat room's charm ranking as a three-place podium plus a scrolling list, and switches
 * between a weekly and a monthly board. initData reads the room id, attaches RankingAdapter to the
 * RecyclerView and calls requestRank, and the two tab clicks change rankType and request again.
 * Each response is copied into the cached list for its board. Its first three entries are drawn on
 * the podium by bindRankItem in index order, and the rest go to the adapter. Tapping a podium
 * avatar or a list row leads to returnSelectedUser, which hands the chosen entry back to the host
 * activity as JSON and closes it.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import com.drarerix.voice.api.AppServices;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.drarerix.voice.adapter.chatroom.RankingAdapter;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.net.ListResponseListener;

@Layout2(layoutId = R.layout.fragment_contribution_list)
public class FragmentCharmList extends BaseFragment{

    /**
     * Holds ranks four onward; the top three are drawn in the podium views below instead.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Tab labels; the selected tab gets the ll_rank_subtitle_bg background and the other tab gets
     * none.
     */
    @BindView(R.id.tv_month_bang)
    TextView mTvMonthBang;
    @BindView(R.id.tv_week_bang)
    TextView mTvWeekBang;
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

    /**
     * Clickable podium areas; a tap selects entry 0, 1 or 2 of the cached list for the current
     * rankType.
     */
    @BindView(R.id.iv_first)
    View mIvFirst;
    @BindView(R.id.iv_second)
    View mIvSecond;
    @BindView(R.id.iv_third)
    View mIvThird;

    /**
     * Set visible on each successful response that has at least one entry.
     */
    @BindView(R.id.layout_first)
    LinearLayout mLayoutFirst;
    @BindView(R.id.layout_second)
    LinearLayout mLayoutSecond;
    @BindView(R.id.layout_third)
    LinearLayout mLayoutThird;

    /**
     * Given null level data whenever their slot shows the placeholder.
     */
    @BindView(R.id.second_user_level)
    UserLevelNobleView mSecondUserLevel;
    @BindView(R.id.first_user_level)
    UserLevelNobleView mFirstUserLevel;
    @BindView(R.id.third_user_level)
    UserLevelNobleView mThirdUserLevel;

    /**
     * Created in initData; requestRank's callback calls setData on it, so no request may finish
     * before initData has run.
     */
    private RankingAdapter adapter;

    // 2 = weekly ranking, 3 = monthly ranking
    private int rankType = 2;

    /**
     * Cached copies of the last weekly and monthly responses; podium taps read from these rather
     * than from the adapter, so they keep all entries even after the response list is cleared or
     * sliced.
     */
    List<ContributeRankData> monthRankList = new ArrayList<>();
    List<ContributeRankData> weekRankList = new ArrayList<>();

    /**
     * Serialises the chosen entry for the result intent.
     */
    private Gson gson = new Gson();
    /**
     * Sent with every rank request; stays 0 if neither the constructor nor the arguments supply
     * it.
     */
    private long chatRoomId;

    /**
     * Public no-argument constructor so the framework can re-create the fragment; the id then comes
     * back from the arguments, which initData reads.
     */
    public FragmentCharmList() {
    }

    /**
     * Sets the field and also stores the id in the arguments, so an instance re-created through
     * the no-argument constructor reads the same id in initData.
     */
    public FragmentCharmList(long chatroomId) {
        this.chatRoomId = chatroomId;
        Bundle arguments = new Bundle();
        arguments.putLong("chatRoomId", chatroomId);
        setArguments(arguments);
    }

    /**
     * Row clicks from RankingAdapter take the same path as podium taps.
     */
    private ItemClickSetter<ContributeRankData> callback = data -> onRankSelected(data);

    @Override
    protected String getPageName() {
        return null;
    }

    private void onRankSelected(ContributeRankData data) {
        returnSelectedUser(data);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A value in the arguments overrides the field; without arguments the value set by the
        // constructor stays.
        if (getArguments() != null) {
            chatRoomId = getArguments().getLong("chatRoomId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on weekRankList, which matches the default rankType of 2.
        adapter = new RankingAdapter(getActivity(), weekRankList, 1, callback);
        mRecyclerView.setAdapter(adapter);
        requestRank();
    }

    @OnClick({R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.tv_month_bang, R.id.ll_week_bang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_month_bang:
                mTvMonthBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mLlWeekBang.setBackground(null);
                // Set before requestRank so the new request carries the monthly type and any
                // pending weekly answer is dropped by the guard in its callback.
                rankType = 3;
                // Drops any queued reload message so that only the direct request below runs.
                handler.removeMessages(1);
                requestRank();
                break;
            case R.id.ll_week_bang:
                mLlWeekBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mTvMonthBang.setBackground(null);
                rankType = 2;
                handler.removeMessages(1);
                requestRank();
                break;
            case R.id.iv_first:
                // Index 0 is read only when the active board's cache has at least one entry; on an
                // empty board the tap does nothing.
                if (rankType == 2) {
                    if (weekRankList != null && weekRankList.size() > 0) {
                        returnSelectedUser(weekRankList.get(0));
                    }
                } else if (rankType == 3) {
                    if (monthRankList != null && monthRankList.size() > 0) {
                        returnSelectedUser(monthRankList.get(0));
                    }
                }
                break;
            case R.id.iv_second:
                // Same rule as above for slot two: the cache needs at least two entries.
                if (rankType == 2) {
                    if (weekRankList != null && weekRankList.size() > 1) {
                        returnSelectedUser(weekRankList.get(1));
                    }
                } else if (rankType == 3) {
                    if (monthRankList != null && monthRankList.size() > 1) {
                        returnSelectedUser(monthRankList.get(1));
                    }
                }

                break;
            case R.id.iv_third:
                if (rankType == 2) {
                    if (weekRankList != null && weekRankList.size() > 2) {
                        returnSelectedUser(weekRankList.get(2));
                    }
                } else if (rankType == 3) {
                    if (monthRankList != null && monthRankList.size() > 2) {
                        returnSelectedUser(monthRankList.get(2));
                    }
                }
                break;
        }
    }

    /**
     * Ignores a null entry, the signed-in user and ids below 1; any other entry is returned to the
     * host activity, which is then finished.
     */
    private void returnSelectedUser(ContributeRankData u) {
        if (u == null) {
            return;
        }
        // The id is compared as text, so member id 42 matches a user id of "42" and picking
        // oneself does nothing.
        if (TextUtils.equals(String.valueOf(u.getMemberId()), UserManager.getUserId())) {
            return;
        }
        if (u.getMemberId() < 1) {
            return;
        }

        // Result code 1002 with the entry as JSON under "json"; the caller must parse it back into
        // ContributeRankData. getActivity() must be non-null when this runs.
        Intent intent = new Intent();
        intent.putExtra("json", gson.toJson(u));
        getActivity().setResult(1002, intent);
        getActivity().finish();
    }

    /**
     * Builds a JSON body with the room id, the current board type and a count of 50, and posts it
     * through AppServices.httpApi; the callback fills the cache, the podium and the list.
     */
    private void requestRank() {
        Map map = new HashMap();
        map.put("chatRoomId", chatRoomId);
        map.put("rankType", rankType);
        // Requests 50 entries; if 50 come back, 3 go to the podium and 47 to the list.
        map.put("showNum", 50);
        String json = AppServices.gson2.toJson(map);
        // Captures the board this request is for, so the callback can compare it with rankType
        // when the answer arrives.
        final int requestType = rankType;
        AppServices.httpApi.getCharmRank(json, (ListResponseListener<ContributeRankData>) response -> {
                // Example: the weekly request (2) is still pending when the month tab sets
                // rankType to 3, so the weekly answer is ignored and cannot overwrite the monthly
                // view.
                if (requestType != rankType) return;
                if (response.check() && response.data != null) {
                    List<ContributeRankData> data = response.data;
                    // The cache is filled before the response list is cleared or sliced below, so
                    // it keeps every entry.
                    if (rankType == 2) {
                        weekRankList.clear();
                        weekRankList.addAll(data);
                    } else {
                        monthRankList.clear();
                        monthRankList.addAll(data);
                    }
                    // A successful but empty response matches none of these branches, so the
                    // podium and list keep what the previous response showed.
                    if (data.size() == 1) {
                        mIvFirst.setVisibility(View.VISIBLE);
                        mLayoutFirst.setVisibility(View.VISIBLE);

                        mIvSecond.setVisibility(View.VISIBLE);
                        mLayoutSecond.setVisibility(View.VISIBLE);

                        mIvThird.setVisibility(View.VISIBLE);
                        mLayoutThird.setVisibility(View.VISIBLE);

                        ContributeRankData one = data.get(0);
                        // bindRankItem at index 0 also resets slots two and three to the
                        // placeholder.
                        bindRankItem(one, 0);
                        // Clearing the response list leaves the cache untouched, because addAll
                        // copied the references into it; the adapter then gets no rows.
                        data.clear();
                        adapter.setData(data);
                    } else if (data.size() == 2) {
                        mIvFirst.setVisibility(View.VISIBLE);
                        mLayoutFirst.setVisibility(View.VISIBLE);

                        mIvSecond.setVisibility(View.VISIBLE);
                        mLayoutSecond.setVisibility(View.VISIBLE);

                        mIvThird.setVisibility(View.VISIBLE);
                        mLayoutThird.setVisibility(View.VISIBLE);

                        ContributeRankData one = data.get(0);
                        bindRankItem(one, 0);
                        ContributeRankData two = data.get(1);
                        bindRankItem(two, 1);
                        data.clear();
                        adapter.setData(data);
                    } else if (data != null && data.size() >= 3) {
                        mIvFirst.setVisibility(View.VISIBLE);
                        mLayoutFirst.setVisibility(View.VISIBLE);

                        mIvSecond.setVisibility(View.VISIBLE);
                        mLayoutSecond.setVisibility(View.VISIBLE);

                        mIvThird.setVisibility(View.VISIBLE);
                        mLayoutThird.setVisibility(View.VISIBLE);

                        ContributeRankData one = data.get(0);
                        bindRankItem(one, 0);
                        ContributeRankData two = data.get(1);
                        bindRankItem(two, 1);
                        ContributeRankData three = data.get(2);
                        bindRankItem(three, 2);
                        List<ContributeRankData> newList = data.subList(3, data.size());
                        adapter.setData(newList);
                    }
                } else {
                    // A failed check or null data resets all three podium slots to the placeholder
                    // name and a score of 0 and empties the list; the cached board lists keep
                    // their earlier contents.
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
                    adapter.setData((List<ContributeRankData>) null);
                }
        });
    }

    /**
     * Index 0 fills slot one and resets slots two and three, and index 1 fills slot two and resets
     * slot three. Callers must therefore bind in order 0, 1, 2, or a later lower index would wipe
     * a slot already filled.
     */
    private void bindRankItem(ContributeRankData u, int index) {
        if (u == null) {
            return;
        }
        switch (index) {
            case 0:
                // Loads the avatar with size argument 50, and the default round head serves as the
                // fallback image.
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvFirstHead, u.getMemberIcon(), 50, R.mipmap.default_head_circular);
                mFirstUserLevel.setLevelInfo(u.getLvId(), u.getLvIcon(), u.getJwIcon());
                String name1 = u.getNickName();
                mTvFirstName.setText(name1);
                mTvFirstDiamond.setText(String.valueOf(u.getNum()));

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
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvSecondHead, u.getMemberIcon(), 50, R.mipmap.default_head_circular);
                mSecondUserLevel.setLevelInfo(u.getLvId(), u.getLvIcon(), u.getJwIcon());
                String name2 = u.getNickName();
                mTvSecondName.setText(name2);
                mTvSecondDiamond.setText(String.valueOf(u.getNum()));

                mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
                mThirdUserLevel.setLevelInfo(null, null, null);
                mTvThirdName.setText("虚位以待");
                mTvThirdDiamond.setText("0");
                break;
            case 2:
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvThirdHead, u.getMemberIcon(), 50, R.mipmap.default_head_circular);
                mThirdUserLevel.setLevelInfo(u.getLvId(), u.getLvIcon(), u.getJwIcon());
                String name3 = u.getNickName();
                mTvThirdName.setText(name3);
                mTvThirdDiamond.setText(String.valueOf(u.getNum()));
                break;
        }
    }

    /**
     * Removes queued reload messages so none can trigger a request after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the fragment. Any message reloads the board for the current rankType.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("aaaaaa121", "msg:" + msg.what);
            requestRank();
        }
    };
}
