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
import aldevel.appbase.net.annotation.DownloadUrl;
import aldevel.appbase.net.annotation.MethodPath;
import aldevel.appbase.net.annotation.ParamFlag;
import aldevel.appbase.net.annotation.Post;

public interface VoiceApiService {
    /**
     * The reply is declared as plain Object, so no model class describes it. The same holds for
     * every Object.class endpoint in this interface. Callers that need fields from such a reply
     * cannot rely on a typed class.
     */
    @MethodPath(value = "/cmsweety/anchor/queryAuth")
    @DownloadUrl(Object.class)
    Disposable queryAnchorAuth(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/getAnchorState")
    @DownloadUrl(AnchorStateData.class)
    Disposable getAnchorState(@ParamFlag String param, @CallbackParam DataResponseListener<AnchorStateData> cb);

    @MethodPath(value = "/cmsweety/anchor/getSkills")
    @DownloadUrl(ChooseSkillsData.class)
    Disposable getChooseSkills(@ParamFlag String param, @CallbackParam DataResponseListener<ChooseSkillsData> cb);

    @MethodPath(value = "/cmsweety/anchor/getSkillLevel")
    @DownloadUrl(SkillsLevelData.class)
    Disposable getSkillLevel(@ParamFlag String param, @CallbackParam DataResponseListener<SkillsLevelData> cb);

    @MethodPath(value = "/cmsweety/anchor/saveAnchorInfo")
    @DownloadUrl(Object.class)
    Disposable saveAnchorInfo(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/upPersonality/status")
    @DownloadUrl(Object.class)
    Disposable updatePersonalityStatus(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/delUserVisits")
    @DownloadUrl(Object.class)
    Disposable deleteUserVisits(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/skillSwitch")
    @DownloadUrl(Object.class)
    Disposable switchSkill(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/cancelOrder")
    @DownloadUrl(Object.class)
    Disposable cancelOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/completeOrder")
    @DownloadUrl(Object.class)
    Disposable completeOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/order/my/details")
    @DownloadUrl(OrderDetailData.class)
    Disposable getOrderDetails(@ParamFlag String param, @CallbackParam DataResponseListener<OrderDetailData> cb);

    @MethodPath(value = "/cmsweety/anchor/acceptanceAndRejection")
    @DownloadUrl(Object.class)
    Disposable acceptOrRejectOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/getUserInfo")
    @DownloadUrl(UserInfo.class)
    Disposable getUserInfo(@ParamFlag String param, @CallbackParam DataResponseListener<UserInfo> cb);

    @MethodPath(value = "/cmsweety/center/userDataShow")
    @DownloadUrl(UserEditorData.class)
    Disposable showUserData(@ParamFlag String param, @CallbackParam DataResponseListener<UserEditorData> cb);

    @MethodPath(value = "/cmsweety/center/userEdit")
    @DownloadUrl(Object.class)
    Disposable editUser(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/delUserLifeImage")
    @DownloadUrl(Object.class)
    Disposable deleteUserLifeImage(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/details")
    @DownloadUrl(UserInfoDetailData.class)
    Disposable getAnchorDetails(@ParamFlag String param, @CallbackParam DataResponseListener<UserInfoDetailData> cb);

    @MethodPath(value = "/cmsweety/order/topUpPage")
    @DownloadUrl(WalletRechargeData.class)
    Disposable getWalletRechargePage(@ParamFlag String param, @CallbackParam DataResponseListener<WalletRechargeData> cb);

    /**
     * Shares its path with rechargeByWxPay just below, but parses the reply as AlipayData. The
     * param string is the only thing that tells the two calls apart. It must ask for the channel
     * whose reply fits this class.
     */
    @MethodPath(value = "/cmsweety/order/recharge")
    @DownloadUrl(AlipayData.class)
    Disposable rechargeByAlipay(@ParamFlag String param, @CallbackParam DataResponseListener<AlipayData> cb);

    /**
     * Same path as rechargeByAlipay, with the reply parsed as WxPayData instead. The param string
     * has to select the matching channel, or parsing produces the wrong shape.
     */
    @MethodPath(value = "/cmsweety/order/recharge")
    @DownloadUrl(WxPayData.class)
    Disposable rechargeByWxPay(@ParamFlag String param, @CallbackParam DataResponseListener<WxPayData> cb);

    @MethodPath(value = "/cmsweety/bill/getOrderNumState")
    @DownloadUrl(PayOrderData.class)
    Disposable getPayOrderState(@ParamFlag String param, @CallbackParam DataResponseListener<PayOrderData> cb);

    @MethodPath(value = "/cmsweety/bill/bindingBankCard")
    @DownloadUrl(Object.class)
    Disposable bindBankCard(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/bill/getBankCardDetails")
    @DownloadUrl(BankCardDetailsData.class)
    Disposable getBankCardDetails(@ParamFlag String param, @CallbackParam DataResponseListener<BankCardDetailsData> cb);

    @MethodPath(value = "/cmsweety/bill/withdrawMoney")
    @DownloadUrl(WalletWithdrawalData.class)
    Disposable withdrawMoney(@ParamFlag String param, @CallbackParam DataResponseListener<WalletWithdrawalData> cb);

    @MethodPath(value = "/cmsweety/bill/applicationWithdrawal")
    @DownloadUrl(Object.class)
    Disposable applyWithdrawal(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/chat/manage/onlineNum")
    @DownloadUrl(OnlineNumData.class)
    Disposable getOnlineNum(@ParamFlag String param, @CallbackParam DataResponseListener<OnlineNumData> cb);

    @MethodPath(value = "/cmsweety/common/share")
    @DownloadUrl(ShareData.class)
    Disposable shareContent(@ParamFlag String param, @CallbackParam DataResponseListener<ShareData> cb);

    /**
     * List call: AdListData is the element type of each entry, not a list type. getHomeBanners2
     * reads a different path into the same model, so a change to AdListData affects both.
     */
    @MethodPath(value = "/cmsweety/home/banners")
    @DownloadUrl(AdListData.class)
    Disposable getHomeBanners(@ParamFlag String param, @CallbackParam ListResponseListener<AdListData> cb);

    @MethodPath(value = "/cmsweety/home/enterRoom")
    @DownloadUrl(EnterRoomData.class)
    Disposable enterRoom(@ParamFlag String param, @CallbackParam DataResponseListener<EnterRoomData> cb);

    @Post(value = "/cmsweety/gift/beforeLoad")
    @DownloadUrl(String.class)
    Disposable preloadGifts(@CallbackParam ListResponseListener<String> cb);

    @MethodPath(value = "/cmsweety/chat/task/star/tasks")
    @DownloadUrl(TaskListData.class)
    Disposable getStarTasks(@ParamFlag String param, @CallbackParam DataResponseListener<TaskListData> cb);


    /**
     * The voice matching calls share the /matching/v2/ prefix: page, start, cancel,
     * anchors/confirm, goIn, authentication, record/list and wallet/info. Goods and payment for
     * matching sit under other prefixes, further down in this file.
     */
    @MethodPath(value = "/cmsweety/matching/v2/page")
    @DownloadUrl(VoiceMatchInfo.class)
    Disposable getVoiceMatchPage(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchInfo> cb);

    @MethodPath(value = "/cmsweety/matching/v2/start")
    @DownloadUrl(VoiceMatchData.class)
    Disposable startVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/cancel")
    @DownloadUrl(Object.class)
    Disposable cancelVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * Goods for voice matching are listed under /goods/v2/, outside the /matching/v2/ prefix.
     * Searching for the matching prefix alone will not find this call.
     */
    @MethodPath(value = "/cmsweety/goods/v2/list")
    @DownloadUrl(VoiceMatchRechargeInfo.class)
    Disposable getVoiceMatchGoods(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchRechargeInfo> cb);

    /**
     * Payment for voice matching lives under /order/v2/. The reply is untyped, so callers get no
     * order model back from this call.
     */
    @MethodPath(value = "/cmsweety/order/v2/pay")
    @DownloadUrl(Object.class)
    Disposable payVoiceMatchOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/matching/v2/anchors/confirm")
    @DownloadUrl(Object.class)
    Disposable confirmVoiceMatchAnchors(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/getGiftInfoList")
    @DownloadUrl(GiftRecordInfo.class)
    Disposable getGiftRecordList(@ParamFlag String param, @CallbackParam DataResponseListener<GiftRecordInfo> cb);

    @MethodPath(value = "/cmsweety/home/v2/anchor/list")
    @DownloadUrl(HomeAanchorsData.class)
    Disposable getHomeAnchorList(@ParamFlag String param, @CallbackParam DataResponseListener<HomeAanchorsData> cb);

    @MethodPath(value = "/cmsweety/home/v2/button/list")
    @DownloadUrl(HomeButtonsData.class)
    Disposable getHomeButtonList(@ParamFlag String param, @CallbackParam DataResponseListener<HomeButtonsData> cb);

    @MethodPath(value = "/cmsweety/chat_room/v2/label/list")
    @DownloadUrl(LabelListData.class)
    Disposable getLabelList(@ParamFlag String param, @CallbackParam DataResponseListener<LabelListData> cb);

    @MethodPath(value = "/cmsweety/chat_room/v2/list")
    @DownloadUrl(LabelChatRoomsListData.class)
    Disposable getLabelChatRoomList(@ParamFlag String param, @CallbackParam DataResponseListener<LabelChatRoomsListData> cb);

    @MethodPath(value = "/cmsweety/chat_room/v2/room/list")
    @DownloadUrl(LabelRoomListData.class)
    Disposable getLabelRoomList(@ParamFlag String param, @CallbackParam DataResponseListener<LabelRoomListData> cb);

    @MethodPath(value = "/cmsweety/chat/barrage/withdraw")
    @DownloadUrl(Object.class)
    Disposable withdrawBarrage(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/home/v2/invitation/popOut")
    @DownloadUrl(Object.class)
    Disposable showInvitationPopOut(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/game/gotoRoom")
    @DownloadUrl(GotoRoom.class)
    Disposable gotoGameRoom(@ParamFlag String param, @CallbackParam DataResponseListener<GotoRoom> cb);

    /**
     * Works with payLakala below. This call returns the available ways as WaysDataList, and
     * payLakala takes the payment with its own PaymentData reply.
     */
    @MethodPath(value = "/cmsweety/order/lakala/v2/ways")
    @DownloadUrl(WaysDataList.class)
    Disposable getLakalaWays(@ParamFlag String param, @CallbackParam DataResponseListener<WaysDataList> cb);

    @MethodPath(value = "/cmsweety/order/lakala/v2/payment")
    @DownloadUrl(PaymentData.class)
    Disposable payLakala(@ParamFlag String param, @CallbackParam DataResponseListener<PaymentData> cb);

    /**
     * Works with payPayOrder below. This call returns PayOrderChargingData, while the payment
     * call's reply is untyped.
     */
    @MethodPath(value = "/cmsweety/dc/payOrder/charging")
    @DownloadUrl(PayOrderChargingData.class)
    Disposable getPayOrderCharging(@ParamFlag String param, @CallbackParam DataResponseListener<PayOrderChargingData> cb);

    @MethodPath(value = "/cmsweety/dc/payOrder/payment")
    @DownloadUrl(Object.class)
    Disposable payPayOrder(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/activity/nationalDay/chatRoom/star")
    @DownloadUrl(ChatRoomStarData.class)
    Disposable getNationalDayChatRoomStar(@ParamFlag String param, @CallbackParam DataResponseListener<ChatRoomStarData> cb);

    @MethodPath(value = "/cmsweety/activity/nationalDay/gift/progress")
    @DownloadUrl(GiftBoomInfo.class)
    Disposable getNationalDayGiftProgress(@ParamFlag String param, @CallbackParam DataResponseListener<GiftBoomInfo> cb);

    /**
     * Works with startLuckDraw. The panel comes back as ActivitiesLuckDrawInfo and a draw result
     * as LuckResultInfo, two separate models.
     */
    @MethodPath(value = "/cmsweety/luckDraw/panel")
    @DownloadUrl(ActivitiesLuckDrawInfo.class)
    Disposable getLuckDrawPanel(@ParamFlag String param, @CallbackParam DataResponseListener<ActivitiesLuckDrawInfo> cb);

    @MethodPath(value = "/cmsweety/luckDraw/start")
    @DownloadUrl(LuckResultInfo.class)
    Disposable startLuckDraw(@ParamFlag String param, @CallbackParam DataResponseListener<LuckResultInfo> cb);

    /**
     * Works with exchangeLuckNum. This call lists the gifts as LuckExchangeInfo, while the
     * exchange itself returns an untyped reply.
     */
    @MethodPath(value = "/cmsweety/luckDraw/exchangeNum/gift/list")
    @DownloadUrl(LuckExchangeInfo.class)
    Disposable getLuckExchangeGiftList(@ParamFlag String param, @CallbackParam DataResponseListener<LuckExchangeInfo> cb);

    @MethodPath(value = "/cmsweety/luckDraw/exchangeNum")
    @DownloadUrl(Object.class)
    Disposable exchangeLuckNum(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @Post(value = "/cmsweety/getMobile/auditStatus")
    @DownloadUrl(AppConfigData.class)
    Disposable getMobileAuditStatus(@CallbackParam DataResponseListener<AppConfigData> cb);

    @MethodPath(value = "/cmsweety/center/getBindingState")
    @DownloadUrl(BindingState.class)
    Disposable getBindingState(@ParamFlag String param, @CallbackParam DataResponseListener<BindingState> cb);

    @MethodPath(value = "/cmsweety/terminal/update")
    @DownloadUrl(UpdateInfoData.class)
    Disposable checkAppUpdate(@ParamFlag String param, @CallbackParam DataResponseListener<UpdateInfoData> cb);

    @MethodPath(value = "/cmsweety/center/thirdPartyBinding")
    @DownloadUrl(Object.class)
    Disposable bindThirdParty(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/saveOpinion")
    @DownloadUrl(Object.class)
    Disposable saveOpinion(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/createCP")
    @DownloadUrl(Object.class)
    Disposable createCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/updateState")
    @DownloadUrl(Object.class)
    Disposable updateCpState(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/deleteCP")
    @DownloadUrl(Object.class)
    Disposable deleteCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/queryCP")
    @DownloadUrl(CPInfoData.class)
    Disposable queryCp(@ParamFlag String param, @CallbackParam DataResponseListener<CPInfoData> cb);

    @MethodPath(value = "/cmsweety/cp/checkCP")
    @DownloadUrl(Object.class)
    Disposable checkCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * Grouped with the CP calls and returns CPGrowData, yet its path is under /user/ rather than
     * /cp/. Keep that in mind when locating CP endpoints by path.
     */
    @MethodPath(value = "/cmsweety/user/growClose")
    @DownloadUrl(CPGrowData.class)
    Disposable closeCpGrow(@ParamFlag String param, @CallbackParam DataResponseListener<CPGrowData> cb);

    @MethodPath(value = "/cmsweety/cp/applyForCp")
    @DownloadUrl(Object.class)
    Disposable applyForCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cp/applyForHis")
    @DownloadUrl(Object.class)
    Disposable applyForHistoryCp(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/placeOrder")
    @DownloadUrl(PlaceOrderData.class)
    Disposable placeOrder(@ParamFlag String param, @CallbackParam DataResponseListener<PlaceOrderData> cb);

    @MethodPath(value = "/cmsweety/message/isSentSkill")
    @DownloadUrl(ChatSkillData.class)
    Disposable isSkillSent(@ParamFlag String param, @CallbackParam DataResponseListener<ChatSkillData> cb);

    @MethodPath(value = "/cmsweety/chat/shuMeiCheck")
    @DownloadUrl(Object.class)
    Disposable checkChatContent(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/getUserFourElements")
    @DownloadUrl(UserFourElements.class)
    Disposable getUserFourElements(@ParamFlag String param, @CallbackParam DataResponseListener<UserFourElements> cb);

    @MethodPath(value = "/cmsweety/cancel/apply")
    @DownloadUrl(Object.class)
    Disposable applyCancelAccount(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cancel/query")
    @DownloadUrl(Object.class)
    Disposable queryCancelAccount(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/cancel/cleanData")
    @DownloadUrl(Object.class)
    Disposable cleanCancelData(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/game/sud/login")
    @DownloadUrl(SudLoginData.class)
    Disposable loginSud(@ParamFlag String param, @CallbackParam DataResponseListener<SudLoginData> cb);

    @MethodPath(value = "/cmsweety/gift/naming")
    @DownloadUrl(Object.class)
    Disposable nameGift(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/event/record")
    @DownloadUrl(Object.class)
    Disposable recordEvent(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/user/list/black")
    @DownloadUrl(BlackListData.class)
    Disposable getBlackList(@ParamFlag String param, @CallbackParam DataResponseListener<BlackListData> cb);

    @MethodPath(value = "/cmsweety/center/user/add/black")
    @DownloadUrl(Object.class)
    Disposable addBlack(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/user/del/black")
    @DownloadUrl(Object.class)
    Disposable removeBlack(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/chat/detail/expand")
    @DownloadUrl(DetailExpand.class)
    Disposable getChatDetailExpand(@ParamFlag String param, @CallbackParam DataResponseListener<DetailExpand> cb);

    @Post(value = "/cmsweety/tourists/agreement")
    @DownloadUrl(AgreementData.class)
    Disposable getTouristAgreement(@CallbackParam DataResponseListener<AgreementData> cb);

    /**
     * Same model as getHomeBanners under a different path, and also a list call. A change to
     * AdListData has to suit both replies.
     */
    @MethodPath(value = "/cmsweety/home/banners2")
    @DownloadUrl(AdListData.class)
    Disposable getHomeBanners2(@ParamFlag String param, @CallbackParam ListResponseListener<AdListData> cb);

    /**
     * The path sits under /user/exchange/ but the reply is LuckAlchemyInfo. The exchange2 list and
     * start calls just below use LuckAlchemyRuleInfo and LuckExchangeResultInfo instead.
     */
    @MethodPath(value = "/cmsweety/user/exchange/package")
    @DownloadUrl(LuckAlchemyInfo.class)
    Disposable exchangePackage(@ParamFlag String param, @CallbackParam DataResponseListener<LuckAlchemyInfo> cb);

    /**
     * Works with startExchange2: this returns the rules, startExchange2 returns the result. Each
     * has its own model, so changing one does not change the other.
     */
    @MethodPath(value = "/cmsweety/gift/exchange2/list")
    @DownloadUrl(LuckAlchemyRuleInfo.class)
    Disposable getExchange2RuleList(@ParamFlag String param, @CallbackParam DataResponseListener<LuckAlchemyRuleInfo> cb);

    @MethodPath(value = "/cmsweety/gift/exchange2/start")
    @DownloadUrl(LuckExchangeResultInfo.class)
    Disposable startExchange2(@ParamFlag String param, @CallbackParam DataResponseListener<LuckExchangeResultInfo> cb);

    @MethodPath(value = "/cmsweety/gift/activity/query")
    @DownloadUrl(ActivityQueryGiftListData.class)
    Disposable queryActivityGifts(@ParamFlag String param, @CallbackParam DataResponseListener<ActivityQueryGiftListData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/goIn")
    @DownloadUrl(Object.class)
    Disposable enterVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/matching/v2/authentication")
    @DownloadUrl(Object.class)
    Disposable authenticateVoiceMatch(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/user/followInfo")
    @DownloadUrl(UserFollowInfoData.class)
    Disposable getUserFollowInfo(@ParamFlag String param, @CallbackParam DataResponseListener<UserFollowInfoData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/record/list")
    @DownloadUrl(VoiceMatchRecordListData.class)
    Disposable getVoiceMatchRecordList(@ParamFlag String param, @CallbackParam DataResponseListener<VoiceMatchRecordListData> cb);

    @MethodPath(value = "/cmsweety/matching/v2/wallet/info")
    @DownloadUrl(WalletInfoData.class)
    Disposable getVoiceMatchWalletInfo(@ParamFlag String param, @CallbackParam DataResponseListener<WalletInfoData> cb);

    @MethodPath(value = "/cmsweety/loyo/home/hotConfQuery")
    @DownloadUrl(HotsData.class)
    Disposable getLoyoHotConf(@ParamFlag String param, @CallbackParam DataResponseListener<HotsData> cb);

    @MethodPath(value = "/cmsweety/loyo/button/list")
    @DownloadUrl(ButtonsData.class)
    Disposable getLoyoButtonList(@ParamFlag String param, @CallbackParam DataResponseListener<ButtonsData> cb);

    /**
     * Shares EnterRoomData with enterRoom, which uses the /home/ path rather than /loyo/home/. The
     * model has to fit both replies.
     */
    @MethodPath(value = "/cmsweety/loyo/home/enterRoom")
    @DownloadUrl(EnterRoomData.class)
    Disposable enterLoyoRoom(@ParamFlag String param, @CallbackParam DataResponseListener<EnterRoomData> cb);

    /**
     * List call: each element is an OpenBlackTeamData. The listener type and the annotation must
     * keep naming the same class.
     */
    @MethodPath(value = "/cmsweety/chat/fast/gangList")
    @DownloadUrl(OpenBlackTeamData.class)
    Disposable getFastGangList(@ParamFlag String param, @CallbackParam ListResponseListener<OpenBlackTeamData> cb);

    @MethodPath(value = "/cmsweety/login/getValidateCode")
    @DownloadUrl(Object.class)
    Disposable getValidateCode(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * The element type is the nested class HotRecommendData.RoomLabelsData, not HotRecommendData
     * itself. getHotRecommend further down uses the outer class for a different path.
     */
    @MethodPath(value = "/cmsweety/pc/getLabels")
    @DownloadUrl(HotRecommendData.RoomLabelsData.class)
    Disposable getPcLabels(@ParamFlag String param, @CallbackParam ListResponseListener<HotRecommendData.RoomLabelsData> cb);

    /**
     * bindMobile and the login calls (mobile, wechat, qq) all parse their reply as LoginData. A
     * change to that model affects every sign-in path.
     */
    @MethodPath(value = "/cmsweety/login/bindMobile")
    @DownloadUrl(LoginData.class)
    Disposable bindMobile(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    /**
     * Same path as getDynamicList, parsed into MomentItemData. The param string and the chosen
     * method together decide which model a caller gets.
     */
    @MethodPath(value = "/cmsweety/article/queryList")
    @DownloadUrl(MomentItemData.class)
    Disposable getMomentList(@ParamFlag String param, @CallbackParam ListResponseListener<MomentItemData> cb);

    @MethodPath(value = "/cmsweety/login/mobile")
    @DownloadUrl(LoginData.class)
    Disposable loginByMobile(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    /**
     * Same path as getMomentList, parsed into DynamicItemData instead. If the shared reply changes
     * shape, both models need to follow it.
     */
    @MethodPath(value = "/cmsweety/article/queryList")
    @DownloadUrl(DynamicItemData.class)
    Disposable getDynamicList(@ParamFlag String param, @CallbackParam ListResponseListener<DynamicItemData> cb);

    @MethodPath(value = "/cmsweety/login/wechat")
    @DownloadUrl(LoginData.class)
    Disposable loginByWechat(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    @MethodPath(value = "/cmsweety/health/check")
    @DownloadUrl(HeartbeatData.class)
    Disposable checkHealth(@ParamFlag String param, @CallbackParam DataResponseListener<HeartbeatData> cb);

    @MethodPath(value = "/cmsweety/article/getCommentsList")
    @DownloadUrl(MomentCommentData.class)
    Disposable getMomentCommentList(@ParamFlag String param, @CallbackParam ListResponseListener<MomentCommentData> cb);

    @MethodPath(value = "/cmsweety/login/qq")
    @DownloadUrl(LoginData.class)
    Disposable loginByQq(@ParamFlag String param, @CallbackParam DataResponseListener<LoginData> cb);

    /**
     * The path is /getToken, directly under the base prefix rather than under a section such as
     * /login/. The reply is RefreshTokenData.
     */
    @MethodPath(value = "/cmsweety/getToken")
    @DownloadUrl(RefreshTokenData.class)
    Disposable refreshToken(@ParamFlag String param, @CallbackParam DataResponseListener<RefreshTokenData> cb);

    /**
     * List call: each element is a PersonalizedTypeData. getPersonalityInfo below uses a different
     * element model, PersonalizedItemData.
     */
    @MethodPath(value = "/cmsweety/center/getPersonalityType")
    @DownloadUrl(PersonalizedTypeData.class)
    Disposable getPersonalityType(@ParamFlag String param, @CallbackParam ListResponseListener<PersonalizedTypeData> cb);

    @MethodPath(value = "/cmsweety/young/state")
    @DownloadUrl(YoungStateData.class)
    Disposable getYoungState(@ParamFlag String param, @CallbackParam DataResponseListener<YoungStateData> cb);

    @MethodPath(value = "/cmsweety/center/getPersonalityInfo")
    @DownloadUrl(PersonalizedItemData.class)
    Disposable getPersonalityInfo(@ParamFlag String param, @CallbackParam ListResponseListener<PersonalizedItemData> cb);

    @MethodPath(value = "/cmsweety/young/saveModeCode")
    @DownloadUrl(Object.class)
    Disposable saveYoungModeCode(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/anchor/getGiftInfo")
    @DownloadUrl(GiftWallData.class)
    Disposable getAnchorGiftInfo(@ParamFlag String param, @CallbackParam ListResponseListener<GiftWallData> cb);

    @MethodPath(value = "/cmsweety/young/relieve")
    @DownloadUrl(Object.class)
    Disposable relieveYoungMode(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/young/appeal")
    @DownloadUrl(Object.class)
    Disposable submitYoungAppeal(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/center/getUserGuard")
    @DownloadUrl(GuardianData.class)
    Disposable getUserGuard(@ParamFlag String param, @CallbackParam ListResponseListener<GuardianData> cb);

    @MethodPath(value = "/cmsweety/center/getUserLabels")
    @DownloadUrl(UserLabelData.class)
    Disposable getUserLabels(@ParamFlag String param, @CallbackParam ListResponseListener<UserLabelData> cb);

    @MethodPath(value = "/cmsweety/search/hot")
    @DownloadUrl(SearchHotRecommendData.class)
    Disposable getSearchHot(@ParamFlag String param, @CallbackParam DataResponseListener<SearchHotRecommendData> cb);

    @MethodPath(value = "/cmsweety/center/getUserVisits")
    @DownloadUrl(VisitorData.class)
    Disposable getUserVisits(@ParamFlag String param, @CallbackParam ListResponseListener<VisitorData>cb);

    @MethodPath(value = "/cmsweety/search")
    @DownloadUrl(SearchResultData.class)
    Disposable searchContent(@ParamFlag String param, @CallbackParam DataResponseListener<SearchResultData> cb);

    @MethodPath(value = "/cmsweety/anchor/skillsList")
    @DownloadUrl(MySkillData.class)
    Disposable getSkillsList(@ParamFlag String param, @CallbackParam ListResponseListener<MySkillData> cb);

    @MethodPath(value = "/cmsweety/home/getUsersAndLabels")
    @DownloadUrl(UserAndLabelData.class)
    Disposable getUsersAndLabels(@ParamFlag String param, @CallbackParam DataResponseListener<UserAndLabelData> cb);

    @MethodPath(value = "/cmsweety/order/my/orderList")
    @DownloadUrl(OrderData.class)
    Disposable getOrderList(@ParamFlag String param, @CallbackParam ListResponseListener<OrderData> cb);

    @MethodPath(value = "/cmsweety/home/hotQuery")
    @DownloadUrl(HotRecommendData.class)
    Disposable getHotRecommend(@ParamFlag String param, @CallbackParam DataResponseListener<HotRecommendData> cb);

    @MethodPath(value = "/cmsweety/user/followList")
    @DownloadUrl(FollowFansData.class)
    Disposable getFollowList(@ParamFlag String param, @CallbackParam ListResponseListener<FollowFansData> cb);

    /**
     * Returns OssData from the /aliyun/getStsToken path, a short-lived credential for object
     * storage. No parameters are needed beyond the param string the caller supplies.
     */
    @MethodPath(value = "/cmsweety/aliyun/getStsToken")
    @DownloadUrl(OssData.class)
    Disposable getOssStsToken(@ParamFlag String param, @CallbackParam DataResponseListener<OssData> cb);

    @MethodPath(value = "/cmsweety/user/friend")
    @DownloadUrl(FriendData.class)
    Disposable getFriendList(@ParamFlag String param, @CallbackParam ListResponseListener<FriendData> cb);

    @MethodPath(value = "/cmsweety/article/save")
    @DownloadUrl(Object.class)
    Disposable saveMoment(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/message/getMsgList")
    @DownloadUrl(MsgListData.class)
    Disposable getMsgList(@ParamFlag String param, @CallbackParam ListResponseListener<MsgListData> cb);

    @MethodPath(value = "/cmsweety/article/like")
    @DownloadUrl(Object.class)
    Disposable likeMoment(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/bill/getBillType")
    @DownloadUrl(BillLabelData.class)
    Disposable getBillType(@ParamFlag String param, @CallbackParam ListResponseListener<BillLabelData> cb);

    @MethodPath(value = "/cmsweety/user/follow")
    @DownloadUrl(Object.class)
    Disposable followUser(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/bill/getBillTypeList")
    @DownloadUrl(BillRecordData.class)
    Disposable getBillTypeList(@ParamFlag String param, @CallbackParam ListResponseListener<BillRecordData> cb);

    @MethodPath(value = "/cmsweety/article/getArticleDetails")
    @DownloadUrl(MomentDetailData.class)
    Disposable getMomentDetail(@ParamFlag String param, @CallbackParam DataResponseListener<MomentDetailData> cb);

    @MethodPath(value = "/cmsweety/bill/getBanks")
    @DownloadUrl(BillBankData.class)
    Disposable getBanks(@ParamFlag String param, @CallbackParam ListResponseListener<BillBankData> cb);

    /**
     * Unlike the comment list call above it, this is a single-object call. The reply is one
     * MomentCommentReplyData, not a list of them.
     */
    @MethodPath(value = "/cmsweety/article/getReplyList")
    @DownloadUrl(MomentCommentReplyData.class)
    Disposable getMomentReplyList(@ParamFlag String param, @CallbackParam DataResponseListener<MomentCommentReplyData> cb);

    /**
     * getCharmRank reads a different path into the same ContributeRankData element model. Changes
     * to that class must suit both rank replies.
     */
    @MethodPath(value = "/cmsweety/chat/contributeRank/query")
    @DownloadUrl(ContributeRankData.class)
    Disposable getContributeRank(@ParamFlag String param, @CallbackParam ListResponseListener<ContributeRankData> cb);

    @MethodPath(value = "/cmsweety/common/cmComplain")
    @DownloadUrl(Object.class)
    Disposable complainCm(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * Shares ContributeRankData with getContributeRank. Only the path differs between the two rank
     * calls.
     */
    @MethodPath(value = "/cmsweety/chat/charmRank/query")
    @DownloadUrl(ContributeRankData.class)
    Disposable getCharmRank(@ParamFlag String param, @CallbackParam ListResponseListener<ContributeRankData> cb);

    @MethodPath(value = "/cmsweety/article/delete")
    @DownloadUrl(Object.class)
    Disposable deleteMoment(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    @MethodPath(value = "/cmsweety/home/getRankList")
    @DownloadUrl(HomeRankData.class)
    Disposable getHomeRankList(@ParamFlag String param, @CallbackParam ListResponseListener<HomeRankData> cb);

    @MethodPath(value = "/cmsweety/article/delCommentOrReply")
    @DownloadUrl(Object.class)
    Disposable deleteCommentOrReply(@ParamFlag String param, @CallbackParam DataResponseListener<Object> cb);

    /**
     * List call: each element is a QuerysData. The element type comes from the festivity data
     * package.
     */
    @MethodPath(value = "/cmsweety/activity/chatRoom/querys")
    @DownloadUrl(QuerysData.class)
    Disposable getChatRoomQuerys(@ParamFlag String param, @CallbackParam ListResponseListener<QuerysData> cb);

    /**
     * Posting a comment returns a MomentPostComment model, not an untyped reply. This differs from
     * the other write calls in this file.
     */
    @MethodPath(value = "/cmsweety/article/postComment")
    @DownloadUrl(MomentPostComment.class)
    Disposable postMomentComment(@ParamFlag String param, @CallbackParam DataResponseListener<MomentPostComment> cb);

    @MethodPath(value = "/cmsweety/game/list")
    @DownloadUrl(GameListData.class)
    Disposable getGameList(@ParamFlag String param, @CallbackParam ListResponseListener<GameListData> cb);

    @MethodPath(value = "/cmsweety/anchor/identityAuth")
    @DownloadUrl(AuthIdentityData.class)
    Disposable authenticateAnchorIdentity(@ParamFlag String param, @CallbackParam DataResponseListener<AuthIdentityData> cb);
}
