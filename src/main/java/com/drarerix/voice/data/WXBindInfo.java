/*
 * Serializable profile of a bound WeChat account: ids, nickname, sex, location, avatar URL and a
 * wildcard-typed privilege list.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class WXBindInfo implements Serializable {

    public String openid;
    public String nickname;
    public Integer sex;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
    public String userSign;
    public List<?> privilege;
}
