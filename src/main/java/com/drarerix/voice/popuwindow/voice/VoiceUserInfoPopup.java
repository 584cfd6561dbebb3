/*
 * Bottom sheet that shows one voice-room member's profile card and, for privileged viewers, a row
 * of moderation buttons. Once ButterKnife has filled the view fields, refreshUserInfo reads the
 * VoiceMemberData passed to the constructor. It fills the crown row, colored nickname, age/sex
 * badge, pretty id, optional animated avatar frame, head image and level views. Which management
 * buttons appear depends on the static role checks in VoiceChatRoomUserData. The crown, name and
 * avatar-frame steps all find member extras by personality type through findExtras. Button clicks
 * reach onClick, which either reports a fixed label string to the ItemClickSetter and calls
 * i().I(), or opens the chat or profile screen itself.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.message.MessageExtInfoData;
import com.drarerix.voice.data.voiceroom.MemberExtrasData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.db.UserDBOperation;
import com.drarerix.voice.db.im.UserEntity;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.ColorfulTextview;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.UserPrettyNumberView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

import java.net.URL;
import java.util.List;

public class VoiceUserInfoPopup  extends BottomPopupView {
    private Context context;
    /**
     * Member whose card is shown. It may be null: then every profile view keeps its layout state
     * and only the role-based button logic runs, with its own null checks.
     */
    private VoiceMemberData member;
    private int position;
    @BindView(R.id.ll_crown)
    LinearLayout llCrown;
    @BindView(R.id.tv_moon_crown_name)
    ColorfulTextview tvCrownName;
    @BindView(R.id.iv_moon_crown)
    ImageView ivCrown;
    @BindView(R.id.tv_text_name)
    ColorfulTextview mTvTextName;
    @BindView(R.id.rll_age_sex)
    RoundLinearLayout rllAgeSex;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.level_noble_view)
    UserLevelNobleView levelNobleView;
    @BindView(R.id.tv_user_uid)
    UserPrettyNumberView mTvUserUid;

    @BindView(R.id.tv_down_mic)
    TextView mTvDownMic;
    @BindView(R.id.tv_kick)
    TextView mTvKick;
    @BindView(R.id.tv_forbidden)
    TextView mTvForbidden;
    @BindView(R.id.tv_invite_mic)
    TextView mTvInviteMic;
    @BindView(R.id.sv_user_avatar)
    SVGAImageView svgUserAvatar;
    @BindView(R.id.ll_user_manager)
    LinearLayout llUserManager;

    /**
     * Selects which branch of refreshUserInfo runs: the kick-button branch when true, the mic-user
     * management branch when false.
     */
    private boolean isOwnerView = false;

    /**
     * Receives one label string per management button. When null, the label-reporting buttons do
     * nothing, though tv_gift still saves the chat user record.
     */
    private ItemClickSetter<String> clickListener;
    /**
     * Created in refreshUserInfo. loadSvgAvatar returns without decoding while it is null.
     */
    private SVGAParser svgaParser;

    public VoiceUserInfoPopup(Context context, VoiceMemberData member, int position, ItemClickSetter<String> clickListener) {
        super(context);
        this.context = context;
        this.position = position;
        this.member = member;
        this.clickListener = clickListener;
    }

    @Override
    protected void u() {
        super.u();
        // Binding must come before refreshUserInfo, because that method writes into the annotated
        // view fields, which stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Assigned before any use below, so loadSvgAvatar finds a parser when a type 5 extra is
        // present.
        svgaParser = SVGAParser.a.b();
        if (this.member != null) {
            updateCrown(member);
            setColoredName(mTvTextName, member, member.getNickName(), "#333333");
            updateAgeSex(member);

            mTvUserUid.setPrettyNumber(String.valueOf(member.getMemberId()),
                    member.getPrettyType(), member.getPrettyId());

            // The extra with personality type 5 supplies the animated frame URL. Without it, or
            // with an empty icon, svgUserAvatar is left untouched.
            MemberExtrasData svgExtra = findExtras(member, 5);
            if (svgExtra != null && !TextUtils.isEmpty(svgExtra.getPersonalityIcon())) {
                String svgUrl = svgExtra.getPersonalityIcon();
                loadSvgAvatar(svgUrl);
            }
            // Requests the head image resized to 90dp converted to pixels, with
            // default_head_circular as the placeholder.
            ImageLoadUtils.loadOssResizedImage(getContext(), mIvHead, member.getMemberIcon(), R.mipmap.default_head_circular, DensityUtil2.dp2px(90.0F));
            //设置等级贵族图片
            levelNobleView.setLevelInfo(member.getLvId(), member.getLvIcon(), member.getJwIcon());
        }

        //显示房主管理按钮
        if(isOwnerView){
            // In this branch the kick button is only ever made visible, never hidden, so for
            // non-leaders its visibility is whatever the layout declares.
            if (VoiceChatRoomUserData.isLeader()) {
                mTvKick.setVisibility(View.VISIBLE);
            }
        }else {//显示麦上用户管理按钮
            // Anchors on a mic and room managers get the management row; every other viewer has it
            // hidden.
            if (VoiceChatRoomUserData.isRoomOnWheatAnchor() || VoiceChatRoomUserData.isRoomManager()) {
                llUserManager.setVisibility(View.VISIBLE);
                // The member's id decides between the two mic buttons. Down-mic shows when
                // isRoomUserWheat accepts the id. Invite-mic shows only when it does not and the
                // viewer is an on-mic anchor. So the two never appear together, and a manager who
                // is not such an anchor never sees invite-mic.
                if(member != null && VoiceChatRoomUserData.isRoomUserWheat(String.valueOf(member.getMemberId()))){
                    mTvDownMic.setVisibility(View.VISIBLE);
                }else {
                    mTvDownMic.setVisibility(View.GONE);
                }
                if(member != null && VoiceChatRoomUserData.isRoomOnWheatAnchor()&&!VoiceChatRoomUserData.isRoomUserWheat(String.valueOf(member.getMemberId()))){
                    mTvInviteMic.setVisibility(View.VISIBLE);
                }else {
                    mTvInviteMic.setVisibility(View.GONE);
                }
            }else {
                llUserManager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The badge shows only when age is non-zero and sex is positive; age 0 or sex 0 hides it. Sex
     * 1 gets the male icon with a white to color_6F77FE gradient. Any other positive sex gets the
     * female icon with a white to color_FF6269 gradient.
     */
    private void updateAgeSex(VoiceMemberData user) {
        RoundHelper helper = rllAgeSex.getHelper();
        if (user.getAge() != 0 && user.getSex() > 0) {
            rllAgeSex.setVisibility(View.VISIBLE);
            tvUserAge.setText(String.valueOf(user.getAge()));
            if (user.getSex() == 1) {
                ivUserSex.setImageResource(R.mipmap.ic_male);
                helper.setStartColor(ContextCompat.getColor(context, R.color.white));
                helper.setEndColor(ContextCompat.getColor(context, R.color.color_6F77FE));
            } else {
                ivUserSex.setImageResource(R.mipmap.ic_female);
                helper.setStartColor(ContextCompat.getColor(context, R.color.white));
                helper.setEndColor(ContextCompat.getColor(context, R.color.color_FF6269));
            }
            helper.apply();
        } else {
            rllAgeSex.setVisibility(View.GONE);
        }
    }

    /**
     * The personality type 6 extra drives the crown. Its name uses the same color rules as the
     * nickname, and its icon loads with icon_moon_crown as placeholder. Without that extra, both
     * crown views are hidden; llCrown itself is not touched.
     */
    private void updateCrown(VoiceMemberData user) {
        if (user == null) return;
        MemberExtrasData crownExtra = findExtras(user, 6);
        if (crownExtra != null) {
            tvCrownName.setVisibility(View.VISIBLE);
            ivCrown.setVisibility(View.VISIBLE);
            setColoredName(tvCrownName, user, crownExtra.getPersonalityName(), "#333333");
            ImageLoadUtils.loadImageWithPlaceholder(ivCrown, crownExtra.getPersonalityIcon(), R.mipmap.icon_moon_crown);
        } else {
            tvCrownName.setVisibility(View.GONE);
            ivCrown.setVisibility(View.GONE);
        }
    }

    /**
     * The member's type 3 extra decides the color when its color value is non-empty. The value
     * "xuancai" switches on the view's colorful mode. Any other value is parsed as a color after a
     * missing leading # is added, so "FF6269" becomes "#FF6269". With no such extra,
     * defaultColorNum is used.
     */
    private void setColoredName(ColorfulTextview textView, VoiceMemberData user, String nickName, String defaultColorNum) {
        if (user == null) return;
        try {
            MemberExtrasData colorExtra = findExtras(user, 3);
            if (colorExtra != null && !TextUtils.isEmpty(colorExtra.getColorNum())) {
                if (TextUtils.equals(colorExtra.getColorNum(), "xuancai")) {
                    textView.setColorful(true);
                    textView.setText(nickName);
                } else {
                    String colorNum = colorExtra.getColorNum();
                    if (!colorNum.startsWith("#")) {
                        colorNum = "#" + colorNum;
                    }
                    textView.setColorful(false);
                    textView.setText(nickName);
                    textView.setTextColor(Color.parseColor(colorNum));
                }
            } else {
                textView.setColorful(false);
                textView.setText(nickName);
                textView.setTextColor(Color.parseColor(defaultColorNum));
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setColorful(false);
            textView.setText(nickName);
            textView.setTextColor(Color.parseColor(defaultColorNum));
        }
    }

    /**
     * Decodes the SVGA file at the URL and, in the callback that receives the SVGAVideoEntity,
     * loads it into svgUserAvatar and starts playback. The no-argument callback is empty, so
     * nothing changes on that path.
     */
    private void loadSvgAvatar(String svgUrl) {
        if (svgaParser == null || TextUtils.isEmpty(svgUrl)) {
            return;
        }
        try {
            svgaParser.decodeFromURL(new URL(svgUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void a(SVGAVideoEntity videoItem) {
                    svgUserAvatar.setLoops(0);
                    svgUserAvatar.setVideoItem(videoItem);
                    svgUserAvatar.startAnimation();
                }

                @Override
                public void a() {

                }
            }, null);
        } catch (Exception e) {
            // new URL throws MalformedURLException for a malformed string. Catching it here lets
            // the card open without the animation.
            e.printStackTrace();
        }
    }

    /**
     * Returns the first extra whose personality type equals type, so later duplicates of that type
     * are ignored. Returns null when CollectionUtils.isEmpty reports no extras or nothing matches.
     * user must be non-null, since getMemberExtras is called on it directly.
     */
    private MemberExtrasData findExtras(VoiceMemberData user, int type) {
        List<MemberExtrasData> extras = user.getMemberExtras();
        if (!CollectionUtils.isEmpty(extras)) {
            for (MemberExtrasData memberExtrasData : extras) {
                if (memberExtrasData.getPersonalityType() == type) {
                    return memberExtrasData;
                }
            }
        }
        return null;
    }

    /**
     * Down-mic, kick, forbidden, invite-mic, gift and report only report their label to
     * clickListener and then call i().I(); with a null listener they do nothing more. Chat and
     * home page act directly and never call i().I().
     */
    @OnClick({R.id.tv_down_mic, R.id.tv_kick, R.id.tv_forbidden, R.id.tv_home_page, R.id.tv_chat, R.id.tv_invite_mic, R.id.tv_gift, R.id.tv_report})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_down_mic://下麦
                if (clickListener != null){
                    clickListener.setOnItemClickListener("下麦");
                    i().I();
                }
                break;
            case R.id.tv_kick://踢人
                if (clickListener != null){
                    clickListener.setOnItemClickListener("踢人");
                    i().I();
                }
                break;
            case R.id.tv_forbidden://禁言
                if (clickListener != null){
                    clickListener.setOnItemClickListener("禁言");
                    i().I();
                }
                break;
            case R.id.tv_invite_mic://邀请上麦
                if (clickListener != null){
                    clickListener.setOnItemClickListener("邀请上麦");
                    i().I();
                }
                break;
            case R.id.tv_chat://聊天
                //开始聊天
                if (member == null) {
                    break;
                }
                // The member's nickname, id and icon are serialized with gson2 and stored through
                // UserDBOperation.setUser, keyed by the id as a string, before the chat route
                // starts.
                MessageExtInfoData messageExtInfoData = UserDBOperation.buildChatMessageExtInfo(this.member.getNickName(),
                        member.getMemberId(), member.getMemberIcon());
                UserEntity entity = new UserEntity(null, String.valueOf(member.getMemberId()), AppServices.gson2.toJson(messageExtInfoData));
                UserDBOperation.setUser(entity);
                // The popup's simple class name is passed to the chat route along with the member
                // id.
                AppServices.activityRouter.openChatById(String.valueOf(member.getMemberId()), getClass().getSimpleName()).start(getContext());
                break;
            case R.id.tv_gift://礼物
                // Saves the same user record as the chat case, but only for a non-null member. The
                // label is reported whether or not that record was saved.
                if (member != null) {
                    MessageExtInfoData messageExtInfoData1 = UserDBOperation.buildChatMessageExtInfo(this.member.getNickName(),
                            member.getMemberId(), member.getMemberIcon());
                    UserEntity entity1 = new UserEntity(null, String.valueOf(member.getMemberId()), AppServices.gson2.toJson(messageExtInfoData1));
                    UserDBOperation.setUser(entity1);
                }
                if (clickListener != null){
                    clickListener.setOnItemClickListener("送礼物");
                    i().I();
                }
                break;
            case R.id.tv_report://举报
                if (clickListener != null){
                    clickListener.setOnItemClickListener("举报");
                    i().I();
                }
                break;
            case R.id.tv_home_page://查看主页
                // Ids of zero or below are skipped, so such a member never opens a profile.
                if (member != null && member.getMemberId() > 0) {
                    JumpUtils.jumpToUserProfile(String.valueOf(member.getMemberId()),getClass().getSimpleName(), getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_voice_user_info;
    }

    /**
     * Lets a caller swap the head image for another URL with the same 90dp sizing. The null check
     * makes it a no-op until ButterKnife.bind has filled mIvHead.
     */
    public void loadHeadIcon(String roomImg) {
        if(mIvHead!=null){
            ImageLoadUtils.loadOssResizedImage(getContext(), mIvHead, roomImg, R.mipmap.default_head_circular, DensityUtil2.dp2px(90.0F));
        }
    }
}
