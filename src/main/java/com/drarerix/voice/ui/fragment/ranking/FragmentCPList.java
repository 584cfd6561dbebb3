/*
 * Shows a CP ranking, requested with rankType 2, for either a weekly or a monthly period.
 * initViews attaches the list adapter and requests the default period (rankFlag 2), and the two
 * tabs in onClick change rankFlag and request again. Each successful response is copied into the
 * cache list for the current period. Its first three entries fill the podium slots through
 * bindRankItem, and only entries from the fourth on reach HomeCPAdapter. rankFlag is shared state,
 * read by the tab handler, the request builder and the response callback.
 */
package com.drarerix.voice.ui.fragment.ranking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.HomeCPAdapter;
import com.drarerix.voice.data.HomeRankData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseList;

//CP排行
@Layout2(layoutId = R.layout.fragment_cp_list)
public class FragmentCPList extends BaseFragment {
    @BindView(R.id.tv_month_bang)
    TextView mTvMonthBang;
    @BindView(R.id.ll_week_bang)
    LinearLayout mLlWeekBang;
    @BindView(R.id.iv_first)
    ShapeableImageView mIvFirst;
    @BindView(R.id.iv_cp_first)
    ShapeableImageView mIvCpFirst;
    @BindView(R.id.tv_first_name)
    TextView mTvFirstName;
    @BindView(R.id.tv_first_cp_name)
    TextView mTvFirstCpName;
    @BindView(R.id.tv_first_intimate)
    TextView mTvFirstIntimate;
    @BindView(R.id.iv_second)
    ShapeableImageView mIvSecond;
    @BindView(R.id.iv_cp_second)
    ShapeableImageView mIvCpSecond;
    @BindView(R.id.tv_second_name)
    TextView mTvSecondName;
    @BindView(R.id.tv_second_cp_name)
    TextView mTvSecondCpName;
    @BindView(R.id.tv_second_intimate)
    TextView mTvSecondIntimate;
    @BindView(R.id.iv_third)
    ShapeableImageView mIvThird;
    @BindView(R.id.iv_cp_third)
    ShapeableImageView mIvCpThird;
    @BindView(R.id.tv_third_name)
    TextView mTvThirdName;
    @BindView(R.id.tv_third_cp_name)
    TextView mTvThirdCpName;
    @BindView(R.id.tv_third_intimate)
    TextView mTvThirdIntimate;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_first)
    RelativeLayout mRlFirst;
    @BindView(R.id.rl_second)
    RelativeLayout mRlSecond;
    @BindView(R.id.rl_third)
    RelativeLayout mRlThird;

    /**
     * Created in initViews; onRankDataLoaded calls setData on it, so no response may be handled
     * before initViews has run.
     */
    private HomeCPAdapter adapter;

    // 2 = week, 3 = month
    private int rankFlag = 2;


    /**
     * weekRankList is also the list handed to the HomeCPAdapter constructor in initViews; week
     * responses clear and refill it.
     */
    List<HomeRankData> weekRankList = new ArrayList<>();
    List<HomeRankData> monthRankList = new ArrayList<>();

    private long rankId;

    /**
     * Used only to turn the request parameter map into a JSON string for getHomeRankList.
     */
    private Gson gson = new Gson();

    public FragmentCPList() {
    }

    public FragmentCPList(long rankId) {
        this.rankId = rankId;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeCPAdapter(getActivity(),weekRankList,0,itemCallback);
        mRecyclerView.setAdapter(adapter);

        // The request is issued after the adapter is set, because the response callback writes to
        // the adapter.
        loadRankData();
    }

    /**
     * Adapter row clicks are forwarded through this lambda to onRankItemClick.
     */
    private ItemClickSetter<HomeRankData> itemCallback = data -> onRankItemClick(data);
    private void onRankItemClick(HomeRankData data){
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
     * Each tab highlights itself, removes the other tab's background, stores its period in
     * rankFlag and reloads. Tapping month, for example, sets rankFlag to 3 and sends a new
     * request.
     */
    @OnClick({R.id.tv_month_bang, R.id.ll_week_bang, R.id.iv_first})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_month_bang:
                mTvMonthBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mLlWeekBang.setBackground(null);
                rankFlag = 3;
                loadRankData();
                break;
            case R.id.ll_week_bang:
                mLlWeekBang.setBackgroundResource(R.drawable.ll_rank_subtitle_bg);
                mTvMonthBang.setBackground(null);
                rankFlag = 2;
                loadRankData();
                break;
            case R.id.iv_first:
                break;
        }
    }


    private void loadRankData() {
        Map<String, Object> params = new HashMap<>();
        // rankType stays fixed at 2 for this list, and only rankFlag varies. The month tab, for
        // example, produces a JSON object holding rankType 2 and rankFlag 3.
        params.put("rankType", 2);
        params.put("rankFlag", rankFlag);
        // The callback does not capture the flag it was sent with. onRankDataLoaded reads rankFlag
        // at arrival time, so the cache list it fills follows whichever tab is selected then.
        httpApi.getHomeRankList(gson.toJson(params), response -> onRankDataLoaded(response));
    }

    private void onRankDataLoaded(ResponseList<HomeRankData> response) {
        // A failed check or null data gives the adapter null and leaves the podium slots showing
        // whatever they held before.
        if (!response.check() || response.data == null) {
            adapter.setData(null);
        } else {
            List<HomeRankData> list = response.data;
            // addAll copies the entries into the period's own list, so the later list.clear() on
            // response.data leaves this cache filled.
            if (rankFlag == 2){
                weekRankList.clear();
                weekRankList.addAll(list);
            }else if (rankFlag == 3){
                monthRankList.clear();
                monthRankList.addAll(list);
            }
            // An empty list matches none of these branches, so both the podium and the adapter
            // stay unchanged. With one entry, slot one is shown and the other two become
            // INVISIBLE, which keeps their layout space. The list is then cleared so the adapter
            // gets no rows.
            if (list.size() == 1){
                //显示第一名
                mRlFirst.setVisibility(View.VISIBLE);
                mRlSecond.setVisibility(View.INVISIBLE);
                mRlThird.setVisibility(View.INVISIBLE);
                bindRankItem(list.get(0),0);
                list.clear();
                adapter.setData(list);

            }else if(list.size() == 2){
                //显示第一名、第二名
                mRlFirst.setVisibility(View.VISIBLE);
                // With two entries, slots one and two are filled, and the cleared list again
                // leaves the adapter empty.
                mRlSecond.setVisibility(View.VISIBLE);
                mRlThird.setVisibility(View.INVISIBLE);

                bindRankItem(list.get(0),0);
                bindRankItem(list.get(1),1);
                list.clear();
                adapter.setData(list);

            }else if (list!= null && list.size() >= 3){
                mRlFirst.setVisibility(View.VISIBLE);
                mRlSecond.setVisibility(View.VISIBLE);
                mRlThird.setVisibility(View.VISIBLE);
                //显示第一名、第二名、第三名
                bindRankItem(list.get(0),0);
                bindRankItem(list.get(1),1);
                bindRankItem(list.get(2),2);
                // With 10 entries, indexes 0 to 2 go to the podium and subList(3, 10) hands the
                // remaining 7 to the adapter. subList is a view backed by response.data.
                adapter.setData(list.subList(3,list.size()));
            }
        }
    }


    /**
     * Positions 0, 1 and 2 map to the first, second and third podium slots. Null data and any
     * other position change nothing.
     */
    private void bindRankItem(HomeRankData data, int position) {
        if (data == null) {
            return;
        }
        switch (position) {
            case 0:
                //第一名
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvFirst, data.memberIcon2, 50, com.drarerix.voice.R.mipmap.default_head_circular);
                // Within a slot, the main avatar view takes memberIcon2 and the CP avatar view
                // takes memberIcon1. The name views take nickName1 for the main name and nickName2
                // for the CP name.
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvCpFirst, data.memberIcon1, 50, com.drarerix.voice.R.mipmap.default_head_circular);
                mTvFirstName.setText(data.nickName1);
                mTvFirstCpName.setText(data.nickName2);
                // num arrives as a string and is parsed with Integer.parseInt, which throws
                // NumberFormatException when num is non-numeric or outside the int range. The
                // parsed value is passed through NumberFormatUtils.formatCount and shown after the
                // label.
                mTvFirstIntimate.setText("亲密值:" + NumberFormatUtils.formatCount(Integer.parseInt(data.num)));
                break;
            case 1:
                //第二名
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvSecond, data.memberIcon2, 50, com.drarerix.voice.R.mipmap.default_head_circular);
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvCpSecond, data.memberIcon1, 50, com.drarerix.voice.R.mipmap.default_head_circular);
                mTvSecondName.setText(data.nickName1);
                mTvSecondCpName.setText(data.nickName2);
                mTvSecondIntimate.setText("亲密值:" + NumberFormatUtils.formatCount(Integer.parseInt(data.num)));
                break;
            case 2:
                //第三名
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvThird, data.memberIcon2, 50, com.drarerix.voice.R.mipmap.default_head_circular);
                ImageLoadUtils.loadRoundedImageWithSize(getActivity(), mIvCpThird, data.memberIcon1, 50, com.drarerix.voice.R.mipmap.default_head_circular);
                mTvThirdName.setText(data.nickName1);
                mTvThirdCpName.setText(data.nickName2);
                mTvThirdIntimate.setText("亲密值:" + NumberFormatUtils.formatCount(Integer.parseInt(data.num)));
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Only delegates to the base class; the fragment releases nothing of its own here.
        super.onDestroy();

    }

    private void reportRankItemClick(HomeRankData homeRankData) {
    }
}
