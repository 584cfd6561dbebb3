// Stands in for XPopup's PopupAnimation: the ways a popup's content enters and leaves.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromTop
}
