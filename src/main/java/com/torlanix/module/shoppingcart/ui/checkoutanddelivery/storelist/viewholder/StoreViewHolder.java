/*
 * Base holder for the store list, typed by the wrapper that bind receives, so each subclass can
 * fill its views from one row.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StoreViewHolder<T> extends RecyclerView.ViewHolder {

    public StoreViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T wrapper);
}
