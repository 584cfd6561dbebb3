// Stand-in for the Agora RTM signalling SDK (cloud service not available here): one local user, kept in memory.
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    private final String fileName;

    public RtmImageMessage(String fileName) {
        super("");
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
