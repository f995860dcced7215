/*
 * Callback that receives the IOrderByEnum chosen from an order list.
 */
package com.torlanix.category;

import com.torlanix.base.enumator.IOrderByEnum;

public interface OrderListItemClickListener {
    void onOrderBySelected(IOrderByEnum orderBy);
}
