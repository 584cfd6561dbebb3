// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity under its shortened name `b.b`.
package com.chad.library.adapter.base.b;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface b extends MultiItemEntity {
}
