/*
 * Two states, STATUS_EXPAND and STATUS_CONTRACT, with ordinals 0 and 1.
 */
package com.drarerix.voice.view.expandabletextview.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT,
}
