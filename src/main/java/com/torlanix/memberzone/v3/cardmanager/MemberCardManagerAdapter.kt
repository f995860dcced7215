/*
 * Shows member cards in a RecyclerView, where each entry's viewType picks either a card row or a
 * blank spacer row of fixed height. setCards replaces the whole list. The set...Listener methods
 * store callbacks, and card row holders forward their points, footer, image and card-code clicks
 * to these callbacks. buildPointTransferItems builds transfer choices from whatever list is
 * current.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.memberzone.v3.cardmanager.pointtransfer.CardPointTransferItemWrapper

@StabilityInferred(parameters = 0)
class MemberCardManagerAdapter : RecyclerView.Adapter<MemberCardManagerItemViewHolder>() {

    /**
     * Only setCards replaces this list, and the adapter never changes it in place.
     */
    private var cards: List<MemberCardItemWrapper> = listOf()
    private var cardClickListener: ((MemberCardItemWrapper) -> Unit)? = null
    private var cardSelectListener: ((MemberCardItemWrapper) -> Unit)? = null
    private var cardActionListener: ((MemberCardItemWrapper) -> Unit)? = null
    private var stringClickListener: ((String) -> Unit)? = null

    companion object {}

    enum class ViewType(val type: Int) {
        Normal(1),
        Footer(2),
        ;

        companion object {
            fun from(value: Int): ViewType {
                // Any unknown code falls back to Footer, so a bad value shows a blank spacer
                // instead of throwing.
                return ViewType.values().firstOrNull { it.type == value } ?: Footer
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this int code back into the enum through ViewType.from.
        return cards[position].viewType.type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberCardManagerItemViewHolder {
        return when (ViewType.from(viewType)) {
            ViewType.Normal -> {
                val layout = R.layout.member_card_manager_item
                MemberCardManagerViewHolder(
                    ContextUtils.getLayoutInflater(parent.context).inflate(
                        layout,
                        parent,
                        false
                    )
                ).apply {
                    // Each lambda reads its listener field only when the click happens, so
                    // listeners set after holders are created still take effect.
                    setPointsClickListener {
                        cardClickListener?.invoke(it)
                    }
                    setFooterClickListener {
                        cardSelectListener?.invoke(it)
                    }
                    setImageClickListener {
                        cardActionListener?.invoke(it)
                    }
                    setCardCodeClickListener {
                        stringClickListener?.invoke(it)
                    }
                }
            }
            ViewType.Footer -> {
                View(parent.context).apply {
                    // The spacer is 120 dp, converted to pixels with the parent's display metrics.
                    val pixelHeight = UiUtils.dpToPx(120f, parent.context.resources.displayMetrics)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        pixelHeight
                    )
                }.let {
                    MemberCardManagerFooterViewHolder(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MemberCardManagerItemViewHolder, position: Int) {
        // Footer holders keep the base class's empty bind, so binding them does nothing.
        holder.bind(cards[position])
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Skips footers and every card whose name equals the target's name, then preselects the first
     * card left. For example, with [A, B, footer, C] and target B, the result is A (selected) and
     * C. If no other card remains, the result is empty.
     */
    fun buildPointTransferItems(targetCard: MemberCardItemWrapper): List<CardPointTransferItemWrapper> {
        return cards
            .filter {
                it.viewType == ViewType.Normal && it.cardName != targetCard.cardName
            }.mapIndexed { index, item ->
                CardPointTransferItemWrapper(
                    cardName = item.cardName,
                    cardCode = item.cardCode,
                    cardPic = item.imageUrl,
                    isSelected = index == 0,
                )
            }
    }

    fun setCards(value: List<MemberCardItemWrapper>) {
        cards = value
        // Without diffing, every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setCardClickListener(value: (MemberCardItemWrapper) -> Unit) {
        cardClickListener = value
    }

    fun setCardSelectListener(value: (MemberCardItemWrapper) -> Unit) {
        cardSelectListener = value
    }

    fun setStringClickListener(value: (String) -> Unit) {
        stringClickListener = value
    }

    fun setCardActionListener(value: (MemberCardItemWrapper) -> Unit) {
        cardActionListener = value
    }
}
