/*
 * Describes the data behind a user's skills: order income totals, order-taking time settings, a
 * global skill switch and the list of the user's skills. Each skill entry nests a Skill, a User
 * with a UserLevel, and SkillTemplate groups of SkillTemplateData rows. Skill extends
 * JSectionEntity, so a single list can mix header rows and skill rows, and isHead decides which is
 * which. SkillTemplateData is built either as a typed row with only a name, or as a value row that
 * carries its value, default, audit flag and jump kind.
 */
package com.drarerix.voice.data;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.drarerix.voice.enums.EnumSkillInfoJump;

import java.io.Serializable;
import java.util.List;

/**
 * 服务管理
 */

public class MyOderData implements Serializable {
    public OrderIncome orderIncome;
    public Settings settings;
    public boolean skillOpen;
    public List<UserSkillList> userSkillList;

    public static class OrderIncome implements Serializable {
        public long income;
        public int num;
        public int orders;
    }

    public static class Settings implements Serializable {
        public int orderEndDate;
        public int orderEndTime;
        public int orderStartDate;
        public int orderStartTime;
        public int userId;
        public String youngModeSafetyCode;
    }

    public static class UserSkillList implements Serializable {

        public int id;
        public String skillAudioDesc;
        public List<SkillTemplate> skillExtInfo;
        public String skillLevel;
        public boolean skillOpen;
        public int skillPrice;
        public String skillQualificationsIcon;
        public int skillStatus;
        public String skillTextDesc;
        public User user;
        public Skill skill;
    }

    public static class Skill extends JSectionEntity implements Serializable {

        public int categoryId;
        public long createTime;
        public String exampleImage;
        public String skillIcon;
        public int skillId;
        public String skillName;
        public Integer skillStatus;
        public int skillType;
        public boolean isSelect;
        public String headTitle;
        public boolean isHead;

        /**
         * Sets only the two header fields and leaves every skill field at its Java default. A
         * header row built with true therefore carries no skill data, and a row built with false
         * must have its skill fields filled in afterwards.
         */
        public Skill(String headTitle, boolean isHead) {
            this.headTitle = headTitle;
            this.isHead = isHead;
        }

        @Override
        public boolean isHeader()  {
            // Reports isHead, so whether a row counts as a header depends only on that flag and
            // not on headTitle.
            return isHead;
        }
    }

    public static class User implements Serializable {
        public long userId;
        public String userIcon;
        public int userStatus;
        public List<SystemInterestData.LabelListBean> userLabelList;
        public String nickName;
        public int identityAuthStatus;
        public String userSign;
        public Long userBirthday;
        public String userProfession;
        public UserLevel userLevel;
        public String emId;
        public boolean online;
        public int userRole;
        public int userRelation;
        public String userSchool;
        public String userHometown;
        public Integer userSex;
        public String userQQ;
        public String userWX;
        public String userLabelStr;

        public static class UserLevel implements Serializable {
            public int levelExp;
            public int maxLevel;
            public int userExp;
            public int userId;
            public int userLevel;
        }
    }

    public static class SkillTemplate implements Serializable {
        public int tempId;
        public String tempName;
        public List<SkillTemplateData> skillTemplateDataList;
    }

    public static class SkillTemplateData implements Serializable {

        public boolean needAudit;
        /**
         * Defaults to 3. Only the two-argument constructor overwrites it, so rows made with the
         * five-argument constructor keep type 3.
         */
        public int type = 3;
        public int dataId;
        public String dataName;
        public String dataDefaultValue;
        public String dataValue;
        public int tempId;
        /**
         * Defaults to POPUP_INFO for rows made with the two-argument constructor; the
         * five-argument constructor replaces it with whatever is passed, null included.
         */
        public EnumSkillInfoJump enumSkillInfoJump = EnumSkillInfoJump.POPUP_INFO;

        public SkillTemplateData(String dataName, int type)  {
            this.dataName = dataName;
            this.type = type;
        }

        public SkillTemplateData(String dataName,
                                 String dataValue,
                                 String dataDefaultValue,
                                 boolean needAudit,
                                 EnumSkillInfoJump enumSkillInfoJump)  {
            this.dataName = dataName;
            this.dataValue = dataValue;
            this.dataDefaultValue = dataDefaultValue;
            this.needAudit = needAudit;
            this.enumSkillInfoJump = enumSkillInfoJump;
        }
    }
}
