// Stands in for XPopup's PopupPosition: where an attached popup goes relative to its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top
}
