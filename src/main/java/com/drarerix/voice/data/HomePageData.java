/*
 * Holds everything for one user's home page: chat login data, background images, user info, a
 * relation status, settings, a rank list and comment sections. All the nested types here are
 * Serializable, so the whole page can be serialized. UserRank extends UserInfo, so a rank entry
 * carries the full profile plus a contribution count. GuardianListData reuses that type.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class HomePageData implements Serializable {
    public Emchat emchat;
    public List<String> backgroundImgList;
    public UserInfo userInfo;
    public int relationStatus;
    public Settings settings;
    public List<UserRank> userRankList;
    public List<UserHomeCommentList> userHomeCommentList;

    /**
     * The extends clause names the nested HomePageData.UserInfo by its full name. Every rank entry
     * is therefore a complete profile with contributeCnt added.
     */
    public static class UserRank extends com.drarerix.voice.data.HomePageData.UserInfo implements Serializable {
        public int contributeCnt;
    }

    /**
     * Holds the chat login pair for the user: emId and emPwd.
     */
    public static class Emchat implements Serializable {
        public String emId;
        public String emPwd;
        public int userId;
    }

    /**
     * The order start and end fields are plain ints with no defaults, so unset values read as 0.
     */
    public static class Settings implements Serializable {
        public String youngModeSafetyCode;
        public int orderStartTime;
        public int orderEndTime;
        public int orderStartDate;
        public int orderEndDate;
        public int userId;
    }

    /**
     * Groups one skill with its comments, label tallies and summary counts. goodRate is a String,
     * while good is a separate boolean flag.
     */
    public static class UserHomeCommentList implements Serializable {
        public UserSkill userSkill;
        public List<CommentLabels> commentLabels;
        public List<Comments> comments;
        public int peopleNum;
        public int commentNum;
        public String goodRate;
        public boolean good;

        /**
         * skillStatus here is a primitive int, while the nested Skill keeps its own boxed
         * skillStatus, which can be null.
         */
        public static class UserSkill implements Serializable {
            public boolean skillOpen;
            public String skillAudioDesc;
            public int id;
            public String skillQualificationsIcon;
            public String skillLevel;
            public int skillStatus;
            public int skillPrice;
            public String skillTextDesc;
            public User user;
            public List<SkillExtInfo> skillExtInfo;
            public Skill skill;

            public static class Skill implements Serializable {
                public long createTime;
                public String skillName;
                public int skillId;
                /**
                 * Boxed, so it can be null, unlike the int skillStatus on UserSkill.
                 */
                public Integer skillStatus;
                public String skillIcon;
                public int categoryId;
                public int skillType;
            }

            /**
             * One template group of extra skill data. Each entry in skillTemplateDataList repeats
             * tempId and holds a value alongside its default value.
             */
            public static class SkillExtInfo implements Serializable {
                public int tempId;
                public String tempName;
                public List<SkillTemplateDataList> skillTemplateDataList;

                public static class SkillTemplateDataList implements Serializable {
                    public int tempId;
                    public String dataValue;
                    public int dataId;
                    public String dataDefaultValue;
                    public String dataName;
                }
            }

            /**
             * A separate user type from UserInfo. Its labels use SystemInterestData's label type,
             * not InterestData's.
             */
            public static class User implements Serializable {
                public int identityAuthStatus;
                public String userIcon;
                public int userId;
                public List<SystemInterestData.LabelListBean> userLabelList;
                public String nickName;
                public long userBirthday;
                public String userHometown;
                public String userWX;
                public int userRole;
                public UserLevel userLevel;
                public int userSex;
                public String userSign;
                public String userProfession;
                public String userQQ;
                public int userStatus;
                public String userSchool;
                public String userLabelStr;
                public static class UserLevel implements Serializable {
                    public int userExp;
                    public int maxLevel;
                    public int userId;
                    public int userLevel;
                    public int levelExp;
                }
            }
        }

        /**
         * labelId is a String here, while UserInfo's labels use an int labelId.
         */
        public static class CommentLabels implements Serializable {
            public String labelId;
            public int labelNum;
            public String labelName;
        }

        public static class Comments implements Serializable {
            public String userIcon;
            public String content;
            public int userId;
            public boolean good;
            public String nickName;

            public String gather;
        }
    }

    /**
     * userSex and userBirthday are boxed and can be null. The other counters and ids are
     * primitives that read as 0 when unset.
     */
    public static class UserInfo implements Serializable {
        public String userIcon;
        public UserStat userStat;
        public int identityAuthStatus;
        public int userId;
        public List<UserLabelList> userLabelList;
        public Integer userSex;
        public String nickName;
        public Long userBirthday;
        public String userHometown;
        public String userWX;
        public String userQQ;
        public int userStatus;
        public String userSchool;
        public String userLabelStr;
        public String userProfession;
        public String userSign;
        public int userRole;

        public PrettyNumberData prettyNumber;

        /**
         * The full name points to the top-level UserInfo class in this package. Inside
         * HomePageData, the simple name UserInfo would resolve to this nested class instead.
         */
        public com.drarerix.voice.data.UserInfo.UserLevel userContributionLevel;
        public com.drarerix.voice.data.UserInfo.UserLevel userCharmLevel;
        public com.drarerix.voice.data.UserInfo.UserLevel userNobleLevel;


        public static class UserLabelList implements Serializable {
            public String labelIcon;
            public String labelName;
            public int labelId;
        }

        /**
         * Follow, feed and fan counts. Each is a primitive that reads as 0 when unset.
         */
        public static class UserStat implements Serializable {
            public int attentionCnt;
            public int feedCnt;
            public int userId;
            public int fansCnt;
        }
    }
}
