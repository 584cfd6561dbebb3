// Stand-in for the Agora RTM signalling SDK (cloud service not available here): one local user, kept in memory.
package io.agora.rtm;

public class RtmAttribute {
    private final String key;
    private final String value;

    public RtmAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
