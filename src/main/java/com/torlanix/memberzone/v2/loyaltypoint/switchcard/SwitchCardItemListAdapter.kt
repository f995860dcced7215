/*
 * Shows member cards as a single-choice radio list. setCards stores the list and redraws it. Each
 * holder created here reports taps to updateSelection, which sets the isSelected flag on the card
 * objects themselves and redraws. getSelectedCard later reads that flag back.
 */
package com.torlanix.memberzone.v2.loyaltypoint.switchcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.contextWithMemberTheme
import com.torlanix.databinding.LoyaltyPointSwitchCardItemBinding
import com.torlanix.memberzone.v2.loyaltypoint.MemberCardWrapper

class SwitchCardItemListAdapter : RecyclerView.Adapter<SwitchCardItemListViewHolder>() {

    private var cards = listOf<MemberCardWrapper>()

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: SwitchCardItemListViewHolder, position: Int) {
        holder.bind(cards[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchCardItemListViewHolder {
        return LoyaltyPointSwitchCardItemBinding.inflate(
            parent.context.contextWithMemberTheme, parent, false
        ).let { binding ->
            val holder = SwitchCardItemListViewHolder(binding.root)
            // Cards are matched by cardCode, so two cards that share a code would both end up
            // selected.
            holder.setListener { card -> updateSelection(card.cardCode) }
            holder
        }
    }

    fun setCards(cards: List<MemberCardWrapper>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    private fun updateSelection(selectedCardCode: String) {
        cards.forEach { card ->
            card.isSelected = card.cardCode == selectedCardCode
        }
        notifyDataSetChanged()
    }

    fun getSelectedCard(): MemberCardWrapper {
        // At least one card must be selected; with none, first throws NoSuchElementException.
        return cards.first { card ->
            card.isSelected
        }
    }
}
