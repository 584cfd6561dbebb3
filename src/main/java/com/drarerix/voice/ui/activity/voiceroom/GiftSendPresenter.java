/*
 * Builds the voice-room gift list popup and turns its send callbacks into server requests:
 * treasure boxes go to openBox, store gifts to giveStoreGift and gifts from the user's own package
 * to givePackageGift. Each path fills a fresh parameter map from UserManager and the static room
 * fields of VoiceChatRoomUserData, serialises it with gson2 and handles the reply in a handle
 * method of this presenter. The listener, if one is set, is told about a send just before its
 * request is issued, and about a single opened prize when the package view is not showing. Every
 * reply is first tested for a diamond balance error, which shows a toast and routes to openWallet
 * instead of updating the popup.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.PackageBoxListData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceGiftResultData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.data.voiceroom.VoicePackageBoxData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.chatroom.OpenPackagePopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 礼物发送业务逻辑处理
 */
public class GiftSendPresenter {
    /**
     * Log tag for the LogUtil.d traces written by the popup callbacks.
     */
    public static final String TAG = "g";

    /**
     * Hosts every popup built here; its simple class name is passed to openWallet when a reply
     * reports too few diamonds.
     */
    private BaseActivity activity;
    private HashMap<String, Object> params;
    private com.drarerix.voice.util.chatroom.GiftExhibitionManager chatRoomManager;
    /**
     * The send callbacks test it for null before calling onGiftSent.
     */
    private GiftPackageListener listener;

    public void setChatRoomManager(com.drarerix.voice.util.chatroom.GiftExhibitionManager chatRoomManager) {
        this.chatRoomManager = chatRoomManager;
    }

    public void setListener(GiftPackageListener listener) {
        this.listener = listener;
    }

    public GiftSendPresenter(BaseActivity activity) {
        this.activity = activity;
        this.params = new HashMap<>();
    }

    /**
     * Creates and shows a VoiceGiftListPopup for the given member and returns it to the caller.
     * isPKRoom is captured by both callbacks and decides whether childRoomId, taken from the fleet
     * id, goes into each request.
     */
    public VoiceGiftListPopup showGiftListPopup(VoiceMemberData selfData, boolean isPKRoom) {
        return (VoiceGiftListPopup) new XPopup.Builder(activity)
                .d(false)
                .f(true)
                .a(new VoiceGiftListPopup(activity, isPKRoom, selfData, new VoiceGiftListPopup.OnGiftSendListener<VoiceGiftDetailData>() {
                    @Override
                    public void onSend(VoiceGiftListPopup losePopup, VoiceGiftDetailData giftData, List<Integer> selectedUsers, int location, boolean isExhibitionGift) {
                        try {
                            if (giftData != null && !TextUtils.isEmpty(giftData.getGiftName())) {
                                // 判断是否有选择的用户列表
                                if (selectedUsers == null || selectedUsers.size() < 1) {
                                    ToastUtils.showShort("麦上没有嘉宾！");
                                    return;
                                }

                                // 送出宝箱
                                if (giftData.getType().intValue() > 0) {
                                    if (listener != null) {
                                        listener.onGiftSent(giftData);
                                    }
                                    LogUtil.d(TAG, giftData.getGiftId() + "   我送出了 礼物列表包裹的宝箱:" + selectedUsers.toString());
                                    // Box requests always carry fleetChannelCode and chatRoomId,
                                    // with childRoomId added only in PK rooms. For example a send
                                    // number of 3 to receivers [12, 34] puts boxNum 3 and
                                    // acceptUidList [12, 34] into the JSON.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("memberId", UserManager.getUserId());
                                    params.put("boxId", giftData.getGiftId());
                                    params.put("boxNum", giftData.getSendGiftNumber());
                                    params.put("acceptUidList", selectedUsers);
                                    params.put("fleetChannelCode", VoiceChatRoomUserData.roomChannelCode);
                                    params.put("chatRoomId", VoiceChatRoomUserData.roomId);
                                    if (isPKRoom) {
                                        params.put("childRoomId", VoiceChatRoomUserData.fleetId);
                                    }

                                    // No screen position exists on this path, so a zeroed pair is
                                    // passed; with isOpenBox false the reply only updates the
                                    // balance, so the location is never read.
                                    int[] loc = new int[2];
                                    sendBoxRequest(losePopup, params, false, giftData, loc);
                                } else {
                                    // 普通礼物发送
                                    LogUtil.d(TAG, giftData.getGiftId() + " 我送出了 礼物列表包裹的礼物:" + selectedUsers.toString());
                                    if (listener != null) {
                                        listener.onGiftSent(giftData);
                                    }
                                    // isMySelfGift is false here, so the request goes to
                                    // giveStoreGift and may carry the activity id.
                                    sendGift(losePopup, giftData, selectedUsers, false, isPKRoom, isExhibitionGift);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSendWithLocation(VoiceGiftListPopup losePopup, VoiceGiftDetailData giftData, List<Integer> selectedUsers, int[] location) {
                        if (giftData == null) {
                            return;
                        }
                        try {
                            if (giftData.checkGiftPackager()) {
                                // 打开自己的宝箱
                                if (listener != null) {
                                    listener.onGiftSent(giftData);
                                }
                                LogUtil.d(TAG, giftData.getGiftId() + "  我打开了 我自己包裹的宝箱");

                                // Opening one's own box sends a receiver list holding only -1
                                // instead of the selected users, so this branch needs no receiver
                                // check.
                                List<Integer> users = new ArrayList<>();
                                users.add(-1);

                                Map<String, Object> params = new HashMap<>();
                                params.put("memberId", UserManager.getUserId());
                                params.put("boxId", giftData.getGiftId());
                                params.put("boxNum", giftData.getSendGiftNumber());
                                params.put("acceptUidList", users);
                                params.put("fleetChannelCode", VoiceChatRoomUserData.roomChannelCode);
                                params.put("chatRoomId", VoiceChatRoomUserData.roomId);
                                if (isPKRoom) {
                                    params.put("childRoomId", VoiceChatRoomUserData.fleetId);
                                }

                                // isOpenBox true makes handleBoxResponse read the returned prize
                                // list and present it.
                                sendBoxRequest(losePopup, params, true, giftData, location);
                            } else {
                                // 送出礼物
                                LogUtil.d(TAG, giftData.getGiftId() + "  我送出了 我自己包裹的礼物:" + selectedUsers.toString());
                                // onGiftSent fires here only when at least one receiver is
                                // selected; otherwise only the toast is shown.
                                if (selectedUsers != null && selectedUsers.size() > 0) {
                                    if (listener != null) {
                                        listener.onGiftSent(giftData);
                                    }
                                    sendGift(losePopup, giftData, selectedUsers, true, isPKRoom, false);
                                } else {
                                    ToastUtils.showShort("麦上无人！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }))
                .i();
    }

    /**
     * Posts the box parameters as JSON to openBox and passes the reply, with the same popup, mode,
     * gift and location, to handleBoxResponse. An exception while issuing the call is printed and
     * dropped, so the caller gets no failure signal.
     */
    private void sendBoxRequest(final VoiceGiftListPopup losePopup, Map<String, Object> params, boolean isOpenBox, VoiceGiftDetailData giftData, int[] location) {
        try {
            AppServices.httpApi.openBox(AppServices.gson2.toJson(params), res -> {
                GiftSendPresenter presenter = GiftSendPresenter.this;
                presenter.handleBoxResponse(losePopup, isOpenBox, location, giftData, res);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A balance error takes precedence and returns early. On a checked reply the popup balance is
     * refreshed from VoicePackageBoxData for both sending and opening; only openings go on to the
     * prizes, and a failed check shows the server message.
     */
    private void handleBoxResponse(final VoiceGiftListPopup losePopup, boolean isOpenBox, int[] location, VoiceGiftDetailData giftData, ResponseData res) {
        if (res.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            AppServices.activityRouter.openWallet(activity.getClass().getSimpleName()).navigate(activity);
            return;
        }

        if (res.check()) {
            final VoicePackageBoxData boxData = (VoicePackageBoxData) res.data;
            losePopup.updateBalance(boxData.getBalance(), boxData.getDiamond());

            if (isOpenBox) {
                // Only the first entry of the returned list is used; an empty list, or a first
                // entry with no gifts, ends quietly after the balance update.
                List<PackageBoxListData> listData = boxData.getList();
                if (listData == null || listData.size() < 1) return;

                PackageBoxListData packageBoxCollectList = listData.get(0);
                if (packageBoxCollectList == null || packageBoxCollectList.getGiftList() == null ||
                    packageBoxCollectList.getGiftList().size() < 1) {
                    return;
                }

                List<PackageBoxData> list = packageBoxCollectList.getGiftList();
                // One prize is handed to the popup and then animated from location if the package
                // view is showing, otherwise passed to the listener. Two or more prizes, say
                // three, are handed to the popup and shown together in an OpenPackagePopup.
                if (list.size() == 1) {
                    if (losePopup != null) {
                        losePopup.setPackageBoxList(list);
                    }
                    PackageBoxData box = list.get(0);
                    if (losePopup != null && losePopup.isPackageShowing()) {
                        losePopup.playGiftAnimation(box, location);
                    } else {
                        listener.onPackageOpened(box, giftData, location);
                    }
                } else {
                    if (losePopup != null) {
                        losePopup.setPackageBoxList(list);
                    }
                    new XPopup.Builder(activity)
                            .a(true)
                            .e(true)
                            .a(new OpenPackagePopup(activity, list))
                            .i();
                }
            }
        } else {
            ToastUtils.showShort(res.msg);
        }
    }

    /**
     * Builds the request shared by store and package gifts and picks the endpoint from
     * isMySelfGift. Unlike box requests, fleetChannelCode is sent only together with childRoomId
     * in PK rooms.
     */
    private void sendGift(VoiceGiftListPopup losePopup, VoiceGiftDetailData giftData, List<Integer> userIds, boolean isMySelfGift, boolean isPKRoom, boolean isExhibitionGift) {
        try {
            if (userIds == null || userIds.size() < 1) {
                ToastUtils.showShort("请选择用户再赠送礼物");
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserManager.getUserId());
            params.put("giftId", giftData.getGiftId());
            params.put("giftNum", giftData.getSendGiftNumber());
            params.put("chatRoomId", VoiceChatRoomUserData.roomId);
            params.put("users", userIds);

            if (isPKRoom) {
                params.put("childRoomId", VoiceChatRoomUserData.fleetId);
                params.put("fleetChannelCode", VoiceChatRoomUserData.roomChannelCode);
            }

            if (isMySelfGift) {
                AppServices.httpApi.givePackageGift(AppServices.gson2.toJson(params), res -> {
                    GiftSendPresenter presenter = GiftSendPresenter.this;
                    presenter.handleDismissResult(losePopup, res);
                });
            } else {
                // activityId is attached only to store exhibition gifts while the room has a
                // positive giftActivitiesId; package gifts never carry it.
                if (isExhibitionGift && VoiceChatRoomUserData.giftActivitiesId > 0L) {
                    params.put("activityId", VoiceChatRoomUserData.giftActivitiesId);
                }

                AppServices.httpApi.giveStoreGift(AppServices.gson2.toJson(params), res -> {
                    GiftSendPresenter presenter = GiftSendPresenter.this;
                    presenter.handleGiftResult(losePopup, res);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles package gift replies: it tests success() rather than check(), reads no reply data
     * and only asks the popup to refresh its selected count.
     */
    private void handleDismissResult(VoiceGiftListPopup losePopup, ResponseData res) {
        if (res.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            AppServices.activityRouter.openWallet(activity.getClass().getSimpleName()).navigate(activity);
            return;
        }

        if (res.success()) {
            losePopup.refreshSelectedCount();
        } else {
            ToastUtils.showShort(res.msg);
        }
    }

    /**
     * Handles store gift replies: a checked reply carries VoiceGiftResultData whose balance and
     * diamond values update the popup, which is then given the room's current gift activity id.
     */
    private void handleGiftResult(VoiceGiftListPopup losePopup, ResponseData res) {
        if (res.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            AppServices.activityRouter.openWallet(activity.getClass().getSimpleName()).navigate(activity);
            return;
        }

        if (res.check()) {
            VoiceGiftResultData dataArr = (VoiceGiftResultData) res.data;
            losePopup.updateBalance(dataArr.getBalance(), dataArr.getDiamond());
            losePopup.onBalanceChanged(VoiceChatRoomUserData.giftActivitiesId);
        } else {
            ToastUtils.showShort(res.msg);
        }
    }

    /**
     * 礼物包裹监听接口
     */
    public interface GiftPackageListener {
        /**
         * 宝箱打开
         * @param packageBoxData 宝箱数据
         * @param giftData 礼物数据
         * @param location 位置
         */
        void onPackageOpened(PackageBoxData packageBoxData, VoiceGiftDetailData giftData, int[] location);

        /**
         * 礼物发送
         * @param giftData 礼物数据
         */
        void onGiftSent(VoiceGiftDetailData giftData);
    }
}
