/*
 * Fills one list row from a ForgottenMemberCardItemWrapper. It sets the selection icon glyph and
 * colour from isSelected, the expiry and name text, and the card image. A tap passes the bound
 * item to the listener the adapter installed. The holder never changes its own look on a click.
 * Instead the adapter flips the flag and calls notifyItemChanged, and that calls bind again.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.databinding.ForgottenMemberCardBindItemBinding
import com.torlanix.module.base.R
import com.squareup.picasso.Callback

class ForgottenMemberCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    internal var listener: ((ForgottenMemberCardItemWrapper) -> Unit)? = null

    private fun invokeListener(item: ForgottenMemberCardItemWrapper) {
        listener?.invoke(item)
    }

    fun bind(data: ForgottenMemberCardItemWrapper) {
        // A fresh binding is built over the recycled itemView on each bind, rather than one being
        // kept on the holder.
        with(ForgottenMemberCardBindItemBinding.bind(itemView)) {
            checkboxIcon.run {
                // A selected row gets the success glyph in dark sky blue. An unselected row gets
                // the check glyph in 40% black.
                if (data.isSelected) {
                    text = context.getString(R.string.ico_success)
                    setTextColor(context.getColor(R.color.dark_sky_blue))
                } else {
                    text = context.getString(R.string.ico_check)
                    setTextColor(context.getColor(R.color.cms_color_black_40))
                }
            }
            memberCardExpiredTextView.text = data.expiredDate
            memberCardTitleTextView.text = data.name
            ImageLoader.getInstance(context).loadImageWithCallback(
                data.imageUrl,
                memberCardImageView,
                com.torlanix.R.drawable.default_member_card,
                object : Callback {
                    override fun onSuccess() {
                    }

                    // A failed load swaps in the same default card drawable that was used as the
                    // placeholder.
                    override fun onError(e: Exception?) {
                        memberCardImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                com.torlanix.R.drawable.default_member_card
                            )
                        )
                    }
                }
            )
            // The listener is reset on every bind so that a recycled holder reports the item it
            // now shows, not an earlier one.
            itemView.setOnClickListener {
                invokeListener(data)
            }
        }
    }

    fun setOnItemClickListener(listener: (ForgottenMemberCardItemWrapper) -> Unit) {
        this.listener = listener
    }
}
