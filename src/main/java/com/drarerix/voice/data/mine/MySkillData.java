package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * 我的技能
 */
public class MySkillData implements Serializable {

    public Integer skillStagePriceId;//技能阶梯价格id
    public String skillImage; // 技能图标
    public String skillBgImg; // 技能图标背景
    public String skillType;  // 技能类型
    public String stageName; // 阶称名字
    /**
     * skillNum and skillPrice are strings, so any arithmetic needs parsing first.
     */
    public String skillNum;    //  技能值
    public String skillPrice;  // 技能值价格
    public Integer skillUnit; // 技能单位
    public Integer skillSwitch; // 技能开关
}
