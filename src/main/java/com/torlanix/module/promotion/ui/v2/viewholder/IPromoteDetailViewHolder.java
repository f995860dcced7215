/*
 * Base holder for the promotion detail list; each subclass fills its item view from one wrapper
 * type.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IPromoteDetailViewHolder<T> extends RecyclerView.ViewHolder {

    public IPromoteDetailViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T wrapper, int position);
}
