/*
 * Base for the reach-qty list's holders. Each subclass fills its row from one item of type T
 * through bind.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IReachQtyViewHolder<T> extends RecyclerView.ViewHolder {

    public IReachQtyViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}
