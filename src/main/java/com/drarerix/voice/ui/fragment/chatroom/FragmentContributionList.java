/*
 * Shows a chat room's contribution ranking in a week tab and a month tab. The first three entries
 * fill a three-slot podium and the rest go to a RankingAdapter list. initViews reads the room id
 * and sends the first request. Tab taps in onClick switch rankType and request again, and
 * handleRankResponse stores each reply in the list for its tab before binding it through
 * bindRankItem. weekRankList and monthRankList are what podium taps read, so a tap on a slot the
 * current list does not reach does nothing. Tapping any entry other than the current user's ends
 * the host activity with that entry as its result.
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
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.UserLevelNobleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;

@Layout2(layoutId = R.layout.fragment_contribution_list)
public class FragmentContributionList extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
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
     * Built in initViews over weekRankList; each reply later replaces its rows through setData
     * with only the entries after the podium.
     */
    private RankingAdapter rankingAdapter;
    // 排行榜 2周榜 3月榜
    private int rankType = 2;
    /**
     * Latest full week reply, top three included; podium taps index into it, so it keeps the same
     * order as the ranking shown.
     */
    List<ContributeRankData> weekRankList = new ArrayList<>();
    /**
     * Month counterpart of weekRankList, filled only when a reply arrives while rankType is 3.
     */
    List<ContributeRankData> monthRankList = new ArrayList<>();
    /**
     * Turns the chosen entry into the JSON string put in the result intent.
     */
    private Gson gson = new Gson();
    /**
     * Room the ranking belongs to; sent with every request and overwritten from the arguments in
     * initViews.
     */
    private long chatRoomId;
    /**
     * Row taps from the adapter go through the same returnSelectedUser path as podium taps.
     */
    private ItemClickSetter<ContributeRankData> itemClickCallback = data -> FragmentContributionList.this.onRankItemClick(data);

    private void onRankItemClick(ContributeRankData data) {
        returnSelectedUser(data);
    }

    /**
     * Used when the framework re-creates the fragment; the id then comes back from the arguments,
     * which initViews reads.
     */
    public FragmentContributionList() {

    }

    /**
     * The bundle copy is what survives re-creation; initViews reads it back into the field.
     */
    public FragmentContributionList(long chatRoomId) {
        this.chatRoomId = chatRoomId;
        Bundle arguments = new Bundle();
        arguments.putLong("chatRoomId", chatRoomId);
        setArguments(arguments);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // Arguments win over the constructor field; with no arguments chatRoomId keeps its default
        // of 0.
        if (getArguments() != null) {
            chatRoomId = getArguments().getLong("chatRoomId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on the week list because rankType starts at 2, which matches the
        // first request.
        rankingAdapter = new RankingAdapter(getActivity(), weekRankList, 0, itemClickCallback);
        mRecyclerView.setAdapter(rankingAdapter);
        requestRankList();
    }

    @OnClick({R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.tv_month_bang, R.id.ll_week_bang})
    public void onClick(View view) {
        switch (view.getId()) {
            // Podium taps map slots to indexes 0, 1 and 2 of the current tab's list. The size
            // checks make a tap on an empty slot do nothing; for example, a week list of 2 ignores
            // the third slot.
            case R.id.iv_first:
                if (rankType == 2 && weekRankList.size() > 0) {
                    returnSelectedUser(weekRankList.get(0));
                } else if (rankType == 3 && monthRankList.size() > 0) {
                    returnSelectedUser(monthRankList.get(0));
                }
                break;
            case R.id.iv_second:
                if (rankType == 2 && weekRankList.size() > 1) {
                    returnSelectedUser(weekRankList.get(1));
                } else if (rankType == 3 && monthRankList.size() > 1) {
                    returnSelectedUser(monthRankList.get(1));
                }
                break;
            case R.id.iv_third:
                if (rankType == 2 && weekRankList.size() > 2) {
                    returnSelectedUser(weekRankList.get(2));
                } else if (rankType == 3 && monthRankList.size() > 2) {
                    returnSelectedUser(monthRankList.get(2));
                }
                break;
            // Switching tabs moves the highlight to the tapped header and clears the other
            // header's background.
            case R.id.ll_week_bang:
                mLlWeekBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mTvMonthBang.setBackground(null);
                // rankType is set before the request so the request carries the new type and any
                // reply still pending for the old tab is dropped.
                rankType = 2;
                // Cancels a pending what 1 message so the handler cannot start a second request
                // for this tab.
                handler.removeMessages(1);
                requestRankList();
                break;
            case R.id.tv_month_bang:
                mTvMonthBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mLlWeekBang.setBackground(null);
                rankType = 3;
                handler.removeMessages(1);
                requestRankList();
                break;
        }
    }

    /**
     * Ends the host activity with result code 1002 and the entry as JSON under the key json. The
     * signed-in user's own entry is skipped by comparing the member id as a string with
     * UserManager.getUserId(), and ids below 1 are skipped as well, so neither sends a result.
     */
    private void returnSelectedUser(ContributeRankData data) {
        if (data == null) return;
        //用户点击自己
        if (TextUtils.equals(String.valueOf(data.getMemberId()), UserManager.getUserId()))
            return;
        if (data.getMemberId() < 1) return;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("json", gson.toJson(data));
        // The result is set before finish so the caller receives it; getActivity() must still be
        // attached here.
        getActivity().setResult(1002, returnIntent);
        getActivity().finish();
    }

    /**
     * Asks for at most 50 entries of the current rankType. A reply that arrives after the tab has
     * changed is dropped.
     */
    private void requestRankList() {
        // The body is a JSON string built from this map with AppServices.gson2, carrying the room
        // id, the tab type and showNum.
        Map<String, Object> map = new HashMap<>();
        map.put("chatRoomId", chatRoomId);
        map.put("rankType", rankType);
        map.put("showNum", 50);
        // Captures the tab at request time; the callback compares it with whatever rankType holds
        // when the reply arrives.
        final int requestType = rankType;
        AppServices.httpApi.getContributeRank(AppServices.gson2.toJson(map), (ListResponseListener<ContributeRankData>) response -> {
            if (requestType != rankType) return;
            handleRankResponse(response);
        });
    }

    /**
     * On success the result is stored in the current tab's list and then split: the first three go
     * to the podium and the rest to the adapter. Example: 5 entries put indexes 0 to 2 on the
     * podium and give the adapter subList(3, 5), which is 2 rows. check() fails on an empty
     * result, so an empty board resets the podium and list like a failed call.
     */
    private void handleRankResponse(ResponseList<ContributeRankData> rankResponse) {
        if (rankResponse.check()) {
            List<ContributeRankData> dataList = rankResponse.data;
            // The whole reply, podium entries included, is copied into the tab's own list before
            // any branch trims dataList, so podium taps keep working.
            if (rankType == 2) {
                weekRankList.clear();
                weekRankList.addAll(dataList);
            } else {
                monthRankList.clear();
                monthRankList.addAll(dataList);
            }
            // Each branch shows all three podium slots. Binding slot 0 resets slots 1 and 2 to
            // placeholders, and binding slot 1 resets slot 2, so binding in order 0, 1, 2 leaves
            // unused slots with the placeholder name and 0. With 2 entries, slots 0 and 1 are
            // filled and slot 2 keeps the placeholder.
            if (dataList.size() == 1) {
                mIvFirst.setVisibility(View.VISIBLE);
                mLayoutFirst.setVisibility(View.VISIBLE);
                mIvSecond.setVisibility(View.VISIBLE);
                mLayoutSecond.setVisibility(View.VISIBLE);
                mIvThird.setVisibility(View.VISIBLE);
                mLayoutThird.setVisibility(View.VISIBLE);
                bindRankItem(dataList.get(0), 0);
                // Clearing dataList leaves the adapter with no rows; the tab list keeps its own
                // copy made by addAll above.
                dataList.clear();
                rankingAdapter.setData(dataList);
            } else if (dataList.size() == 2) {
                mIvFirst.setVisibility(View.VISIBLE);
                mLayoutFirst.setVisibility(View.VISIBLE);
                mIvSecond.setVisibility(View.VISIBLE);
                mLayoutSecond.setVisibility(View.VISIBLE);
                mIvThird.setVisibility(View.VISIBLE);
                mLayoutThird.setVisibility(View.VISIBLE);
                bindRankItem(dataList.get(0), 0);
                bindRankItem(dataList.get(1), 1);
                dataList.clear();
                rankingAdapter.setData(dataList);
            } else if (dataList != null && dataList.size() >= 3) {
                mIvFirst.setVisibility(View.VISIBLE);
                mLayoutFirst.setVisibility(View.VISIBLE);
                mIvSecond.setVisibility(View.VISIBLE);
                mLayoutSecond.setVisibility(View.VISIBLE);
                mIvThird.setVisibility(View.VISIBLE);
                mLayoutThird.setVisibility(View.VISIBLE);
                bindRankItem(dataList.get(0), 0);
                bindRankItem(dataList.get(1), 1);
                bindRankItem(dataList.get(2), 2);
                // Rows after the podium are passed as a subList view of the reply list.
                rankingAdapter.setData(dataList.subList(3, dataList.size()));
            }
        } else {
            // On failure every podium slot falls back to the default head, the placeholder name
            // and 0, and the adapter gets null. The tab lists keep their previous contents, so
            // podium taps still act on the last good reply.
            mIvFirstHead.setImageResource(R.mipmap.default_head_circular);
            mSecondUserLevel.setLevel(null, null, null);
            mTvFirstName.setText("虚位以待");
            mTvFirstDiamond.setText("0");
            mIvSecondHead.setImageResource(R.mipmap.default_head_circular);
            mFirstUserLevel.setLevel(null, null, null);
            mTvSecondName.setText("虚位以待");
            mTvSecondDiamond.setText("0");
            mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
            mThirdUserLevel.setLevel(null, null, null);
            mTvThirdName.setText("虚位以待");
            mTvThirdDiamond.setText("0");
            rankingAdapter.setData((List<ContributeRankData>) null);
        }
    }

    /**
     * Fills one podium slot from an entry. A null entry changes nothing, and a position outside 0
     * to 2 does nothing.
     */
    private void bindRankItem(ContributeRankData data, int position) {
        if (data == null) return;
        switch (position) {
            case 0:
                ImageLoadUtils.loadOssResizedImage(getActivity(), mIvFirstHead, data.getMemberIcon(), R.mipmap.default_head_circular, 50);
                mFirstUserLevel.setLevel(data.getLvId(), data.getLvIcon(), data.getJwIcon());
                mTvFirstName.setText(data.getNickName());
                mTvFirstDiamond.setText(String.valueOf(data.getNum()));
                mIvSecondHead.setImageResource(R.mipmap.default_head_circular);
                mSecondUserLevel.setLevel(null, null, null);
                mTvSecondName.setText("虚位以待");
                mTvSecondDiamond.setText("0");
                mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
                mThirdUserLevel.setLevel(null, null, null);
                mTvThirdName.setText("虚位以待");
                mTvThirdDiamond.setText("0");
                break;
            case 1:
                ImageLoadUtils.loadOssResizedImage(getActivity(), mIvSecondHead, data.getMemberIcon(), R.mipmap.default_head_circular, 50);
                mSecondUserLevel.setLevel(data.getLvId(), data.getLvIcon(), data.getJwIcon());
                mTvSecondName.setText(data.getNickName());
                mTvSecondDiamond.setText(String.valueOf(data.getNum()));
                mIvThirdHead.setImageResource(R.mipmap.default_head_circular);
                mThirdUserLevel.setLevel(null, null, null);
                mTvThirdName.setText("虚位以待");
                mTvThirdDiamond.setText("0");
                break;
            case 2:
                ImageLoadUtils.loadOssResizedImage(getActivity(), mIvThirdHead, data.getMemberIcon(), R.mipmap.default_head_circular, 50);
                mThirdUserLevel.setLevel(data.getLvId(), data.getLvIcon(), data.getJwIcon());
                mTvThirdName.setText(data.getNickName());
                mTvThirdDiamond.setText(String.valueOf(data.getNum()));
                break;
        }
    }

    /**
     * Any message re-requests the ranking for the current tab; onClick and onDestroy remove
     * pending messages whose what is 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("aaaaaa121", "msg:" + msg.what);
            requestRankList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending what 1 messages so none of them starts a request after the fragment is
        // destroyed.
        if (handler != null) handler.removeMessages(1);
    }

}
