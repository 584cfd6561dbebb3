// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.enums;

public enum ZIMErrorCode {
    SUCCESS, NETWORK_COMMON_ERROR, PARAM_INVALID, USER_NOT_EXIST, TOKEN_INVALID, TOKEN_EXPIRED, TOKEN_TIME_IS_TOO_SHORT, TOKEN_VERSION_ERROR
}
