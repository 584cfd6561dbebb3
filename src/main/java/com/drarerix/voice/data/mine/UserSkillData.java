/*
 * Holds one user's skill settings as a serializable bean: images, level and stage names and type
 * as strings, and price, count, switch, stage-price ID and unit as boxed integers. Each field is
 * read and written through its own getter and setter, with no shared state or call order between
 * them. The only logic is that every Integer getter turns a missing (null) value into 0, while the
 * String getters return null as stored.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

public class UserSkillData implements Serializable{

    private String skillBgImg;//斜图背景图片',
    private String skillLocation;//斜图地址,
    private String skillLevelName;//等级名称,

    private String skillType;//类型',

    /**
     * Stays null until set, and getSkillPrice reports null as 0, so a caller can't tell an unset
     * price from a price of 0.
     */
    private Integer skillPrice;//本次技能消费金额钻石',

    private Integer skillNum;//本次技能消费总数量',

    private String skillImage;//图片展示',

    /**
     * Raw value as received; getSkillSwitch maps null to 0, so an unset switch reads the same as
     * an explicit 0.
     */
    private Integer skillSwitch;//是否开通技能',
    private Integer skillStagePriceId;//阶梯ID',
    private Integer skillUnit;//单位',
    private String stageName;//阶梯名称',

    public String getSkillType() {
        return skillType;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public Integer getSkillPrice() {
        return skillPrice == null ?0:skillPrice;
    }

    public void setSkillPrice(Integer skillPrice) {
        this.skillPrice = skillPrice;
    }

    public Integer getSkillNum() {
        return skillNum == null ?0:skillNum;
    }

    public void setSkillNum(Integer skillNum) {
        this.skillNum = skillNum;
    }

    public String getSkillImage() {
        return skillImage;
    }

    public void setSkillImage(String skillImage) {
        this.skillImage = skillImage;
    }

    public Integer getSkillSwitch() {
        return skillSwitch == null ?0:skillSwitch;
    }

    public void setSkillSwitch(Integer skillSwitch) {
        this.skillSwitch = skillSwitch;
    }

    public Integer getSkillStagePriceId() {
        return skillStagePriceId == null ?0:skillStagePriceId;
    }

    public void setSkillStagePriceId(Integer skillStagePriceId) {
        this.skillStagePriceId = skillStagePriceId;
    }

    /**
     * Follows the same null-to-0 rule as the other Integer getters, so a unit that was never set
     * returns 0 rather than null.
     */
    public Integer getSkillUnit() {
        return skillUnit == null ?0:skillUnit;
    }

    public void setSkillUnit(Integer skillUnit) {
        this.skillUnit = skillUnit;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getSkillBgImg() {
        return skillBgImg;
    }

    public void setSkillBgImg(String skillBgImg) {
        this.skillBgImg = skillBgImg;
    }

    public String getSkillLocation() {
        return skillLocation;
    }

    public void setSkillLocation(String skillLocation) {
        this.skillLocation = skillLocation;
    }

    public String getSkillLevelName() {
        return skillLevelName;
    }

    public void setSkillLevelName(String skillLevelName) {
        this.skillLevelName = skillLevelName;
    }
}
