/*
 * Serializable holder for one boxed follow flag.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

public class UserFollowInfoData implements Serializable {
    //新增/取消关注用户：0-新增 1-取消
    private Integer isFollow;

    /**
     * Returns 0 when the flag is null, so callers never unbox a null.
     */
    public Integer getIsFollow() {
        return isFollow == null ? 0 : isFollow;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }
}
