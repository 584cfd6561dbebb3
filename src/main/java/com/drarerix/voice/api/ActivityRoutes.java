/*
 * Declares one navigation call per screen of the app. Each method carries a @TargetActivity naming
 * the activity to open, and each parameter carries an @IntentExtra giving the key its value
 * travels under. The interface has no implementation of its own: AppServices builds a dynamic
 * proxy over it with an IntentJumpHandler bound to the global application context, and callers
 * reach it through AppServices.activityRouter. Every method returns a JumpIntent. Several screens
 * have more than one entry method that differ only in which extras they supply, so the receiving
 * screen sees some keys on some paths only.
 */
package com.drarerix.voice.api;

import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.mine.UserSkillData;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.ui.activity.AboutActivity;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.NobleActivity;
import com.drarerix.voice.ui.activity.PermissionsActivity;
import com.drarerix.voice.ui.activity.SearchActivity;
import com.drarerix.voice.ui.activity.WebViewActivity;
import com.drarerix.voice.ui.activity.WebViewPaymentActivity;
import com.drarerix.voice.ui.activity.WebViewStrengthenActivity;
import com.drarerix.voice.ui.activity.account.AccountCancellationActivity;
import com.drarerix.voice.ui.activity.account.BlackListActivity;
import com.drarerix.voice.ui.activity.account.CancelPhoneActivity;
import com.drarerix.voice.ui.activity.account.CancelWaitActivity;
import com.drarerix.voice.ui.activity.account.EditInfoActivity;
import com.drarerix.voice.ui.activity.account.LoginBindPhoneActivity;
import com.drarerix.voice.ui.activity.account.SetInfoActivity;
import com.drarerix.voice.ui.activity.account.TeenagersActivity;
import com.drarerix.voice.ui.activity.account.TeenagersAppealActivity;
import com.drarerix.voice.ui.activity.activities.VoiceActivitiesActivity;
import com.drarerix.voice.ui.activity.agreement.AccountAgreementActivity;
import com.drarerix.voice.ui.activity.agreement.BlindBoxAgreementActivity;
import com.drarerix.voice.ui.activity.agreement.PrivacyAgreementActivity;
import com.drarerix.voice.ui.activity.agreement.WithdrawalAgreementActivity;
import com.drarerix.voice.ui.activity.chatroom.RankingListActivity;
import com.drarerix.voice.ui.activity.cp.UserCPDetailActivity;
import com.drarerix.voice.ui.activity.cp.UserCPRelationActivity;
import com.drarerix.voice.ui.activity.enter.ApplyJoinActivity;
import com.drarerix.voice.ui.activity.enter.BankCardActivity;
import com.drarerix.voice.ui.activity.enter.CertificationActivity;
import com.drarerix.voice.ui.activity.enter.CertificationSkillActivity;
import com.drarerix.voice.ui.activity.enter.ChooseSkillsActivity;
import com.drarerix.voice.ui.activity.festivity.MidAutumnActivity;
import com.drarerix.voice.ui.activity.focus.FocusActivity;
import com.drarerix.voice.ui.activity.im.chat.ChatActivity;
import com.drarerix.voice.ui.activity.im.chat.SystemActivity;
import com.drarerix.voice.ui.activity.login.LoginActivity;
import com.drarerix.voice.ui.activity.login.VerificationCodeActivity;
import com.drarerix.voice.ui.activity.match.VoiceMatchActivity;
import com.drarerix.voice.ui.activity.match.VoiceMatchRecordActivity;
import com.drarerix.voice.ui.activity.match.VoiceMatchRoomActivity;
import com.drarerix.voice.ui.activity.mine.AlbumActivity;
import com.drarerix.voice.ui.activity.mine.GiftRecordActivity;
import com.drarerix.voice.ui.activity.mine.GiftWallActivity;
import com.drarerix.voice.ui.activity.mine.GuardianListActivity;
import com.drarerix.voice.ui.activity.mine.HomePageActivity;
import com.drarerix.voice.ui.activity.mine.MySkillActivity;
import com.drarerix.voice.ui.activity.mine.PeopleDressActivity;
import com.drarerix.voice.ui.activity.mine.VisitorActivity;
import com.drarerix.voice.ui.activity.moment.MomentDetailActivity;
import com.drarerix.voice.ui.activity.moment.PublishMomentActivity;
import com.drarerix.voice.ui.activity.order.OrderCancelActivity;
import com.drarerix.voice.ui.activity.order.OrderDetailActivity;
import com.drarerix.voice.ui.activity.order.OrderListActivity;
import com.drarerix.voice.ui.activity.order.SubmitOrderActivity;
import com.drarerix.voice.ui.activity.setting.FeedbackActivity;
import com.drarerix.voice.ui.activity.setting.HelpAndFeedbackActivity;
import com.drarerix.voice.ui.activity.setting.SettingActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceDispatchOrderActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceFleetRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceGameRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceMusicActivity;
import com.drarerix.voice.ui.activity.wallet.SurchargeActivity;
import com.drarerix.voice.ui.activity.wallet.TransactionRecordsActivity;
import com.drarerix.voice.ui.activity.wallet.WalletActivity;
import com.drarerix.voice.ui.activity.wallet.WalletWithdrawalActivity;
import com.drarerix.voice.ui.fragment.ranking.HomeRankingListActivity;
import com.drarerix.voice.video.FullScreenPlayActivity;

import aldevel.appbase.jumper.IntentExtra;
import aldevel.appbase.jumper.JumpIntent;
import aldevel.appbase.jumper.TargetActivity;

public interface ActivityRoutes {
    /**
     * Methods with no parameters, like this one and the others below that take none, open their
     * screen without any extras.
     */
    @TargetActivity(value = WalletWithdrawalActivity.class)
    JumpIntent openWalletWithdrawal();

    @TargetActivity(value = HelpAndFeedbackActivity.class)
    JumpIntent openHelpAndFeedback();

    @TargetActivity(value = FeedbackActivity.class)
    JumpIntent openFeedback();

    @TargetActivity(value = TeenagersAppealActivity.class)
    JumpIntent openTeenagersAppeal();

    /**
     * HomeRankingListActivity is also reached through openHomeRankingListAt, which adds
     * rank_index. Via this route that key is absent, so the screen must cope without it.
     */
    @TargetActivity(value = HomeRankingListActivity.class)
    JumpIntent openHomeRankingList();

    @TargetActivity(value = VoiceMusicActivity.class)
    JumpIntent openVoiceMusic();

    @TargetActivity(value = VoiceMatchActivity.class)
    JumpIntent openVoiceMatch();

    @TargetActivity(value = VoiceMatchRecordActivity.class)
    JumpIntent openVoiceMatchRecord();

    @TargetActivity(value = GiftRecordActivity.class)
    JumpIntent openGiftRecord();

    @TargetActivity(value = VoiceDispatchOrderActivity.class)
    JumpIntent openVoiceDispatchOrder();

    @TargetActivity(value = MainActivity.class)
    JumpIntent openMain();

    /**
     * index goes as an int under "index". Nothing here limits its range, so bounds are up to the
     * receiving screen.
     */
    @TargetActivity(value = FocusActivity.class)
    JumpIntent openFocus(@IntentExtra(value = "index")int index);

    /**
     * userId is an int extra here, while openHomePage sends userId as a long and openSubmitOrder,
     * openMomentDetail, openGuardianList and openUserCPDetail send it as a String. Each screen
     * must read the type its own route writes.
     */
    @TargetActivity(value = LoginBindPhoneActivity.class)
    JumpIntent openLoginBindPhone(@IntentExtra(value = "loginStatus") int loginStatus,@IntentExtra(value = "userId")int userId);

    /**
     * Carries five extras in one call: the room id as an int, the chat room name, two resource
     * strings under appImg and appSvga, and a finished-task count as an int.
     */
    @TargetActivity(value = MidAutumnActivity.class)
    JumpIntent openMidAutumn(@IntentExtra(value = "roomId") int roomId, @IntentExtra(value = "chatRoomName") String chatRoomName, @IntentExtra(value = "appImg") String appImg, @IntentExtra(value = "appSvga") String  appSvga,@IntentExtra(value = "starTaskFinishNum")int starTaskFinishNum);

    /**
     * Sends userId as a long plus a source string. The show_article flag is never set on this
     * path; only openHomePageWithArticles below supplies it.
     */
    @TargetActivity(value = HomePageActivity.class)
    JumpIntent openHomePage(@IntentExtra(value = "userId") long userId,@IntentExtra(value = "source")String source);

    /**
     * Same target and keys as openHomePage plus the boolean show_article. For example, passing
     * true here is the only way the screen receives that flag at all.
     */
    @TargetActivity(value = HomePageActivity.class)
    JumpIntent openHomePageWithArticles(@IntentExtra(value = "userId") long userId,@IntentExtra(value = "show_article")boolean showArticle,@IntentExtra(value = "source")String source);

    /**
     * Passes two whole objects rather than ids: the match message under "data" and the voice token
     * under "voiceTokendata".
     */
    @TargetActivity(value = VoiceMatchRoomActivity.class)
    JumpIntent openVoiceMatchRoom(@IntentExtra(value = "data") VoiceMatchCmdMessageData data,@IntentExtra(value = "voiceTokendata") VoiceTokenData voiceTokendata);

    /**
     * Like openChatById but also hands the chat screen a UserSkillData under "orderData". Through
     * openChatById that key is left out.
     */
    @TargetActivity(value = ChatActivity.class)
    JumpIntent openChat(@IntentExtra(value = "orderData") UserSkillData orderData,@IntentExtra(value = "chatId") String chatId,@IntentExtra(value = "source") String source);

    /**
     * The chosen skill item travels under "data", the same key name other routes use for different
     * object types.
     */
    @TargetActivity(value = CertificationSkillActivity.class)
    JumpIntent openCertificationSkill(@IntentExtra(value = "data") ChooseSkillsItemData data);

    /**
     * Only web_url is sent, with no title, unlike openWebView and openWebViewStrengthen which also
     * pass web_title.
     */
    @TargetActivity(value = ApplyJoinActivity.class)
    JumpIntent openApplyJoin(@IntentExtra(value = "web_url") String webUrl);

    /**
     * The three voice room routes share source_page and an int roomId. This one adds an int
     * rtmFlag, while openVoiceGameRoom and openVoiceFleetRoom instead pass a VoiceTokenData under
     * "data".
     */
    @TargetActivity(value = VoiceChatRoomActivity.class)
    JumpIntent openVoiceChatRoom(@IntentExtra(value = "source_page")String sourcePage,@IntentExtra(value = "roomId")int roomId,@IntentExtra(value = "rtmFlag")int rtmFlag);

    @TargetActivity(value = VoiceGameRoomActivity.class)
    JumpIntent openVoiceGameRoom(@IntentExtra(value = "source_page") String source_page,@IntentExtra(value = "roomId") int roomId, @IntentExtra(value = "data") VoiceTokenData data);

    /**
     * Both the invite code and the phone number go as strings.
     */
    @TargetActivity(value = VerificationCodeActivity.class)
    JumpIntent openVerificationCode(@IntentExtra(value = "inviteCode") String inviteCode,@IntentExtra(value = "phone")String phone);

    /**
     * userId is a String here, next to the nickname, icon and the UserSkillData under "data".
     */
    @TargetActivity(value = SubmitOrderActivity.class)
    JumpIntent openSubmitOrder(@IntentExtra(value = "nickName")String nickName, @IntentExtra(value = "userIcon")String userIcon, @IntentExtra(value = "data") UserSkillData data,
                            @IntentExtra(value = "userId")  String userId);

    /**
     * Both ids go as strings, with a source string for the caller's origin.
     */
    @TargetActivity(value = MomentDetailActivity.class)
    JumpIntent openMomentDetail(@IntentExtra(value = "userId")String userId,@IntentExtra(value = "articleId")String articleId,@IntentExtra(value = "source") String source);

    @TargetActivity(value = LoginActivity.class)
    JumpIntent openLogin();

    /**
     * Opens the same screen as openHomeRankingList but adds rank_index as an int.
     */
    @TargetActivity(value = HomeRankingListActivity.class)
    JumpIntent openHomeRankingListAt(@IntentExtra(value = "rank_index")int rankIndex);

    /**
     * roomId is a long here, whereas the voice room routes send roomId as an int.
     * RankingListActivity must read a long.
     */
    @TargetActivity(value = RankingListActivity.class)
    JumpIntent openRankingList(@IntentExtra(value = "roomId")long roomId, @IntentExtra(value = "room_rank_bg")String roomRankBg);

    /**
     * Sends only web_url, the same key the web view routes use.
     */
    @TargetActivity(value = NobleActivity.class)
    JumpIntent openNoble(@IntentExtra(value = "web_url")String webUrl);

    /**
     * Mirrors openVoiceGameRoom's keys exactly, differing only in the target activity.
     */
    @TargetActivity(value = VoiceFleetRoomActivity.class)
    JumpIntent openVoiceFleetRoom(@IntentExtra(value = "source_page")String sourcePage,@IntentExtra(value = "roomId")int roomId,@IntentExtra(value = "data") VoiceTokenData data);

    /**
     * openWebViewStrengthen uses the identical keys web_title and web_url, so the two routes are
     * interchangeable for callers and differ only in the target activity.
     */
    @TargetActivity(value = WebViewActivity.class)
    JumpIntent openWebView(@IntentExtra(value = "web_title") String webTitle, @IntentExtra(value = "web_url") String webUrl);

    @TargetActivity(value = SettingActivity.class)
    JumpIntent openSetting();

    @TargetActivity(value = GuardianListActivity.class)
    JumpIntent openGuardianList(@IntentExtra(value = "userId") String userId);

    @TargetActivity(value = WebViewStrengthenActivity.class)
    JumpIntent openWebViewStrengthen(@IntentExtra(value = "web_title") String webTitle, @IntentExtra(value = "web_url") String webUrl);

    @TargetActivity(value = BlackListActivity.class)
    JumpIntent openBlackList();

    @TargetActivity(value = WalletActivity.class)
    JumpIntent openWallet(@IntentExtra(value = "source") String source);

    /**
     * Same ChatActivity target and keys as openChat minus orderData.
     */
    @TargetActivity(value = ChatActivity.class)
    JumpIntent openChatById(@IntentExtra(value = "chatId") String chatid, @IntentExtra(value = "source") String source);

    @TargetActivity(value = TeenagersActivity.class)
    JumpIntent openTeenagers();

    /**
     * The order id is passed as a String. openOrderCancel uses the same key for its screen.
     */
    @TargetActivity(value = OrderDetailActivity.class)
    JumpIntent openOrderDetail(@IntentExtra(value = "orderId") String orderId);

    /**
     * Uses the same chatId and source keys as openChatById but opens SystemActivity instead of
     * ChatActivity.
     */
    @TargetActivity(value = SystemActivity.class)
    JumpIntent openSystemChat(@IntentExtra(value = "chatId") String chatid, @IntentExtra(value = "source") String source);

    @TargetActivity(value = EditInfoActivity.class)
    JumpIntent openEditInfo();

    @TargetActivity(value = OrderCancelActivity.class)
    JumpIntent openOrderCancel(@IntentExtra(value = "orderId") String orderId);

    /**
     * accountBalance travels as a String, not a number, so any arithmetic on it happens after
     * parsing in the receiving screen.
     */
    @TargetActivity(value = SurchargeActivity.class)
    JumpIntent openSurcharge(@IntentExtra(value = "source") String source, @IntentExtra(value = "accountBalance") String accountBalance);

    @TargetActivity(value = PrivacyAgreementActivity.class)
    JumpIntent openPrivacyAgreement();

    /**
     * The whole album goes as one string under album_json rather than as a structured extra.
     * openUserCPRelation does the same with cp_relation_json.
     */
    @TargetActivity(value = AlbumActivity.class)
    JumpIntent openAlbum(@IntentExtra(value = "album_json") String album_json);

    @TargetActivity(value = AccountCancellationActivity.class)
    JumpIntent openAccountCancellation();

    @TargetActivity(value = UserCPRelationActivity.class)
    JumpIntent openUserCPRelation(@IntentExtra(value = "cp_relation_json") String cp_relation_json);

    @TargetActivity(value = CancelWaitActivity.class)
    JumpIntent openCancelWait();

    @TargetActivity(value = UserCPDetailActivity.class)
    JumpIntent openUserCPDetail(@IntentExtra(value = "userId") String userId);

    @TargetActivity(value = CancelPhoneActivity.class)
    JumpIntent openCancelPhone();

    /**
     * The video address is the only extra.
     */
    @TargetActivity(value = FullScreenPlayActivity.class)
    JumpIntent openFullScreenPlay(@IntentExtra(value = "video_url") String video_url);

    @TargetActivity(value = AccountAgreementActivity.class)
    JumpIntent openAccountAgreement();

    @TargetActivity(value = SetInfoActivity.class)
    JumpIntent openSetInfo(@IntentExtra(value = "source") String source);

    @TargetActivity(value = BlindBoxAgreementActivity.class)
    JumpIntent openBlindBoxAgreement();

    /**
     * Like openNoble and openApplyJoin, sends web_url alone.
     */
    @TargetActivity(value = WebViewPaymentActivity.class)
    JumpIntent openWebViewPayment(@IntentExtra(value = "web_url") String web_url);

    @TargetActivity(value = PermissionsActivity.class)
    JumpIntent openPermissions();

    /**
     * A single string under activities_target chooses what the activities screen shows.
     */
    @TargetActivity(value = VoiceActivitiesActivity.class)
    JumpIntent openVoiceActivities(@IntentExtra(value = "activities_target") String activities_target);

    @TargetActivity(value = AboutActivity.class)
    JumpIntent openAbout();

    @TargetActivity(value = ChooseSkillsActivity.class)
    JumpIntent openChooseSkills();

    @TargetActivity(value = PeopleDressActivity.class)
    JumpIntent openPeopleDress();

    @TargetActivity(value = OrderListActivity.class)
    JumpIntent openOrderList();

    @TargetActivity(value = SearchActivity.class)
    JumpIntent openSearch();

    @TargetActivity(value = TransactionRecordsActivity.class)
    JumpIntent openTransactionRecords();

    @TargetActivity(value = WithdrawalAgreementActivity.class)
    JumpIntent openWithdrawalAgreement();

    @TargetActivity(value = PublishMomentActivity.class)
    JumpIntent openPublishMoment();

    @TargetActivity(value = CertificationActivity.class)
    JumpIntent openCertification();

    @TargetActivity(value = GiftWallActivity.class)
    JumpIntent openGiftWall();

    @TargetActivity(value = VisitorActivity.class)
    JumpIntent openVisitor();

    @TargetActivity(value = MySkillActivity.class)
    JumpIntent openMySkill();

    @TargetActivity(value = BankCardActivity.class)
    JumpIntent openBankCard();
}
