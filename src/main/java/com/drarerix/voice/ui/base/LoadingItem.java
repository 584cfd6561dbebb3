/*
 * Loading animation that ViewStateManager starts on show and stops on hide.
 */
package com.drarerix.voice.ui.base;

public interface LoadingItem {
    public void startLoading();
    public void stopLoading();
}
