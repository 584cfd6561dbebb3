/*
 * Declares the app's client calls for voice chat rooms: each method names a server path, the class
 * the response is parsed into, and the request field each argument is sent under. Results come
 * back through a listener parameter, not a return value, and the RxJava Disposable returned is the
 * handle a caller can dispose of. Many calls come in pairs that use the same path and fields but
 * send the room id as chatRoomId in one and childRoomId in the other. Some calls send one prebuilt
 * requestData string marked @ParamFlag instead of named fields, and some take an AliveCheck ahead
 * of their listener. Calls whose result is a list use ListResponseListener.
 */
package com.drarerix.voice.api;

import com.drarerix.voice.data.chatroom.CreateFleetData;
import com.drarerix.voice.data.chatroom.EnterRoomData;
import com.drarerix.voice.data.chatroom.GameLabelData;
import com.drarerix.voice.data.message.MessageVoiceRoomData;
import com.drarerix.voice.data.voiceroom.ActivitySearchData;
import com.drarerix.voice.data.voiceroom.LockRoomGiftData;
import com.drarerix.voice.data.voiceroom.VoiceApplyOrderInfo;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderInfo;
import com.drarerix.voice.data.voiceroom.VoiceEmojiInfo;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.data.voiceroom.VoiceGiftListData;
import com.drarerix.voice.data.voiceroom.VoiceGiftResultData;
import com.drarerix.voice.data.voiceroom.VoiceGoldPackageInfo;
import com.drarerix.voice.data.voiceroom.VoicePackageBoxData;
import com.drarerix.voice.data.voiceroom.VoiceRankData;
import com.drarerix.voice.data.voiceroom.VoiceRoomDetailData;
import com.drarerix.voice.data.voiceroom.VoiceTaskData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;

import io.reactivex.disposables.Disposable;
import aldevel.appbase.net.AliveCheck;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.annotation.CallbackParam;
import aldevel.appbase.net.annotation.DataClass;
import aldevel.appbase.net.annotation.MethodPath;
import aldevel.appbase.net.annotation.ParamFlag;
import aldevel.appbase.net.annotation.ParamName;
import aldevel.appbase.net.annotation.Post;

public interface VoiceRoomApi {

    /**
     * Takes the room as an int sent under childRoomId and the target user as an int.
     * queryRoomDetail returns the same VoiceRoomDetailData from a different path but takes a
     * String chatRoomId and a long toUserId, so the two are not interchangeable. rtmFlag goes out
     * exactly as the caller passes it. As in every method here that takes one, the AliveCheck
     * comes before the data listener.
     */
    @MethodPath("/cmsweety/chat/room/detail")
    @DataClass(VoiceRoomDetailData.class)
    Disposable getRoomDetail(@ParamName("childRoomId") int roomId,
                    @ParamName("toUserId") int toUserId,
                    @ParamName("rtmFlag") int rtmFlag,
                    @CallbackParam AliveCheck callback,
                    @CallbackParam DataResponseListener<VoiceRoomDetailData> callbackData);

    /**
     * Sends the other user as toUserId and the order id under targetId, along with a type.
     * applyDispatch and notifyDispatchFinish send the same type and targetId pair, so all three
     * must get the same kind of id. The response class is plain Object, so no typed result is
     * declared for the listener.
     */
    @MethodPath("/cmsweety/chatRoom/v2/dispatch/refuseApply")
    @DataClass(Object.class)
    Disposable refuseDispatchApply(@ParamName("toUserId") int toUserId,
                          @ParamName("type") int type,
                          @ParamName("targetId") int orderId,
                          @CallbackParam DataResponseListener<Object> callback);

    /**
     * Sends only type and targetId, with no user id field, unlike refuseDispatchApply, which also
     * names toUserId. It shares the v2 dispatch prefix with the order list, apply list, issued
     * notify and finish notify calls further down.
     */
    @MethodPath("/cmsweety/chatRoom/v2/dispatch/apply")
    @DataClass(Object.class)
    Disposable applyDispatch(@ParamName("type") int type,
                          @ParamName("targetId") int orderId,
                          @CallbackParam DataResponseListener<Object> callback);

    /**
     * The result arrives through a DataResponseListener as one VoiceEmojiInfo object, not through
     * a ListResponseListener as findGame or getContributeRank deliver theirs. addEmoji sends its
     * labelId under the same field name.
     */
    @MethodPath("/cmsweety/emoji/list")
    @DataClass(VoiceEmojiInfo.class)
    Disposable getEmojiList(@ParamName("labelId") int labelId,
                      @CallbackParam DataResponseListener<VoiceEmojiInfo> callback);

    /**
     * emojiId is sent as a long, wider than the int and String ids the other calls use. This
     * interface gives delFlg no meaning of its own and passes it through as an int. The response
     * is parsed into VoiceEmojiInfo, the same type getEmojiList returns.
     */
    @MethodPath("/cmsweety/emoji/modify")
    @DataClass(VoiceEmojiInfo.class)
    Disposable modifyEmoji(@ParamName("emojiId") long emojiId,
                   @ParamName("delFlg") int delFlg,
                   @CallbackParam DataResponseListener<VoiceEmojiInfo> callback);

    /**
     * @param chatRoomId 房间id
     */
    @MethodPath("/cmsweety/anchor/task/list")
    @DataClass(VoiceTaskData.class)
    Disposable getAnchorTaskList(@ParamName("chatRoomId") Integer chatRoomId,
                     @CallbackParam DataResponseListener<VoiceTaskData> callback);

    /**
     * @param roomId 房间号
     * @param type   排行类型
     * @param num    显示数据量
     */
    @MethodPath("/cmsweety/chat/contributeRank/query")
    @DataClass(VoiceRankData.class)
    Disposable getContributeRank(@ParamName("chatRoomId") String roomId,
                          @ParamName("rankType") int type,
                          @ParamName("showNum") int num,
                          @CallbackParam AliveCheck callback,
                          @CallbackParam ListResponseListener<VoiceRankData> callbackList);

    /**
     * 下麦
     */
    @MethodPath("/cmsweety/chat/manage/micDown")
    @DataClass(String.class)
    Disposable downMic(@ParamName("toUserId") String toUserId,
                  @ParamName("roomFlag") int roomFlag,
                  @ParamName("chatRoomId") String chatRoomId,
                  @ParamName("micBit") int micBit,
                  @CallbackParam AliveCheck callback,
                  @CallbackParam DataResponseListener<String> callbackData);

    /**
     * Sends the room as chatRoomId. applyChildMicUp posts to the same path with the same other
     * fields but sends the room as childRoomId, so that field name is all that separates the two
     * room kinds on this path. The arguments are toUserId, roomFlag and the room id, in that
     * order, in both methods.
     */
    @MethodPath("/cmsweety/chat/manage/applyMicUp")
    @DataClass(Object.class)
    Disposable applyMicUp(@ParamName("toUserId") String toUserId,
                 @ParamName("roomFlag") int roomFlag,
                 @ParamName("chatRoomId") String chatRoomId,
                 @CallbackParam AliveCheck callback,
                 @CallbackParam DataResponseListener<String> callbackData);

    /**
     * 检查是否是VIP身份，否的话进行关闭
     * /cmsweety/chat/manage/checkCloseVIP
     */
    @MethodPath("/cmsweety/chat/manage/checkCloseVIP")
    @DataClass(Object.class)
    Disposable checkCloseVip(@ParamName("childRoomId") String childRoomId,
                   @ParamName("checkResult") int checkResult,
                   @CallbackParam DataResponseListener<Object> callback);


    /**
     * @param chatRoomId  房间号
     */
    @MethodPath("/cmsweety/chat/detail/query")
    @DataClass(VoiceRoomDetailData.class)
    Disposable queryRoomDetail(@ParamName("chatRoomId") String chatRoomId,
                          @ParamName("toUserId") long toUserId,
                          @ParamName("rtmFlag") int rtmFlag,
                              @CallbackParam AliveCheck callback,
                              @CallbackParam DataResponseListener<VoiceRoomDetailData> callbackData);

    /**
     * 发送弹幕
     */
    @MethodPath("/cmsweety/chat/barrage")
    @DataClass(Object.class)
    Disposable sendBarrage(@ParamName("toUserId") String toUserId,
                  @ParamName("message") String message,
                  @ParamName("msgType") int msgType,
                  @ParamName("roomFlag") int roomFlag,
                  @ParamName("chatRoomChannelCode") String chatRoomChannelCode,
                  @CallbackParam DataResponseListener<Object> callback);

	
    /**
     * 锁定礼物
     */
    @MethodPath("/cmsweety/gift/lock")
    @DataClass(Object.class)
    Disposable lockGift(@ParamName("userId") String userId,
                       @ParamName("childRoomId") String childRoomId,
                       @ParamName("giftId") int giftId,
                       @ParamName("giftNum") int giftNum,
                       @CallbackParam DataResponseListener<Object> callback);

    /**
     * 下麦
     */
    @MethodPath("/cmsweety/chat/manage/manageMicDown")
    @DataClass(Object.class)
    Disposable manageMicDown(@ParamName("fromUserId") String userId,
                         @ParamName("toUserId") String toUserId,
                         @ParamName("roomFlag") int roomFlag,
                         @ParamName("chatRoomId") String chatRoomId,
                         @ParamName("micBit") int micBit,
                         @CallbackParam AliveCheck callback,
                         @CallbackParam DataResponseListener<Object> callbackData);
	

    /**
     * The acting user goes as fromUserId and the target as toUserId, both passed in explicitly,
     * followed by roomFlag and chatRoomId. banChildUser uses the same path and argument order and
     * differs only in sending the room under childRoomId.
     */
    @MethodPath("/cmsweety/chat/manage/ban")
    @DataClass(Object.class)
    Disposable banUser(@ParamName("fromUserId") String fromUserId,
                  @ParamName("toUserId") String toUserId,
                  @ParamName("roomFlag") int roomFlag,
                  @ParamName("chatRoomId") String chatRoomId,
                  @CallbackParam AliveCheck callback,
                  @CallbackParam DataResponseListener<Object> callbackData);
	
    /**
     * 邀请上麦
     */
    @MethodPath("/cmsweety/chat/manage/inviteMicUp")
    @DataClass(Object.class)
    Disposable inviteMicUp(@ParamName("fromUserId") String fromUserId,
                       @ParamName("toUserId") String toUserId,
                       @ParamName("roomFlag") int roomFlag,
                       @ParamName("chatRoomId") String chatRoomId,
                       @CallbackParam DataResponseListener<Object> callback);
	
    /**
     * 关注
     */
    @MethodPath("/cmsweety/chat/manage/follow")
    @DataClass(Object.class)
    Disposable followUser(@ParamName("toUserId") String toUserId,
                     @ParamName("chatRoomId") String chatRoomId,
                     @ParamName("followFlag") int followFlag,
                     @CallbackParam AliveCheck callback,
                     @CallbackParam DataResponseListener<Object> callbackData);


    /**
     * This is one of three methods on the manage/close path. This one sends toUserId, chatRoomId
     * and roomFlag. closeChildMic sends the same fields with childRoomId, and closeChildRoomMic
     * adds fromUserId first and puts childRoomId before roomFlag. The argument orders differ, so
     * check each call site against its own signature, not against the shared path.
     */
    @MethodPath("/cmsweety/chat/manage/close")
    @DataClass(Object.class)
    Disposable closeMic(@ParamName("toUserId") String toUserId,
                  @ParamName("chatRoomId") String chatRoomId,
                  @ParamName("roomFlag") int roomFlag,
                  @CallbackParam DataResponseListener<Object> callback);

    /**
     * 审核上麦
     */
    @MethodPath("/cmsweety/chat/manage/checkMicUp")
    @DataClass(Object.class)
    Disposable checkMicUp(@ParamName("chatRoomId") String chatRoomId,
                       @ParamName("fromUserId") String fromUserId,
                       @ParamName("toUserId") String toUserId,
                       @ParamName("micBit") int micBit,
                       @ParamName("checkResult") int checkResult,
                       @CallbackParam AliveCheck callback,
                       @CallbackParam DataResponseListener<Object> callbackData);

    /**
     * 审核上麦
     */
    @MethodPath("/cmsweety/chat/manage/checkMicUp")
    @DataClass(Object.class)
    Disposable checkMicUpResult(@ParamName("chatRoomId") String chatRoomId,
                             @ParamName("fromUserId") String fromUserId,
                             @ParamName("toUserId") String toUserId,
                             @ParamName("checkResult") int type,
                             @CallbackParam AliveCheck callback,
                       @CallbackParam DataResponseListener<Object> callbackData);

    /**
     * 关闭麦位
     */
    @MethodPath("/cmsweety/chat/manage/close")
    @DataClass(Object.class)
    Disposable closeChildRoomMic(@ParamName("fromUserId") String fromUserId,
                             @ParamName("toUserId") String toUserId,
                             @ParamName("childRoomId") String childRoomId,
                             @ParamName("roomFlag") int roomFlag,
                             @CallbackParam DataResponseListener<Object> callback);

    /**
     * 创建舰队
     */
    @MethodPath("/cmsweety/chat/manage/create")
    @DataClass(CreateFleetData.class)
    Disposable createFleet(@ParamName("toUserId") String toUserId,
                        @ParamName("chatRoomId") String chatRoomId,
                        @ParamName("crDesc") String crDesc,
                        @ParamName("lableId") String lableId,
                        @CallbackParam AliveCheck callback,
                        @CallbackParam DataResponseListener<CreateFleetData> callbackData);

    /**
     * Posts toUserId and childRoomId to the manage/add path and parses the reply as
     * VoiceTokenData. fastJoin, closeAndAddManager and joinRoom return the same type, so their
     * results can be handled by the same code. Unlike fastJoin, it takes an AliveCheck before the
     * listener.
     */
    @MethodPath("/cmsweety/chat/manage/add")
    @DataClass(VoiceTokenData.class)
    Disposable addManager(@ParamName("toUserId") String toUserId,
                               @ParamName("childRoomId") String childRoomId,
                               @CallbackParam AliveCheck callback,
                               @CallbackParam DataResponseListener<VoiceTokenData> callbackData);

    /**
     * 快速加入
     */
    @MethodPath("/cmsweety/chat/fast/org")
    @DataClass(VoiceTokenData.class)
    Disposable fastJoin(@ParamName("toUserId") String toUserId,
                               @ParamName("childRoomId") String childRoomId,
                               @CallbackParam DataResponseListener<VoiceTokenData> callbackData);

    /**
     * 游戏列表
     */
    @MethodPath("/cmsweety/game/find")
    @DataClass(GameLabelData.class)
    Disposable findGame(@ParamName("chatRoomId") String chatRoomId,
               @CallbackParam AliveCheck callback,
               @CallbackParam ListResponseListener<GameLabelData> listener);

    /**
     * 进入房间
     */
    @MethodPath("/cmsweety/home/enterRoom")
    @DataClass(EnterRoomData.class)
    Disposable enterRoom(@ParamFlag String requestData,
                      @CallbackParam DataResponseListener<EnterRoomData> callback);

    /**
     * 拉锁礼物
     */
    @Post("/cmsweety/gift/queryVip")
    @DataClass(LockRoomGiftData.class)
    Disposable queryVipGift(@CallbackParam DataResponseListener<LockRoomGiftData> callback);

    /**
     * 舰队房间列表
     */
    @MethodPath("/cmsweety/chat/room/query")
    @DataClass(VoiceFleetListData.class)
    Disposable queryFleetList(@ParamFlag String requestData,
                            @CallbackParam ListResponseListener<VoiceFleetListData> callbackData);

	/**
	 * 用户背包礼物列表
	 */
	@MethodPath("/cmsweety/user/package")
	@DataClass(VoiceGiftListData.class)
    Disposable getUserPackage(@ParamName("toUserId") String toUserId,
                                    @CallbackParam DataResponseListener<VoiceGiftListData> callbackData);


	/**
	 * 派单结束通知
	 *
	 * @param orderId	单Id
	 */
	@MethodPath("/cmsweety/chatRoom/v2/dispatch/finish/notify")
	@DataClass(Object.class)
    Disposable notifyDispatchFinish(@ParamName("type") int type, @ParamName("targetId") int orderId,
                                          @CallbackParam DataResponseListener<Object> callback);

	/**
	 * 获取进度礼包详情
	 */
	@MethodPath("/cmsweety/box/goldBoxProgressInfo")
	@DataClass(VoiceGoldPackageInfo.class)
    Disposable getGoldBoxProgress(@ParamName("boxId") int boxId,
                                        @CallbackParam DataResponseListener<VoiceGoldPackageInfo> callback);

	/**
	 * 子房间下麦
	 *
	 * @param micBit     麦位
	 */
	@MethodPath("/cmsweety/chat/manage/micDown")
	@DataClass(String.class)
    Disposable downChildMic(@ParamName("toUserId") String toUserId,
                                  @ParamName("roomFlag") int roomFlag,
                                  @ParamName("childRoomId") String childRoomId,
                                  @ParamName("micBit") int micBit,
                                  @CallbackParam AliveCheck callback,
                                  @CallbackParam DataResponseListener<String> callbackData);

	/**
	 * 子房间申请上麦
	 */
	@MethodPath("/cmsweety/chat/manage/applyMicUp")
	@DataClass(Object.class)
    Disposable applyChildMicUp(@ParamName("toUserId") String toUserId,
                                     @ParamName("roomFlag") int roomFlag,
                                     @ParamName("childRoomId") String childRoomId,
                                     @CallbackParam AliveCheck callback,
                                     @CallbackParam DataResponseListener<String> callbackData);

	/**
	 * 添加表情包
	 */
	@MethodPath("/cmsweety/emoji/add")
	@DataClass(Object.class)
    Disposable addEmoji(@ParamName("icon") String icon, @ParamName("labelId") int labelId,
                              @CallbackParam DataResponseListener<Object> callbackData);

	/**
	 * 子房间发送弹幕
	 */
	@MethodPath("/cmsweety/chat/barrage")
	@DataClass(Object.class)
    Disposable sendChildBarrage(@ParamName("toUserId") String toUserId, @ParamName("message") String message,
                                      @ParamName("msgType") int msgType, @ParamName("roomFlag") int roomFlag,
                                      @ParamName("childRoomChannelCode") String childRoomChannelCode,
                                      @CallbackParam DataResponseListener<Object> callback);

	/**
	 * 子房间下麦
	 *
	 * @param micBit     麦位
	 */
	@MethodPath("/cmsweety/chat/manage/manageMicDown")
	@DataClass(Object.class)
    Disposable manageChildMicDown(@ParamName("fromUserId") String userId,
                                          @ParamName("toUserId") String toUserId,
                                          @ParamName("roomFlag") int roomFlag,
                                          @ParamName("childRoomId") String childRoomId,
                                          @ParamName("micBit") int micBit,
                                          @CallbackParam AliveCheck callback,
                                          @CallbackParam DataResponseListener<Object> callbackData);

	/**
	 * Uses the same path and fields as banUser, but the Java parameter called chatRoomId is sent
	 * under childRoomId. Despite its name, the value passed here must be the child room's id.
	 */
	@MethodPath("/cmsweety/chat/manage/ban")
	@DataClass(Object.class)
    Disposable banChildUser(@ParamName("fromUserId") String fromUserId,
                                  @ParamName("toUserId") String toUserId,
                                  @ParamName("roomFlag") int roomFlag,
                                  @ParamName("childRoomId") String chatRoomId,
                                  @CallbackParam AliveCheck callback,
                                  @CallbackParam DataResponseListener<Object> callbackData);

	/**
	 * 子房间邀请上麦
	 *
	 * @param chatRoomId 房间号
	 */
	@MethodPath("/cmsweety/chat/manage/inviteMicUp")
	@DataClass(Object.class)
    Disposable inviteChildMicUp(@ParamName("fromUserId") String fromUserId,
                                        @ParamName("toUserId") String toUserId,
                                        @ParamName("roomFlag") int roomFlag,
                                        @ParamName("childRoomId") String chatRoomId,
                                        @CallbackParam DataResponseListener<Object> callback);

	/**
	 * The child-room counterpart of closeMic. It sends toUserId, childRoomId and roomFlag in the
	 * same order closeMic uses. Unlike closeChildRoomMic, which shares the path, it sends no
	 * fromUserId.
	 */
	@MethodPath("/cmsweety/chat/manage/close")
	@DataClass(Object.class)
    Disposable closeChildMic(@ParamName("toUserId") String toUserId,
                                   @ParamName("childRoomId") String childRoomId,
                                   @ParamName("roomFlag") int roomFlag,
                                   @CallbackParam DataResponseListener<Object> callback);

	/**
	 * 主播上麦
	 *
	 * @param toUserId   上麦的用户
	 * @param chatRoomId 房间号
	 */
	@MethodPath("/cmsweety/chat/manage/anchorMicUp")
	@DataClass(Object.class)
    Disposable anchorMicUp(@ParamName("toUserId") String toUserId,
                                 @ParamName("chatRoomId") String chatRoomId,
                                 @CallbackParam AliveCheck callback,
                                 @CallbackParam DataResponseListener<Object> callbackData);

	/**
	 * Takes childRoomId before toUserId, the reverse of addManager's order, though both go out as
	 * named fields. Both are Strings, so swapping them at a call site still compiles and sends
	 * each id under the other's name. Example: closeAndAddManager(userId, roomId, cb) would send
	 * the user id as childRoomId.
	 */
	@MethodPath("/cmsweety/chat/manage/closeAndAdd")
	@DataClass(VoiceTokenData.class)
    Disposable closeAndAddManager(@ParamName("childRoomId") String childRoomId,
                                                        @ParamName("toUserId") String toUserId,
                                                        @CallbackParam DataResponseListener<VoiceTokenData> callback);

	/**
	 * Sends a caller-built requestData string in place of named fields and delivers
	 * ActivitySearchData items through a ListResponseListener. The fields of the search are set
	 * where that string is built, not here. enterRoom, queryFleetList and joinRoom take the same
	 * single-string form, with joinRoom returning VoiceTokenData and enterRoom EnterRoomData.
	 */
	@MethodPath("/cmsweety/activity/search")
	@DataClass(ActivitySearchData.class)
    Disposable searchActivity(@ParamFlag String requestData,
                                    @CallbackParam ListResponseListener<ActivitySearchData> callbackData);

	/**
	 * 进入房间
	 */
	@MethodPath("/cmsweety/chat/goin")
	@DataClass(VoiceTokenData.class)
    Disposable joinRoom(@ParamFlag String requestData,
                                    @CallbackParam DataResponseListener<VoiceTokenData> callbackData);

	/**
	 * 礼物列表
	 */
	 @MethodPath("/cmsweety/gift/query")
	 @DataClass(VoiceGiftListData.class)
     Disposable queryGiftList(@ParamName("userId") String userId,
                                    @CallbackParam DataResponseListener<VoiceGiftListData> callbackData);

	/**
	 * Posts fromUserId, toUserId, roomFlag and chatRoomId to the manage/del path, with an
	 * AliveCheck before the data listener. deleteChildMember uses the same path with the room
	 * under childRoomId.
	 */
	@MethodPath("/cmsweety/chat/manage/del")
	@DataClass(Object.class)
    Disposable deleteMember(@ParamName("fromUserId") String fromUserId,
                                  @ParamName("toUserId") String toUserId,
                                  @ParamName("roomFlag") int roomFlag,
                                  @ParamName("chatRoomId") String chatRoomId,
                                  @CallbackParam AliveCheck callback,
                                  @CallbackParam DataResponseListener<Object> callbackData);

	/**
	 * 同意上麦邀请
	 *
	 * @param chatRoomId 房间号
	 */
	@MethodPath("/cmsweety/chat/manage/acceptInviteMicUp")
	@DataClass(Object.class)
    Disposable acceptInviteMicUp(@ParamName("fromUserId") String fromUserId,
                                        @ParamName("toUserId") String toUserId,
                                        @ParamName("roomFlag") int roomFlag,
                                        @ParamName("chatRoomId") String chatRoomId,
                                        @CallbackParam DataResponseListener<Object> callback);

	/**
	 * This path sits under /getUser/ rather than the /chat/ prefix of the room calls. It takes
	 * only a from and to user pair, with no room id or roomFlag, and parses the reply into
	 * MessageVoiceRoomData.
	 */
	@MethodPath("/cmsweety/getUser/roomMessage")
	@DataClass(MessageVoiceRoomData.class)
    Disposable getRoomMessage(@ParamName("fromUserId")String fromUserId,
                                    @ParamName("toUserId")String toUserId,
                                    @CallbackParam DataResponseListener<MessageVoiceRoomData> callback);

	/**
	 * 商店礼物赠送
	 */
	@MethodPath("/cmsweety/gift/storeGive")
	@DataClass(VoiceGiftResultData.class)
    Disposable giveStoreGift(@ParamFlag String requestData, @CallbackParam DataResponseListener<VoiceGiftResultData> callback);


	/**
	 * Has the same argument types and order as deleteMember, so only the method chosen decides
	 * whether the room id goes out as chatRoomId or childRoomId. Passing a child room id to
	 * deleteMember compiles but sends it under the wrong field.
	 */
	@MethodPath("/cmsweety/chat/manage/del")
	@DataClass(Object.class)
    Disposable deleteChildMember(@ParamName("fromUserId") String fromUserId,
                                                @ParamName("toUserId") String toUserId,
                                                @ParamName("roomFlag") int roomFlag,
                                                @ParamName("childRoomId") String childRoomId,
                                                @CallbackParam AliveCheck callback,
                                                @CallbackParam DataResponseListener<Object> callbackData);

	/**
	 * 同意上麦邀请
	 *
	 * @param chatRoomId 房间号
	 */
	@MethodPath("/cmsweety/chat/manage/acceptInviteMicUp")
	@DataClass(Object.class)
    Disposable acceptChildInviteMicUp(@ParamName("fromUserId") String fromUserId,
                                                     @ParamName("toUserId") String toUserId,
                                                     @ParamName("roomFlag") int roomFlag,
                                                     @ParamName("childRoomId") String chatRoomId,
                                                     @CallbackParam DataResponseListener<Object> callback);

	/**
	 * 背包礼物赠送
	 */
	@MethodPath("/cmsweety/gift/packageGive")
	@DataClass(VoiceGiftResultData.class)
    Disposable givePackageGift(@ParamFlag String requestData, @CallbackParam DataResponseListener<VoiceGiftResultData> callback);

	/**
	 * 开宝箱
	 */
	@MethodPath("/cmsweety/box/openBox")
	@DataClass(VoicePackageBoxData.class)
    Disposable openBox(@ParamFlag String requestData, @CallbackParam DataResponseListener<VoicePackageBoxData> callback);

	/**
	 * Sends only childRoomId to chat/lockTime and declares no typed result. lockMic below also
	 * keys the room by childRoomId and adds a micBit. quitRoom sends the room as chatRoomId with
	 * toUserId and roomFlag. The dispatch order list, apply list and issued notify calls take
	 * requestData strings like searchActivity does.
	 */
	@MethodPath("/cmsweety/chat/lockTime")
	@DataClass(Object.class)
    Disposable lockRoomTime(@ParamName("childRoomId") String childRoomId,
                                  @CallbackParam DataResponseListener<Object> callback);

	/**
	 * 退出房间
	 */
	@MethodPath("/cmsweety/chat/quit")
	@DataClass(Object.class)
    Disposable quitRoom(@ParamName("toUserId") String toUserId,
                        @ParamName("chatRoomId") String chatRoomId,
                        @ParamName("roomFlag") int roomFlag,
                        @CallbackParam DataResponseListener<Object> callback);

	/**
	 * 锁定麦位
	 */
	@MethodPath("/cmsweety/chat/manage/lockMic")
	@DataClass(Object.class)
    Disposable lockMic(@ParamName("childRoomId") String childRoomId,
                       @ParamName("micBit") int micBit,
                       @CallbackParam DataResponseListener<Object> callback);

	/**
	 * 派单列表
	 */
	@MethodPath("/cmsweety/chatRoom/v2/dispatch/list")
	@DataClass(VoiceDispatchOrderInfo.class)
    Disposable getDispatchOrderList(@ParamFlag String requestData,
                                            @CallbackParam DataResponseListener<VoiceDispatchOrderInfo> callback);

	/**
	 * 派单报名列表
	 */
	@MethodPath("/cmsweety/chatRoom/v2/dispatch/apply/list")
	@DataClass(VoiceApplyOrderInfo.class)
    Disposable getDispatchApplyList(@ParamFlag String requestData,
                                            @CallbackParam DataResponseListener<VoiceApplyOrderInfo> callback);

	/**
	 * 派单下发通知
	 */
	@MethodPath("/cmsweety/chatRoom/v2/dispatch/issued/notify")
	@DataClass(Object.class)
    Disposable notifyDispatchIssued(@ParamFlag String requestData, @CallbackParam DataResponseListener<Object> callback);

}
