// Stand-in for EasyFloat: the edge that a float moves to when a drag ends.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** The nearer of the left and right edges. */
    RESULT_HORIZONTAL,
    /** The right edge. */
    RESULT_RIGHT
}
