/*
 * Runs one search for the keyword and type passed in its arguments and lists the results in one
 * vertical list. initData reads the arguments, sends the request and sets up the list;
 * handleSearchResult fills items and notifies the adapter. Content results take an extra step:
 * they go into momentList, the user's black list is fetched, entries by listed users are removed,
 * and the rest are appended to items on the UI thread. onReload repeats the same request.
 */
package com.drarerix.voice.ui.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.search.SearchAnchorAdapter;
import com.drarerix.voice.adapter.search.SearchLiveRoomAdapter;
import com.drarerix.voice.adapter.search.SearchMomentAdapter;
import com.drarerix.voice.adapter.search.SearchTitleAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.black.BlackListData;
import com.drarerix.voice.data.search.SearchAnchorData;
import com.drarerix.voice.data.search.SearchLiveRoomData;
import com.drarerix.voice.data.search.SearchMomentData;
import com.drarerix.voice.data.search.SearchResultData;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.activity.SearchActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.fragment_search_result_child)
public class SearchResultChildFragment extends BaseFragment {

    @BindView(R.id.rcv_search_result)
    RecyclerView rcvSearchResult;
    @BindView(R.id.fl_refresh)
    View mFlRefreshView;

    private MultiTypeAdapter resultAdapter;
    private SearchTitleAdapter titleAdapter;
    private SearchLiveRoomAdapter liveRoomAdapter;
    private SearchAnchorAdapter anchorAdapter;
    private SearchMomentAdapter momentAdapter;

    private int searchType; // 0 全部、1 聊天室、2 用户、3 内容
    private String keyword;
    /**
     * Mixed entries: String section titles, SearchLiveRoomData, SearchAnchorData and
     * SearchMomentData, passed to resultAdapter in initRecyclerView.
     */
    private List<Object> items = new ArrayList<>();
    private int pageNum = 1;

    /**
     * Holds content results between the search response and the black-list response, and is
     * filtered in place before being appended to items.
     */
    List<SearchMomentData> momentList = new ArrayList<>();

    /**
     * Keyword and type travel in the arguments Bundle, which initData reads back.
     */
    public static SearchResultChildFragment newInstance(int searchType, String keyword) {
        SearchResultChildFragment fragment = new SearchResultChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("search_type", searchType);
        bundle.putString("search_keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments searchType stays 0 and keyword stays null, and the request is still
        // sent with them.
        if (getArguments() != null) {
            searchType = getArguments().getInt("search_type");
            keyword = getArguments().getString("search_keyword");
        }
        // handleSearchResult uses resultAdapter, which initRecyclerView creates right after this
        // call.
        requestSearch();
        initRecyclerView();
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rcvSearchResult.setLayoutManager(layoutManager);
        resultAdapter = new MultiTypeAdapter();
        titleAdapter = new SearchTitleAdapter();
        liveRoomAdapter = new SearchLiveRoomAdapter();
        anchorAdapter = new SearchAnchorAdapter();
        momentAdapter = new SearchMomentAdapter();
        resultAdapter.register(String.class, titleAdapter);
        resultAdapter.register(SearchLiveRoomData.class, liveRoomAdapter);
        resultAdapter.register(SearchAnchorData.class, anchorAdapter);
        resultAdapter.register(SearchMomentData.class, momentAdapter);
        resultAdapter.setItems(items);
        rcvSearchResult.setAdapter(resultAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestSearch() {
        // Calls resetSearch on the host SearchActivity before every request, reloads included.
        refreshActivityState();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("keyword", keyword);
        mapParams.put("pageNum", pageNum);
        mapParams.put("searchType", searchType);
        // The body is a JSON object with keyword, pageNum and searchType; the reply goes to
        // handleSearchResult.
        fileApi.searchContent(gson2.toJson(mapParams), (DataResponseListener<SearchResultData>) data -> {
            handleSearchResult(data);
        });
    }

    /**
     * On success searchType picks the layout: 0 builds titled sections for rooms and users, then a
     * content title whose entries arrive later through the black-list step; 1, 2 and 3 list only
     * rooms, users or contents, without titles. A null payload, or no entries for the chosen type,
     * shows the empty state; a failed response shows the error state.
     */
    private void handleSearchResult(ResponseData data) {
        if (data.success()) {
            SearchResultData searchLiveRoomData = (SearchResultData) data.data;
            if (searchLiveRoomData == null) {
                showEmpty();
                return;
            }
            List<SearchLiveRoomData> rooms = searchLiveRoomData.getAssociatedRoom();
            List<SearchAnchorData> users = searchLiveRoomData.getAssociatedUser();
            List<SearchMomentData> contents = searchLiveRoomData.getAssociatedTextObj();
            // items and momentList are both cleared on each response.
            items.clear();
            momentList.clear();
            if (searchType == 0) {
                if(rooms != null && rooms.size() > 0){
                    items.add("相关聊天室");
                    items.addAll(rooms);
                    resultAdapter.notifyDataSetChanged();
                }
                if (users != null && users.size() > 0) {
                    items.add("相关用户");
                    items.addAll(users);
                    resultAdapter.notifyDataSetChanged();
                }
                // The content title is added now, but its entries are appended only after
                // requestBlackList completes.
                if(contents != null && contents.size() > 0){
                    items.add("相关内容");
                    momentList.addAll(contents);
                    requestBlackList();
                }
                // Empty only if all three lists were empty. Example: no rooms, no users, two
                // contents gives items = [content title], so the list shows and the two contents
                // follow later.
                if(items.size() == 0){
                    showEmpty();
                    return;
                }
                mFlRefreshView.setVisibility(View.GONE);
            } else if (searchType == 1) {
                if(rooms == null || rooms.size() <=0) {
                    showEmpty();
                    return;
                }
                items.addAll(rooms);
                mFlRefreshView.setVisibility(View.GONE);
            } else if (searchType == 2) {
                if(users == null||users.size() <= 0) {
                    showEmpty();
                    return;
                }
                items.addAll(users);
                mFlRefreshView.setVisibility(View.GONE);
            } else if (searchType == 3) {
                if(contents == null || contents.size() <= 0) {
                    showEmpty();
                    return;
                }
                momentList.addAll(contents);
                requestBlackList();
                mFlRefreshView.setVisibility(View.GONE);
            }
            // Type 0 notified inside its sections, and type 3 is notified by appendMoments after
            // filtering.
            if (searchType == 1 || searchType == 2) {
                resultAdapter.notifyDataSetChanged();
            }
        } else {
            showError();
        }
    }

    private void refreshActivityState() {
        if(ChatRoomUtils.isActivityInvalid(getActivity())){
            return;
        }
        ((SearchActivity)getActivity()).resetSearch();
    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    protected void onReload() {
        super.onReload();
        requestSearch();
    }

    @Event(runOn = ThreadType.MAIN)
    void onBlockEvent(BlockEvent event) {
        if (event != null&& event.blockType == 1) {
            for (int i = 0; i < resultAdapter.getItems().size(); i++) {
                Object item = resultAdapter.getItems().get(i);
                if (event.target.equals(String.valueOf(item))) {
                    items.remove(i);
                    resultAdapter.notifyDataSetChanged();
                    i--;
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Fetches the current user's black list; content entries wait in momentList until
     * handleBlackList runs.
     */
    private void requestBlackList() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("userId", UserManager.getUserId());
        AppServices.fileApi.getBlackList(AppServices.gson2.toJson(mapParams), data -> {
            handleBlackList(data);
        });
    }

    /**
     * Only a successful reply with a non-empty user-id list and a non-null activity leads to
     * filtering; failure, null data or an empty list appends momentList unfiltered.
     */
    private void handleBlackList(ResponseData data) {
        if (data.success()) {
            if (data.data != null) {
                BlackListData blackListData = (BlackListData) data.data;
                if (blackListData != null && blackListData.getBlackList() != null && blackListData.getBlackList().getUserIds().size() > 0
                        && getActivity() != null) {
                    if(ChatRoomUtils.isActivityInvalid(getActivity())){
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        removeBlockedMoments(blackListData);
                    });
                } else {
                    refreshMomentList();
                }
            } else {
                refreshMomentList();
            }
        } else {
            refreshMomentList();
        }
    }

    /**
     * Drops every moment whose article user id equals any listed id. Example: ids [7] and moments
     * by users 7, 3, 7 leaves the one by 3; j-- re-checks the slot a removal shifted into.
     */
    private void removeBlockedMoments(BlackListData blackListData) {
        for (int i = 0; i < blackListData.getBlackList().getUserIds().size(); i++) {
            for (int j = 0; j < momentList.size(); j++) {
                if (blackListData.getBlackList().getUserIds().get(i).equals(momentList.get(j).getArticleUserId())) {
                    momentList.remove(momentList.get(j));
                    j--;
                }
            }
        }
        refreshMomentList();
    }

    /**
     * Returns without appending when the activity is invalid; otherwise appendMoments runs on the
     * UI thread, where items and the adapter are changed.
     */
    private void refreshMomentList() {
        if(ChatRoomUtils.isActivityInvalid(getActivity())){
            return;
        }
        getActivity().runOnUiThread(() -> {
            appendMoments();
        });
    }

    /**
     * Appends after the existing entries, so in type 0 the moments land under the content title,
     * which is always last.
     */
    private void appendMoments() {
        items.addAll(momentList);
        resultAdapter.notifyDataSetChanged();
    }

}
