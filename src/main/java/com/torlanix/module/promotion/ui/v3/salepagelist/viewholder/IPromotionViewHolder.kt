/*
 * Base view holder that lets an adapter bind untyped wrappers by casting each to the subclass's
 * wrapper type.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class IPromotionViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindWrapper(wrapper: Any, position: Int) {
        // T is erased, so nothing is checked here; a wrong wrapper type fails as
        // ClassCastException in the subclass.
        @Suppress("UNCHECKED_CAST")
        onBindWrapper(wrapper as T, position)
    }

    abstract fun onBindWrapper(wrapper: T, position: Int)
}
