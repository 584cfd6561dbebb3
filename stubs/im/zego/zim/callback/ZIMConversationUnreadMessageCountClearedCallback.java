// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.callback;

import im.zego.zim.entity.*;
import im.zego.zim.enums.*;

import java.util.ArrayList;

public interface ZIMConversationUnreadMessageCountClearedCallback {
    void onConversationUnreadMessageCountCleared(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo);
}
