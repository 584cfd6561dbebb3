/*
 * Shows a vertically scrolled list of recommended voice chat rooms for one channel, whose index is
 * passed as an argument when the fragment is created. initViews reads that index and sets up the
 * recycler, adapter, footer and tap handling that opens the tapped room. loadData and onReload
 * check the network and then call requestHotList, which sends the channel index and user id;
 * handleResponse rebuilds the shared hotItems list and hands it to the adapter. Channel 0 shows
 * label, history and hot sections, the last two behind header items, while other channels show
 * only label items.
 */
package com.drarerix.voice.ui.fragment.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.HotRecommendAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.HotRecommendData;
import com.drarerix.voice.data.HotRecommendItemData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;
import com.drarerix.voice.view.refresh.LoadMoreHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.NetworkUtils;

@Layout2(layoutId = R.layout.fragment_hot)
public class HotFragment extends BaseFragment implements LazyLoadable {

    private HotRecommendAdapter hotAdapter;
    /**
     * Reused on every successful response: it is cleared and refilled, then passed to the adapter.
     */
    private List<HotRecommendItemData> hotItems = new ArrayList<>();

    /**
     * Set only from the fragment arguments; 0 selects the sectioned layout in handleResponse.
     */
    private int channelIndex;
    @BindView(R.id.refresh_tips_text)
    TextView mRefreshTipsText;
    @BindView(R.id.rcv_hot_recommend)
    RecyclerView rcvHotRecommend;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;

    @Override
    protected void initViews() {
        // Must run before any request, because requestHotList sends channelIndex.
        readArguments();
        setupRecycler();
    }

    private void setupRecycler() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvHotRecommend.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive through setList in handleResponse.
        hotAdapter = new HotRecommendAdapter(null);
        rcvHotRecommend.setAdapter(hotAdapter);
        LoadMoreHelper.attachFooter(rcvHotRecommend, this::onRetry);
        LoadMoreHelper.attachRefreshListener(rcvHotRecommend, this::onLoadMore);
        LoadMoreHelper.setFooterState(rcvHotRecommend, 3);

        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Each guard returns quietly: a fast repeat tap, an empty list, an index past the
                // end, a null item, or an item without a room id opens nothing.
                if (ClickUtils.isViewFastClick(view)) {
                    return;
                }
                if (CollectionUtils.isEmpty(hotAdapter.getData())) {
                    return;
                }
                if (i >= hotAdapter.getData().size()) {
                    return;
                }

                HotRecommendItemData hotRecommendItemData = hotAdapter.getData().get(i);
                if (hotRecommendItemData == null) {
                    return;
                }
                if (hotRecommendItemData.getChatRoomId() == null) {
                    return;
                }
                if (ChatRoomUtils.cannotEnterRoom(getActivity())) {
                    return;
                }
                // The last argument is 0 only when the static current roomId equals this room and
                // isService is set; otherwise it is 1.
                AppServices.activityRouter.openVoiceChatRoom(getPageName(), hotRecommendItemData.getChatRoomId().intValue(), (VoiceChatRoomUserData.roomId == hotRecommendItemData.getChatRoomId().intValue() && VoiceChatRoomUserData.isService) ? 0 : 1).start(getActivity());
            }
        });
    }

    /**
     * Returns a copy of the list with a section header item of the given type in front.
     */
    public List<HotRecommendItemData> withHeader(int type, List<HotRecommendItemData> list) {
        // The input list is not changed. For example, a history list of 3 rooms becomes 4 items,
        // with a header of type 1 at index 0.
        List<HotRecommendItemData> res = new ArrayList<>();
        res.addAll(list);
        HotRecommendItemData item = new HotRecommendItemData(type);
        res.add(0, item);
        return res;
    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    /**
     * A refresh shows the overlay and stops with the no-network view when offline; a non-refresh
     * call skips both and requests at once.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            flRefresh.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showNoNet();
                return;
            }
            showContent();
        }
        requestHotList();
    }

    private void requestHotList() {
        showLoading();
        // Hides the overlay on both paths; the error and empty branches of handleResponse show it
        // again.
        flRefresh.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("roomLabelId", channelIndex);
        params.put("userId", UserManager.getUserId());
        httpApi.getHotRecommend(gson.toJson(params), data -> handleResponse(data));
    }

    private void handleResponse(ResponseData res) {
        if (res.check()) {
            HotRecommendData data = (HotRecommendData) res.data;
            hotItems.clear();
            // Sections are added in a fixed order: label items, then header type 1 with history,
            // then header type 2 with hot. An empty section adds nothing, not even its header.
            if (channelIndex == 0) {
                if (!CollectionUtils.isEmpty(data.getLabel())) {
                    hotItems.addAll(data.getLabel());
                }

                if (!CollectionUtils.isEmpty(data.getHistory())) {
                    hotItems.addAll(withHeader(1, data.getHistory()));
                }
                if (!CollectionUtils.isEmpty(data.getHot())) {
                    hotItems.addAll(withHeader(2, data.getHot()));
                }
            } else {
                // Only a null label list shows the empty view; an empty but non-null list clears
                // the adapter and shows content.
                if (data.getLabel() == null) {
                    flRefresh.setVisibility(View.VISIBLE);
                    showEmpty();
                    return;
                }
                hotItems.addAll(data.getLabel());
            }
            hotAdapter.setList(hotItems);
            showContent();
        } else {
            flRefresh.setVisibility(View.VISIBLE);
            showError();
        }
    }

    @Override
    protected void onReload() {
        loadData(true);
    }

    private void onRetry() {

    }

    /**
     * Sends the same request as a refresh, so the result replaces the list instead of adding to
     * it.
     */
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onSelected() {
    }

    @Override
    protected String getPageName() {
        return "HotFragment";
    }

    public static HotFragment newInstance(int channelIndex) {
        HotFragment f = new HotFragment();
        Bundle args = new Bundle();
        args.putInt("channelIndex", channelIndex);
        f.setArguments(args);
        return f;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Bundle.getInt gives 0 when the key is absent, which selects the sectioned channel.
        channelIndex = args.getInt("channelIndex");
    }
}
