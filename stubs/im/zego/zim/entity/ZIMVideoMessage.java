// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMVideoMessage extends ZIMMediaMessage {
    public ZIMVideoMessage(String fileLocalPath, long videoDuration) {
        super(fileLocalPath, ZIMMessageType.VIDEO);
    }
}
