// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.callback;

import im.zego.zim.entity.*;
import im.zego.zim.enums.*;

import java.util.ArrayList;

public interface ZIMMediaMessageSentCallback {
    void onMessageAttached(ZIMMediaMessage message);
    void onMediaUploadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize);
    void onMessageSent(ZIMMediaMessage message, ZIMError errorInfo);
}
