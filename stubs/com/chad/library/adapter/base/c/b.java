// Stands in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener under its shortened name `c.b`.
package com.chad.library.adapter.base.c;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public interface b extends OnItemChildClickListener {
}
