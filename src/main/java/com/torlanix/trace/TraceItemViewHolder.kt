/*
 * Base for the trace list's holders, each filling its row from one FavoriteData.
 */
package com.torlanix.trace

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.bffmodel.favorite.FavoriteData

abstract class TraceItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(traceItem: FavoriteData)
}
