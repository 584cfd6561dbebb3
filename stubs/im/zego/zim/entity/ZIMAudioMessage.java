// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMAudioMessage extends ZIMMediaMessage {
    private final long audioDuration;

    public ZIMAudioMessage(String fileLocalPath, long audioDuration) {
        super(fileLocalPath, ZIMMessageType.AUDIO);
        this.audioDuration = audioDuration;
    }

    public long getAudioDuration() {
        return audioDuration;
    }
}
