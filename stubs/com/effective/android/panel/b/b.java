// Stand-in for PanelSwitchHelper: PanelHeightMeasurer under its shortened name and members.
package com.effective.android.panel.b;

public interface b {

    /** synchronizeKeyboardHeight: whether the panel takes the soft keyboard's last height */
    boolean a();

    /** getTargetPanelDefaultHeight, in pixels */
    int b();

    /** getPanelTriggerId: the view that opens and closes the panel */
    int c();
}
