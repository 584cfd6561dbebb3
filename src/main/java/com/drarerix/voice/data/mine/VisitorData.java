package com.drarerix.voice.data.mine;

import java.io.Serializable;

/**
 * Public fields with no defaults. Any Integer or Long field may be null, so unboxing one directly
 * can throw.
 */
public class VisitorData implements Serializable {

    public String userIcon;//头像',
    public String nickName;//名字',
    public Integer userId;//用户ID'
    public Integer userSex;//性别',

    public Integer age;//年龄',
    public Long timeOfLastVisit;//最后一次来访的时间',
    public String lvIcon; //财富V图标',
    public String jwIcon; //尊贵V图标',
    public String skillLevelIcon;//技能武力等级',
    public Integer lvId;//财富等级id',
    public Integer skillLevel;//技能等级',
    public Integer visits;//来访次数',
    public String knighthoodIcon;//爵位图标',
    public Integer knighthood;//爵位',
}
