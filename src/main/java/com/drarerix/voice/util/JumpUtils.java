package com.drarerix.voice.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.popuwindow.CommonTipsPopup;

import aldevel.appbase.AppConstants;

public class JumpUtils implements AppServices {

    public static void jumpByType(Context context, int type, String route) {
        String url;
        if (route.contains("http")) {
            url = route;
        } else {
            url = "https://" + route;
        }

        switch (type) {
            case 2:
                // Type 2 passes the URL through AgreementUrls.buildUrl and hands it to whichever
                // app handles ACTION_VIEW. Type 1 opens the same built URL in the in-app web view.
                Uri uri1 = Uri.parse(AgreementUrls.buildUrl(url));
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri1));
                break;
            case 1:
                activityRouter.openWebView("", AgreementUrls.buildUrl(url)).navigate(context);
                break;
            case 4:
                String[] parts = null;
                if (route.contains("_")) {
                    parts = route.split("_");
                }
                if (parts == null || parts.length <= 0) break;
                Integer.parseInt(parts[0]); // result is unused
                break;
            case 3:
                ignore(route, context);
                break;
            default:
                break;
        }
    }

    private static void ignore(String route, Context context) {
    }

    public static void jumpToTarget(Context context, int jumpType, String pageId, String pageParams) {
        // A null pageId returns at once. The url derived below is read only by cases 2 and 0.
        if (pageId == null) return;

        String url;
        if (pageId.contains("http")) {
            url = pageId;
        } else {
            url = "https://" + pageId;
        }

        switch (jumpType) {
            case 6:
                if (!TextUtils.isEmpty(pageId)) {
                    activityRouter.openVoiceActivities(pageId).navigate(context);
                }
                break;

            case 2:
                Uri uri = Uri.parse(AgreementUrls.buildUrl(url));
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case 0:
                // Unlike case 2, the web view here gets url without AgreementUrls.buildUrl.
                activityRouter.openWebView("", url).navigate(context);
                break;

            case 4:
                // pageId must be a decimal room id, or NumberFormatException leaves this method.
                // roomType is 0 when the id equals VoiceChatRoomUserData.roomId and 1 otherwise.
                int roomId = Integer.parseInt(pageId);
                int roomType = (VoiceChatRoomUserData.roomId == roomId) ? 0 : 1;
                activityRouter.openVoiceChatRoom("BannerActivity", roomId, roomType).navigate(context);
                break;

            case 1:
                break;

            case 3:
                // An empty pageId returns before Integer.valueOf, which would throw on it.
                // pageParams is passed to the ranking page unchanged.
                if (TextUtils.isEmpty(pageId)) return;
                int targetRoomId = Integer.valueOf(pageId);
                activityRouter.openRankingList(targetRoomId, pageParams).navigate(context);
                break;

            default:
                break;
        }
    }

    public static void jumpToUserProfile(String userId, String pageParams, Context context) {
        if (EmUtils.checkUserBlackList(userId)) {
            // The popup is posted to AppConstants.mainHandler, so this branch may be called from
            // any thread. The profile branch navigates on the calling thread.
            AppConstants.mainHandler.post(() -> showBlacklistTips(context));
        } else {
            // userId must parse as a long, or NumberFormatException propagates.
            activityRouter.openHomePage(Long.parseLong(userId), pageParams).navigate(context);
        }
    }

    private static void showBlacklistTips(Context context) {
        DialogHelper.showTipsPopup(
                "温馨提示",
                "您已将此用户拉黑，请解除后继续查看",
                "解除",
                "取消",
                new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        // Confirming opens the blacklist page; onCancel does nothing.
                        activityRouter.openBlackList().navigate(context);
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }
}
