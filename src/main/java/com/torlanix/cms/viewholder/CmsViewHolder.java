/*
 * Common base for CMS list holders, each binding one typed item to its view.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CmsViewHolder<T> extends RecyclerView.ViewHolder {

    public CmsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called with the item for the holder's position and must fill every view, since holders are
     * recycled.
     */
    public abstract void bind(T item);
}
