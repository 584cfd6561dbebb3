// Stand-in for the Agora RTM signalling SDK (cloud service not available here): one local user, kept in memory.
package io.agora.rtm;

public class RtmChannelAttribute {
}
