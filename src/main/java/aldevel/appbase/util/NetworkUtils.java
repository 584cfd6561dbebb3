/*
 * Classifies the active network as wifi, mobile or none, using this class's own codes 0, 1 and 5
 * rather than ConnectivityManager's constants.
 */
package aldevel.appbase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类(区分wifi，4G等)
 */
public class NetworkUtils {
  /** Inter 表示没有连接 */
  private static final int TYPE_NONE = 0;
  /** Inter 表示 wifi 连接 */
  private static final int TYPE_WIFI = 1;


  /** Inter 表示移动连接 */
  private static final int TYPE_MOBILE = 5;

  /**
   * 获取网络类型
   *
   * @param context context
   * @return 网络类型
   */
  public static int getNetworkType(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getApplicationContext().getSystemService(
            Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return TYPE_NONE;
    }
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A null result means there is no active default network.
    if (networkInfo == null) {
      return TYPE_NONE;
    }
    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
      return TYPE_WIFI;
    }
    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
      return TYPE_MOBILE;
    }
    // Other transports, such as ethernet, are reported as none, so isNetworkAvailable returns
    // false for them.
    return TYPE_NONE;
  }

  /**
   * 是否有网络
   *
   * @param context Context
   * @return 是否有网络
   */
  public static boolean isNetworkAvailable(Context context) {
    boolean ret = false;
    try {
      // Any exception from the lookup is swallowed and reported as no network.
      ret = getNetworkType(context) != TYPE_NONE;
    } catch (Exception e) {
    }
    return ret;
  }


}
