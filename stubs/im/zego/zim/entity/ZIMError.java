// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMErrorCode;

public class ZIMError {
    public ZIMErrorCode code = ZIMErrorCode.SUCCESS;
    public String message = "";

    public ZIMError() {
    }

    public ZIMError(ZIMErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }
}
