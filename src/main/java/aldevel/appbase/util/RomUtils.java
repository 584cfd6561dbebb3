/*
 * Names the device ROM from system properties read through a getprop subprocess and caches the
 * label, so later isRom calls are plain string comparisons.
 */
package aldevel.appbase.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Rom 工具类
 */
public class RomUtils {

	/**
	 * Null until the first isRom call; after that it holds the detected label for the life of the
	 * process.
	 */
	private static String romName;

	/**
	 * 判断是否属于小米MIUI系统
	 *
	 * @return the boolean
	 */
	public static boolean isMiui() {
		return isRom("MIUI");
	}

	/**
	 * 判断是否属于flyme系统
	 *
	 * @return the boolean
	 */
	public static boolean isFlyme() {
		return isRom("FLYME");
	}

	/**
	 * 判断手机系统是否为指定名称，系统名称首次检测后缓存
	 *
	 * @param system the system
	 * @return the boolean
	 */
	public static boolean isRom(String system) {
		// The first call probes the properties in a fixed order, and the first non-empty one wins.
		// With none set, a match in Build.DISPLAY decides, then the upper-cased manufacturer, then
		// "unknown". Labels compare case-sensitively.
		String os = romName;
		if (os != null) {
			return os.equals(system);
		}
		if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
			os = "MIUI";
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
			os = "EMUI";
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
			os = "OPPO";
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
			os = "VIVO";
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
			os = "SMARTISAN";
		} else {
			if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME")) {
				os = "FLYME";
			} else if (Build.MANUFACTURER != null) {
				os = Build.MANUFACTURER.toUpperCase();
			} else {
				os = "unknown";
			}
		}
		romName = os;
		return os.equals(system);

	}


	/**
	 * Returns the first line getprop prints, or null when the process can't start, reading fails
	 * or no line is printed; isRom treats null and empty alike as not set.
	 */
	private static String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		try {
			Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(
					new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return line;
	}
}
