// Stand-in for the ZEGO ZPNs push SDK (vendor push channels not available here): registration does nothing.
package im.zego.zpns.entity;

public class ZPNsMessage {
    private Object extra;

    public Object getExtra() {
        return extra;
    }
}
