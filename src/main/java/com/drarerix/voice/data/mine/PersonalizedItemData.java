/*
 * One personalized item the user holds: its type, name, icon, nickname, effective time and use
 * state, all in public fields.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

public class PersonalizedItemData implements Serializable {

    public int denominationType;//物品面额类型

    public String namingContent;//命名内容

    public long effectiveTime;//生效时间

    public String personalityIcon;//个性化形象

    public String nickName;//个性化昵称

    public String sendName;
    public String personalityName;//个性化物品名称
    public Integer personalityId;//个性化商品id
    /**
     * Sent to the server as is. Being a primitive, it starts at 0, the personalized avatar type.
     */
    public int personalityType;//个性化类型 传递给服务器时取此字段值0个性化头像1大角小角2渐变昵称3其它

    public Integer state;//状态：0未使用，1使用中，2已过期
}
