/*
 * Draws one member card row: a radio icon whose glyph and color follow isSelected, the card name
 * followed by its code, and the card image loaded through ImageLoader with a default card
 * drawable. The click handler reads the listener at tap time, so setListener may be called before
 * or after bind, and a tap does nothing if no listener is set.
 */
package com.torlanix.memberzone.v2.loyaltypoint.switchcard

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.databinding.LoyaltyPointSwitchCardItemBinding
import com.torlanix.memberzone.v2.loyaltypoint.MemberCardWrapper
import com.torlanix.module.base.R
import com.squareup.picasso.Callback

class SwitchCardItemListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var listener: ((MemberCardWrapper) -> Unit)? = null

    val context: Context = itemView.context

    fun bind(data: MemberCardWrapper) {
        LoyaltyPointSwitchCardItemBinding.bind(itemView).let { binding ->
            with(binding.radioButtonIcon) {
                // The selected and unselected states differ only in the icon-font string and its
                // text color.
                if (data.isSelected) {
                    text = context.getString(R.string.ico_radio_button_fill)
                    setTextColor(Color.parseColor("#3B82F6"))
                }
                else {
                    text = context.getString(R.string.ico_radio_button)
                    setTextColor(Color.parseColor("#A0A3A9"))
                }
            }
            binding.cardNameText.text = "${data.cardName} ${data.cardCode}"

            ImageLoader.getInstance(context)
                .loadImageWithCallback(
                    data.cardImageUrl,
                    binding.cardImage,
                    com.torlanix.R.drawable.default_member_card,
                    object : Callback {
                        override fun onSuccess() {}
                        override fun onError(e: Exception?) {
                            binding.cardImage.setImageDrawable(ContextCompat.getDrawable(context, com.torlanix.R.drawable.default_member_card))
                        }
                    }
                )
        }
        // The handler is replaced on each bind, so a tap always reports the card most recently
        // bound to this row.
        itemView.setOnClickListener { listener?.invoke(data) }
    }

    fun setListener(listener: (MemberCardWrapper) -> Unit) {
        this.listener = listener
    }

}
