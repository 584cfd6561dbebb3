// Stand-in for the Agora RTM signalling SDK (cloud service not available here): one local user, kept in memory.
package io.agora.rtm;

public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private boolean joined;
    private boolean released;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    /** The local user is the channel's only member. */
    public void join(ResultCallback<Void> callback) {
        if (released || client.userId == null) {
            client.main.post(() -> RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "cannot join " + channelId));
            return;
        }
        joined = true;
        client.main.post(() -> {
            RtmClient.succeed(callback, null);
            if (listener != null) {
                listener.onMemberCountUpdated(1);
            }
        });
    }

    public void leave(ResultCallback<Void> callback) {
        boolean wasJoined = joined;
        joined = false;
        client.main.post(() -> {
            if (wasJoined) {
                RtmClient.succeed(callback, null);
            } else {
                RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not in " + channelId);
            }
        });
    }

    public void release() {
        joined = false;
        released = true;
    }

    /** Hands the channel a message from another member, as the service does when one is sent to it. */
    public void receiveMessage(String text, String fromUserId) {
        if (!joined || listener == null) {
            return;
        }
        client.main.post(() -> listener.onMessageReceived(new RtmMessage(text), new RtmChannelMember(fromUserId)));
    }
}
