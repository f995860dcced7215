/*
 * Fills one delivery-option row in the checkout list from a DeliveryOtherOptionWrapper, and
 * reports taps on the row to the adapter's listener. bind first copies the wrapper's selection
 * onto itemView and the radio button. It then sets the separator and elevation and calls the three
 * public bind helpers. Those helpers read itemView.isSelected to choose bold text, colours and tag
 * styling, so calling them on their own before bind has set the selection gives styling for the
 * previous state.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.TorlaNixElevation
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.TagSpan
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShippingFeeProcessor
import com.torlanix.stringdecorate.BoldStringDecorate
import com.torlanix.stringdecorate.EndOfString

@StabilityInferred(parameters = 0)
class NormalDeliveryOtherOptionViewHolder(
    itemView: View,
    private val optionClickListener: ShoppingCartDeliveryOtherOptionAdapter.OnOtherOptionClickListener
) : IDeliveryOtherOptionViewHolder(itemView) {
    /**
     * Replaces any layout params from inflation so the row always spans the parent's width and
     * wraps its content height.
     */
    init {
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private val radioButton: RadioButton = itemView.findViewById(R.id.other_option_radiobtn)
    private val displayNameText: TextView = itemView.findViewById(R.id.other_option_displayname)
    private val descriptionText: TextView = itemView.findViewById(R.id.other_option_description)
    private val feeText: TextView = itemView.findViewById(R.id.other_option_fee)
    private val discountHintText: TextView = itemView.findViewById(R.id.other_option_discount_hint)
    private val separatorLine: View = itemView.findViewById(R.id.other_option_seperate_line)

    override fun bind(position: Int, deliveryOtherOptionWrapper: DeliveryOtherOptionWrapper) {
        val deliveryType = deliveryOtherOptionWrapper.deliveryType
        // This must run before the bind helpers below, because each of them reads
        // itemView.isSelected rather than the wrapper.
        itemView.setSelected(deliveryOtherOptionWrapper.isSelected)
        radioButton.isChecked = deliveryOtherOptionWrapper.isSelected

        // positions 2 and 3 hide the separator line
        when (deliveryOtherOptionWrapper.position) {
            // INVISIBLE keeps the line's space, so these rows stay the same height as rows that
            // show it; the wrapper's own position field decides, not the adapter position passed
            // to bind.
            2, 3 -> separatorLine.visibility = View.INVISIBLE
            else -> separatorLine.visibility = View.VISIBLE
        }

        TorlaNixElevation.applyElevation(itemView)

        // A null type name becomes an empty string, so the name view is cleared rather than
        // keeping text from a recycled row.
        val typeName = deliveryType.typeName.orEmpty()

        // display name
        bindDisplayName(typeName)

        // Shipping Fee
        bindFee(deliveryType)

        bindDescription(deliveryType)

        // The listener is set again on every bind, so a recycled view reports the wrapper it
        // currently shows.
        itemView.setOnClickListener { onOptionClicked(deliveryOtherOptionWrapper, it) }
    }

    fun bindDisplayName(typeName: String) {
        if (itemView.isSelected()) {
            val highlightText = BoldStringDecorate(EndOfString(typeName)).decorate()
            displayNameText.text = highlightText
        } else {
            displayNameText.text = typeName
        }
    }

    fun bindFee(deliveryType: DeliveryType) {
        feeText.text = ShippingFeeProcessor.formatShippingFee(
            itemView.context,
            deliveryType.totalFee
        )
        // Only an id of exactly 0L hides the discount hint; any other value, including a negative
        // one, shows it.
        if (deliveryType.shippingCouponSlaveId == 0L) {
            discountHintText.visibility = View.GONE
        } else {
            discountHintText.visibility = View.VISIBLE
        }
        // The fee and the discount hint share one colour: the CMS money colour when selected,
        // plain black otherwise.
        val textColor = if (itemView.isSelected()) {
            CmsColor.getInstance().getMoneyColor()
        } else {
            ContextCompat.getColor(itemView.context, com.torlanix.module.base.R.color.cms_color_black)
        }
        feeText.setTextColor(textColor)
        discountHintText.setTextColor(textColor)
    }

    fun bindDescription(deliveryType: DeliveryType) {
        val description: CharSequence = PriceFormatHelper.parseWordingPrice(deliveryType.description)
        val truncateText: CharSequence = if (deliveryType.canBookingPickupDate()) {
            val pickupString: String = itemView.context.resources.getString(R.string.shoppingcart_can_book_pickup_date)
            // The pickup label is joined to the description with no separator; for example, a
            // 6-character label puts the tag span on characters 0 to 6 and leaves the description
            // unstyled.
            val spannableString = SpannableStringBuilder(pickupString + description)
            // The selection state picks the text and background colour resources for the tag,
            // yellow-backed when selected and grey otherwise.
            val (textColorInt, backgroundColorInt) = when (itemView.isSelected) {
                true -> com.torlanix.module.base.R.color.cms_color_black_20 to com.torlanix.module.base.R.color.cms_color_regularYellow
                else -> com.torlanix.module.base.R.color.cms_color_black_735 to com.torlanix.module.base.R.color.cms_color_black_94
            }
            // The dp sizes are converted to pixels with the current display metrics, so the tag
            // scales with screen density.
            spannableString.setSpan(
                TagSpan(
                    Paint.Style.FILL_AND_STROKE,
                    ContextCompat.getColor(itemView.context, textColorInt),
                    ContextCompat.getColor(itemView.context, backgroundColorInt),
                    UiUtils.dpToPx(10f, itemView.context.resources.displayMetrics).toFloat(),
                    UiUtils.dpToPx(5f, itemView.context.resources.displayMetrics),
                    UiUtils.dpToPx(2f, itemView.context.resources.displayMetrics)
                ),
                0,
                pickupString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString
        } else {
            description
        }
        descriptionText.text = truncateText
    }

    private fun onOptionClicked(deliveryOtherOptionWrapper: DeliveryOtherOptionWrapper, view: View) {
        optionClickListener.onOptionClick(deliveryOtherOptionWrapper)
    }
}
