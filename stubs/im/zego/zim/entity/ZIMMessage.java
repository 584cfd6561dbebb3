// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;

/**
 * Unlike ZIM, where server and local message IDs differ, stamp sets both to one ID, with sender,
 * conversation, status and time.
 */
public class ZIMMessage {
    private final ZIMMessageType type;
    private long messageID;
    private long localMessageID;
    private String senderUserID;
    private String conversationID;
    private ZIMConversationType conversationType;
    private ZIMMessageSentStatus sentStatus = ZIMMessageSentStatus.SENDING;
    private long timestamp;

    public ZIMMessage(ZIMMessageType type) {
        this.type = type;
    }

    public ZIMMessageType getType() {
        return type;
    }

    public long getMessageID() {
        return messageID;
    }

    public long getLocalMessageID() {
        return localMessageID;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public ZIMConversationType getConversationType() {
        return conversationType;
    }

    public ZIMMessageSentStatus getSentStatus() {
        return sentStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** Filled in by the in-memory service when the message is sent or delivered. */
    public void stamp(long id, String senderUserID, String conversationID, ZIMConversationType conversationType,
                      ZIMMessageSentStatus sentStatus, long timestamp) {
        this.messageID = id;
        this.localMessageID = id;
        this.senderUserID = senderUserID;
        this.conversationID = conversationID;
        this.conversationType = conversationType;
        this.sentStatus = sentStatus;
        this.timestamp = timestamp;
    }
}
