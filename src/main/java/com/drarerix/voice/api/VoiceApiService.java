/*
 * Declares the app's backend request catalogue as one annotated interface with no state of its
 * own. Each method pairs a server path under /cmsweety with the class its reply is decoded into,
 * plus a listener that receives that reply. Each method returns an RxJava Disposable for the call
 * in flight. Most methods take a single serialized parameter string marked @ParamFlag, while the
 * three @Post methods take only the listener. DataResponseListener delivers one object of the
 * @DataClass type, and ListResponseListener delivers a list of that type.
 */
package com.drarerix.voice.api;

import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.data.AgreementData;
import com.drarerix.voice.data.AlipayData;
import com.drarerix.voice.data.AppConfigData;
import com.drarerix.voice.data.AuthIdentityData;
import com.drarerix.voice.data.BindingState;
import com.drarerix.voice.data.ChatRoomStarData;
import com.drarerix.voice.data.GameListData;
import com.drarerix.voice.data.GotoRoom;
import com.drarerix.voice.data.HeartbeatData;
import com.drarerix.voice.data.HomeAanchorsData;
import com.drarerix.voice.data.HomeButtonsData;
import com.drarerix.voice.data.HomeRankData;
import com.drarerix.voice.data.HotRecommendData;
import com.drarerix.voice.data.LabelChatRoomsListData;
import com.drarerix.voice.data.LabelListData;
import com.drarerix.voice.data.LabelRoomListData;
import com.drarerix.voice.data.OpenBlackTeamData;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.PayOrderChargingData;
import com.drarerix.voice.data.PaymentData;
import com.drarerix.voice.data.RefreshTokenData;
import com.drarerix.voice.data.SudLoginData;
import com.drarerix.voice.data.UpdateInfoData;
import com.drarerix.voice.data.UserAndLabelData;
import com.drarerix.voice.data.UserFollowInfoData;
import com.drarerix.voice.data.UserInfo;
import com.drarerix.voice.data.UserInfoDetailData;
import com.drarerix.voice.data.WaysDataList;
import com.drarerix.voice.data.WxPayData;
import com.drarerix.voice.data.YoungStateData;
import com.drarerix.voice.data.activities.ActivitiesLuckDrawInfo;
import com.drarerix.voice.data.activities.LuckAlchemyInfo;
import com.drarerix.voice.data.activities.LuckAlchemyRuleInfo;
import com.drarerix.voice.data.activities.LuckExchangeInfo;
import com.drarerix.voice.data.activities.LuckExchangeResultInfo;
import com.drarerix.voice.data.activities.LuckResultInfo;
import com.drarerix.voice.data.black.BlackListData;
import com.drarerix.voice.data.chat.ChatSkillData;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.data.chatroom.DetailExpand;
import com.drarerix.voice.data.chatroom.EnterRoomData;
import com.drarerix.voice.data.chatroom.OnlineNumData;
import com.drarerix.voice.data.cp.CPGrowData;
import com.drarerix.voice.data.cp.CPInfoData;
import com.drarerix.voice.data.dynamic.DynamicItemData;
import com.drarerix.voice.data.festivity.QuerysData;
import com.drarerix.voice.data.festivity.TaskListData;
import com.drarerix.voice.data.home.ButtonsData;
import com.drarerix.voice.data.home.HotsData;
import com.drarerix.voice.data.login.LoginData;
import com.drarerix.voice.data.login.UserFourElements;
import com.drarerix.voice.data.match.VoiceMatchData;
import com.drarerix.voice.data.match.VoiceMatchInfo;
import com.drarerix.voice.data.match.VoiceMatchRechargeInfo;
import com.drarerix.voice.data.match.VoiceMatchRecordListData;
import com.drarerix.voice.data.match.WalletInfoData;
import com.drarerix.voice.data.message.MsgListData;
import com.drarerix.voice.data.mine.AnchorStateData;
import com.drarerix.voice.data.mine.BankCardDetailsData;
import com.drarerix.voice.data.mine.BillBankData;
import com.drarerix.voice.data.mine.BillLabelData;
import com.drarerix.voice.data.mine.BillRecordData;
import com.drarerix.voice.data.mine.FollowFansData;
import com.drarerix.voice.data.mine.FriendData;
import com.drarerix.voice.data.mine.GiftRecordInfo;
import com.drarerix.voice.data.mine.GiftWallData;
import com.drarerix.voice.data.mine.GuardianData;
import com.drarerix.voice.data.mine.MySkillData;
import com.drarerix.voice.data.mine.PayOrderData;
import com.drarerix.voice.data.mine.PersonalizedItemData;
import com.drarerix.voice.data.mine.PersonalizedTypeData;
import com.drarerix.voice.data.mine.UserEditorData;
import com.drarerix.voice.data.mine.UserLabelData;
import com.drarerix.voice.data.mine.VisitorData;
import com.drarerix.voice.data.mine.WalletRechargeData;
import com.drarerix.voice.data.mine.WalletWithdrawalData;
import com.drarerix.voice.data.moment.MomentCommentData;
import com.drarerix.voice.data.moment.MomentCommentReplyData;
import com.drarerix.voice.data.moment.MomentDetailData;
import com.drarerix.voice.data.moment.MomentItemData;
import com.drarerix.voice.data.moment.MomentPostComment;
import com.drarerix.voice.data.order.OrderData;
import com.drarerix.voice.data.order.OrderDetailData;
import com.drarerix.voice.data.order.PlaceOrderData;
import com.drarerix.voice.data.search.SearchHotRecommendData;
import com.drarerix.voice.data.search.SearchResultData;
import com.drarerix.voice.data.skills.ChooseSkillsData;
import com.drarerix.voice.data.skills.SkillsLevelData;
import com.drarerix.voice.data.voiceroom.ActivityQueryGiftListData;
import com.drarerix.voice.data.voiceroom.GiftBoomInfo;
import com.drarerix.voice.ui.share.ShareData;

import io.reactivex.disposables.Disposable;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.annotation.CallbackParam;
import aldevel.appbase.net.annotation.DataClass;
import aldevel.appbase.net.annotation.MethodPath;
import aldevel.appbase.net.annotation.ParamFlag;
import aldevel.appbase.net.annotation.Post;

public interface VoiceApiService {
    /**
     * The reply is declared as Object, so the caller gets no typed authentication status from this
     * call. authenticateAnchorIdentity, at the end of the interface, uses the separate
     * /anchor/identityAuth path and returns a typed AuthIdentityData.
     */
    @MethodPath(value = "/cmsweety/anchor/queryAuth")
    @DataClass(Object.class)
    Disposable queryAnchorAuth(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * These anchor calls share the /cmsweety/anchor prefix. getAnchorState, getChooseSkills and
     * getSkillLevel read typed data, while saveAnchorInfo and switchSkill reply with Object. The
     * keys inside param are not fixed by this interface, because it is a plain String.
     */
    @MethodPath(value = "/cmsweety/anchor/getAnchorState")
    @DataClass(AnchorStateData.class)
    Disposable getAnchorState(@ParamFlag String param, @CallbackParam DataResponseListener<AnchorStateData> cb);

    @MethodPath(value = "/cmsweety/anchor/getSkills")
    @DataClass(ChooseSkillsData.class)
    Disposable getChooseSkills(@ParamFlag String param, @CallbackParam DataResponseListener<ChooseSkillsData> cb);

    @MethodPath(value = "/cmsweety/anchor/getSkillLevel")
    @DataClass(SkillsLevelData.class)
    Disposable getSkillLevel(@ParamFlag String param, @CallbackParam DataResponseListener<SkillsLevelData> cb);

    @MethodPath(value = "/cmsweety/anchor/saveAnchorInfo")
    @DataClass(Object.class)
    Disposable saveAnchorInfo(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * The path nests a /status segment under upPersonality. The related reads, getPersonalityType
     * and getPersonalityInfo, use list callbacks rather than a single object.
     */
    @MethodPath(value = "/cmsweety/center/upPersonality/status")
    @DataClass(Object.class)
    Disposable updatePersonalityStatus(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/delUserVisits")
    @DataClass(Object.class)
    Disposable deleteUserVisits(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/skillSwitch")
    @DataClass(Object.class)
    Disposable switchSkill(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * cancelOrder, completeOrder and acceptOrRejectOrder all use /anchor paths and reply with
     * Object, so none of them returns a typed order. getOrderDetails, on /order/my/details, is the
     * call that yields OrderDetailData.
     */
    @MethodPath(value = "/cmsweety/anchor/cancelOrder")
    @DataClass(Object.class)
    Disposable cancelOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/completeOrder")
    @DataClass(Object.class)
    Disposable completeOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/order/my/details")
    @DataClass(OrderDetailData.class)
    Disposable getOrderDetails(@ParamFlag String param, @CallbackParam DataResponseListener<OrderDetailData> cb);

    /**
     * One endpoint serves both accepting and rejecting, so the decision has to travel inside
     * param. The method name alone does not select which outcome is sent.
     */
    @MethodPath(value = "/cmsweety/anchor/acceptanceAndRejection")
    @DataClass(Object.class)
    Disposable acceptOrRejectOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * getUserInfo, showUserData and getAnchorDetails each read profile-like data but decode into
     * different classes: UserInfo, UserEditorData and UserInfoDetailData. Pick the method whose
     * class the consuming screen actually binds to.
     */
    @MethodPath(value = "/cmsweety/center/getUserInfo")
    @DataClass(UserInfo.class)
    Disposable getUserInfo(@ParamFlag String param, @CallbackParam DataResponseListener<UserInfo> cb);

    @MethodPath(value = "/cmsweety/center/userDataShow")
    @DataClass(UserEditorData.class)
    Disposable showUserData(@ParamFlag String param, @CallbackParam DataResponseListener<UserEditorData> cb);

    @MethodPath(value = "/cmsweety/center/userEdit")
    @DataClass(Object.class)
    Disposable editUser(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/delUserLifeImage")
    @DataClass(Object.class)
    Disposable deleteUserLifeImage(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/details")
    @DataClass(UserInfoDetailData.class)
    Disposable getAnchorDetails(@ParamFlag String param, @CallbackParam DataResponseListener<UserInfoDetailData> cb);

    /**
     * This page call supplies WalletRechargeData. The next two methods both post to the same
     * /cmsweety/order/recharge path.
     */
    @MethodPath(value = "/cmsweety/order/topUpPage")
    @DataClass(WalletRechargeData.class)
    Disposable getWalletRechargePage(@ParamFlag String param, @CallbackParam DataResponseListener<WalletRechargeData> cb);

    /**
     * This shares /cmsweety/order/recharge with rechargeByWxPay. The two differ only in the class
     * the reply is decoded into. The channel requested inside param must therefore match the
     * method called, or the reply's fields will not line up with AlipayData.
     */
    @MethodPath(value = "/cmsweety/order/recharge")
    @DataClass(AlipayData.class)
    Disposable rechargeByAlipay(@ParamFlag String param, @CallbackParam DataResponseListener<AlipayData> cb);

    @MethodPath(value = "/cmsweety/order/recharge")
    @DataClass(WxPayData.class)
    Disposable rechargeByWxPay(@ParamFlag String param, @CallbackParam DataResponseListener<WxPayData> cb);

    /**
     * Unlike the recharge calls, this sits under /bill rather than /order, and it returns a typed
     * PayOrderData. By contrast, payVoiceMatchOrder and payPayOrder reply with Object, so their
     * results carry no typed order state.
     */
    @MethodPath(value = "/cmsweety/bill/getOrderNumState")
    @DataClass(PayOrderData.class)
    Disposable getPayOrderState(@ParamFlag String param, @CallbackParam DataResponseListener<PayOrderData> cb);

    /**
     * In the bank group, bindBankCard replies with Object and getBankCardDetails reads back
     * BankCardDetailsData. withdrawMoney returns WalletWithdrawalData, and applyWithdrawal replies
     * with Object. getBanks, further down, lists BillBankData items through a list callback.
     */
    @MethodPath(value = "/cmsweety/bill/bindingBankCard")
    @DataClass(Object.class)
    Disposable bindBankCard(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/bill/getBankCardDetails")
    @DataClass(BankCardDetailsData.class)
    Disposable getBankCardDetails(@ParamFlag String param, @CallbackParam DataResponseListener<BankCardDetailsData> cb);

    /**
     * withdrawMoney and applyWithdrawal hit different /bill paths. Only withdrawMoney declares a
     * typed reply.
     */
    @MethodPath(value = "/cmsweety/bill/withdrawMoney")
    @DataClass(WalletWithdrawalData.class)
    Disposable withdrawMoney(@ParamFlag String param, @CallbackParam DataResponseListener<WalletWithdrawalData> cb);

    @MethodPath(value = "/cmsweety/bill/applicationWithdrawal")
    @DataClass(Object.class)
    Disposable applyWithdrawal(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/chat/manage/onlineNum")
    @DataClass(OnlineNumData.class)
    Disposable getOnlineNum(@ParamFlag String param, @CallbackParam DataResponseListener<OnlineNumData> cb);

    @MethodPath(value = "/cmsweety/common/share")
    @DataClass(ShareData.class)
    Disposable shareContent(@ParamFlag String param, @CallbackParam DataResponseListener<ShareData> cb);

    /**
     * This uses a list callback, so the reply is a list of AdListData items rather than one
     * wrapper. getHomeBanners2 targets /home/banners2 with the same element type and listener, so
     * the two results are interchangeable in type.
     */
    @MethodPath(value = "/cmsweety/home/banners")
    @DataClass(AdListData.class)
    Disposable getHomeBanners(@ParamFlag String param, @CallbackParam ListResponseListener<AdListData> cb);

    /**
     * This returns EnterRoomData, the same class enterLoyoRoom decodes from /loyo/home/enterRoom.
     * Code that consumes a room-entry result can therefore serve both calls.
     */
    @MethodPath(value = "/cmsweety/home/enterRoom")
    @DataClass(EnterRoomData.class)
    Disposable enterRoom(@ParamFlag String param, @CallbackParam DataResponseListener<EnterRoomData> cb);

    @Post(value = "/cmsweety/gift/beforeLoad")
    @DataClass(String.class)
    Disposable preloadGifts(@CallbackParam ListResponseListener<String> cb);

    @MethodPath(value = "/cmsweety/chat/task/star/tasks")
    @DataClass(TaskListData.class)
    Disposable getStarTasks(@ParamFlag String param, @CallbackParam DataResponseListener<TaskListData> cb);


    /**
     * The voice-match v2 calls are scattered through this interface, so search by path prefix when
     * changing that flow. Under /matching/v2 they cover page, goIn (enterVoiceMatch),
     * authentication, start, cancel, anchors/confirm, record/list and wallet/info. Related calls
     * are goods/v2/list and order/v2/pay.
     */
    @MethodPath(value = "/cmsweety/matching/v2/page")
    @DataClass(VoiceMatchInfo.class)
    Disposable getVoiceMatchPage(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchInfo> cb);

    /**
     * Among the match actions, only start returns a typed object, VoiceMatchData.
     * cancelVoiceMatch, enterVoiceMatch, authenticateVoiceMatch and confirmVoiceMatchAnchors all
     * reply with Object.
     */
    @MethodPath(value = "/cmsweety/matching/v2/start")
    @DataClass(VoiceMatchData.class)
    Disposable startVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/cancel")
    @DataClass(Object.class)
    Disposable cancelVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * Goods for the match feature come from /goods/v2/list, decoded as VoiceMatchRechargeInfo.
     * Payment goes through payVoiceMatchOrder on /order/v2/pay, whose reply is untyped.
     */
    @MethodPath(value = "/cmsweety/goods/v2/list")
    @DataClass(VoiceMatchRechargeInfo.class)
    Disposable getVoiceMatchGoods(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchRechargeInfo> cb);

    @MethodPath(value = "/cmsweety/order/v2/pay")
    @DataClass(Object.class)
    Disposable payVoiceMatchOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/matching/v2/anchors/confirm")
    @DataClass(Object.class)
    Disposable confirmVoiceMatchAnchors(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * This uses DataResponseListener because GiftRecordInfo arrives as one wrapper object. By
     * contrast, getAnchorGiftInfo uses ListResponseListener<GiftWallData> and receives individual
     * items.
     */
    @MethodPath(value = "/cmsweety/anchor/getGiftInfoList")
    @DataClass(GiftRecordInfo.class)
    Disposable getGiftRecordList(@ParamFlag String param, @CallbackParam DataResponseListener<GiftRecordInfo> cb);

    /**
     * The home v2 reads return wrapper objects, HomeAanchorsData and HomeButtonsData, through
     * DataResponseListener. getHomeRankList instead takes a list callback of HomeRankData items.
     */
    @MethodPath(value = "/cmsweety/home/v2/anchor/list")
    @DataClass(HomeAanchorsData.class)
    Disposable getHomeAnchorList(@ParamFlag String param, @CallbackParam DataResponseListener<HomeAanchorsData> cb);

    @MethodPath(value = "/cmsweety/home/v2/button/list")
    @DataClass(HomeButtonsData.class)
    Disposable getHomeButtonList(@ParamFlag String param, @CallbackParam DataResponseListener<HomeButtonsData> cb);

    /**
     * There are three chat_room/v2 reads: the label list, /v2/list and /v2/room/list. Each reply
     * is a single wrapper object, so any paging fields would live in those classes rather than in
     * the callback type.
     */
    @MethodPath(value = "/cmsweety/chat_room/v2/label/list")
    @DataClass(LabelListData.class)
    Disposable getLabelList(@ParamFlag String param, @CallbackParam DataResponseListener<LabelListData> cb);

    @MethodPath(value = "/cmsweety/chat_room/v2/list")
    @DataClass(LabelChatRoomsListData.class)
    Disposable getLabelChatRoomList(@ParamFlag String param, @CallbackParam DataResponseListener<LabelChatRoomsListData> cb);

    @MethodPath(value = "/cmsweety/chat_room/v2/room/list")
    @DataClass(LabelRoomListData.class)
    Disposable getLabelRoomList(@ParamFlag String param, @CallbackParam DataResponseListener<LabelRoomListData> cb);

    @MethodPath(value = "/cmsweety/chat/barrage/withdraw")
    @DataClass(Object.class)
    Disposable withdrawBarrage(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/home/v2/invitation/popOut")
    @DataClass(Object.class)
    Disposable showInvitationPopOut(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * gotoGameRoom returns GotoRoom. loginSud on /game/sud/login returns SudLoginData, and
     * getGameList returns GameListData items through a list callback. All three share the /game
     * prefix.
     */
    @MethodPath(value = "/cmsweety/game/gotoRoom")
    @DataClass(GotoRoom.class)
    Disposable gotoGameRoom(@ParamFlag String param, @CallbackParam DataResponseListener<GotoRoom> cb);

    /**
     * Both calls under /order/lakala/v2 are typed: ways returns WaysDataList and payment returns
     * PaymentData. This differs from the recharge pair above, which splits one path across two
     * result classes.
     */
    @MethodPath(value = "/cmsweety/order/lakala/v2/ways")
    @DataClass(WaysDataList.class)
    Disposable getLakalaWays(@ParamFlag String param, @CallbackParam DataResponseListener<WaysDataList> cb);

    @MethodPath(value = "/cmsweety/order/lakala/v2/payment")
    @DataClass(PaymentData.class)
    Disposable payLakala(@ParamFlag String param, @CallbackParam DataResponseListener<PaymentData> cb);

    /**
     * In the dc/payOrder pair, charging yields PayOrderChargingData while payment replies with
     * Object. The charging reply is therefore the only typed data of the two.
     */
    @MethodPath(value = "/cmsweety/dc/payOrder/charging")
    @DataClass(PayOrderChargingData.class)
    Disposable getPayOrderCharging(@ParamFlag String param, @CallbackParam DataResponseListener<PayOrderChargingData> cb);

    @MethodPath(value = "/cmsweety/dc/payOrder/payment")
    @DataClass(Object.class)
    Disposable payPayOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * These paths are specific to an event under /activity/nationalDay. getNationalDayGiftProgress
     * decodes into GiftBoomInfo from the voiceroom data package.
     */
    @MethodPath(value = "/cmsweety/activity/nationalDay/chatRoom/star")
    @DataClass(ChatRoomStarData.class)
    Disposable getNationalDayChatRoomStar(@ParamFlag String param, @CallbackParam DataResponseListener<ChatRoomStarData> cb);

    @MethodPath(value = "/cmsweety/activity/nationalDay/gift/progress")
    @DataClass(GiftBoomInfo.class)
    Disposable getNationalDayGiftProgress(@ParamFlag String param, @CallbackParam DataResponseListener<GiftBoomInfo> cb);

    /**
     * In the luck-draw group, panel and start are typed as ActivitiesLuckDrawInfo and
     * LuckResultInfo. exchangeNum/gift/list gives LuckExchangeInfo. exchangeLuckNum replies with
     * Object, so its reply carries no typed counts after an exchange.
     */
    @MethodPath(value = "/cmsweety/luckDraw/panel")
    @DataClass(ActivitiesLuckDrawInfo.class)
    Disposable getLuckDrawPanel(@ParamFlag String param, @CallbackParam DataResponseListener<ActivitiesLuckDrawInfo> cb);

    @MethodPath(value = "/cmsweety/luckDraw/start")
    @DataClass(LuckResultInfo.class)
    Disposable startLuckDraw(@ParamFlag String param, @CallbackParam DataResponseListener<LuckResultInfo> cb);

    @MethodPath(value = "/cmsweety/luckDraw/exchangeNum/gift/list")
    @DataClass(LuckExchangeInfo.class)
    Disposable getLuckExchangeGiftList(@ParamFlag String param, @CallbackParam DataResponseListener<LuckExchangeInfo> cb);

    @MethodPath(value = "/cmsweety/luckDraw/exchangeNum")
    @DataClass(Object.class)
    Disposable exchangeLuckNum(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @Post(value = "/cmsweety/getMobile/auditStatus")
    @DataClass(AppConfigData.class)
    Disposable getMobileAuditStatus(@CallbackParam DataResponseListener<AppConfigData> cb);

    @MethodPath(value = "/cmsweety/center/getBindingState")
    @DataClass(BindingState.class)
    Disposable getBindingState(@ParamFlag String param, @CallbackParam DataResponseListener<BindingState> cb);

    @MethodPath(value = "/cmsweety/terminal/update")
    @DataClass(UpdateInfoData.class)
    Disposable checkAppUpdate(@ParamFlag String param, @CallbackParam DataResponseListener<UpdateInfoData> cb);

    @MethodPath(value = "/cmsweety/center/thirdPartyBinding")
    @DataClass(Object.class)
    Disposable bindThirdParty(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/saveOpinion")
    @DataClass(Object.class)
    Disposable saveOpinion(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * In the CP group, createCp, updateCpState, deleteCp, checkCp, applyForCp and
     * applyForHistoryCp all reply with Object. queryCp is the typed read, returning CPInfoData.
     * closeCpGrow sits under /user/growClose yet returns CPGrowData.
     */
    @MethodPath(value = "/cmsweety/cp/createCP")
    @DataClass(Object.class)
    Disposable createCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/updateState")
    @DataClass(Object.class)
    Disposable updateCpState(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/deleteCP")
    @DataClass(Object.class)
    Disposable deleteCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/queryCP")
    @DataClass(CPInfoData.class)
    Disposable queryCp(@ParamFlag String param, @CallbackParam DataResponseListener<CPInfoData> cb);

    @MethodPath(value = "/cmsweety/cp/checkCP")
    @DataClass(Object.class)
    Disposable checkCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/user/growClose")
    @DataClass(CPGrowData.class)
    Disposable closeCpGrow(@ParamFlag String param, @CallbackParam DataResponseListener<CPGrowData> cb);

    @MethodPath(value = "/cmsweety/cp/applyForCp")
    @DataClass(Object.class)
    Disposable applyForCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/applyForHis")
    @DataClass(Object.class)
    Disposable applyForHistoryCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * Placing an order returns PlaceOrderData. The accept/reject, cancel and complete calls at the
     * top of the interface take order data only through param and reply untyped.
     */
    @MethodPath(value = "/cmsweety/anchor/placeOrder")
    @DataClass(PlaceOrderData.class)
    Disposable placeOrder(@ParamFlag String param, @CallbackParam DataResponseListener<PlaceOrderData> cb);

    @MethodPath(value = "/cmsweety/message/isSentSkill")
    @DataClass(ChatSkillData.class)
    Disposable isSkillSent(@ParamFlag String param, @CallbackParam DataResponseListener<ChatSkillData> cb);

    /**
     * The reply is declared as Object, so no typed verdict about the checked content is declared
     * for this call.
     */
    @MethodPath(value = "/cmsweety/chat/shuMeiCheck")
    @DataClass(Object.class)
    Disposable checkChatContent(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * This sits under /center but decodes into UserFourElements from the login data package.
     */
    @MethodPath(value = "/cmsweety/center/getUserFourElements")
    @DataClass(UserFourElements.class)
    Disposable getUserFourElements(@ParamFlag String param, @CallbackParam DataResponseListener<UserFourElements> cb);

    /**
     * The account-cancellation trio under /cancel is apply, query and cleanData. Each replies with
     * Object, so even the query's status reaches the caller untyped.
     */
    @MethodPath(value = "/cmsweety/cancel/apply")
    @DataClass(Object.class)
    Disposable applyCancelAccount(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cancel/query")
    @DataClass(Object.class)
    Disposable queryCancelAccount(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cancel/cleanData")
    @DataClass(Object.class)
    Disposable cleanCancelData(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/game/sud/login")
    @DataClass(SudLoginData.class)
    Disposable loginSud(@ParamFlag String param, @CallbackParam DataResponseListener<SudLoginData> cb);

    @MethodPath(value = "/cmsweety/gift/naming")
    @DataClass(Object.class)
    Disposable nameGift(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/event/record")
    @DataClass(Object.class)
    Disposable recordEvent(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * The block list is read as one BlackListData wrapper through DataResponseListener. addBlack
     * and removeBlack reply with Object, so their replies do not carry the updated list.
     */
    @MethodPath(value = "/cmsweety/center/user/list/black")
    @DataClass(BlackListData.class)
    Disposable getBlackList(@ParamFlag String param, @CallbackParam DataResponseListener<BlackListData> cb);

    @MethodPath(value = "/cmsweety/center/user/add/black")
    @DataClass(Object.class)
    Disposable addBlack(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/user/del/black")
    @DataClass(Object.class)
    Disposable removeBlack(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/chat/detail/expand")
    @DataClass(DetailExpand.class)
    Disposable getChatDetailExpand(@ParamFlag String param, @CallbackParam DataResponseListener<DetailExpand> cb);

    @Post(value = "/cmsweety/tourists/agreement")
    @DataClass(AgreementData.class)
    Disposable getTouristAgreement(@CallbackParam DataResponseListener<AgreementData> cb);

    @MethodPath(value = "/cmsweety/home/banners2")
    @DataClass(AdListData.class)
    Disposable getHomeBanners2(@ParamFlag String param, @CallbackParam ListResponseListener<AdListData> cb);

    /**
     * exchangePackage sits under /user but decodes into LuckAlchemyInfo. The /gift/exchange2 pair
     * that follows returns LuckAlchemyRuleInfo for the rule list and LuckExchangeResultInfo for a
     * started exchange.
     */
    @MethodPath(value = "/cmsweety/user/exchange/package")
    @DataClass(LuckAlchemyInfo.class)
    Disposable exchangePackage(@ParamFlag String param, @CallbackParam DataResponseListener<LuckAlchemyInfo> cb);

    @MethodPath(value = "/cmsweety/gift/exchange2/list")
    @DataClass(LuckAlchemyRuleInfo.class)
    Disposable getExchange2RuleList(@ParamFlag String param, @CallbackParam DataResponseListener<LuckAlchemyRuleInfo> cb);

    @MethodPath(value = "/cmsweety/gift/exchange2/start")
    @DataClass(LuckExchangeResultInfo.class)
    Disposable startExchange2(@ParamFlag String param, @CallbackParam DataResponseListener<LuckExchangeResultInfo> cb);

    @MethodPath(value = "/cmsweety/gift/activity/query")
    @DataClass(ActivityQueryGiftListData.class)
    Disposable queryActivityGifts(@ParamFlag String param, @CallbackParam DataResponseListener<ActivityQueryGiftListData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/goIn")
    @DataClass(Object.class)
    Disposable enterVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/matching/v2/authentication")
    @DataClass(Object.class)
    Disposable authenticateVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * This returns a typed follow summary. followUser replies with Object, and getFollowList
     * returns FollowFansData items through a list callback.
     */
    @MethodPath(value = "/cmsweety/user/followInfo")
    @DataClass(UserFollowInfoData.class)
    Disposable getUserFollowInfo(@ParamFlag String param, @CallbackParam DataResponseListener<UserFollowInfoData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/record/list")
    @DataClass(VoiceMatchRecordListData.class)
    Disposable getVoiceMatchRecordList(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchRecordListData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/wallet/info")
    @DataClass(WalletInfoData.class)
    Disposable getVoiceMatchWalletInfo(@ParamFlag String param, @CallbackParam DataResponseListener<WalletInfoData> cb);

    /**
     * The loyo calls use ButtonsData and HotsData from the home data package. These classes are
     * distinct from the HomeButtonsData and HotRecommendData used by the other home calls, so
     * results from the two families are not interchangeable.
     */
    @MethodPath(value = "/cmsweety/loyo/home/hotConfQuery")
    @DataClass(HotsData.class)
    Disposable getLoyoHotConf(@ParamFlag String param, @CallbackParam DataResponseListener<HotsData> cb);

    @MethodPath(value = "/cmsweety/loyo/button/list")
    @DataClass(ButtonsData.class)
    Disposable getLoyoButtonList(@ParamFlag String param, @CallbackParam DataResponseListener<ButtonsData> cb);

    @MethodPath(value = "/cmsweety/loyo/home/enterRoom")
    @DataClass(EnterRoomData.class)
    Disposable enterLoyoRoom(@ParamFlag String param, @CallbackParam DataResponseListener<EnterRoomData> cb);

    @MethodPath(value = "/cmsweety/chat/fast/gangList")
    @DataClass(OpenBlackTeamData.class)
    Disposable getFastGangList(@ParamFlag String param, @CallbackParam ListResponseListener<OpenBlackTeamData> cb);

    /**
     * getValidateCode replies with Object. bindMobile, loginByMobile, loginByWechat and loginByQq
     * all decode into the same LoginData, so code handling a login result works for each of them.
     */
    @MethodPath(value = "/cmsweety/login/getValidateCode")
    @DataClass(Object.class)
    Disposable getValidateCode(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * The element type is HotRecommendData's nested RoomLabelsData, delivered as a list.
     * getHotRecommend, by contrast, returns a whole HotRecommendData as one object.
     */
    @MethodPath(value = "/cmsweety/pc/getLabels")
    @DataClass(HotRecommendData.RoomLabelsData.class)
    Disposable getPcLabels(@ParamFlag String param, @CallbackParam ListResponseListener<HotRecommendData.RoomLabelsData> cb);

    @MethodPath(value = "/cmsweety/login/bindMobile")
    @DataClass(LoginData.class)
    Disposable bindMobile(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    /**
     * This shares /cmsweety/article/queryList with getDynamicList. Items are decoded as
     * MomentItemData or DynamicItemData depending on which method is called, so a screen must call
     * the one whose item class it renders.
     */
    @MethodPath(value = "/cmsweety/article/queryList")
    @DataClass(MomentItemData.class)
    Disposable getMomentList(@ParamFlag String param, @CallbackParam ListResponseListener<MomentItemData> cb);

    @MethodPath(value = "/cmsweety/login/mobile")
    @DataClass(LoginData.class)
    Disposable loginByMobile(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    /**
     * This uses the same path as getMomentList but decodes each item into DynamicItemData.
     */
    @MethodPath(value = "/cmsweety/article/queryList")
    @DataClass(DynamicItemData.class)
    Disposable getDynamicList(@ParamFlag String param, @CallbackParam ListResponseListener<DynamicItemData> cb);

    @MethodPath(value = "/cmsweety/login/wechat")
    @DataClass(LoginData.class)
    Disposable loginByWechat(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    @MethodPath(value = "/cmsweety/health/check")
    @DataClass(HeartbeatData.class)
    Disposable checkHealth(@ParamFlag String param, @CallbackParam DataResponseListener<HeartbeatData> cb);

    /**
     * Comments arrive as a list of MomentCommentData items. getMomentReplyList, further down,
     * returns one MomentCommentReplyData wrapper instead.
     */
    @MethodPath(value = "/cmsweety/article/getCommentsList")
    @DataClass(MomentCommentData.class)
    Disposable getMomentCommentList(@ParamFlag String param, @CallbackParam ListResponseListener<MomentCommentData> cb);

    @MethodPath(value = "/cmsweety/login/qq")
    @DataClass(LoginData.class)
    Disposable loginByQq(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    @MethodPath(value = "/cmsweety/getToken")
    @DataClass(RefreshTokenData.class)
    Disposable refreshToken(@ParamFlag String param, @CallbackParam DataResponseListener<RefreshTokenData> cb);

    @MethodPath(value = "/cmsweety/center/getPersonalityType")
    @DataClass(PersonalizedTypeData.class)
    Disposable getPersonalityType(@ParamFlag String param, @CallbackParam ListResponseListener<PersonalizedTypeData> cb);

    /**
     * In the young-mode group, getYoungState is typed as YoungStateData. saveYoungModeCode,
     * relieveYoungMode and submitYoungAppeal reply with Object.
     */
    @MethodPath(value = "/cmsweety/young/state")
    @DataClass(YoungStateData.class)
    Disposable getYoungState(@ParamFlag String param, @CallbackParam DataResponseListener<YoungStateData> cb);

    @MethodPath(value = "/cmsweety/center/getPersonalityInfo")
    @DataClass(PersonalizedItemData.class)
    Disposable getPersonalityInfo(@ParamFlag String param, @CallbackParam ListResponseListener<PersonalizedItemData> cb);

    @MethodPath(value = "/cmsweety/young/saveModeCode")
    @DataClass(Object.class)
    Disposable saveYoungModeCode(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * This returns a list of GiftWallData items, unlike getGiftRecordList's single wrapper.
     */
    @MethodPath(value = "/cmsweety/anchor/getGiftInfo")
    @DataClass(GiftWallData.class)
    Disposable getAnchorGiftInfo(@ParamFlag String param, @CallbackParam ListResponseListener<GiftWallData> cb);

    @MethodPath(value = "/cmsweety/young/relieve")
    @DataClass(Object.class)
    Disposable relieveYoungMode(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/young/appeal")
    @DataClass(Object.class)
    Disposable submitYoungAppeal(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/getUserGuard")
    @DataClass(GuardianData.class)
    Disposable getUserGuard(@ParamFlag String param, @CallbackParam ListResponseListener<GuardianData> cb);

    @MethodPath(value = "/cmsweety/center/getUserLabels")
    @DataClass(UserLabelData.class)
    Disposable getUserLabels(@ParamFlag String param, @CallbackParam ListResponseListener<UserLabelData> cb);

    /**
     * Both search calls return single wrapper objects: SearchHotRecommendData for hot terms and
     * SearchResultData for results. Neither uses a list callback.
     */
    @MethodPath(value = "/cmsweety/search/hot")
    @DataClass(SearchHotRecommendData.class)
    Disposable getSearchHot(@ParamFlag String param, @CallbackParam DataResponseListener<SearchHotRecommendData> cb);

    @MethodPath(value = "/cmsweety/center/getUserVisits")
    @DataClass(VisitorData.class)
    Disposable getUserVisits(@ParamFlag String param, @CallbackParam ListResponseListener<VisitorData>cb);

    @MethodPath(value = "/cmsweety/search")
    @DataClass(SearchResultData.class)
    Disposable searchContent(@ParamFlag String param, @CallbackParam DataResponseListener<SearchResultData> cb);

    @MethodPath(value = "/cmsweety/anchor/skillsList")
    @DataClass(MySkillData.class)
    Disposable getSkillsList(@ParamFlag String param, @CallbackParam ListResponseListener<MySkillData> cb);

    @MethodPath(value = "/cmsweety/home/getUsersAndLabels")
    @DataClass(UserAndLabelData.class)
    Disposable getUsersAndLabels(@ParamFlag String param, @CallbackParam DataResponseListener<UserAndLabelData> cb);

    /**
     * This returns a list of OrderData items. getOrderDetails returns one OrderDetailData for a
     * single order.
     */
    @MethodPath(value = "/cmsweety/order/my/orderList")
    @DataClass(OrderData.class)
    Disposable getOrderList(@ParamFlag String param, @CallbackParam ListResponseListener<OrderData> cb);

    @MethodPath(value = "/cmsweety/home/hotQuery")
    @DataClass(HotRecommendData.class)
    Disposable getHotRecommend(@ParamFlag String param, @CallbackParam DataResponseListener<HotRecommendData> cb);

    @MethodPath(value = "/cmsweety/user/followList")
    @DataClass(FollowFansData.class)
    Disposable getFollowList(@ParamFlag String param, @CallbackParam ListResponseListener<FollowFansData> cb);

    @MethodPath(value = "/cmsweety/aliyun/getStsToken")
    @DataClass(OssData.class)
    Disposable getOssStsToken(@ParamFlag String param, @CallbackParam DataResponseListener<OssData> cb);

    @MethodPath(value = "/cmsweety/user/friend")
    @DataClass(FriendData.class)
    Disposable getFriendList(@ParamFlag String param, @CallbackParam ListResponseListener<FriendData> cb);

    /**
     * The article writes save, like, delete and delCommentOrReply all reply with Object.
     * postMomentComment is the only article write returning a typed object, MomentPostComment.
     */
    @MethodPath(value = "/cmsweety/article/save")
    @DataClass(Object.class)
    Disposable saveMoment(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/message/getMsgList")
    @DataClass(MsgListData.class)
    Disposable getMsgList(@ParamFlag String param, @CallbackParam ListResponseListener<MsgListData> cb);

    @MethodPath(value = "/cmsweety/article/like")
    @DataClass(Object.class)
    Disposable likeMoment(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * Bill labels and bill records both use list callbacks. getBillTypeList returns BillRecordData
     * items, and getBillType returns BillLabelData items.
     */
    @MethodPath(value = "/cmsweety/bill/getBillType")
    @DataClass(BillLabelData.class)
    Disposable getBillType(@ParamFlag String param, @CallbackParam ListResponseListener<BillLabelData> cb);

    @MethodPath(value = "/cmsweety/user/follow")
    @DataClass(Object.class)
    Disposable followUser(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/bill/getBillTypeList")
    @DataClass(BillRecordData.class)
    Disposable getBillTypeList(@ParamFlag String param, @CallbackParam ListResponseListener<BillRecordData> cb);

    @MethodPath(value = "/cmsweety/article/getArticleDetails")
    @DataClass(MomentDetailData.class)
    Disposable getMomentDetail(@ParamFlag String param, @CallbackParam DataResponseListener<MomentDetailData> cb);

    @MethodPath(value = "/cmsweety/bill/getBanks")
    @DataClass(BillBankData.class)
    Disposable getBanks(@ParamFlag String param, @CallbackParam ListResponseListener<BillBankData> cb);

    @MethodPath(value = "/cmsweety/article/getReplyList")
    @DataClass(MomentCommentReplyData.class)
    Disposable getMomentReplyList(@ParamFlag String param, @CallbackParam DataResponseListener<MomentCommentReplyData> cb);

    /**
     * Contribution and charm rankings use different paths but share the element class
     * ContributeRankData, so one list consumer type fits both.
     */
    @MethodPath(value = "/cmsweety/chat/contributeRank/query")
    @DataClass(ContributeRankData.class)
    Disposable getContributeRank(@ParamFlag String param, @CallbackParam ListResponseListener<ContributeRankData> cb);

    @MethodPath(value = "/cmsweety/common/cmComplain")
    @DataClass(Object.class)
    Disposable complainCm(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/chat/charmRank/query")
    @DataClass(ContributeRankData.class)
    Disposable getCharmRank(@ParamFlag String param, @CallbackParam ListResponseListener<ContributeRankData> cb);

    @MethodPath(value = "/cmsweety/article/delete")
    @DataClass(Object.class)
    Disposable deleteMoment(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/home/getRankList")
    @DataClass(HomeRankData.class)
    Disposable getHomeRankList(@ParamFlag String param, @CallbackParam ListResponseListener<HomeRankData> cb);

    @MethodPath(value = "/cmsweety/article/delCommentOrReply")
    @DataClass(Object.class)
    Disposable deleteCommentOrReply(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * This returns a list of QuerysData items from the festivity data package, under
     * /activity/chatRoom.
     */
    @MethodPath(value = "/cmsweety/activity/chatRoom/querys")
    @DataClass(QuerysData.class)
    Disposable getChatRoomQuerys(@ParamFlag String param, @CallbackParam ListResponseListener<QuerysData> cb);

    @MethodPath(value = "/cmsweety/article/postComment")
    @DataClass(MomentPostComment.class)
    Disposable postMomentComment(@ParamFlag String param, @CallbackParam DataResponseListener<MomentPostComment> cb);

    @MethodPath(value = "/cmsweety/game/list")
    @DataClass(GameListData.class)
    Disposable getGameList(@ParamFlag String param, @CallbackParam ListResponseListener<GameListData> cb);

    /**
     * This returns a typed AuthIdentityData. queryAnchorAuth, at the top, uses /anchor/queryAuth
     * and replies untyped.
     */
    @MethodPath(value = "/cmsweety/anchor/identityAuth")
    @DataClass(AuthIdentityData.class)
    Disposable authenticateAnchorIdentity(@ParamFlag String param, @CallbackParam DataResponseListener<AuthIdentityData> cb);
}
