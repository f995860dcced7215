/*
 * Defines the row holders for the store coupon list, each bound by the adapter from a
 * PhpCouponItem. Only NormalViewHolder fills its views: it loads the coupon image, writes the name
 * and shop, masks used or sold-out coupons, shows or hides the quantity, picks an end date by
 * adapter type and reports taps to the listener. Because rows are recycled, every bind resets the
 * mask visibility and replaces the click listener. The section, show-more and unknown holders show
 * static layouts and leave bind empty.
 */
package com.torlanix.module.coupon.ui.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.TorlaNixApp
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

abstract class StoreCouponListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: PhpCouponItem, imageLoader: ImageLoader, index: Int)

    class NormalViewHolder(
        private val view: View,
        private val itemClickListener: StoreCouponListAdapter.CouponListItemClick?,
        private val adapterType: Int
    ) : StoreCouponListViewHolder(view) {

        // Views are looked up once per holder and reused on every rebind.
        private val image: ImageView = view.findViewById(R.id.store_coupon_ticket_img)
        private val shopNameView: TextView = view.findViewById(R.id.store_coupon_ticket_shop_name)
        private val titleView: TextView = view.findViewById(R.id.store_coupon_ticket_title)
        private val quantityView: TextView = view.findViewById(R.id.store_coupon_ticket_qty)
        private val disableMask: ImageView = view.findViewById(R.id.store_coupon_ticket_disable_mask)
        private val statusMaskView: TextView = view.findViewById(R.id.store_coupon_ticket_status_mask)
        private val endTimeView: TextView = view.findViewById(R.id.store_coupon_ticket_end_time)

        private val tagTextView: TextView = view.findViewById(R.id.store_coupon_ticket_tag_text)

        override fun bind(data: PhpCouponItem, imageLoader: ImageLoader, index: Int) {
            imageLoader.loadImageOrBlur(StringUtils.blankToDefault(data.content.uuid, ""), image)

            CmsColor.getInstance().applyGeneralTagStyle(tagTextView)

            titleView.text = data.coupon.name
            shopNameView.text = data.shop.title

            // A used coupon takes priority over every other state and shows the tick mask whatever
            // the adapter type; the sold-out mask is checked only for adapter type 0.
            if (data.coupon.user_usage_status) {
                disableMask.visibility = View.VISIBLE
                statusMaskView.visibility = View.VISIBLE
                statusMaskView.setText(com.torlanix.R.string.coupon_list_alreadyuse)
                statusMaskView.setCompoundDrawablesWithIntrinsicBounds(com.torlanix.R.drawable.icon_coupon_tick, 0, 0, 0)
                statusMaskView.compoundDrawablePadding =
                    UiUtils.dpToPx(3f, TorlaNixApp.getResources2().displayMetrics)
            } else if (adapterType == 0) {
                if (isSoldOut(data)) {
                    disableMask.visibility = View.VISIBLE
                    statusMaskView.visibility = View.VISIBLE
                    statusMaskView.setText(com.torlanix.R.string.coupon_already_out_of_ticket)
                    // Clears the tick icon that a recycled row may still carry from a used coupon.
                    statusMaskView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    disableMask.visibility = View.GONE
                    statusMaskView.visibility = View.GONE
                }
            } else {
                disableMask.visibility = View.GONE
                statusMaskView.visibility = View.GONE
            }

            // The type is compared with a localized string resource. Unlimited coupons hide the
            // quantity but keep its space, and its text is still set below.
            if (data.coupon.type == TorlaNixApp.getContext().getString(com.torlanix.R.string.coupon_type_unlimited)) {
                quantityView.visibility = View.INVISIBLE
            } else {
                quantityView.visibility = View.VISIBLE
            }

            quantityView.text = String.format(
                TorlaNixApp.getResources2().getString(com.torlanix.R.string.coupon_total_count),
                data.coupon.count_limit.toString()
            )

            // Type 0 shows the last day to take the coupon, from end_date; type 1 shows the last
            // day to use it, from use_end_date; other types show nothing.
            val endTimeStr = when (adapterType) {
                0 -> String.format(
                    TorlaNixApp.getResources2().getString(R.string.coupon_list_item_take_end_time),
                    formatDate(data.end_date)
                )
                1 -> String.format(
                    TorlaNixApp.getResources2().getString(R.string.coupon_list_item_use_end_time),
                    formatDate(data.coupon.use_end_date)
                )
                else -> ""
            }
            endTimeView.text = endTimeStr

            // Reset on each bind so the tap reports the coupon now shown; with no listener the tap
            // does nothing.
            view.setOnClickListener {
                itemClickListener?.onItemClick(data)
            }
        }

        // Reparses the date-time string with one pattern resource and writes it with the date-only
        // one, both in the device's default locale; text that fails to parse comes back unchanged.
        fun formatDate(dateString: String): String {
            return try {
                val oldLocalFormat = SimpleDateFormat(
                    TorlaNixApp.getResources2().getString(com.torlanix.R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault()
                )
                val newLocalFormat = SimpleDateFormat(
                    TorlaNixApp.getResources2().getString(com.torlanix.R.string.date_format_yyyy_mm_dd),
                    Locale.getDefault()
                )
                newLocalFormat.format(oldLocalFormat.parse(dateString))
            } catch (e: ParseException) {
                dateString
            }
        }

        // Sold out when the coupon is disabled or count_limit is not above usage_limit: a
        // count_limit of 100 with a usage_limit of 100 is sold out, while 100 with 99 is not.
        fun isSoldOut(data: PhpCouponItem): Boolean {
            val couponElement = data.coupon
            return (!couponElement.isEnabled
                    || couponElement.count_limit <= couponElement.usage_limit)
        }
    }

    class CouponSectionViewHolder(itemView: View) : StoreCouponListViewHolder(itemView) {
        override fun bind(data: PhpCouponItem, imageLoader: ImageLoader, index: Int) {
        }
    }

    class UnknownCouponViewHolder(itemView: View) : StoreCouponListViewHolder(itemView) {
        override fun bind(data: PhpCouponItem, imageLoader: ImageLoader, index: Int) {
        }
    }

    /**
     * The more button's listener is set in the adapter's onCreateViewHolder, so bind has nothing
     * to add.
     */
    class CouponShowMoreViewHolder(itemView: View) : StoreCouponListViewHolder(itemView) {
        override fun bind(data: PhpCouponItem, imageLoader: ImageLoader, index: Int) {
        }
    }
}
