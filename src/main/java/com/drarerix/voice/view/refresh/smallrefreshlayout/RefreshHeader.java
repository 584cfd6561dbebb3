/*
 * Callbacks that a header view inside the refresh layout receives for state changes, offset
 * changes and layout.
 */
package com.drarerix.voice.view.refresh.smallrefreshlayout;

public interface RefreshHeader {

    void onStateChanged(SmallRefreshLayout layout, int state, int lastState);

    void onOffsetChanged(SmallRefreshLayout layout, int state, int offset, int headerHeight, int refreshTrigger);

    int prepareLayout();
}
