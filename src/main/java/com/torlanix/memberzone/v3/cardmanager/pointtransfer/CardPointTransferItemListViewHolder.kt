/*
 * Draws one point-transfer card row: a radio glyph coloured by the selection state, a title, and a
 * card image with a default fallback. Each bind hands the current item to the click listener that
 * the adapter installed. Until then, the listener is a no-op.
 */
package com.torlanix.memberzone.v3.cardmanager.pointtransfer

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.databinding.MemberCardPointTranserItemBinding
import com.torlanix.module.base.R
import com.squareup.picasso.Callback

class CardPointTransferItemListViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context

    private var onItemClickListener: (CardPointTransferItemWrapper) -> Unit = {}

    fun setOnItemClickListener(onItemClickListener: (CardPointTransferItemWrapper) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    fun bind(item: CardPointTransferItemWrapper) {
        // The binding is recreated from the already inflated itemView on every bind instead of
        // being kept in a field.
        MemberCardPointTranserItemBinding.bind(itemView).apply {
            // The radio button is a text glyph from string resources, not a checkbox. Selection
            // swaps both the glyph and its colour.
            if (item.isSelected) {
                icoRadioBtn.text = icoRadioBtn.context.getString(R.string.ico_radio_button_fill)
                icoRadioBtn.setTextColor(Color.parseColor("#3B82F6"))
            } else {
                icoRadioBtn.text = icoRadioBtn.context.getString(R.string.ico_radio_button)
                icoRadioBtn.setTextColor(Color.parseColor("#A0A3A9"))
            }
            // For example, name "Gold" and code "A12" produce "Gold A12".
            cardTitle.text = "${item.cardName} ${item.cardCode}"

            // The same drawable serves as the loader's fallback argument and as the image set in
            // onError.
            val defaultImgRes = com.torlanix.R.drawable.default_member_card

            ImageLoader.getInstance(this@CardPointTransferItemListViewHolder.context)
                .loadImageWithCallback(item.cardPic, ivCardPic, defaultImgRes, object : Callback {
                    override fun onSuccess() {
                        // nothing to do
                    }

                    override fun onError(e: Exception?) {
                        // On a load failure, the default card image is set explicitly on the image
                        // view.
                        ivCardPic.setImageDrawable(ContextCompat.getDrawable(context, defaultImgRes))
                    }
                })
        }

        // The listener is reassigned on every bind, so a recycled row reports the item it
        // currently shows.
        itemView.setOnClickListener {
            onItemClickListener.invoke(item)
        }
    }
}
