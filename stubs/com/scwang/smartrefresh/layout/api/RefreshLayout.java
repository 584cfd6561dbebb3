// Stand-in for SmartRefreshLayout 1.x: the layout type that its listeners receive, with the setters and finishers
// under their shortened names.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more listener is handed: the layout that started the request.
 */
public interface RefreshLayout {

    /** finishRefresh */
    RefreshLayout c();

    /** finishLoadMore */
    RefreshLayout d();

    /** finishRefreshWithNoMoreData */
    RefreshLayout e();

    /** finishLoadMoreWithNoMoreData */
    RefreshLayout f();

    /** autoRefresh */
    boolean g();

    /** finishRefresh(success) */
    RefreshLayout l(boolean success);

    /** finishLoadMore(success) */
    RefreshLayout m(boolean success);

    /** setEnableLoadMore */
    RefreshLayout e(boolean enabled);

    /** setEnableRefresh */
    RefreshLayout f(boolean enabled);

    /** setEnableAutoLoadMore: load more as soon as the list is scrolled to its end */
    RefreshLayout g(boolean enabled);

    /** setEnableOverScrollDrag: the content follows a pull even where nothing would be started */
    RefreshLayout h(boolean enabled);
}
