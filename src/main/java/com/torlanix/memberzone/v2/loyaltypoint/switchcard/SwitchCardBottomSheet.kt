package com.torlanix.memberzone.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.memberzone.v2.loyaltypoint.MemberCardWrapper
import com.torlanix.module.base.R

/**
 * The loyalty point screen's card switcher: the member's cards (the one shown marked), and a
 * confirm button that hands the picked card's code to the listener.
 */
class SwitchCardBottomSheet : BottomSheetDialogFragment() {

    private var onSwitchCard: ((String) -> Unit)? = null

    private val adapter = SwitchCardItemListAdapter()

    fun setOnSwitchCardListener(listener: (String) -> Unit) {
        onSwitchCard = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val cards = (requireArguments().getSerializable(ARG_CARDS) as? ArrayList<MemberCardWrapper>).orEmpty()
        adapter.setCards(cards)
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@SwitchCardBottomSheet.adapter
            })
            addView(Button(context).apply {
                text = context.getString(R.string.ok)
                setOnClickListener { onSwitchCard?.invoke(adapter.getSelectedCard().cardCode) }
            })
        }
    }

    companion object {
        private const val ARG_CARDS = "com.torlanix.memberzone.v2.loyaltypoint.switchcard.cards"

        fun newInstance(cards: List<MemberCardWrapper>): SwitchCardBottomSheet =
            SwitchCardBottomSheet().apply { arguments = bundleOf(ARG_CARDS to ArrayList(cards)) }
    }
}
