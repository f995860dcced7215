/*
 * A RecyclerView view holder that binds one element of Type and reports taps on its whole item
 * view to an optional listener, as the holder's absolute adapter position.
 */
package com.torlanix.base.views.multiadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param Type the type of the element to be bound to the view holder
 */
abstract class MultiViewHolder<Type>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var listener: OnViewHolderClickListener? = null

    init {
        itemView.setOnClickListener { onItemViewClick(this, it) }
    }

    abstract fun bind(element: Type, position: Int)

    fun setListener(onItemClickListener: OnViewHolderClickListener?) {
        listener = onItemClickListener
    }

    interface OnViewHolderClickListener {
        fun onItemClick(position: Int)
    }

    companion object {
        private fun onItemViewClick(holder: MultiViewHolder<*>, view: View?) {
            // Nothing happens while no listener is set; the position is read at tap time, and
            // RecyclerView gives NO_POSITION if the holder has left the adapter.
            holder.listener?.onItemClick(holder.absoluteAdapterPosition)
        }
    }
}
