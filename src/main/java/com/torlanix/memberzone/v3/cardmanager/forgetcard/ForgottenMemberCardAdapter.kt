/*
 * Backs a RecyclerView of forgotten member cards, keeping selection in each wrapper's isSelected
 * flag. setItems swaps in the caller's list and redraws every row. Each holder reports clicks to
 * toggleSelection, which flips the flag and redraws that row. getSelectedNames then reads the
 * names still flagged.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ContextUtils
import com.torlanix.databinding.ForgottenMemberCardBindItemBinding

internal class ForgottenMemberCardAdapter : RecyclerView.Adapter<ForgottenMemberCardViewHolder>() {

    /**
     * The list is stored by reference, not copied, so the selection flags are shared with whoever
     * passed it in.
     */
    private var items = listOf<ForgottenMemberCardItemWrapper>()

    fun getSelectedNames(): List<String> {
        return items.filter { it.isSelected }.map { it.name }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForgottenMemberCardViewHolder {
        val inflater = ContextUtils.getLayoutInflater(parent.context)
        val binding = ForgottenMemberCardBindItemBinding.inflate(inflater, parent, false)
        return ForgottenMemberCardViewHolder(binding.root).apply {
            // Clicks on the row come back here, so the adapter, not the holder, changes the
            // selection.
            setOnItemClickListener(::toggleSelection)
        }
    }

    override fun onBindViewHolder(holder: ForgottenMemberCardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<ForgottenMemberCardItemWrapper>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun toggleSelection(item: ForgottenMemberCardItemWrapper) {
        var indexUpdated = -1
        // Items are matched by name; indexUpdated keeps the last match, and -1 means no item
        // matched, so nothing is redrawn.
        items.forEachIndexed { index, i ->
            if (i.name == item.name) {
                i.isSelected = !i.isSelected
                indexUpdated = index
            }
        }
        if (indexUpdated != -1) {
            notifyItemChanged(indexUpdated)
        }
    }
}
