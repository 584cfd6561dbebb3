// Stand-in for the ZEGO ZPNs push SDK (vendor push channels not available here): registration does nothing.
package im.zego.zpns;

import android.content.Context;

import im.zego.zpns.util.ZPNsConfig;

public class ZPNsManager {
    private static final ZPNsManager INSTANCE = new ZPNsManager();

    public static void setPushConfig(ZPNsConfig config) {
    }

    public static ZPNsManager getInstance() {
        return INSTANCE;
    }

    /** No push channel can be reached, so no registration result ever arrives. */
    public void registerPush(Context context) {
    }
}
