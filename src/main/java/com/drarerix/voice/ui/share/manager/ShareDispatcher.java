/*
 * Single contract for sending any share content to a given scene; ShareManager implements it.
 */
package com.drarerix.voice.ui.share.manager;

public interface ShareDispatcher {
    /**
     * 分享所有类型
     */
     void share(ShareContent shareContent, int scene);
}
