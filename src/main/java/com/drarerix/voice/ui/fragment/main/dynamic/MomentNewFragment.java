/*
 * Shows a paged feed of moments in a RecyclerView, with an optional ad header row, pull-to-refresh
 * and load-more. The initial load and each refresh first fetch ads through requestAds, whose
 * callback then calls requestMoments; load-more calls requestMoments directly. Each moments
 * response goes to onMomentsLoaded and is copied into allItems. Items by authors returned from
 * EmUtils.userIdList() are removed, and the rest is appended to displayItems, which updateListView
 * hands to the adapter. The page counter and the lastArticleId cursor drive paging. An item click
 * sets currentItem and clickedPosition, which later update and delete events act on.
 */
package com.drarerix.voice.ui.fragment.main.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.moment.MomentNewAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.data.dynamic.DynamicImageData;
import com.drarerix.voice.data.dynamic.DynamicItemData;
import com.drarerix.voice.data.request.MomentLikeRequest;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.event.DynamicDeleteEvent;
import com.drarerix.voice.event.DynamicUpdateEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.photo.PhotoViewActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_moment)
public class MomentNewFragment extends BaseFragment implements LazyLoadable {
    @BindView(R.id.rcv_moment)
    RecyclerView rcvMoment;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;
    @BindView(R.id.iv_add_moment)
    ImageView ivAddMoment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * A 1-based page counter; 1 means a first load or a refresh, which clears displayItems, and
     * any higher value appends.
     */
    private int page = 1;
    /**
     * Rows accumulated over every page loaded since the last page-1 load; this is the list
     * updateListView gives the adapter.
     */
    private List<DynamicItemData> displayItems = new ArrayList<>();
    /**
     * Holds only the latest response, including any ad header, and removeBlockedUsers filters it
     * in place before it is appended to displayItems.
     */
    private List<DynamicItemData> allItems = new ArrayList<>();
    private String userId;
    private String lastArticleId;//列表每次返回的末条数据ID
    /**
     * Ads from the last successful banner request; when this is non-empty on a page-1 load, it
     * becomes one header row.
     */
    private List<AdListData> adList = new ArrayList<>();
    private MomentNewAdapter adapter;
    /**
     * Either 0 or 1 from the arguments; 1 hides the add button and stops avatar taps from opening
     * profiles.
     */
    private int source;
    /**
     * Adapter position of the moment last opened; update and delete events act on this position.
     */
    private int clickedPosition;
    /**
     * The most recent moments response list, reused by reloadCachedList and read to set
     * lastArticleId.
     */
    private List<DynamicItemData> responseItems;
    /**
     * The item last opened from the list; onDynamicUpdateEvent edits it in place.
     */
    DynamicItemData currentItem;

    /**
     * An empty userId lists moments without a "userId" filter.
     */
    public static MomentNewFragment newInstance(String userId, int source) {
        MomentNewFragment fragment = new MomentNewFragment();
        Bundle args = new Bundle();
        // These keys must match the ones initArguments reads back.
        args.putString("moment_user_id", userId);
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Arguments must be read before setupList, which branches on source.
        initArguments();
        setupList();
        ivAddMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick(v);
            }
        });
    }

    private void onAddClick(View v) {
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }

        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }

        activityRouter.openPublishMoment().navigate(getActivity());
    }

    @Override
    protected void initListener() {

    }

    private void initArguments() {
        // Relies on the fragment being created through newInstance; without setArguments,
        // getArguments() returns null here.
        userId = getArguments().getString("moment_user_id");
        source = getArguments().getInt("source");
    }

    private void setupList() {
        // The add button shows on the moments tab (source 0) and is hidden for source 1, which
        // also turns off the refresh layout's flag.
        if (source == 1) {
            ivAddMoment.setVisibility(View.GONE);
            refreshLayout.f(false);
        } else {
            ivAddMoment.setVisibility(View.VISIBLE);
            refreshLayout.f(true);
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false);

        // Starts with no data; rows arrive later through setList in updateListView.
        adapter = new MomentNewAdapter(null);
        rcvMoment.setLayoutManager(layoutManager);
        rcvMoment.setAdapter(adapter);

        refreshLayout.g(true);
        // Only these four child views report taps to onChildClick.
        adapter.addChildClickViewIds(R.id.siv_user_avatar, R.id.iv_moment_like,
                R.id.img_single, R.id.tv_moment_room_label);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) ->
                onChildClick(quickAdapter, view, position));

        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                onItemClick(quickAdapter, view, position));

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Clearing the cursor makes the next request omit articleId, so the feed restarts
                // from its first page; ads are fetched again before moments.
                lastArticleId = "";
                page = 1;
                requestAds(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Incremented before the request; requestMoments rolls it back when there is no
                // network.
                page++;
                requestMoments(page);
            }
        });
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        List<DynamicItemData> data = this.adapter.getData();
        if (data == null) {
            return;
        }

        DynamicItemData item = data.get(position);
        if (item == null) {
            return;
        }

        if (view.getId() == R.id.siv_user_avatar) {
            // Profiles open only for source 0; with source 1 an avatar tap does nothing.
            if (source == 0) {
                if (item.getArticleUserId() == null) {
                    return;
                }

                if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                    return;
                }

                JumpUtils.jumpToUserProfile(item.getArticleUserId(), getClass().getSimpleName(), getActivity());
            }
        } else if (view.getId() == R.id.iv_moment_like) {
            MomentLikeRequest momentLikeRequest = new MomentLikeRequest();
            momentLikeRequest.setArticleId(item.getArticleId());
            momentLikeRequest.setEntityUserId(item.getArticleUserId());
            momentLikeRequest.setUserId(UserManager.getUserId());
            // Type 1 when the item is not liked (likeState 0) and 2 otherwise, so one button both
            // likes and unlikes.
            momentLikeRequest.setType(item.getLikeState() == 0 ? 1 : 2);

            // The item and position captured here are what onLikeResult updates when the response
            // arrives.
            httpApi.likeMoment(gson.toJson(momentLikeRequest),
                    (DataResponseListener<Object>) response -> onLikeResult(item, position, response));
        } else if (view.getId() == R.id.img_single) {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            // Opens the viewer at index 0 with the large URL of every article image.
            PhotoViewActivity.start(getActivity(), getImageUrls(item.getArticleImages()), 0);
        } else if (view.getId() == R.id.tv_moment_room_label) {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            // The last argument is 0 when the item's room equals VoiceChatRoomUserData.roomId and
            // 1 otherwise.
            AppServices.activityRouter.openVoiceChatRoom("MomentFragment", item.getChatRoomId(),
                    VoiceChatRoomUserData.roomId == item.getChatRoomId() ? 0 : 1).navigate(getActivity());
        }
    }

    private void onLikeResult(DynamicItemData item, int position, ResponseData<Object> response) {
        // Local state changes only after the server reports success; a failure leaves the row
        // untouched.
        if (response.success()) {
            item.setLikeState(item.getLikeState() == 0 ? 1 : 0);
            // The count follows the new state: likeState 0 with 5 likes becomes state 1 with 6,
            // and state 1 with 6 becomes 0 with 5.
            item.setLikes(item.getLikeState() == 0 ? item.getLikes() - 1 : item.getLikes() + 1);
            adapter.notifyItemChanged(position, item);
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        List<DynamicItemData> data = this.adapter.getData();
        if (data == null) {
            return;
        }

        currentItem = data.get(position);
        // Items with an empty article id open no detail page and leave clickedPosition unchanged.
        if (currentItem != null && !TextUtils.isEmpty(currentItem.getArticleId())) {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            // Remembered so that update and delete events from the detail page target this row.
            clickedPosition = position;
            activityRouter.openMomentDetail(currentItem.getArticleUserId(), currentItem.getArticleId(), getClass().getSimpleName())
                    .navigate(getActivity());
        }
    }

    private List<String> getImageUrls(List<DynamicImageData> articleImages) {
        List<String> arrayList = new ArrayList<>();
        // articleImages must be non-null; an empty list yields an empty URL list.
        for (DynamicImageData image : articleImages) {
            arrayList.add(image.getBigImage());
        }
        return arrayList;
    }

    @Override
    protected void initData() {
        // Ads are loaded first, and their callback then requests page 1 of moments.
        requestAds(1);
    }

    @Override
    public void onSelected() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * get moment list
     */
    private void requestMoments(int page) {
        flRefresh.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNet();
            // The field this.page decides the branch, not the parameter; after a load-more
            // increment it is decremented, so the next attempt asks for the same page.
            if (this.page > 1) {
                this.page--;
                refreshLayout.m(true);
            } else {
                refreshLayout.l(true);
            }
            return;
        }
        Map<String, Object> paramJson = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            paramJson.put("userId", userId);
        }

        if (!TextUtils.isEmpty(lastArticleId)) {
            // The cursor is sent as a number, so article ids must parse as int, or Integer.valueOf
            // throws NumberFormatException.
            paramJson.put("articleId", Integer.valueOf(lastArticleId));
        }

        httpApi.getDynamicList(gson.toJson(paramJson), new ListResponseListener<DynamicItemData>() {
            @Override
            public void onResponse(ResponseList<DynamicItemData> response) {
                onMomentsLoaded(response);
            }
        });
    }

    private void onMomentsLoaded(ResponseList<DynamicItemData> response) {
        if (response.success()) {
            // Kept for reloadCachedList and for setting lastArticleId in updateListView.
            responseItems = response.data;
            //首次加载
            if (page == 1) {
                refreshLayout.e(true);
                displayItems.clear();
                // An empty first page shows the empty state and leaves displayItems cleared.
                if (response.data == null || response.data.size() < 1) {
                    showEmpty();
                    refreshLayout.l(true);
                    return;
                }
                // The ad header is inserted at index 0 of the response list itself, so it comes
                // first in allItems and in displayItems.
                if (adList != null && adList.size() > 0) {
                    DynamicItemData level = new DynamicItemData();
                    //将广告商添加到列表首位
                    level.setFieldType(1);
                    level.setAdListData(adList);
                    responseItems.add(0, level);
                }

            } else {
                //加载更多时判断如果没有数据就不更新页面
                if (responseItems == null || response.data.size() < 1) {
                    refreshLayout.m(true);
                    refreshLayout.e(false);
                    return;
                }
            }
            // allItems is rebuilt from this response only; earlier pages remain in displayItems.
            allItems.clear();
            allItems.addAll(responseItems);

            refreshWithContacts();
        } else {
            showError();
            ToastUtils.showShort(response.msg);
            if (page == 1) {
                refreshLayout.l(true);
            } else {
                refreshLayout.m(true);
            }
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onDynamicUpdateEvent(DynamicUpdateEvent event) {
        // Does nothing until an item has been opened through onItemClick.
        if (event != null && currentItem != null) {
            // like count and state
            if (event.type == 1) {
                // Applies to currentItem, which was set by a prior item click.
                currentItem.setLikes(event.count);
                currentItem.setLikeState(event.likeState);
            } else { // comment count
                currentItem.setComments(event.count);
            }
            // Refreshes the row at clickedPosition, the position recorded together with
            // currentItem in onItemClick.
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onDynamicDeleteEvent(DynamicDeleteEvent event) {
        if (event != null) {
            // The row at clickedPosition is removed from displayItems and the adapter.
            if (clickedPosition < displayItems.size()) {
                displayItems.remove(clickedPosition);
            }
            adapter.removeAt(clickedPosition);
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onBlockEvent(BlockEvent event) {
        if (event != null) {
            // blockType 0 rebuilds the list from the cached response 300 ms later; blockType 1
            // removes rows whose author equals event.target right away.
            if (event.blockType == 0) {
                getHandler().postDelayed(() -> reloadCachedList(), 300);
            } else if (event.blockType == 1) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (event.target.equals(adapter.getData().get(i).getArticleUserId())) {
                        displayItems.remove(i);
                        adapter.removeAt(i);
                        // Steps back so the row that shifted into index i is also checked.
                        i--;
                    }
                }
            }
        }
    }

    private void reloadCachedList() {
        // Only the latest response is replayed, and displayItems is emptied first, so rows from
        // earlier pages are not restored.
        if (responseItems != null) {
            allItems.clear();
            displayItems.clear();
            allItems.addAll(responseItems);
            refreshWithContacts();
        }
    }

    private void refreshWithContacts() {
        // When EmUtils.userIdList() has ids, moments by those authors are dropped before display;
        // otherwise every item is shown.
        if (!CollectionUtils.isEmpty(EmUtils.userIdList())) {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            List<String> userIds = EmUtils.userIdList();
            getActivity().runOnUiThread(() -> removeBlockedUsers(userIds));
        } else {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                showAllItems();
            });
        }
    }

    private void removeBlockedUsers(List<String> userIds) {
        for (int i = 0; i < userIds.size(); i++) {
            for (int j = 0; j < allItems.size(); j++) {
                // Example: ids [A] and allItems by authors [A, B, A] leave only the B item; j--
                // re-checks the index the next item shifted into.
                if (userIds.get(i).equals(allItems.get(j).getArticleUserId())) {
                    allItems.remove(allItems.get(j));
                    j--;
                }
            }
        }

        // Appends rather than replaces, so on load-more the new page follows the rows already
        // shown.
        displayItems.addAll(allItems);
        notifyList();
    }

    private void showAllItems() {
        displayItems.addAll(allItems);
        notifyList();
    }

    private void notifyList() {
        // Posts updateListView to the UI thread unless the activity is unusable; any exception is
        // printed and dropped.
        try {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            getActivity().runOnUiThread(() -> updateListView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateListView() {
        if (!CollectionUtils.isEmpty(this.responseItems)) {
            // The last item of the latest response becomes the cursor sent as articleId on the
            // next load-more.
            lastArticleId = this.responseItems.get(this.responseItems.size() - 1).getArticleId();
        }

        // Page 1 hides the loading overlay and shows content; later pages update the list only
        // when the response had items.
        if (page == 1) {
            refreshLayout.l(true);
            showContent();
            flRefresh.setVisibility(View.GONE);
            adapter.setList((Collection) displayItems);
        } else {
            refreshLayout.m(true);
            //加载更多时判断如果没有数据就不更新页面
            if (responseItems == null || responseItems.size() < 1) {
                return;
            }
            adapter.setList((Collection) displayItems);
        }
    }

    /**
     * 获取头部广告商
     */
    private void requestAds(int page) {
        Map<String, Object> paramJson = new HashMap<>();
        paramJson.put("userId", UserManager.getUserId());
        paramJson.put("type", 1);
        httpApi.getHomeBanners2(gson.toJson(paramJson), new ListResponseListener<AdListData>(){
            @Override
            public void onResponse(ResponseList<AdListData> response) {
                // On success the ad list is replaced, and in either case moments are requested
                // next, so a failed ad call still loads the feed.
                if (response.check()) {
                    adList.clear();
                    adapter.notifyDataSetChanged();
                    // adList now refers to the response's own list.
                    adList = response.data;
                }
                requestMoments(page);
            }
        });
    }

    public void scrollToTopAndRefresh() {
        try {
            // Scrolls to the top, then after 200 ms calls the refresh layout's g(); exceptions are
            // printed, not thrown.
            rcvMoment.smoothScrollToPosition(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.g();
                }
            }, 200);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
