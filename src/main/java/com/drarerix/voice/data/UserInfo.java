/*
 * Holds one user's profile in public fields: counts, icons, level and rank values, contact and
 * unread message data, and nested records for charm, contribution and noble levels and follow
 * stats. Gson's SerializedName makes userRole take its value from the JSON key userType. Boxed
 * Integer and Long fields stay null when unset, while primitives read 0 or false, so callers must
 * null-check the boxed ones before unboxing.
 */
package com.drarerix.voice.data;

import com.google.gson.annotations.SerializedName;
import com.drarerix.voice.data.login.PhoneLoginData;
import com.drarerix.voice.data.mine.UserLabelData;

import java.util.List;

/**
 * Has no declared constructor, so the implicit no-arg one runs field initializers such as the true
 * default of recommendSwitch.
 */
public class UserInfo {

    public Integer fans;
    public Integer articles;
    public Integer friends;
    public Integer footprints;
    public String userIcon;
    public String nickName;
    public String prettyId;
    public Integer prettyType;
    /**
     * Initialized to true, so it stays true unless something sets it false.
     */
    public boolean recommendSwitch = true; //首页推荐开关状态：0：关 1：开
    /**
     * 性别 0:女 1:男
     */
    public Integer userSex;
    /**
     * 个人头衔 字符串标签
     */
    public String knighthood;
    /**
     * 账户余额
     */
    public String accountBalance;
    /**
     * 用户等级图标
     */
    public String lvIcon;
    /**
     * 用户等级
     */
    public String lv;
    public Integer lvId;
    public Long lvNum;
    /**
     * 爵位图标
     */
    public String jwIcon;
    /**
     * 爵位
     */
    public String jw;
    public Integer jwId;
    public Long jwNum;
    public String jwBg;

    public Integer nextJwId;
    public String nextJw;
    public String nextJwIcon;
    public String nextJwBg;
    /**
     * fortuneNum and nobilityNum are Long, so a missing value stays null and must be checked
     * before unboxing.
     */
    public Long fortuneNum;
    /**
     * 还差贵族值
     */
    public Long nobilityNum;

    /**
     * Primitive long, as are saintsAgainTipsTime and upgradeTime, so each reads 0 when never
     * assigned.
     */
    public long alchemyRemindTipsTime;

    /**
     * 个人签名
     */
    public String userSign;

    /**
     * 人生标签列表
     */
    public List<UserLabelData> userLabelList;
    /**
     * 用户类型 0其他，1模拟用户，2真实用户
     */
    @SerializedName("userType")
    public int userRole;
    /**
     * 生日
     */
    public Long userBirthday;
    /**
     * 年龄
     */
    public Integer age;
    /**
     * 职业
     */
    public String userProfession;
    /**
     * 家乡
     */
    public String userHometown;
    /**
     * 绑定的微信号
     */
    public String userWX;
    /**
     * 绑定的qq号
     */
    public String userQQ;
    /**
     * 学校
     */
    public String userSchool;
    public Long gapBetween;
    /**
     * 千属性万属性，CP用户ICON
     */
    public String cpUserIcon;

    public String userToken;

    public String imId;

    public PhoneLoginData.Emchat emchat;

    public PrettyNumberData prettyNumber;

    public Integer rechargeDiamondNum;

    public String userInfoId;

    public long saintsAgainTipsTime;

    public long upgradeTime;

    public String nickNameColour;

    public UserSensitiveBean userSensitive;

    public String zimToken;

    public NextFortuneNumDetailData nextFortuneNumDetail;//幸运值详情

    public String certifyId;//实名认证ID
    /**
     * userId is a primitive int defaulting to 0, while targetUserId and userStatus are boxed and
     * can be null.
     */
    public int userId;
    public Integer targetUserId;
    public Integer userStatus;

    public String giftDiscount;//礼物折扣

    public boolean orderCountUnRead;//是否打招呼未读
    public boolean showAlchemyRemind;//是否显示炼金提醒
    public boolean showMatchUnreadCount;//是否显示约战未读消息
    /**
     * The three unread counters are independent fields; nothing here keeps the total equal to the
     * sum of the other two.
     */
    public int unreadSystemMessageCount;//未读系统消息数量
    public int unreadServiceMessageCount;//未读客服消息数量
    public int unreadTotalMessageCount;//未读消息总数量

    /**
     * Kept as plain String fields, so any structure inside them is not parsed by this class.
     */
    public String inviteJson;//邀请弹框数据
    public String dispatchOrderJson;//新的分配订单弹框数据
    public boolean showLuckDiscount;//是否显示幸运折扣
    public boolean showMusicFloat;//是否显示音乐悬浮窗

    //用户敏感信息
    public static class UserSensitiveBean {
        public String userMobile;
    }


    /**
     * All three share the UserLevel shape and each may be null independently of the others.
     */
    public UserLevel userCharmLevel;//魅力等级
    public UserLevel userContributionLevel;//贡献等级
    public UserLevel userNobleLevel;//贵族等级
    public UserStat userStat;//用户关注信息

    //用户等级
    public static class UserLevel {
        public int userId;//用户ID
        public int userExp;//用户经验值
        public int userLevel;//用户等级
        public String levelBg;//level背景
        public String levelIcon;//等级图标
        public String levelName;//等级名称
        public int levelExp;//当前等级经验值
        public int maxLevel;//最高等级
    }

    //用户关注信息
    public static class UserStat {
        public int fansCnt;//粉丝数
        public int attentionCnt;//关注数
    }
}
