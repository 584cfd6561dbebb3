/*
 * Joins the parts of a game's public message into one string. A part with phrase 1 adds localized
 * text, a part with phrase 2 adds the user's name, and other phrases or null pieces are skipped.
 * The result is null for a missing or empty part list, and "" when no part adds anything.
 */
package com.drarerix.voice.util;

import android.text.TextUtils;

import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState;

public class MessageTextUtils {
    public static String getPublicMessageText(SudMGPMGState.MGCommonPublicMessage sudmgpmgCommonpublicMessage, String language) {
        if (sudmgpmgCommonpublicMessage == null || sudmgpmgCommonpublicMessage.msg == null || sudmgpmgCommonpublicMessage.msg.size() == 0) {
            return null;
        }
        StringBuilder messageBuilder = new StringBuilder();
        for (SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsg msg : sudmgpmgCommonpublicMessage.msg) {
            // Example: parts [phrase 2 with name "Ann", phrase 1 with default " won"] and language
            // "en" give "Ann won".
            switch (msg.phrase) {
                case 1:
                    String text = getLocalizedText(language, msg.text);
                    if (text != null) {
                        messageBuilder.append(text);
                    }
                    break;
                case 2:
                    if (msg.user != null && msg.user.name != null) {
                        messageBuilder.append(msg.user.name);
                    }
                    break;
            }
        }
        return messageBuilder.toString();
    }

    public static String getLocalizedText(String language, SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsgText text) {
        if (text == null) {
            return null;
        }
        // A null language returns defaultStr directly, which may itself be null.
        if (language == null) {
            return text.defaultStr;
        }
        // The zh_CN text is read only for a Chinese language.
        String resourceStr = getZhText(language, text);
        if (TextUtils.isEmpty(resourceStr)) {
            // When no translation applies, the result of this match is unused and the default
            // string is returned.
            isLanguageMatch(language, "zh");
            resourceStr = text.defaultStr;
        }
        return resourceStr;
    }

    private static boolean isLanguageMatch(String language, String prefix) {
        // "zh" and "zh-CN" match the prefix "zh"; "zh_CN" (underscore) and "zhx" do not.
        return language != null && prefix != null && (prefix.equals(language) || language.startsWith(prefix + "-"));
    }

    private static String getZhText(String language, SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsgText text) {
        return isLanguageMatch(language, "zh") ? text.zh_CN : null;
    }
}
