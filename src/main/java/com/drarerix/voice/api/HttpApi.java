/*
 * Merges VoiceRoomApi and VoiceApiService into one proxy target and adds a download that reports
 * through a callback and returns the OkHttp Call.
 */
package com.drarerix.voice.api;

import aldevel.appbase.net.ResponseCallback;
import aldevel.appbase.net.annotation.CallbackParam;
import aldevel.appbase.net.annotation.Download;
import aldevel.appbase.net.annotation.FileUrl;

import okhttp3.Call;

public interface HttpApi extends VoiceRoomApi, VoiceApiService{

    @Download()
    Call download(@FileUrl String fileUrl, @CallbackParam ResponseCallback callback);
}
