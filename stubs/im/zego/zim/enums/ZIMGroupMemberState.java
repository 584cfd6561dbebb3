// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.enums;

public enum ZIMGroupMemberState {
}
