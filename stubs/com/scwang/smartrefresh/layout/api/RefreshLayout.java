// Stand-in for SmartRefreshLayout 1.x: the layout type that its listeners receive.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more listener is handed: the layout that started the request.
 */
public interface RefreshLayout {
}
