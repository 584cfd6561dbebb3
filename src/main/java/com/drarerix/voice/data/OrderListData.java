/*
 * Holds one page of orders as OrderDetailsData.OrderInfo items, plus a haveNext flag for paging.
 */
package com.drarerix.voice.data;

import java.util.List;

/**
 * 订单列表
 */

public class OrderListData {
    public PageData pageData;

    public static class PageData {
        public List<OrderDetailsData.OrderInfo> data;
        public boolean haveNext;
    }
}
