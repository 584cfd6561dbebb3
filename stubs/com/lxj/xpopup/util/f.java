// Stands in for XPopup's XPopupUtils under its shortened name `util.f`.
package com.lxj.xpopup.util;

public class f extends XPopupUtils {
}
