// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessagePriority;

public class ZIMMessageSendConfig {
    public ZIMMessagePriority priority = ZIMMessagePriority.LOW;
    public ZIMPushConfig pushConfig;
}
