// Stands in for XPopup's dismiss listener under its shortened name `b.e`: told once a popup has been dismissed.
package com.lxj.xpopup.b;

public interface e {
    void a();
}
