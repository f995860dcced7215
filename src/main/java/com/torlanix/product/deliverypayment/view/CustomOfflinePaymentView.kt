/*
 * Shows a custom offline payment row whose description stays on one ellipsized line until
 * expanded. Binding sets a fixed icon and title and resets the row to non-expandable. After
 * layout, a posted check turns expansion on only if the single line was cut off. Expanding here
 * lifts the description's line limit instead of showing the separate content area, and collapsing
 * restores one line.
 */
package com.torlanix.product.deliverypayment.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

/**
 * Custom Offline Payment
 */
internal class CustomOfflinePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExpandableView(context, attrs, defStyleAttr) {

    override fun collapse() {
        super.collapse()
        // Runs on every collapse, including the one triggered by setIsExpandable(false), so the
        // description returns to one line.
        descriptionText.maxLines = 1
    }

    override fun expand() {
        super.expand()
        // super.expand() made the content visible; hiding it again means expanding only reveals
        // the full description.
        expandableContent.isVisible = false
        descriptionText.maxLines = Integer.MAX_VALUE
    }

    fun bindCustomOfflinePayment(
        description: String,
        payDetail: ShopPayTypeDisplaySettingDetail?
    ) {
        // Because disabling calls collapse(), this also resets maxLines to 1 and rotates the
        // expand icon back to 0 before the new text is measured.
        setIsExpandable(false)

        icon.setImageResource(R.drawable.ic_custom_offline_payment)
        title.setText(context.getString(R.string.pay_type_custom_offline))
        descriptionText.apply {
            isVisible = true
            text = description
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1

            // Posted because the text layout and its ellipsis counts exist only after the view has
            // been laid out.
            post {
                updateExpandableState(descriptionText, this@CustomOfflinePaymentView)
            }
        }

        expandableContent.apply {
            text = ""
            isVisible = false
        }

        // A promotion shows only while its end time is strictly later than the current clock; an
        // equal or earlier time hides it.
        if (payDetail != null && payDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            showPromotion(payDetail.displayText, payDetail.colorCode)
        } else {
            hidePromotion()
        }
    }

    companion object {
        // Only expandable when the single-line description is cut off
        private fun updateExpandableState(
            descriptionText: TextView,
            view: CustomOfflinePaymentView
        ) {
            if (descriptionText.layout.getEllipsisCount(descriptionText.lineCount - 1) > 0) {
                view.setIsExpandable(true)
            } else {
                view.setIsExpandable(false)
            }
        }
    }
}
