// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;

public class ZIMConversation {
    public String conversationID;
    public String conversationName;
    public String conversationAvatarUrl;
    public ZIMConversationType type;
    public int unreadMessageCount;
    public ZIMMessage lastMessage;
    public long orderKey;
}
