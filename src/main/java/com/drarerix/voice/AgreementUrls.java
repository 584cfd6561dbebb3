package com.drarerix.voice;

import android.os.Build;
import android.text.TextUtils;

import com.drarerix.voice.manage.AppConfig;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

/**
 * Addresses of the H5 pages that the app opens, on the app's API host (the host that
 * AppConfig.setApiSwitchHost sets).
 */
public class AgreementUrls {

    private static String page(String path) {
        return buildUrl("/h5/" + path);
    }

    /** A path is put on the API host; a full address is kept as it is. */
    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = AppConfig.getApiSwitchHost();
        if (host == null) {
            host = "";
        }
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        if (!host.endsWith("/") && !url.startsWith("/")) {
            return host + "/" + url;
        }
        return host + url;
    }

    public static String getTaskUrl() {
        return page("task");
    }

    public static String alchemyUrl() {
        return page("alchemy");
    }

    public static String getIntimacyGuideUrl() {
        return page("intimacyGuide");
    }

    public static String musicHelpUrl() {
        return page("musicHelp");
    }

    public static String nobleUrl() {
        return page("noble");
    }

    public static String gradeUrl() {
        return page("grade");
    }

    public static String anchorUrl() {
        return page("anchor");
    }

    public static String cancellationAgreementUrl() {
        return page("cancellationAgreement");
    }

    /** The phone-state permission gives the device id only below Android 10. */
    public static boolean needsPhonePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static int getMiniProgramType() {
        return WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
    }
}
