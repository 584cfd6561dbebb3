/*
 * Holds a list of tutor skills that can feed an XBanner carousel. Each TutorSkill supplies its
 * icon string as the banner image and its name as the banner title.
 */
package com.drarerix.voice.data.message;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 主播技能 list data
 */
public class MessageSkillLisData {

    /**
     * A public field with no initializer, so it is null until assigned.
     */
    public List<TutorSkill> list;

    /**
     * Only this nested class is Serializable; the outer MessageSkillLisData is not.
     */
    public static class TutorSkill implements BaseBannerInfo, Serializable {
        public int skillId;   // 技能id
        public String skillName;  // 技能名称
        public String skillIcon;  // 技能图标
        public String skillTextDesc;   // 技能描述
        public int skillPrice;    // 技能价格

        public TutorSkill(int skillId, String skillName, String skillIcon, String skillTextDesc, int skillPrice) {
            this.skillId = skillId;
            this.skillName = skillName;
            this.skillIcon = skillIcon;
            this.skillTextDesc = skillTextDesc;
            this.skillPrice = skillPrice;
        }

        public Object getXBannerUrl() {
            return skillIcon;
        }

        @Override
        public String getXBannerTitle() {
            return skillName;
        }
    }

}
