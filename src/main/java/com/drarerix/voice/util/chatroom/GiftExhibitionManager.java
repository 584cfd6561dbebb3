/*
 * Drives gift display in a voice room along two paths: a combo list entry built as a GiftModel,
 * and an SVGA animation handed to SvgGiftQueue. initView and initSvgaManager each build their part
 * only once. showGiftSvga uses the list only if it exists, but both show methods call the queue
 * without a null check whenever the global showAnimationSvga flag is set. The queue's capacity is
 * chosen from the device's total memory. Each animation carries a callback that reports the gift
 * to the caller's listener when the state string signals completion for a gift the logged-in user
 * sent. release tears both parts down.
 */
package com.drarerix.voice.util.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarerix.voice.data.chatroom.GiftManagerData;
import com.drarerix.voice.data.chatroom.SvgData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.db.chatroom.GiftModel;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.chatroom.GiftItemAdapter;
import com.drarerix.voice.view.chatroom.GiftListView;

import java.util.List;

public class GiftExhibitionManager {
    /**
     * Used to build the list view and the SVGA queue, and passed to playNow for all-room gifts.
     */
    private Context context;
    /**
     * Created once by initView; showGiftSvga skips the combo entry while it is null.
     */
    private GiftListView exhibitionView;
    /**
     * Created once by initSvgaManager; both show methods call it without a null check when
     * animations are enabled.
     */
    private SvgGiftQueue svgaManager;
    /**
     * Holds only the latest all-room gift; each showAllRoomGift call replaces it.
     */
    private SvgData allRoomSvgData;

    public GiftExhibitionManager(Context context) {
        this.context = context;
    }

    public GiftExhibitionManager initView(LinearLayout layoutExhibition) {
        // Later calls return without change, even after release, because the field is never
        // cleared.
        if (exhibitionView == null) {
            (exhibitionView = new GiftListView(context)).attach(layoutExhibition, 2).setMode(false).setAdapter(new GiftItemAdapter());
        }
        return this;
    }

    public GiftExhibitionManager initSvgaManager(FrameLayout layoutRoot, FrameLayout layoutSvga, boolean isSeatMode) {
        // Runs on every call, before the once-only setup below.
        com.opensource.svgaplayer.c.a.d.a.a(LogUtil.DEBUG);
        if (svgaManager == null) {
            svgaManager = new SvgGiftQueue(context);
            svgaManager.setSeatMode(isSeatMode);
            // Default cap, kept when the memory string is empty, is not in GB, or fails to parse.
            int maxSvgA = 9;
            try {
                String totalMemory = MemoryUtils.getTotalMemory(context);
                LogUtil.d("GiftExhibitionManager", "totalMemory:" + totalMemory + "    availMemory:" + MemoryUtils.getAvailMemory(context));
                if (!TextUtils.isEmpty(totalMemory)) {
                    // Only a size given in GB counts; a size in MB keeps the default.
                    Float memorySize = totalMemory.contains("GB") ? Float.valueOf(totalMemory.trim().split("[^0-9.]")[0]) : 0f;
                    // Example: "7.5 GB" gives 7.5, which passes only the 6.1 test and yields 9,
                    // while "11.2 GB" yields 12. Any size up to 8.7 keeps 9, the same as the
                    // default. A string that starts with a non-digit splits to an empty first
                    // piece, Float.valueOf throws, and the catch keeps the default.
                    if (memorySize > 10.1) {
                        maxSvgA = 12;
                    } else if (memorySize > 8.7) {
                        maxSvgA = 10;
                    } else if (memorySize > 6.1) {
                        maxSvgA = 9;
                    }
                }
            } catch (Exception e) {
                // Any failure from the memory reads or the parse lands here and leaves maxSvgA
                // unchanged.
                LogUtil.d("GiftExhibitionManager", "根据手机内存大小设置展示数量失败 e:" + e.toString());
            }

            LogUtil.d("GiftExhibitionManager", "totalMemory 根据手机内存大小设置展示数量 maxSvgA:" + maxSvgA);
            // The cap is applied only here, when the queue is first created; later calls never
            // reach this line.
            svgaManager.setContainers(layoutRoot, layoutSvga, maxSvgA);
        }
        return this;
    }

    /**
     * Adds a combo entry when showGift is set, then builds an SvgData for giftVideo aimed at
     * getMaiShunId and enqueues it if showAnimationSvga is on. isAllRoomGift is passed where
     * dispatchGiftResult expects roomType, so the listener can fire only when isAllRoomGift is
     * above -1.
     */
    public void showGiftSvga(VoiceMemberData voiceMemberData, int charm, boolean showGift, List<VoiceGiftExtraData> extras, int getUserId, int getMaiShunId, String getNickName,
                             int giftId, String giftName, int giftCount, String giftPic, String giftVideo, int roomType, int isAllRoomGift, ItemClickSetter<GiftManagerData> listener) {
        // The list step has its own try, so a failure there is only logged and the animation below
        // still runs.
        try {
            if (showGift && exhibitionView != null && voiceMemberData != null) {
                GiftModel giftModel = new GiftModel();
                // The "" + prefixes turn a null name or picture into the text "null" rather than
                // null.
                giftModel.setGiftId("" + giftId)
                        .setGiftName("" + giftName)
                        .setGiftCount(giftCount)
                        .setGiftPic("" + giftPic)
                        .setSendUserId(getUserId + "")
                        .setSendUserName(voiceMemberData.getNickName())
                        .setSendUserPic(voiceMemberData.getMemberIcon())
                        .setSendGiftTime(System.currentTimeMillis())
                        .setGetUserId(getMaiShunId + "")
                        .setGetUserName(getNickName)
                        .setCurrentStart(true);
                exhibitionView.addGift(giftModel);
            }
        } catch (Exception e) {
            LogUtil.d("GiftExhibitionManager", "展示连击错误！e:" + e.toString());
        }
        SvgData svgaData = new SvgData(giftVideo, getMaiShunId);
        svgaData.setGiftCharm(charm);
        svgaData.setMemberData(voiceMemberData);
        svgaData.setExtra(extras);
        // The lambda captures the current arguments and runs whenever onItemClickListener is
        // invoked with a state string.
        svgaData.onItemClickListener = itemClickState -> {
            dispatchGiftResult(getUserId, isAllRoomGift, giftCount, listener, getNickName, getMaiShunId, giftId, itemClickState);
        };
        // If initSvgaManager has not run, svgaManager is null here and the call throws outside the
        // try above.
        if (VoiceChatRoomUserData.showAnimationSvga)
            svgaManager.enqueue(svgaData);
    }

    /**
     * Reports to listener only for gifts the logged-in user sent, with roomType above -1 and the
     * state exactly "播放完成". Example: giftCount 3 makes three calls, each with a new
     * GiftManagerData, while a giftCount of 0 or less makes one call.
     */
    private static void dispatchGiftResult(int getUserId, int roomType, int giftCount, ItemClickSetter<GiftManagerData> listener, String finalGetNickName, int finalGetUserId, int giftId, String itemClickState) {
        if (UserManager.getUserInfo() != null && getUserId == UserManager.getUserInfo().userId &&
                roomType > -1 && ("播放完成".equals(itemClickState))) {
            if (giftCount > 0) {
                for (int i = 0; i < giftCount; i++) {
                    if (listener != null) {
                        GiftManagerData managerData = new GiftManagerData();
                        managerData.finalGetNickName = finalGetNickName;
                        managerData.finalGetUserId = finalGetUserId;
                        managerData.giftId = giftId;
                        listener.setOnItemClickListener(managerData);
                    }
                }
            } else {
                if (listener != null) {
                    GiftManagerData managerData = new GiftManagerData();
                    managerData.finalGetNickName = finalGetNickName;
                    managerData.finalGetUserId = finalGetUserId;
                    managerData.giftId = giftId;
                    listener.setOnItemClickListener(managerData);
                }
            }
        }
    }

    /**
     * Works like showGiftSvga but without the combo list: the SvgData is flagged as all-room, kept
     * in allRoomSvgData and passed to playNow instead of enqueue, and roomType reaches the
     * dispatcher as given.
     */
    public void showAllRoomGift(VoiceMemberData voiceMemberData, List<VoiceGiftExtraData> extras, int getUserId, int getMaiShunId, String getNickName,
                                int giftId, int giftCount, String giftVideo, int roomType, ItemClickSetter<GiftManagerData> listener) {
        allRoomSvgData = new SvgData(giftVideo, getMaiShunId);
        allRoomSvgData.setAllRoomGift(true);
        allRoomSvgData.setMemberData(voiceMemberData);
        allRoomSvgData.setExtra(extras);
        allRoomSvgData.onItemClickListener = itemClickState -> {
            dispatchAllRoomGiftResult(getUserId, roomType, giftCount, listener, getNickName, getMaiShunId, giftId, itemClickState);
        };
        LogUtil.d("VOICE", " show svga: " + VoiceChatRoomUserData.showAnimationSvga + "load all room ");
        if (VoiceChatRoomUserData.showAnimationSvga)
            svgaManager.playNow(allRoomSvgData, context);
    }

    /**
     * Same rules as dispatchGiftResult: the sender must be the logged-in user, roomType must be
     * above -1 and the state "播放完成", with one call per unit of giftCount, or one call when
     * giftCount is 0 or below.
     */
    private static void dispatchAllRoomGiftResult(int getUserId, int roomType, int giftCount, ItemClickSetter<GiftManagerData> listener, String finalGetNickName, int finalGetUserId, int giftId, String itemClickState) {
        if (UserManager.getUserInfo() != null && getUserId == UserManager.getUserInfo().userId &&
                roomType > -1 && ("播放完成".equals(itemClickState))) {
            if (giftCount > 0) {
                for (int i = 0; i < giftCount; i++) {
                    if (listener != null) {
                        GiftManagerData managerData = new GiftManagerData();
                        managerData.finalGetNickName = finalGetNickName;
                        managerData.finalGetUserId = finalGetUserId;
                        managerData.giftId = giftId;
                        listener.setOnItemClickListener(managerData);
                    }
                }
            } else {
                if (listener != null) {
                    GiftManagerData managerData = new GiftManagerData();
                    managerData.finalGetNickName = finalGetNickName;
                    managerData.finalGetUserId = finalGetUserId;
                    managerData.giftId = giftId;
                    listener.setOnItemClickListener(managerData);
                }
            }
        }
    }

    /**
     * Releases the list view and clears the queue but keeps both references, so initView and
     * initSvgaManager will not rebuild them afterwards.
     */
    public void release(){
        if (exhibitionView != null){
            exhibitionView.release();
        }
        if (svgaManager != null){
            svgaManager.clear();
        }
    }
}
