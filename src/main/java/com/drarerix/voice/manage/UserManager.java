/*
 * Holds the signed-in user's profile, tokens, unread counts, and assorted prompt flags and times
 * in one static UserInfo that any part of the app can read or update. loadUserInfo must run first
 * to bring the stored record into memory. Each record setter creates a blank record if none is
 * held, changes one or more fields and writes the full record back, while most getters return "",
 * 0 or false when no record is held. logout deletes the stored copy and drops the memory one, and
 * login state depends only on userInfoId, which saveLogin and updateUserInfo fill.
 */
package com.drarerix.voice.manage;

import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.api.OssConfig;
import com.drarerix.voice.api.StorageKeys;
import com.drarerix.voice.data.UserInfo;
import com.drarerix.voice.data.login.LoginData;
import com.drarerix.voice.data.mine.UserLabelData;
import com.drarerix.voice.enums.EnumInfo;

import java.util.List;

import aldevel.appbase.util.UserPrefs;

/**
 * Keeps the current user record in memory and writes the whole record through StorageKeys.userInfo after
 * every change.
 */
public class UserManager implements StorageKeys {
    /**
     * The single in-memory record; null before loadUserInfo and after logout, and recreated by any
     * record setter.
     */
    private static UserInfo userInfo2;
    /**
     * Kept only in this static field and never written into the stored record, so it starts false
     * in each process.
     */
    private static boolean menuClicked;

    /**
     * 从存储中加载用户信息
     */
    public static void loadUserInfo() {
        // userInfo here is the storage entry inherited from StorageKeys. When nothing is stored, a
        // blank record is used, so later reads such as getFriendsCount find an object rather than
        // null.
        userInfo2 = userInfo.get();
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
    }

    public static boolean isLoggedIn() {
        // Login depends on a non-empty userInfoId, not on the token; the blank record from
        // loadUserInfo counts as logged out.
        return userInfo2 != null && !TextUtils.isEmpty(userInfo2.userInfoId);
    }

    public static void logout() {
        // The stored copy is removed before the memory copy is dropped. A setter called after this
        // creates and stores a fresh blank record.
        userInfo.remove();
        userInfo2 = null;
    }

    public static String getUserId() {
        if (!isLoggedIn()) {
            // Logged-out callers get the string "0" rather than null or an empty string.
            return "0";
        }
        return String.valueOf(userInfo2.userInfoId);
    }

    //获取短号
    public static String getPrettyId() {
        if (isLoggedIn()) {
            // "" is returned only when logged out; for a logged-in user the stored prettyId is
            // passed through as is.
            return userInfo2.prettyId;
        } else {
            return "";
        }
    }

    //短号类型
    public static Integer getPrettyType() {
        if (isLoggedIn()) {
            // A missing prettyType is reported as 0, the same as a logged-out user.
            if (userInfo2.prettyType != null) {
                return userInfo2.prettyType;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }


    /**
     * Every record setter in this class follows this pattern: create a blank record if needed,
     * change the field, then store the whole record.
     */
    public static void setUserIcon(String userIcon) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.userIcon = userIcon;
        userInfo.put(userInfo2);
    }

    public static void setUserSex(int sex) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.userSex = sex;
        userInfo.put(userInfo2);
    }

    public static void setNickName(String nickName) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.nickName = nickName;
        userInfo.put(userInfo2);
    }

    public static void updateField(EnumInfo enumInfo, String str) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        // Maps the edited profile item to its field, then stores the record. A value not handled
        // below leaves the fields unchanged but still writes the record.
        switch (enumInfo) {
            case NICKNAME:
                userInfo2.nickName = str;
                break;
            case WX:
                userInfo2.userWX = str;
                break;
            case AGE:
                // Integer.valueOf throws NumberFormatException for text such as "abc" before put
                // is reached, so nothing is stored; "25" becomes 25.
                userInfo2.age = Integer.valueOf(str);
                break;
            case SEX:
                String sexStr;
                // Only "男" gives sex 1; any other non-null string gives 2, and a null str throws
                // before anything is stored.
                if (str.equals("男")) {
                    sexStr = "1";
                } else {
                    sexStr = "2";
                }
                userInfo2.userSex = Integer.valueOf(sexStr);

                break;
            case SIGN:
                userInfo2.userSign = str;
                break;
            case AVATAR:
                // str is a path relative to OssConfig.publicFileUrl; "a/b.png" is stored as
                // publicFileUrl followed by "a/b.png".
                userInfo2.userIcon = OssConfig.publicFileUrl.concat(str);
                break;
            case LABEL:
                // str must be a JSON array; gson2 parses it into a List of UserLabelData using the
                // anonymous TypeToken's generic type.
                userInfo2.userLabelList = AppServices.gson2.fromJson(str, new TypeToken<List<UserLabelData>>() {
                }.getType());
                break;
            case QQ:
                userInfo2.userQQ = str;
                break;

        }
        userInfo.put(userInfo2);
    }

    public static int getFriendsCount() {
        // The count getters read userInfo2 without a null check, so loadUserInfo or a setter must
        // have run and logout must not have followed; a missing count reads as 0.
        return userInfo2.friends == null ? 0 : userInfo2.friends;
    }

    public static int getFansCount() {
        return userInfo2.fans == null ? 0 : userInfo2.fans;
    }

    public static int getArticlesCount() {
        return userInfo2.articles == null ? 0 : userInfo2.articles;
    }

    public static int getFootprintsCount() {
        return userInfo2.footprints == null ? 0 : userInfo2.footprints;
    }

    /**
     * Returns the shared live object. Changes made through it reach storage only when a setter or
     * updateUserInfo next writes the record.
     */
    public static UserInfo getUserInfo() {
        return userInfo2;
    }

    public static String getUserIcon() {
        if (userInfo2 == null) {
            return "";
        }
        return userInfo2.userIcon;
    }

    public static boolean isStaffRole() {
        // Roles 1 and 2 both qualify; isOperatorRole applies the same test.
        return userInfo2 != null && (userInfo2.userRole == 1 || userInfo2.userRole == 2);
    }

    public static void setRecommendSwitch(boolean bool) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.recommendSwitch = bool;
        userInfo.put(userInfo2);
    }

    public static boolean getRecommendSwitch() {
        if (userInfo2 != null) {
            return userInfo2.recommendSwitch;
        } else {
            return false;
        }
    }

    public static String getUserToken() {
        // Returns "" only when no record is held; otherwise the stored token is returned as is.
        return userInfo2 != null ? userInfo2.userToken : "";
    }

    public static void setUserToken(String token) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.userToken = token;
        userInfo.put(userInfo2);
    }

    public static void setZimToken(String token) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.zimToken = token;
        userInfo.put(userInfo2);
    }

    public static String getZimToken() {
        return userInfo2 != null ? userInfo2.zimToken : "";
    }

    /**
     * userToken is set before Integer.parseInt runs, so a non-numeric userId throws with the token
     * changed in memory but nothing stored. The id is kept both as the int userId and as the
     * string userInfoId that isLoggedIn reads, and is also saved through UserPrefs.
     */
    public static void saveLogin(LoginData data) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.userToken = data.Cmtoken;
        userInfo2.userId = Integer.parseInt(data.userId);
        userInfo2.userInfoId = data.userId;
        userInfo2.imId = data.imId;
        userInfo2.zimToken = data.zimToken;
        userInfo.put(userInfo2);
        UserPrefs.saveUserId(data.userId);
    }

    /**
     * Copies the server profile onto the held record instead of replacing it, so fields not copied
     * here, such as tokens, imId, unread counts and prompt flags, survive. userInfoId is rebuilt
     * from userId, so 1024 becomes "1024"; null data changes nothing.
     */
    public static void updateUserInfo(UserInfo data) {
        if (data == null) {
            return;
        }
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.userId = data.userId;
        userInfo2.userInfoId = String.valueOf(data.userId);
        userInfo2.cpUserIcon = data.cpUserIcon;
        userInfo2.nobilityNum = data.nobilityNum;
        userInfo2.jwNum = data.jwNum;
        userInfo2.knighthood = data.knighthood;
        userInfo2.jw = data.jw;
        userInfo2.jwNum = data.jwNum;
        userInfo2.jwIcon = data.jwIcon;
        userInfo2.nextJw = data.nextJw;
        userInfo2.nextJwIcon = data.nextJwIcon;
        userInfo2.footprints = data.footprints;
        userInfo2.articles = data.articles;
        userInfo2.friends = data.friends;
        userInfo2.fans = data.fans;
        userInfo2.nickName = data.nickName;

        userInfo2.lvId = data.lvId;
        userInfo2.lv = data.lv;
        userInfo2.lvIcon = data.lvIcon;
        userInfo2.userIcon = data.userIcon;
        userInfo2.gapBetween = data.gapBetween;
        userInfo2.userSex = data.userSex;
        userInfo2.userRole = data.userRole;
        userInfo2.rechargeDiamondNum = data.rechargeDiamondNum;
        userInfo2.accountBalance = data.accountBalance;
        userInfo2.prettyType = data.prettyType;
        userInfo2.prettyId = data.prettyId;
        userInfo2.fortuneNum = data.fortuneNum;
        userInfo2.nextFortuneNumDetail = data.nextFortuneNumDetail;
        userInfo2.lvNum = data.lvNum;
        userInfo.put(userInfo2);
    }

    public static boolean isOperatorRole() {
        return userInfo2 != null && (userInfo2.userRole == 1 || userInfo2.userRole == 2);
    }

    public static void setInviteJson(String inviteJson) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.inviteJson = inviteJson;
        userInfo.put(userInfo2);
    }

    public static String getInviteJson() {
        // Both a missing record and an empty stored value give "".
        if (userInfo2 != null && !TextUtils.isEmpty(userInfo2.inviteJson)) {
            return userInfo2.inviteJson;
        } else {
            return "";
        }
    }

    public static void setCertifyId(String certifyId) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.certifyId = certifyId;
        userInfo.put(userInfo2);

    }

    public static String getCertifyId() {
        if (userInfo2 != null && !TextUtils.isEmpty(userInfo2.certifyId)) {
            return userInfo2.certifyId;
        } else {
            return "";
        }
    }

    public static void setShowMusicFloat(boolean showMusicFloat) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.showMusicFloat = showMusicFloat;
        userInfo.put(userInfo2);
    }

    /** Set once the user has opened a room's menu in this process. */
    public static void setMenuClicked(boolean clicked) {
        menuClicked = clicked;
    }

    public static boolean isShowMusicFloat() {
        if (userInfo2 == null) {
            return false;
        } else {
            return userInfo2.showMusicFloat;
        }
    }

    public static void setUnreadTotalMessageCount(int count) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.unreadTotalMessageCount = count;
        userInfo.put(userInfo2);
    }

    /**
     * Each unread-count getter returns 0 when no record is held.
     */
    public static int getUnreadTotalMessageCount() {
        if (userInfo2 == null) {
            return 0;
        } else {
            return userInfo2.unreadTotalMessageCount;
        }
    }

    public static void setUnreadSystemMessageCount(int count) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.unreadSystemMessageCount = count;
        userInfo.put(userInfo2);
    }

    public static int getUnreadSystemMessageCount() {
        if (userInfo2 == null) {
            return 0;
        } else {
            return userInfo2.unreadSystemMessageCount;
        }
    }

    public static void setUnreadServiceMessageCount(int count) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.unreadServiceMessageCount = count;
        userInfo.put(userInfo2);
    }

    public static int getUnreadServiceMessageCount() {
        if (userInfo2 == null) {
            return 0;
        } else {
            return userInfo2.unreadServiceMessageCount;
        }
    }

    public static void setShowMatchUnreadCount(boolean showMatchUnreadCount) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.showMatchUnreadCount = showMatchUnreadCount;
        userInfo.put(userInfo2);
    }

    public static void setDispatchOrderJson(String dispatchOrderJson) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.dispatchOrderJson = dispatchOrderJson;
        userInfo.put(userInfo2);
    }

    /**
     * "" is returned only when no record is held; otherwise the stored value is returned
     * unchanged.
     */
    public static String getDispatchOrderJson() {
        if (userInfo2 == null) {
            return "";
        } else {
            return userInfo2.dispatchOrderJson;
        }
    }

    public static void setOrderCountUnRead(boolean orderCountUnRead) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.orderCountUnRead = orderCountUnRead;
        userInfo.put(userInfo2);
    }

    public static boolean isOrderCountUnRead() {
        if (userInfo2 == null) {
            return false;
        } else {
            return userInfo2.orderCountUnRead;
        }
    }

    public static void setSaintsAgainTipsTime(long time) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.saintsAgainTipsTime = time;
        userInfo.put(userInfo2);

    }

    /**
     * Returns 0 when no record is held; otherwise returns the stored time.
     */
    public static long getSaintsAgainTipsTime() {
        if (userInfo2 == null) {
            return 0;
        } else {
            return userInfo2.saintsAgainTipsTime;
        }
    }

    /**
     * UpgradeManager stores the current time here when the later button is tapped and 0 when
     * upgrade is tapped; showUpgradeDialog reads it to decide whether to skip an automatic prompt.
     */
    public static void setUpgradeTime(long time) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.upgradeTime = time;
        userInfo.put(userInfo2);

    }

    public static long getUpgradeTime() {
        if (userInfo2 == null) {
            return 0;
        } else {
            return userInfo2.upgradeTime;
        }
    }

    public static void setGiftDiscount(String discount) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.giftDiscount = discount;
        userInfo.put(userInfo2);

    }

    public static void setShowLuckDiscount(boolean showLuckDiscount) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.showLuckDiscount = showLuckDiscount;
        userInfo.put(userInfo2);

    }

    public static boolean isShowLuckDiscount() {
        if (userInfo2 == null) {
            return false;
        } else {
            return userInfo2.showLuckDiscount;
        }
    }

    public static void setAlchemyRemindTipsTime(long time) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.alchemyRemindTipsTime = time;
        userInfo.put(userInfo2);

    }

    /**
     * Returns 0 when no record is held, the same default as getSaintsAgainTipsTime.
     */
    public static long getAlchemyRemindTipsTime() {
        if (userInfo2 == null) {
            return 0;
        } else {
            return userInfo2.alchemyRemindTipsTime;
        }
    }

    public static void setShowAlchemyRemind(boolean showAlchemyRemind) {
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        userInfo2.showAlchemyRemind = showAlchemyRemind;
        userInfo.put(userInfo2);
    }

    /**
     * Returns false when no record is held.
     */
    public static boolean isShowAlchemyRemind() {
        if (userInfo2 == null) {
            return false;
        } else {
            return userInfo2.showAlchemyRemind;
        }
    }

}
