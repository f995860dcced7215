/*
 * Shows payment channels as rows with a remote logo, a display name and a rounded background whose
 * fill, stroke and text colour mark whether the row's channel key equals the adapter's selected
 * key. The selected key lives in the adapter and is shared by every holder. A click stores the
 * clicked key, calls the caller's callback, then rebinds all rows so that both the old and the new
 * selection repaint. DiffCallback treats rows with equal channel keys as the same item.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.paychannel

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.module.shoppingcart.R

/**
 * selectedChannel starts as the key chosen by the caller, is replaced on each click, and is only
 * read during bind.
 */
internal class PayChannelAdapter(
    private var selectedChannel: String,
    private val onClick: (data: ChannelSettingDetail) -> Unit,
) : ListAdapter<ChannelSettingDetail, PayChannelAdapter.ChannelViewHolder>(DiffCallback) {

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val channelImage: ImageView = itemView.findViewById(R.id.pay_channel_image)
        private val channelText: TextView = itemView.findViewById(R.id.pay_channel_text)

        fun bind(data: ChannelSettingDetail) {
            ImageLoader.getInstance(itemView.context)
                .loadImageWithCallback(
                    "https:${data.imagePath}",
                    channelImage,
                    R.drawable.icon_bank_channel_default,
                    object : Callback {
                        override fun onSuccess() {
                            // no op
                        }

                        override fun onError(e: Exception?) {
                            // no op
                        }
                    }
                )
            channelText.text = data.displayName
            // The listener is set again on every bind, so a recycled holder always captures its
            // current item.
            itemView.setOnClickListener {
                // A null key is stored as an empty string.
                selectedChannel = data.channelKey.orEmpty()
                onClick(data)
                // A full refresh is needed because the list itself is unchanged, so a diff would
                // find nothing; only the selection moved, and both affected rows must rebind.
                notifyDataSetChanged()
            }

            // This flag drives all three colour choices below.
            val isSelectedItem = data.channelKey == selectedChannel

            (ResourcesCompat.getDrawable(
                itemView.resources,
                com.torlanix.R.drawable.bg_round_corner_submit_btn,
                itemView.resources.newTheme(),
            ) as? GradientDrawable)?.let {
                // Drawables loaded from the same resource share state, so without mutate the
                // colours set here would also change every other row's background.
                it.mutate()
                it.setColor(
                    itemView.context.getColor(
                        if (isSelectedItem) {
                            com.torlanix.module.base.R.color.cms_color_lightBlue
                        } else {
                            com.torlanix.module.base.R.color.cms_color_black_200
                        },
                    ),
                )
                // The stroke is 1dp, converted to pixels for the current screen density.
                it.setStroke(
                    UiUtils.dpToPx(1f, itemView.resources.displayMetrics),
                    itemView.context.getColor(
                        if (isSelectedItem) {
                            com.torlanix.module.base.R.color.cms_color_regularBlue
                        } else {
                            com.torlanix.module.base.R.color.cms_color_black_220
                        },
                    ),
                )
                // If the resource is not a GradientDrawable, the cast yields null and the previous
                // background stays.
                itemView.background = it
            }
            channelText.setTextColor(
                itemView.context.getColor(
                    if (isSelectedItem) {
                        com.torlanix.module.base.R.color.cms_color_regularBlue
                    } else {
                        com.torlanix.module.base.R.color.cms_color_black
                    },
                ),
            )
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.shopping_cart_pay_channel_view, parent, false),
        )
    }

    companion object DiffCallback : DiffUtil.ItemCallback<ChannelSettingDetail>() {
        override fun areItemsTheSame(
            oldItem: ChannelSettingDetail,
            newItem: ChannelSettingDetail,
        ): Boolean {
            // Two items whose keys are both null also count as the same item.
            return oldItem.channelKey == newItem.channelKey
        }

        override fun areContentsTheSame(
            oldItem: ChannelSettingDetail,
            newItem: ChannelSettingDetail,
        ): Boolean {
            // Uses ChannelSettingDetail's equals, so any field change rebinds the row.
            return oldItem == newItem
        }
    }
}
