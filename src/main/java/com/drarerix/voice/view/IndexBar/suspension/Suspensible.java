package com.drarerix.voice.view.IndexBar.suspension;

/**
 * Adjacent items with equal tags share one strip. When isShowSuspension is false, an item gets
 * neither a strip nor its space.
 */
public interface Suspensible {

    /**
     * 获取 数据标签, tag, groupId
     * @return data label, tag, groupId
     */
    String getSuspensionTag();

    /**
     * 是否可悬浮, tag header visible
     * @return visible
     */
    boolean isShowSuspension();
}
