/*
 * Shows a paged, pull-to-refresh list of moments, and drops rows by authors on the current user's
 * black list before they reach the adapter. onFirstShow, pull-down and load-more call loadMoments,
 * whose response lands in handleMomentsResponse. A non-empty batch is copied into visibleMoments,
 * loadBlackList fetches the black list, one of four handlers appends the batch, filtered or not,
 * to allMoments, and refreshListUi hands allMoments to the adapter on the UI thread. The page
 * field decides how each response is applied, so it is stepped back whenever a load-more fails.
 * Clicking a row stores it in selectedItem and clickedPosition so later update and delete events
 * can patch that row, while block events either refilter the loaded rows or drop one user's rows
 * at once.
 */
package com.drarerix.voice.ui.fragment.main.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.c_2;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.moment.MomentAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.black.BlackListData;
import com.drarerix.voice.data.moment.MomentImageData;
import com.drarerix.voice.data.moment.MomentItemData;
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
public class MomentFragment extends BaseFragment implements LazyLoadable {

    private int      source;
    /**
     * 1-based number of the most recent page request; the response handlers read this field, not
     * the argument passed to loadMoments.
     */
    private int      page       = 1;
    private int      clickedPosition;           //点击的位置
    private String   articleId;                 //动态ID
    private MomentAdapter adapter;
    private String   userId;                    //个人动态用到
    @BindView(R.id.rcv_moment)
    RecyclerView     rcvMoment;
    @BindView(R.id.fl_refresh)
    FrameLayout      flRefresh;
    @BindView(R.id.iv_add_moment)
    ImageView        ivAddMoment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows of the last successful list response, before filtering; refreshFromCache and
     * refreshListUi test it for null or emptiness.
     */
    private List<MomentItemData> fetchedData;          //获取到的数据
    /**
     * Filtered rows of every page loaded so far, in load order; this is the list passed to
     * adapter.setList.
     */
    private List<MomentItemData> allMoments    = new ArrayList<>();//所有动态
    /**
     * Working buffer for one batch while the black list request is in flight; its rows move into
     * allMoments once filtering ends.
     */
    private List<MomentItemData> visibleMoments     = new ArrayList<>();
    /**
     * Row last opened through onItemClick; the update and delete events act on it.
     */
    MomentItemData selectedItem;

    private static long lastLoadTime;

    public MomentFragment() {
    }

    /**
     * Source 1 hides the publish button; a non-empty user id is sent with each list request.
     */
    public static MomentFragment newInstance(String userId, int source) {
        MomentFragment articleList = new MomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moment_user_id", userId);
        bundle.putInt("source",source);
        articleList.setArguments(bundle);
        return articleList;
    }

    @Override
    protected void initViews() {
        loadArguments();
        initRecyclerView();
        ivAddMoment.setOnClickListener(view -> {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            AppServices.activityRouter.openPublishMoment().start(getActivity());
        });

    }

    private void loadArguments() {
        // Needs the arguments bundle set by newInstance; a fragment made through the bare
        // constructor has none and fails here.
        userId = getArguments().getString("moment_user_id");
        source = getArguments().getInt("source");

    }

    private void initRecyclerView() {
        if(source ==1 ){
            ivAddMoment.setVisibility(View.GONE);
            refreshLayout.f(false);
        }else{
            ivAddMoment.setVisibility(View.VISIBLE);
            refreshLayout.f(true);
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Starts with no data; rows arrive only through setList in refreshListUi.
        adapter = new MomentAdapter(null);
        rcvMoment.setLayoutManager(layoutManager);
        rcvMoment.setAdapter(adapter);
        refreshLayout.g(true);

        rcvMoment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition;
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * 首页列表滑动  修改播放状态
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The branch runs only when c_2.a().n() is non-negative and outside the visible
                // range: with rows 3 to 7 on screen, 1 or 9 triggers it and 5 does not, and the
                // whole list is then redrawn.
                if(c_2.a().n() >= 0){
                    int playPosition = c_2.a().n();
                    if(playPosition < firstVisiblePosition || playPosition > lastVisiblePosition) {
                        if (!ChatRoomUtils.isActivityInvalid(getActivity()) && !c_2.a(getActivity())) {
                            c_2.b();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Only these child views route taps to onItemChildClick; taps elsewhere in a row go to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.siv_user_avatar, R.id.iv_moment_like, R.id.img_single, R.id.tv_moment_room_label);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));



        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the field to 1 makes handleMomentsResponse clear allMoments before the
                // new first page is added.
                page = 1;
                loadMoments(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is raised before the request and lowered again when the network is
                // missing or the request fails, so the next load-more asks for the same page.
                page++;
                loadMoments(page);
            }
        });
    }

    //点击了后面填充的内容  比如点击了点赞之类的
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        List<MomentItemData> moments = this.adapter.getData();
        if (moments == null) {
            return;
        }
        MomentItemData item = moments.get(position);
        if (item == null) {
            return;
        }

        if (view.getId() == R.id.siv_user_avatar) {
            // Avatar taps open the author's profile only when source is 0 and the author id is
            // set.
            if(source == 0){  //点击进入别人的首页
                if (item.getArticleUserId() == null) {
                    return;
                }
                JumpUtils.jumpToUserProfile(item.getArticleUserId(),getClass().getSimpleName(),getActivity());
            }
        } else if (view.getId() == R.id.iv_moment_like) {
            MomentLikeRequest request = new MomentLikeRequest();
            request.setArticleId(item.getArticleId());
            request.setEntityUserId(item.getArticleUserId());
            request.setUserId(UserManager.getUserId());
            // Type 1 is sent when the row is not liked (like state 0) and type 2 otherwise; the
            // row itself changes only after the server answers, in onLikeResult.
            request.setType(item.getLikeState() == 0 ? 1 : 2);
            AppServices.httpApi.likeMoment(AppServices.gson.toJson(request), (DataResponseListener<Object>) response -> onLikeResult(item, position, response));

        } else if (view.getId() == R.id.img_single) {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            PhotoViewActivity.start(getActivity(), extractImageUrls(item.getArticleImages()), 0);
        } else if (view.getId() == R.id.tv_moment_room_label) {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            // The last argument is 0 when the row's room equals VoiceChatRoomUserData.roomId and
            // isService is set, and 1 otherwise.
            AppServices.activityRouter.openVoiceChatRoom("MomentFragment", item.getChatRoomId().intValue(), (VoiceChatRoomUserData.roomId == item.getChatRoomId().intValue() && VoiceChatRoomUserData.isService)?0:1).start(getActivity());
        }
    }

    private void onLikeResult(MomentItemData item, int position, ResponseData response) {
        if (response.success()) {
            // Flips the state and moves the count with it: state 0 with 5 likes becomes state 1
            // with 6, and a second success gives state 0 with 5 again. A failed response leaves
            // the row untouched.
            item.setLikeState(item.getLikeState() == 0 ? 1 : 0);
            item.setLikes(item.getLikeState() == 0 ? item.getLikes() - 1 : item.getLikes() + 1);
            adapter.notifyItemChanged(position, item);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        //点击其他   跳转到详情
        List<MomentItemData> moments = this.adapter.getData();
        if (moments == null) {
            return;
        }
        selectedItem = moments.get(position);
        if (selectedItem == null || TextUtils.isEmpty(selectedItem.getArticleId())) {
            return;
        }
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        // Kept next to selectedItem so onDynamicUpdateEvent can redraw the same row when the
        // detail screen reports changes.
        clickedPosition = position;
        AppServices.activityRouter.openMomentDetail(selectedItem.getArticleUserId(), selectedItem.getArticleId(),
                getClass().getSimpleName()).start(getActivity());
    }

    private List<String> extractImageUrls(List<MomentImageData> images) {
        List<String> list = new ArrayList<>();
        // Keeps the order of the images; the images list must not be null, since the loop would
        // throw on it.
        for (MomentImageData imageData : images) {
            list.add(imageData.getBigImage());
        }
        return list;
    }

    @Override
    protected void onFirstShow() {
            // The first load requests page 1, matching the field's initial value.
            loadMoments(1);
    }

    private void loadMoments(int page) {
        // For a first page the refresh overlay is shown before the network check. It is hidden
        // again only in refreshListUi on a first page.
        if (page == 1) {
            flRefresh.setVisibility(View.VISIBLE);
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Only a load-more is undone: page 3 drops back to 2, while a first-page load keeps
            // page at 1.
            if (this.page > 1) {
                this.page--;
            }
            showNoNet();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // pageNumber is always sent; userId and articleId are added only when non-empty, and
        // articleId must be numeric text because Integer.valueOf parses it.
        map.put("pageNumber", page);
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }

        if (!TextUtils.isEmpty(articleId)) {
            map.put("articleId", Integer.valueOf(articleId));
        }
        AppServices.httpApi.getMomentList(AppServices.gson.toJson(map), (ListResponseListener<MomentItemData>) response -> {
            handleMomentsResponse(response);
        });
    }

    private void handleMomentsResponse(ResponseList response) {
        if (response.success()) {
            fetchedData = response.data;
            // The field page, not the requested number, picks the branch; a first page clears
            // allMoments before anything is added, so an empty first page leaves the list empty
            // and shows the empty state.
            if (page == 1) {
                refreshLayout.e(true);
                allMoments.clear();
                if (response.data == null || response.data.size() < 1) {
                    showEmpty();
                    return;
                }
            } else {
                // A missing or empty later page returns before the black-list step, so allMoments
                // and the adapter keep their rows.
                if (fetchedData == null || response.data.size() < 1) {
                    refreshLayout.m(true);
                    refreshLayout.e(false);
                    return;
                }
            }
            // visibleMoments holds only this batch; allMoments grows only after loadBlackList's
            // response has been handled.
            visibleMoments.clear();
            visibleMoments.addAll(fetchedData);
            loadBlackList();
        } else {
            showError();
            ToastUtils.showShort(response.msg);
            if (page == 1) {
                refreshLayout.l(true);
            } else {
                // A failed load-more steps page back so the next attempt asks for the same page; a
                // failed first page keeps page at 1.
                page--;
                refreshLayout.m(true);
            }
        }
    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onSelected() {

    }

    @Event(runOn = ThreadType.MAIN)
    void onDynamicUpdateEvent(DynamicUpdateEvent event) {
        // Ignored when no row has been opened; type 1 carries the new like count and state, and
        // any other type carries the new comment count.
        if (event != null && selectedItem != null) {
            if (event.type == 1) {
                selectedItem.setLikes(event.count);
                selectedItem.setLikeState(event.likeState);
            } else {
                selectedItem.setComments(event.count);
            }
            // Redraws by the stored position, which points at the opened row as long as the list
            // has not shifted since the click.
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onDynamicDeleteEvent(DynamicDeleteEvent event) {
        if (event != null && selectedItem != null) {
            // Acts on selectedItem, the row last opened from onItemClick.
            int index = adapter.getData().indexOf(selectedItem);
            if (index >= 0) {
                adapter.removeAt(index);
            }
            allMoments.remove(selectedItem);
            // Cleared so that a repeated delete event removes nothing more.
            selectedItem = null;
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onBlockEvent(BlockEvent event) {
        if (event != null) {
            if (event.blockType == 0) {
                // Block type 0 reruns the black-list filter over the rows already loaded, after a
                // 300 ms delay.
                getHandler().postDelayed(() -> refreshFromCache(), 300);
            } else if (event.blockType == 1) {

                for (int i = 0; i < adapter.getData().size(); i++) {
                    // Block type 1 removes the target user's rows at once; the same index is taken
                    // out of allMoments, and i-- rechecks the row that shifted into slot i after a
                    // removal.
                    if (event.target.equals(adapter.getData().get(i).getArticleUserId())) {
                        allMoments.remove(i);
                        adapter.removeAt(i);
                        i--;
                    }
                }

            }
        }
    }

    /**
     * Rebuilds allMoments by filtering every row shown so far against the black list again.
     */
    private void refreshFromCache() {
        // Runs only after at least one successful list response; the loaded rows move into
        // visibleMoments and allMoments is emptied so the black-list handlers rebuild it from
        // scratch.
        if (fetchedData != null) {
            visibleMoments.clear();
            visibleMoments.addAll(allMoments);
            allMoments.clear();
            loadBlackList();
        }
    }

    private void loadBlackList() {
        Map<String, Object> data = new HashMap<>();
        // Fetched for the signed-in user after every new batch and every refilter; its result
        // decides which rows of visibleMoments reach allMoments.
        data.put("userId", UserManager.getUserId());
        AppServices.httpApi.getBlackList(AppServices.gson.toJson(data), response -> {
            handleBlackListResponse(response);
        });
    }

    private void handleBlackListResponse(ResponseData response) {
        // Every outcome ends by appending visibleMoments to allMoments on the UI thread, and only
        // a non-empty black list removes rows first; if the activity is gone, nothing is appended
        // and the list is not refreshed.
        if (response.success()) {
            if (response.data != null) {
                BlackListData blackListData = (BlackListData) response.data;
                if (blackListData != null && blackListData.getBlackList() != null && blackListData.getBlackList().getUserIds().size() > 0) {
                    if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> filterBlockedUsers(blackListData));
                } else {
                    if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> onBlackListEmpty());
                }
            } else {
                if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                    return;
                }
                getActivity().runOnUiThread(() -> onBlackListNull());
            }
        } else {
            if (ChatRoomUtils.isActivityInvalid(getActivity())) {
                return;
            }
            getActivity().runOnUiThread(() -> onBlackListFailed());
        }
    }

    private void filterBlockedUsers(BlackListData blackListData) {
        // For each blocked id, rows by that author are dropped, and j-- rechecks the shifted row:
        // ids [A] with rows by A, A, B leave only the row by B.
        for (int i = 0; i < blackListData.getBlackList().getUserIds().size(); i++) {
            for (int j = 0; j < visibleMoments.size(); j++) {
                if (blackListData.getBlackList().getUserIds().get(i).equals(visibleMoments.get(j).getArticleUserId())) {
                    visibleMoments.remove(visibleMoments.get(j));
                    j--;
                }
            }
        }
        allMoments.addAll(visibleMoments);
        notifyUiRefresh();
    }

    /**
     * An empty black list, a null payload and a failed request all keep the whole batch
     * unfiltered.
     */
    private void onBlackListEmpty() {
        allMoments.addAll(visibleMoments);
        notifyUiRefresh();
    }

    private void onBlackListNull() {
        allMoments.addAll(visibleMoments);
        notifyUiRefresh();
    }

    private void onBlackListFailed() {
        allMoments.addAll(visibleMoments);
        notifyUiRefresh();
    }

    private void notifyUiRefresh() {
        // Skips the refresh when the activity is no longer usable.
        if (ChatRoomUtils.isActivityInvalid(getActivity())) {
            return;
        }
        getActivity().runOnUiThread(this::refreshListUi);
    }

    private void refreshListUi() {
        // Reads the field page: a first page hides the loading overlay and shows all rows, while a
        // later page refreshes the list only if its fetch brought rows.
        if (page == 1) {
            refreshLayout.l(true);
             showContent();
            flRefresh.setVisibility(View.GONE);
            adapter.setList((Collection<MomentItemData>) allMoments);
        } else {
            refreshLayout.m(true);
            if (fetchedData != null && fetchedData.size() >= 1) {
                adapter.setList((Collection<MomentItemData>) allMoments);
            }

        }
    }
}
