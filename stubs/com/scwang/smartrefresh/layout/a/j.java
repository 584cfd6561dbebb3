// Stand-in for SmartRefreshLayout 1.x: RefreshLayout under its shortened name, with the setters and finishers.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j extends RefreshLayout {

    /** finishRefresh */
    j c();

    /** finishLoadMore */
    j d();

    /** finishRefreshWithNoMoreData */
    j e();

    /** finishLoadMoreWithNoMoreData */
    j f();

    /** autoRefresh */
    boolean g();

    /** finishRefresh(success) */
    j l(boolean success);

    /** finishLoadMore(success) */
    j m(boolean success);

    /** setEnableLoadMore */
    j e(boolean enabled);

    /** setEnableRefresh */
    j f(boolean enabled);

    /** setEnableAutoLoadMore: load more as soon as the list is scrolled to its end */
    j g(boolean enabled);

    /** setEnableOverScrollDrag: the content follows a pull even where nothing would be started */
    j h(boolean enabled);
}
