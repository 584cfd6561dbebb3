// Stand-in for the Agora RTM signalling SDK (cloud service not available here): one local user, kept in memory.
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;

    public RtmChannelMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
