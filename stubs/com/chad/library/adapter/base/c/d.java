// Stands in for BaseRecyclerViewAdapterHelper's OnItemClickListener under its shortened name `c.d`.
package com.chad.library.adapter.base.c;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public interface d extends OnItemClickListener {
}
