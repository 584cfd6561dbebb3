/*
 * Serializable profile detail for one user, combining identity, level and rank fields with nested
 * lists of skills and life images and an optional CP record. Most fields are public; prettyId and
 * prettyType are private behind accessors, and getPrettyType turns a missing value into 0.
 * LifeImagesData implements BaseBannerInfo, handing its imageName to the banner as the URL and
 * giving no title.
 */
package com.drarerix.voice.data;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.List;

public class UserInfoDetailData implements Serializable {

    private String prettyId;
    private Integer prettyType;
    /**
     * 用户ID
     */
    public String userId;

    /**
     * 图标
     */
    public String userIcon;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 用户性别 0 女 1 男
     */
    public Integer userSex;
    /**
     * 关注状态0 未关注 1关注
     */
    public Integer relationStatus;
    /**
     * 头衔
     */
    public String knighthood;
    /**
     * 等级图标
     */
    public String lvIcon;
    /**
     * 等级
     */
    public String lv;
    public int lvId;
    /**
     * 爵位图标
     */
    public String jwIcon;
    /**
     * 爵位
     */
    public String jw;
    public int jwId;
    /**
     * 跳转至的房间 id
     */
    public Integer chatRoomId;
    public String chatRoomName;

    public List<UserSkillData> userSkill;
    public String skillTextDesc;
    public String skillAudioDesc;
    public String skillLevel;

    public CpUserData cpUsers;

    public Integer liveState;

    public List<String> fansUser;

    public List<LifeImagesData> lifeImages;
    public NamingVOData namingVO;

    /**
     * Returns 0 for a null prettyType; for example a profile with no prettyType reads 0, while one
     * holding 2 reads 2.
     */
    public Integer getPrettyType() {
        return prettyType == null ? 0 : prettyType;
    }

    public void setPrettyType(Integer prettyType) {
        this.prettyType = prettyType;
    }

    /**
     * Unlike getPrettyType, this passes a null value through unchanged.
     */
    public String getPrettyId() {
        return prettyId;
    }

    public void setPrettyId(String prettyId) {
        this.prettyId = prettyId;
    }

    /**
     * Each skill entry keeps price and type as strings, while skillStagePriceId and skillUnit are
     * primitive ints defaulting to 0.
     */
    public static class UserSkillData implements Serializable {
        public Integer skillId;
        public String skillImage;
        public String skillLevelName;
        public String skillPrice;
        public String skillType;
        public Integer skillNum;
        public String skillBgImg;
        public String skillLocation;
        public int skillStagePriceId;
        public int skillUnit;
    }


    public static class LifeImagesData implements BaseBannerInfo, Serializable {
        public String imageName;
        public Integer imageHigh;
        public Integer imageWide;

        /**
         * The banner URL is imageName itself; imageHigh and imageWide are not used by either
         * method.
         */
        @Override
        public Object getXBannerUrl() {
            return imageName;
        }

        /**
         * Always null, so banner items carry no title text.
         */
        @Override
        public String getXBannerTitle() {
            return null;
        }
    }

    public static class CpUserData implements Serializable {
        public String cpUserIcon;
        //亲密值
        public String cpCloseValue;

        public Integer cpUserId;
        public String cpNickName;
        public Integer liveState;
    }
}
