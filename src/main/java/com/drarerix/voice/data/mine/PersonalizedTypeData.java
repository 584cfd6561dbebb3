/*
 * A personalized type entry: a display name and a type id, with the id codes listed in the field
 * comment.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

public class PersonalizedTypeData implements Serializable {

    public String personalizedTypeName;//个性化类型名称
    public Integer personalizedTypeId; // 个性化类型  0个性化头像1大角小角2渐变昵称3贵族专属，其它
}
