/*
 * Public-field profile from login: identity, contact handles, birthday, labels, a pretty number,
 * and the stat, sensitive and level blocks reused from UserInfo.
 */
package com.drarerix.voice.data.login;

import com.drarerix.voice.data.PrettyNumberData;
import com.drarerix.voice.data.UserInfo;
import com.drarerix.voice.data.mine.UserLabelData;

import java.util.List;

public class LoginInfoData {
    public String userIcon;  // 头像地址
    public String nickName; // 昵称
    /**
     * Both nickName and nickname exist and neither is copied to the other, so a reader must check
     * which one was filled.
     */
    public String nickname; // 昵称
    public String userSign;  // 个性签名
    public int userId;
    public String userQQ;
    public String userWX;
    /**
     * Boxed, so it stays null when absent, unlike userId and userRole, which default to 0.
     */
    public Long userBirthday;
    public String userHometown; // 老家
    public List<UserLabelData> userLabelList;
    public PrettyNumberData prettyNumber;  // 靓号
    public int userRole; // 用户标志
    public String city;
    public String userSchool; //学校
    public String userProfession;  //职业
    public UserInfo.UserStat userStat;
    public UserInfo.UserSensitiveBean userSensitive;
    public UserInfo.UserLevel userContributionLevel;
    public UserInfo.UserLevel userCharmLevel;
    public UserInfo.UserLevel userNobleLevel;
    public Integer userStatus; // 用户状态（1：正常,2：封禁,3：申书）
    public Integer userSex;
}
