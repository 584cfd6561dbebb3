/*
 * Shows the search start page: saved search history as tags, and a grid of hot rooms and hot
 * anchors from the server. initData works in a fixed order: it loads history from storage, builds
 * the tag adapter from it, sets up the grid, attaches the tag and clear listeners, then requests
 * the hot list. Tapping a history tag passes its keyword to the host, which must be a
 * SearchActivity; the clear icon empties the history in memory and in storage. The grid reads from
 * items, which the response handler appends to before notifying the adapter.
 */
package com.drarerix.voice.ui.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.search.SearchHotAnchorAdapter;
import com.drarerix.voice.adapter.search.SearchLiveRoomAdapter;
import com.drarerix.voice.adapter.search.SearchTitleAdapter;
import com.drarerix.voice.api.StorageKeys;
import com.drarerix.voice.data.search.SearchHotAnchorData;
import com.drarerix.voice.data.search.SearchHotRecommendData;
import com.drarerix.voice.data.search.SearchLiveRoomData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.tagadapter.SearchHistoryAdapter;
import com.drarerix.voice.ui.activity.SearchActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.fragment_search_normal)
public class SearchNormalFragment extends BaseFragment {

    @BindView(R.id.tfl_search_records)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.rcv_hot_room_anchor)
    RecyclerView rcvHotRoomAnchor;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;

    private SearchHistoryAdapter historyTagAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    private SearchTitleAdapter titleAdapter;
    private SearchLiveRoomAdapter liveRoomAdapter;
    private SearchHotAnchorAdapter hotAnchorAdapter;

    /**
     * Mixed entries: String section titles, SearchLiveRoomData and SearchHotAnchorData. Also read
     * by the span lookup by position.
     */
    private List<Object> items = new ArrayList<>();

    public static SearchNormalFragment newInstance (){
        return new SearchNormalFragment();
    }

    /**
     * loadHistory may replace this list with a new one, so the tag adapter is given the current
     * list again after loading.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    protected void initData() {


        // loadHistory runs before initHistoryTags so the tags start from the loaded entries;
        // historyTagAdapter is still null here, so loadHistory skips its own adapter update.
        // bindListeners must follow initHistoryTags because it sets a listener on that adapter.
        loadHistory();
        initHistoryTags();
        initRecyclerView();
        bindListeners();

        requestHotRecommend();
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    private void initHistoryTags() {
        historyTagAdapter = new SearchHistoryAdapter(getActivity());
        historyTagAdapter.b(historyList); // 设置数据源
        mTagFlowLayout.setAdapter(historyTagAdapter);
        llSearchHistory.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initRecyclerView() {
        // Three columns; the span lookup below decides how many each entry uses.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3); // 创建包含3列的网格布局
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Anchors take one column each, three to a row; titles and rooms take all three.
                // Example: title, 2 rooms, title, 4 anchors gives rows title, room, room, title,
                // three anchors, one anchor.
                if(items.get(position) instanceof SearchHotAnchorData) return 1;
                else return 3;
            }
        });
        rcvHotRoomAnchor.setLayoutManager(layoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        titleAdapter = new SearchTitleAdapter();
        liveRoomAdapter = new SearchLiveRoomAdapter();
        hotAnchorAdapter = new SearchHotAnchorAdapter();
        // Binders are chosen by the entry's class, so any String added to items renders as a
        // section title.
        multiTypeAdapter.register(String.class,titleAdapter);
        multiTypeAdapter.register(SearchLiveRoomData.class,liveRoomAdapter);
        multiTypeAdapter.register(SearchHotAnchorData.class,hotAnchorAdapter);
        multiTypeAdapter.setItems(items);
        rcvHotRoomAnchor.setAdapter(multiTypeAdapter);
    }

    private void bindListeners() {
        historyTagAdapter.setTagClickListener(this::openSearch);
        ivClearHistory.setOnClickListener(this::clearHistory);
    }

    private void openSearch(String keyword) {
        // Returns before the cast to SearchActivity when ChatRoomUtils reports the activity
        // invalid.
        if(ChatRoomUtils.isActivityInvalid(getActivity())){
            return;
        }
        ((SearchActivity)getActivity()).setKeyword(keyword);
    }

    private void clearHistory(View view) {
        historyList.clear();
        llSearchHistory.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        historyTagAdapter.b(historyList);
        // Removing the stored key means the next loadHistory starts with no entries.
        StorageKeys.searchHistory.remove();
    }

    private void loadHistory() {
        historyList.clear();
        // History is stored as one comma-separated string; an empty value hides the section and
        // leaves historyList empty.
        String history = StorageKeys.searchHistory.get();
        if (history.length() == 0) {
            llSearchHistory.setVisibility(View.GONE);
            return;
        }
        // Without a comma the whole string is one entry: "a" gives one tag, "a,b" gives two. split
        // drops trailing empty pieces, so "a,b," also gives two.
        if (history.contains(",")) {
            List<String> list = Arrays.asList(history.split(","));
            historyList = new ArrayList<String>(list);
        } else {
            historyList.add(history);
        }
        // Reached when the value is only commas: ",," splits into no pieces.
        if(historyList.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        }
        // Null on the first call from initData, where initHistoryTags then applies the list.
        if (historyTagAdapter != null) {
            historyTagAdapter.b(historyList);
            historyTagAdapter.notifyDataChanged();
        }
    }

    private void requestHotRecommend() {
        Map<String, Object> mapParams = new HashMap<>();
        // The body is a JSON object with the current user id; the reply goes to
        // handleHotRecommend.
        mapParams.put("userId", UserManager.getUserId());
        fileApi.getSearchHot(gson2.toJson(mapParams), (DataResponseListener<SearchHotRecommendData>) data -> {
            handleHotRecommend(data);
        });
    }

    /**
     * On success appends a title string and the rooms when any rooms exist, then a title and the
     * anchors when any exist; a null or empty list adds nothing for that section. A null payload
     * shows the empty state, and a failed response changes nothing.
     */
    private void handleHotRecommend(ResponseData data) {
        if (data.success()) {
            SearchHotRecommendData searchLiveRoomData = (SearchHotRecommendData) data.data;
            if (searchLiveRoomData == null) {
                showEmpty();
                return;
            }
            List<SearchLiveRoomData> hotRooms = searchLiveRoomData.getHot();
            List<SearchHotAnchorData> hotAnchors = searchLiveRoomData.getUsers();
            if(hotRooms != null && hotRooms.size() > 0){
                // Rendered by titleAdapter as the heading above the rooms that follow it.
                items.add("热门聊天室");
                items.addAll(hotRooms);
            }
            if(hotAnchors != null && hotAnchors.size() > 0){
                items.add("人气主播");
                items.addAll(hotAnchors);
            }
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    protected String getPageName() {
        return null;
    }
}
