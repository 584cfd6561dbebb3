// Stand-in for the ZEGO ZPNs push SDK (vendor push channels not available here): registration does nothing.
package im.zego.zpns.entity;

public class ZPNsRegisterMessage {
    private String commandResult;

    public String getCommandResult() {
        return commandResult;
    }
}
