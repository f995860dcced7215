package com.torlanix.module.promotion.ui.basket.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base ViewHolder for basket items.
 *
 * @param <T> type of the item bound to this holder
 */
public abstract class BasketViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Subclasses bind one item of type T to the views found in itemView.
     */
    public BasketViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Corresponding item with index will pass object in so that we can initialize the property
     * with value of object in {@link RecyclerView.ViewHolder#itemView}.
     * This method will be called from {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}.
     *
     * @param item      represents item object.
     */
    public abstract void bind(T item);
}
