/*
 * A read-only list of user ids held as strings. getUserIds hands back the stored list reference,
 * which may be null.
 */
package com.drarerix.voice.data.black;

import java.io.Serializable;
import java.util.List;

/**
 * 黑名单用户 ID 列表
 */
public class BlackList implements Serializable {
    private List<String> userIds;

    public List<String> getUserIds() {
        return userIds;
    }
}
