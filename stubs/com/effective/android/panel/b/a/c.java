// Stand-in for PanelSwitchHelper: OnPanelChangeListener under its shortened name and members.
package com.effective.android.panel.b.a;

import com.effective.android.panel.view.panel.a;

public interface c {

    /** onKeyboard: the soft keyboard is up */
    void a();

    /** onNone: neither the keyboard nor a panel is up */
    void b();

    /** onPanel: a panel is up */
    void a(a panel);

    /** onPanelSizeChange */
    void a(a panel, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
