// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationEvent;

public class ZIMConversationChangeInfo {
    public ZIMConversationEvent event;
    public ZIMConversation conversation;
}
