// Stand-in for EasyFloat: where a float is shown.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Over every window of the app (a system overlay, needs the overlay permission). */
    ALL_TIME,
    /** Inside the activity that creates it only. */
    CURRENT_ACTIVITY
}
