/*
 * Shows a chat room's star-level task screen: a header with the room name, avatar and an SVGA
 * animation, a horizontal list of ranking groups, a five-column star grid, the tasks of the
 * selected star level, and five reward slots with a progress bar. initViews reads the room data
 * from the intent and starts requestRankList. That response fills the group list and star grid,
 * keeps the checked group's rank entries in rankList and their values in starNums, then calls
 * requestTaskList. The task response fills chatTasks, selects the current star level and draws the
 * rewards. Tapping a star shows that level's tasks from chatTasks.
 */
package com.drarerix.voice.ui.activity.festivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.rd.utils.DensityUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.MidTaskAdapter;
import com.drarerix.voice.adapter.StarLevelAdapter;
import com.drarerix.voice.adapter.TaskProgressAdapter;
import com.drarerix.voice.data.festivity.ChatTasksData;
import com.drarerix.voice.data.festivity.GiftDTO;
import com.drarerix.voice.data.festivity.QuerysData;
import com.drarerix.voice.data.festivity.TaskListData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.RoundCornerProgressBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ScreenUtils;

@Layout2(layoutId = R.layout.activity_mid_autumn)
public class MidAutumnActivity extends BaseActivity {
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    private MidTaskAdapter midTaskAdapter;
    @BindView(R.id.task_progress)
    RecyclerView taskProgress;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.task_name)
    TextView taskName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_chatroom_name)
    TextView tvRoomName;
    @BindView(R.id.chat_avatar)
    ShapeableImageView mChatAvatar;
    @BindView(R.id.svg_image)
    SVGAImageView mSvgImage;
    @BindView(R.id.rv_star_level)
    RecyclerView rvStarLevel;
    private StarLevelAdapter starLevelAdapter;
    private TaskProgressAdapter taskProgressAdapter;
    /**
     * One entry per star level; showStarTask reads it by the same position the star grid reports,
     * so the grid position doubles as the index here.
     */
    private List<ChatTasksData> chatTasks = new ArrayList<>();
    /**
     * Star values sent with the task request; filled from the checked group's rank entries, or
     * with 1 to 5 when none were added.
     */
    private List<Integer> starNums = new ArrayList<>();
    /**
     * Index of the first group whose isCheck is 1; it stays 0 if no group is checked.
     */
    private int checkedIndex = 0;
    /**
     * Read from the intent in initViews; showGiftRewards turns it into the progress bar position.
     */
    private int starTaskFinishNum = 0;//阶段任务完成数
    @BindView(R.id.one_star_reward)
    ImageView oneStarReward;
    @BindView(R.id.two_star_reward)
    ImageView twoStarReward;
    @BindView(R.id.three_star_reward)
    ImageView threeStarReward;
    @BindView(R.id.four_star_reward)
    ImageView fourStarReward;
    @BindView(R.id.five_star_reward)
    ImageView fiveStarReward;
    @BindView(R.id.one_svg)
    SVGAImageView oneSvg;
    @BindView(R.id.two_svg)
    SVGAImageView twoSvg;
    @BindView(R.id.three_svg)
    SVGAImageView threeSvg;
    @BindView(R.id.four_svg)
    SVGAImageView fourSvg;
    @BindView(R.id.five_svg)
    SVGAImageView fiveSvg;
    @BindView(R.id.bar_progress)
    RoundCornerProgressBar barProgress;
    @BindView(R.id.tv_a)
    TextView mTvA;
    @BindView(R.id.tv_b)
    TextView mTvB;
    @BindView(R.id.tv_c)
    TextView mTvC;
    @BindView(R.id.tv_d)
    TextView mTvD;
    @BindView(R.id.tv_e)
    TextView mTvE;

    @Override
    protected void initViews() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) clTitle.getLayoutParams();
        // The top margin is the status bar height plus 12dp, so the title row starts below the
        // status bar with a 12dp gap.
        params.setMargins(0, DensityUtil2.getStatusBarHeight(this) + DensityUtil2.dp2px(activityContext, 12.0F), 0, 0);
        clTitle.setLayoutParams(params);
        // roomId must be read before requestRankList is called, because the request body carries
        // it as chatRoomId.
        roomId = getIntent().getIntExtra("roomId", 0);
        starTaskFinishNum = getIntent().getIntExtra("starTaskFinishNum", 0);
        chatRoomName = getIntent().getStringExtra("chatRoomName");
        appImgUrl = getIntent().getStringExtra("appImg");
        appSvgaUrl = getIntent().getStringExtra("appSvga");
        svgaParser = SVGAParser.Companion.shareParser();
        requestRankList();
        midTaskAdapter = new MidTaskAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTask.setLayoutManager(mLayoutManager);
        rvTask.setAdapter(midTaskAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvStarLevel.setLayoutManager(manager);
        // Five equal cells from the screen width minus 80dp; for example, a 1080px screen at
        // density 3 gives (1080 - 240) / 5 = 168px per star cell.
        int itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(80)) / 5;
        starLevelAdapter = new StarLevelAdapter(itemWidth);
        rvStarLevel.setAdapter(starLevelAdapter);
        // Tapping a star both highlights it and swaps the task list to that level; showStarTask
        // ignores positions beyond the loaded chatTasks.
        starLevelAdapter.setOnStarClickListener(new StarLevelAdapter.OnStarClickListener() {
            @Override
            public void onStarClick(int position) {
                starLevelAdapter.setSelectedPosition(position);
                showStarTask(position);
            }
        });
        taskProgressAdapter = new TaskProgressAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        taskProgress.setLayoutManager(layoutManager);
        taskProgress.setAdapter(taskProgressAdapter);
        // Attaches the back button listener, which closes the screen through wrapWithStatusBar.
        releaseResources();
        tvRoomName.setText(chatRoomName);
        if (!TextUtils.isEmpty(appImgUrl)) {
            ImageLoadUtils.loadImageWithDrawable(this, mChatAvatar, appImgUrl,
                    R.mipmap.bg_chat_room);
        }
        // The header animation is only attempted with a non-empty URL. A malformed URL prints a
        // stack trace and leaves the header without animation, and decode errors only write a
        // debug log.
        if (!TextUtils.isEmpty(appSvgaUrl) && svgaParser != null) {
            try {
                URL url = new URL(appSvgaUrl);
                svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // setLoops(0) repeats the header animation without end.
                        mSvgImage.setLoops(0);
                        mSvgImage.setVideoItem(videoItem);
                        mSvgImage.startAnimation();
                    }

                    @Override
                    public void onError() {
                        LogUtil.d(className, "SVGAParser onComplete: ");
                    }
                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    private SVGAParser svgaParser;
    private String appImgUrl;
    private String appSvgaUrl;
    private int roomId;
    private String chatRoomName;
    private List<QuerysData.ContentDTO.RankDTO> rankList;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    private void wrapWithStatusBar(View v) {
        finish();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void releaseData() {

    }

    private void releaseResources() {
        ivBack.setOnClickListener(v -> wrapWithStatusBar(v));
    }

    /**
     * Falls back to star values 1 to 5 only when the rank response added none. It then posts
     * starNums and roomId as JSON to getStarTasks and hands the result to onTaskListResponse.
     */
    private void requestTaskList() {
        if (starNums.size() == 0) {
            starNums.add(1);
            starNums.add(2);
            starNums.add(3);
            starNums.add(4);
            starNums.add(5);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("starNums", starNums);
        map.put("chatRoomId", roomId);
        httpApi.getStarTasks(gson2.toJson(map),
                responseData -> onTaskListResponse(responseData));
    }

    /**
     * The server's starNum is 1-based and the grid is 0-based, so starNum 3 selects and shows
     * position 2. A starNum of 0 or less loads chatTasks but selects nothing and skips the rewards
     * and progress bar. On failure it tries position 0, which shows anything only if chatTasks
     * already held data.
     */
    private void onTaskListResponse(ResponseData<TaskListData> responseData) {
        if (responseData.check()) {
            chatTasks.clear();
            chatTasks.addAll(responseData.data.getChatTasks());
            if (responseData.data.getStarNum() > 0) {
                starLevelAdapter.setSelectedPosition(responseData.data.getStarNum() - 1);
                showStarTask(responseData.data.getStarNum() - 1);
                showGiftRewards();
            }
        } else {
            showStarTask(0);
        }
    }

    /**
     * Asks getChatRoomQuerys for the chatRoom-star groups of this room. The list goes to
     * onRankListResponse, and the task request is made only after that response succeeds.
     */
    private void requestRankList() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupType", "chatRoom-star");
        map.put("chatRoomId", roomId);
        httpApi.getChatRoomQuerys(gson2.toJson(map),
                (ListResponseListener<QuerysData>) list ->
                        onRankListResponse(list));

    }

    private void onRankListResponse(ResponseList<QuerysData> responseData) {
        if (responseData.check()) {
            midTaskAdapter.setList(responseData.data);
            // The first group with isCheck equal to 1 wins: its rank entries become rankList,
            // their values are appended to starNums, and the loop stops there.
            for (int i = 0; i < responseData.data.size(); i++) {
                if (responseData.data.get(i).getIsCheck() == 1) {
                    checkedIndex = i;
                    rankList = responseData.data.get(i).getContent().getRank();
                    for (int j = 0; j < rankList.size(); j++) {
                        starNums.add(rankList.get(j).getValue());
                    }
                    break;
                }
            }
            // With no checked group, or a checked group with no rank entries, the last group's
            // ranks are used for display. starNums is not filled from them, so requestTaskList
            // falls back to 1 to 5.
            if (rankList == null || rankList.size() == 0) {
                if (responseData.data.size() > 0) {
                    rankList =
                            responseData.data.get(responseData.data.size() - 1).getContent().getRank();
                }
            }
            if (rankList != null) {
                starLevelAdapter.addRankItems(rankList);

            }
            // Scrolls the group list to the checked group, or to index 0 when none is checked.
            if (midTaskAdapter.getData() != null && midTaskAdapter.getData().size() >= checkedIndex) {
                rvTask.scrollToPosition(checkedIndex);
            }
            requestTaskList();
        } else {
            // On failure no task request is made, and showStarTask(0) only shows tasks if
            // chatTasks was filled earlier.
            showStarTask(0);
        }
    }

    private void showStarTask(int position) {
        // Positions past the end of chatTasks are ignored, leaving the previous tasks on screen.
        // The title is the level's starNum followed by 星任务, for example 3星任务.
        if (chatTasks != null && chatTasks.size() > position) {
            taskProgressAdapter.setList(chatTasks.get(position).getTasks());
            taskName.setText(chatTasks.get(position).getStarNum() + "星任务");
            taskProgressAdapter.notifyDataSetChanged();
        }
    }

    private void showGiftRewards() {
        if (rankList != null && rankList.size() > 0) {
            // Rank entries 0 to 4 map in order to the one- to five-star slots, and each slot shows
            // only the first gift of its entry. Entries with no gift leave their slot as it was,
            // and entries beyond the fifth are never drawn.
            for (int i = 0; i < rankList.size(); i++) {
                List<GiftDTO> gift = rankList.get(i).getGift();
                if (!CollectionUtils.isEmpty(gift) && gift.get(0) != null &&
                        i == 0) {
                    showReward(gift.get(0), oneStarReward, oneSvg);
                    mTvA.setText(getRewardText(gift.get(0)));
                }
                if (!CollectionUtils.isEmpty(gift) && gift.get(0) != null &&
                        i == 1) {
                    showReward(gift.get(0), twoStarReward, twoSvg);
                    mTvB.setText(getRewardText(gift.get(0)));
                }
                if (!CollectionUtils.isEmpty(gift) && gift.get(0) != null &&
                        i == 2) {
                    showReward(gift.get(0), threeStarReward, threeSvg);
                    mTvC.setText(getRewardText(gift.get(0)));
                }
                if (!CollectionUtils.isEmpty(gift) && gift.get(0) != null &&
                        i == 3) {
                    showReward(gift.get(0), fourStarReward, fourSvg);
                    mTvD.setText(getRewardText(gift.get(0)));
                }
                if (!CollectionUtils.isEmpty(gift) && gift.get(0) != null &&
                        i == 4) {
                    showReward(gift.get(0), fiveStarReward, fiveSvg);
                    mTvE.setText(getRewardText(gift.get(0)));
                }
            }
            // Map the number of finished star tasks to a position on the progress bar
            if (starTaskFinishNum == 0) {
                // Counts outside 0 to 5 leave the bar unchanged, and the bar is only set when
                // rankList has entries.
                barProgress.setProgress(2);
            } else if (starTaskFinishNum == 1) {
                barProgress.setProgress(18);
            } else if (starTaskFinishNum == 2) {
                barProgress.setProgress(38);
            } else if (starTaskFinishNum == 3) {
                barProgress.setProgress(60);
            } else if (starTaskFinishNum == 4) {
                barProgress.setProgress(85);
            } else if (starTaskFinishNum == 5) {
                barProgress.setProgress(100);
            }
        }
    }

    private void showReward(GiftDTO dto, ImageView iv, SVGAImageView svgaImageView) {
        // The icon counts as an SVGA animation when its URL ends in .svga in any letter case, for
        // example ICON.SVGA. Then the animation view is shown and the static image hidden;
        // otherwise the reverse happens and the URL is loaded as an image.
        if (!TextUtils.isEmpty(dto.getPersonalityIcon()) && dto.getPersonalityIcon().toLowerCase()
                .endsWith(".svga")) {

            svgaImageView.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            try {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(dto.getPersonalityIcon()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        svgaImageView.f();
                        svgaImageView.setLoops(0);
                        svgaImageView.setVideoItem(svgaVideoEntity);
                        // Steps to frame 0 before startAnimation, so the reward animation plays
                        // from its first frame.
                        svgaImageView.stepToFrame(0, true);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                }, null);
            } catch (MalformedURLException e) {
                // A malformed icon URL leaves the slot showing the animation view with no new
                // animation, since the static image was already hidden.
                e.printStackTrace();
            }
        } else {
            svgaImageView.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageFullCache(iv, dto.getPersonalityIcon());
        }
    }

    /**
     * Chooses the caption by gift type. personalityType joins the name and day count with 天, so a
     * name of Frame and day 7 gives Frame7天. upgrade and prettyNumber use the gift's text, and any
     * other type, including null, falls back to the name.
     */
    private String getRewardText(GiftDTO dto) {
        if ("personalityType".equals(dto.getType())) {
            return dto.getPersonalityName() + dto.getDay() + "天";
        } else if ("upgrade".equals(dto.getType())) {
            return dto.getText();
        } else if ("prettyNumber".equals(dto.getType())) {
            return dto.getText();
        }
        return dto.getPersonalityName();
    }
}
