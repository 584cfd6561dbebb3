// Stand-in for the ZEGO ZPNs push SDK (vendor push channels not available here): registration does nothing.
package im.zego.zpns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.zego.zpns.entity.ZPNsMessage;
import im.zego.zpns.entity.ZPNsRegisterMessage;

public abstract class ZPNsMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    protected abstract void onThroughMessage(Context context, ZPNsMessage message);

    protected abstract void onNotificationClicked(Context context, ZPNsMessage message);

    protected abstract void onNotificationArrived(Context context, ZPNsMessage message);

    protected abstract void onRegistered(Context context, ZPNsRegisterMessage message);
}
