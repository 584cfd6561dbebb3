// Stand-in for PanelSwitchHelper: IPanelView under its shortened name.
package com.effective.android.panel.view.panel;

public interface a {
}
