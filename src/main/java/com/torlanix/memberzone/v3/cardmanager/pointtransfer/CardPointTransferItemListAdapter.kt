/*
 * Keeps the point-transfer cards for a single-choice list. Each view holder reports a click with
 * its bound item, and the extension lambda turns that into selectCardCode, which rewrites
 * isSelected on the items and redraws every row.
 */
package com.torlanix.memberzone.v3.cardmanager.pointtransfer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ContextUtils
import com.torlanix.databinding.MemberCardPointTranserItemBinding

class CardPointTransferItemListAdapter : RecyclerView.Adapter<CardPointTransferItemListViewHolder>() {

    private var items = emptyList<CardPointTransferItemWrapper>()

    fun setItems(lst: List<CardPointTransferItemWrapper>) {
        items = lst
        notifyDataSetChanged()
    }

    /**
     * Each read builds a new lambda that captures the receiver's card code, so a click is resolved
     * by code rather than by list position.
     */
    private val CardPointTransferItemWrapper.handleItemClick: () -> Unit
        get() {
            return {
                selectCardCode(this.cardCode)
            }
        }

    /**
     * Throws NoSuchElementException when no item is selected. If several items are selected, it
     * returns the first one.
     */
    fun getSelectedItem() = items.first { it.isSelected }

    /**
     * For example, with codes A, B and C, picking B leaves the flags false, true, false. Items
     * with duplicate codes become selected together.
     */
    private fun selectCardCode(selectedCardCode: String) {
        items.forEach { item ->
            item.isSelected = item.cardCode == selectedCardCode
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardPointTransferItemListViewHolder {
        val context = parent.context
        return MemberCardPointTranserItemBinding
            .inflate(ContextUtils.getLayoutInflater(context), parent, false)
            .root
            .run {
                CardPointTransferItemListViewHolder(this)
            }.apply {
                // This is set once per holder. The holder passes in whichever item it bound last,
                // so recycled rows still report the right card.
                setOnItemClickListener { item ->
                    item.handleItemClick.invoke()
                }
            }
    }

    override fun onBindViewHolder(holder: CardPointTransferItemListViewHolder, position: Int) {
        return holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
