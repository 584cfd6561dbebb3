/*
 * Shows and edits the comment thread of one moment as a flat list of top-level comments, their
 * replies and load-more-replies markers, all rendered by one MultiTypeAdapter that chooses a
 * binder by item class. Comment pages load through a list footer, and each page after the first is
 * asked for after the last comment id shown. Tapping a marker fetches the next replies for its
 * comment and replaces the marker in place. Taps and long presses record the selected comment or
 * reply, its row index and the static message state. sendCommentOrReply copies these before
 * posting, so onPostResult places the new row from that copy, and deletions remove rows locally at
 * once.
 */
package com.drarerix.voice.ui.fragment.main.dynamic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.moment.MomentCommentAdapter;
import com.drarerix.voice.adapter.moment.MomentLoadMoreAdapter;
import com.drarerix.voice.adapter.moment.MomentReplyAdapter;
import com.drarerix.voice.data.moment.LoadMoreReplyData;
import com.drarerix.voice.data.moment.MomentCommentChildData;
import com.drarerix.voice.data.moment.MomentCommentData;
import com.drarerix.voice.data.moment.MomentCommentReplyData;
import com.drarerix.voice.data.moment.MomentPostComment;
import com.drarerix.voice.event.DeleteCommentEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.activity.moment.MomentDetailActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;
import com.drarerix.voice.view.refresh.LoadMoreHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

/**
 * The annotation names the layout; its only bound view is rcvComment.
 */
@Layout2(layoutId = R.layout.fragment_comment)
public class CommentFragment extends BaseFragment implements Serializable {
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;

    /**
     * 0 means a new comment, 1 a reply to selectedComment, and 2 a reply to selectedReply. The
     * field is static, so every instance shares it. Its value at send time places the post result.
     */
    public static int CURRENT_MESSAGE_STATE;
    /**
     * One adapter over items: MomentCommentData rows go to commentAdapter, MomentCommentChildData
     * rows to replyAdapter, and LoadMoreReplyData rows to loadMoreAdapter.
     */
    private MultiTypeAdapter multiTypeAdapter;

    private MomentCommentAdapter commentAdapter;
    private MomentReplyAdapter replyAdapter;
    private MomentLoadMoreAdapter loadMoreAdapter;
    /**
     * Backing list of the adapter, kept in the order comment, then its replies, then an optional
     * load-more marker. Each change here is followed by a notify call on multiTypeAdapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Read from the "moment_id" argument. While it is null or empty, no comment request or post is
     * sent.
     */
    private String momentId;
    /**
     * Id of the last comment appended. Later page requests send it as objId with objIdType "1".
     */
    private String lastCommentId;
    private String replyCommentId;
    private Map<Integer, Integer> pageNumbers = new HashMap<>();
    /**
     * Row index of the last selected item, taken from the item's own getPosition. It stays 0 until
     * a row is selected or setClickPosition is called.
     */
    private int clickPosition = 0;

    /**
     * Lets the hosting screen choose the row index that the next send inserts at, as when a new
     * comment should go to the top.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    private MomentCommentData selectedComment;
    private MomentCommentChildData selectedReply;

    /**
     * Incremented only after a successful page, so a failed page is requested again with the same
     * number.
     */
    private int commentPageNumber = 0;
    /**
     * One counter for the load-more requests of all comments, incremented before each request.
     */
    private int replyPageNumber = 0;
    /**
     * This and the four fields below copy the send-time state, target and position, so a selection
     * made while the post is in flight does not move its result.
     */
    private String pendingContent = "";
    private int pendingState;
    private int pendingPosition;
    private MomentCommentData pendingComment;
    private MomentCommentChildData pendingReply;
    /**
     * Index of the load-more marker being replaced; insertReplies removes and refills at this
     * index.
     */
    private int loadMorePosition;

    /**
     * The bundle is already attached when the id is added, and the fragment reads that same bundle
     * later, so the id still arrives.
     */
    public static CommentFragment newInstance(String momentId) {
        Bundle bundle = new Bundle();
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        bundle.putString("moment_id", momentId);
        return fragment;
    }

    @Override
    protected void initViews() {
        // With no arguments, momentId stays null and every request and post below returns early.
        if (getArguments() != null) {
            momentId = getArguments().getString("moment_id");
        }
        // The adapters must exist before bindListeners sets listeners on them, so this order is
        // required.
        initView();
        bindListeners();
    }

    private void bindListeners() {
        commentAdapter.setListener(new MomentCommentAdapter.OnCommentActionListener() {
            @Override
            public void onAvatarClick(MomentCommentData commentData) {
                JumpUtils.jumpToUserProfile(commentData.getCommentUserId(), getClass().getSimpleName(), getActivity());
            }

            @Override
            public void onItemClick(MomentCommentData commentData) {
                // The item carries its own index, which is assumed to match its index in items at
                // the time of the tap.
                clickPosition = commentData.getPosition();
                selectedComment = commentData;
                // State 1 targets this comment; the host activity's input hint then names its
                // author.
                CURRENT_MESSAGE_STATE = 1;
                ((MomentDetailActivity) getActivity()).setCommentHint("回复 @" + commentData.getCommentName());
            }

            @Override
            public void onItemLongClick(MomentCommentData commentData) {
                // The delete menu opens only for the current user's own comments; long presses on
                // other comments do nothing.
                if (TextUtils.equals(commentData.getCommentUserId(), UserManager.getUserId())) {
                    clickPosition = commentData.getPosition();
                    selectedComment = commentData;
                    CURRENT_MESSAGE_STATE = 1;
                    showDeleteMenu();
                }
            }
        });
        replyAdapter.setListener(new MomentReplyAdapter.MomentReplyListener() {
            @Override
            public void onReplyClick(MomentCommentChildData child) {
                clickPosition = child.getPosition();
                selectedReply = child;
                CURRENT_MESSAGE_STATE = 2;
                ((MomentDetailActivity) getActivity()).setCommentHint("回复 @" + child.getReplyName());
            }

            @Override
            public void onReplyLongClick(MomentCommentChildData child) {
                // As with comments, only the current user's own replies can be deleted.
                if (TextUtils.equals(child.getReplyUserId(), UserManager.getUserId())) {
                    clickPosition = child.getPosition();
                    selectedReply = child;
                    CURRENT_MESSAGE_STATE = 2;
                    showDeleteMenu();
                }
            }
        });
        // A tap on a marker loads the next page of replies for that marker's comment.
        loadMoreAdapter.setListener(data -> onLoadMoreReply(data));
    }

    private void onLoadMoreReply(LoadMoreReplyData data) {
        replyPageNumber++;
        // The marker's index is stored so insertReplies can swap the marker for the loaded
        // replies.
        loadMorePosition = data.getPosition();
        requestReplies(data.getCommentId(), data.getReplyId());
    }

    private void initView() {
        rcvComment.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        commentAdapter = new MomentCommentAdapter();
        replyAdapter = new MomentReplyAdapter();
        loadMoreAdapter = new MomentLoadMoreAdapter();
        multiTypeAdapter.register(MomentCommentData.class, commentAdapter);
        multiTypeAdapter.register(MomentCommentChildData.class, replyAdapter);
        multiTypeAdapter.register(LoadMoreReplyData.class, loadMoreAdapter);
        multiTypeAdapter.setItems(items);
        rcvComment.setAdapter(multiTypeAdapter);
        LoadMoreHelper.attachFooter(rcvComment, () -> loadComments());
        LoadMoreHelper.setFooterState(rcvComment, 3);
    }

    private void loadComments() {
        requestComments(momentId, lastCommentId);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestComments(momentId, lastCommentId);
    }

    private void requestComments(String momentId, String lastCommentId) {
        if (TextUtils.isEmpty(momentId)) return;
        Map<String, Object> params = new HashMap<>();
        // momentId must parse as an integer; otherwise Integer.valueOf throws before the request
        // is sent.
        params.put("articleId", Integer.valueOf(momentId));
        params.put("pageNumber", Integer.valueOf(commentPageNumber));
        // The first page has no cursor; each later page adds the last comment id with objIdType
        // "1".
        if (!TextUtils.isEmpty(lastCommentId)) {
            params.put("objIdType", "1");
            params.put("objId", lastCommentId);
        }
        httpApi.getMomentCommentList(gson.toJson(params), (ListResponseListener<MomentCommentData>) list -> onCommentsLoaded(list));
    }

    private void onCommentsLoaded(ResponseList<MomentCommentData> commentResponse) {
        // The page number advances only when check() passes; a failed response leaves the list and
        // counters unchanged.
        if (commentResponse.check()) {
            appendComments(commentResponse.data);
            commentPageNumber++;
        }
    }

    private void requestReplies(String lastCommentId, String replyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", lastCommentId);
        params.put("pageNumber", Integer.valueOf(replyPageNumber));
        // Replies are paged after objId, the id of the last reply shown for that comment, with
        // objIdType "2".
        params.put("objIdType", "2");
        params.put("objId", replyId);
        httpApi.getMomentReplyList(gson.toJson(params), (DataResponseListener<MomentCommentReplyData>) data -> onRepliesLoaded(data));
    }

    private void onRepliesLoaded(ResponseData<MomentCommentReplyData> replyResponse) {
        if (replyResponse.check()) {
            MomentCommentReplyData replyData = replyResponse.data;
            // A successful response with no data leaves the marker in place.
            if (replyData != null) {
                insertReplies(replyData);
            }
        }
    }

    // Sets each reply's corner style from its place in the group and whether more replies follow
    private List<MomentCommentChildData> updateRadius(boolean isHead, List<MomentCommentChildData> replies, int hasMore) {
        int replySize = replies.size();
        // Example: a head group of 3 with hasMore 1 gets 1, 3, 3, and with hasMore 0 gets 1, 3, 2.
        // A single head reply gets 0 either way. Non-head groups continue an earlier group, so
        // they have no first-row value: 2 replies with hasMore 0 get 3, 2. The list is changed in
        // place and returned.
        if (isHead) {
            if (replySize == 1) {
                replies.get(0).setCommentIndexRadius(0);
            }else {
                for (int i = 0; i < replySize; i++) {
                    if (i == 0) {
                        replies.get(i).setCommentIndexRadius(1);
                    }else if (i == replySize - 1) {
                        if (hasMore == 1) {
                            replies.get(i).setCommentIndexRadius(3);
                        } else {
                            replies.get(i).setCommentIndexRadius(2);
                        }
                    }else {
                        replies.get(i).setCommentIndexRadius(3);
                    }
                }
            }
        } else {
            for (int i = 0; i < replySize; i++) {
                if (i == replySize - 1) {
                    if (hasMore == 1) {
                        replies.get(i).setCommentIndexRadius(3);
                    } else {
                        replies.get(i).setCommentIndexRadius(2);
                    }
                } else {
                    replies.get(i).setCommentIndexRadius(3);
                }
            }
        }

        return replies;
    }

    private void appendComments(List<MomentCommentData> commentData) {
        // A null or empty page returns at once, leaving lastCommentId as it was.
        if ((commentData != null ? commentData.size() : 0) < 1) return;
        for (int index = 0; index < commentData.size(); index++) {
            MomentCommentData commentBean = commentData.get(index);
            items.add(commentBean);
            // Precondition: getCommentChild() is non-null, since updateRadius reads its size.
            items.addAll(updateRadius(true, commentBean.getCommentChild(), commentBean.getMore()));
            // A marker carries the comment id and the id of its last shown reply as the cursor, so
            // getMore() of 1 needs at least one child.
            if (commentBean.getMore() == 1) {
                int commentChildSize = commentBean.getCommentChild().size();
                String replyId = commentBean.getCommentChild().get(commentChildSize - 1).getReplyId();
                LoadMoreReplyData loadMoreReplyData = new LoadMoreReplyData();
                loadMoreReplyData.setCommentId(commentBean.getCommentId());
                loadMoreReplyData.setReplyId(replyId);
                items.add(loadMoreReplyData);
            }
        }
        // The last comment of this page becomes the cursor for the next footer load.
        lastCommentId = commentData.get(commentData.size() - 1).getCommentId();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void insertReplies(MomentCommentReplyData replyData) {
        replyCommentId = replyData.getCommentId();
        // The marker is removed in both branches; an empty reply page only removes it.
        if ((replyData.getReplys() != null ? replyData.getReplys().size() : 0) < 1) {
            items.remove(loadMorePosition);
            multiTypeAdapter.notifyItemRangeRemoved(loadMorePosition, 1);
            return;
        }
        items.remove(loadMorePosition);
        multiTypeAdapter.notifyItemRangeRemoved(loadMorePosition, 1);
        // Example: a marker at 7 and 3 replies with more 1 put the replies at 7, 8 and 9 and a new
        // marker at 10. The insert notice then covers 4 rows from 7.
        items.addAll(loadMorePosition, updateRadius(false, replyData.getReplys(), replyData.getMore()));
        int replyEntriCount = replyData.getReplys().size();
        if (replyData.getMore() == 1) {
            String replyId = replyData.getReplys().get(replyEntriCount - 1).getReplyId();
            LoadMoreReplyData loadMoreReplyData = new LoadMoreReplyData();
            loadMoreReplyData.setCommentId(replyData.getCommentId());
            loadMoreReplyData.setReplyId(replyId);
            items.add(loadMorePosition + replyEntriCount, loadMoreReplyData);
        }
        multiTypeAdapter.notifyItemRangeInserted(loadMorePosition, replyEntriCount + (replyData.getMore() == 1 ? 1 : 0));
    }

    /**
     * The snapshot is taken before the checks below, so a state-1 or state-2 call with no
     * selection still overwrites it but posts nothing. A state other than 0, 1 or 2 also posts
     * nothing.
     */
    public void sendCommentOrReply(String content) {
        if (TextUtils.isEmpty(momentId)) return;
        pendingContent = content;
        pendingState = CURRENT_MESSAGE_STATE;
        pendingPosition = clickPosition;
        pendingComment = selectedComment;
        pendingReply = selectedReply;
        Map<String, Object> params = new HashMap<>();
        switch (CURRENT_MESSAGE_STATE) {
            case 0:
                // The type sent is the state plus one: 1 for a new comment, 2 for a reply to a
                // comment, 3 for a reply to a reply.
                params.put("type", 1);
                params.put("articleId", momentId);
                params.put("content", content);
                params.put("userId", UserManager.getUserId());
                postComment(params);
                break;
            case 1:
                if (selectedComment == null) return;
                params.put("type", 2);
                params.put("articleId", momentId);
                params.put("content", content);
                params.put("commentId", selectedComment.getCommentId());
                params.put("userId", UserManager.getUserId());
                postComment(params);
                break;
            case 2:
                if (selectedReply == null) return;
                params.put("type", 3);
                // Only this case sends articleId, replyId and userId as integers; each must parse
                // or Integer.valueOf throws.
                params.put("articleId", Integer.valueOf(momentId));
                params.put("content", content);
                params.put("commentId", selectedReply.getCommentId());
                params.put("replyId", Integer.valueOf(selectedReply.getReplyId()));
                params.put("userId", Integer.valueOf(UserManager.getUserId()));
                postComment(params);
                break;
        }
    }

    private void postComment(Map<String, Object> params) {
        httpApi.postMomentComment(gson.toJson(params), (DataResponseListener<MomentPostComment>) data -> onPostResult(data));
    }

    /**
     * The server result is placed according to the state at send time, at the position then
     * clicked or one row after it.
     */
    private void onPostResult(ResponseData<MomentPostComment> response) {
        if (response.check()) {
            MomentPostComment momentPostComment = response.data;
            if (momentPostComment != null) {
                switch (pendingState) {
                    case 0:
                        // A new comment is built locally from the server's comment id, the pending
                        // text, the current time and the current user's name and id. It is
                        // inserted at pendingPosition and scrolled to.
                        MomentCommentData commentData = new MomentCommentData(UserManager.getUserIcon(), momentPostComment.getCommentId(), pendingContent, System.currentTimeMillis(), UserManager.getUserInfo().nickName,
                                UserManager.getUserInfo().userId + "");
                        items.add(pendingPosition, commentData);
                        multiTypeAdapter.notifyDataSetChanged();
                        rcvComment.smoothScrollToPosition(pendingPosition);
                        break;
                    case 1:
                        // Placed directly under the selected comment, so it shows as that
                        // comment's first reply. Example: a comment at row 4 gets the new reply at
                        // row 5, and the rows after it shift down.
                        items.add(pendingPosition + 1,
                                new MomentCommentChildData(momentPostComment.getReplyId(),
                                        pendingContent,
                                        2,
                                        UserManager.getUserInfo().nickName,
                                        "0",
                                        pendingComment.getCommentName()));
                        multiTypeAdapter.notifyItemRangeInserted(pendingPosition + 1, 1);
                        multiTypeAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        // Placed at the selected reply's own index, which pushes that reply down
                        // one row.
                        items.add(pendingPosition, new MomentCommentChildData(momentPostComment.getReplyId(),
                                pendingContent,
                                2,
                                UserManager.getUserInfo().nickName,
                                pendingReply.getReplyName()));
                        multiTypeAdapter.notifyItemRangeInserted(pendingPosition, 1);
                        multiTypeAdapter.notifyDataSetChanged();
                        break;
                }
                ((MomentDetailActivity) getActivity()).updateCommentCount(1);
            }
        } else {
            // On failure a toast appears only when commentDeletion() is true; other failures are
            // silent.
            if (response.commentDeletion()) ToastUtils.showShort(response.msg);
        }
    }

    /**
     * Type 1 deletes a comment and type 2 a reply. The event is posted on any response, because
     * the callback does not check it.
     */
    private void deleteComment(String id, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentReplyId", id);
        params.put("type", type);
        httpApi.deleteCommentOrReply(gson.toJson(params), new DataResponseListener<Object>() {
            @Override
            public void onResponse(ResponseData<Object> response) {
                AppConstants.eventBus.post(new DeleteCommentEvent());
            }
        });
    }

    /**
     * Rows are removed locally at once, whatever the server later answers and whether or not the
     * selection is null. The success toast is always shown.
     */
    public void deleteCommentOrReply() {
        switch (CURRENT_MESSAGE_STATE) {
            case 1:
                if (selectedComment != null) {
                    deleteComment(selectedComment.getCommentId(), 1);
                }
                // The row at clickPosition must be a MomentCommentData, or the cast throws.
                MomentCommentData comment = (MomentCommentData) multiTypeAdapter.getItems().get(clickPosition);
                items.remove(clickPosition);
                multiTypeAdapter.notifyItemRangeRemoved(clickPosition, 1);
                if (comment.getCommentChild() != null) {
                    // The replies move up into the removed comment's slot one by one
                    while (clickPosition < items.size() && !(items.get(clickPosition) instanceof MomentCommentData)) {
                        items.remove(clickPosition);
                        multiTypeAdapter.notifyItemRangeRemoved(clickPosition, 1);
                    }
                }
                multiTypeAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (selectedReply != null) {
                    deleteComment(selectedReply.getReplyId(), 2);
                }
                // Only the selected reply's row goes; its neighbours keep their corner styles.
                items.remove(clickPosition);
                multiTypeAdapter.notifyItemRangeRemoved(clickPosition, 1);
                multiTypeAdapter.notifyDataSetChanged();
                break;
        }
        ToastUtils.showShort("删除成功");
    }

    /**
     * The menu has a single delete entry, so any selection deletes according to the current static
     * state and selection.
     */
    private void showDeleteMenu() {
        new com.lxj.xpopup.XPopup.Builder(getActivity()).a(600).e(true)
                .a("", new String[]{"删除"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                deleteCommentOrReply();
                            }
                        }).i();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
