// Stand-in for the ZEGO ZPNs push SDK (vendor push channels not available here): registration does nothing.
package im.zego.zpns.util;

public class ZPNsConfig {
    public void enableHWPush(boolean enable) {
    }

    public void enableMiPush(boolean enable) {
    }

    public void enableOppoPush(boolean enable) {
    }

    public void enableVivoPush(boolean enable) {
    }

    public void setHwAppID(String appID) {
    }

    public void setMiAppID(String appID, String appKey) {
    }

    public void setOppoAppID(String appID, String appKey, String appSecret) {
    }

    public void setVivoAppID(String appID, String appKey) {
    }
}
