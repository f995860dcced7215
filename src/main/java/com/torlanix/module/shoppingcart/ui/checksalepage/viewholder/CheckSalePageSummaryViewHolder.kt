/*
 * Fills the cart summary card in the checkout list. bind runs a fixed series of update steps, and
 * each one reads the SummaryWrapper and either shows a formatted amount or hides its row. The
 * discount rows share showDiscountRow, which makes the row visible and formats the amount as a
 * discount. Every row's visibility is set on each bind, so a recycled holder keeps no stale rows.
 * The currency note and its dialog are set once at construction, and a later bind may hide that
 * note.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import java.math.BigDecimal

/**
 * This is a view holder class for Shopping cart summary layout
 */
@StabilityInferred(parameters = 0)
class CheckSalePageSummaryViewHolder(itemView: View) : CheckSalePageBaseAdapter.ViewHolder<SummaryWrapper>(itemView) {

    /**
     * Each view is looked up once when the holder is created and then reused on every bind.
     */
    private var totalPrice: TextView = itemView.findViewById(R.id.sale_item_totalprice)
    private var discountSummary: TextView = itemView.findViewById(R.id.discount_summary)
    private var ecouponSummary: TextView = itemView.findViewById(R.id.ecoupon_summary)
    private var salePageCount: TextView = itemView.findViewById(R.id.summary_salepage_count)
    private var totalPayment: TextView = itemView.findViewById(R.id.summary_totalpayment)
    private var memberLevel: TextView = itemView.findViewById(R.id.member_level)
    private var memberDiscountSummary: TextView = itemView.findViewById(R.id.member_discount_summary)
    private var memberLevelName: TextView = itemView.findViewById(R.id.member_level_name)
    private var loyaltyPointSummary: TextView = itemView.findViewById(R.id.loyalty_point_summary)
    private var discountLayout: RelativeLayout = itemView.findViewById(R.id.discount_layout)
    private var ecouponLayout: RelativeLayout = itemView.findViewById(R.id.ecoupon_layout)
    private var loyaltyPointLayout: RelativeLayout = itemView.findViewById(R.id.loyalty_point_layout)
    private var memberDiscountLayout: RelativeLayout = itemView.findViewById(R.id.member_discount_layout)
    private var currencyDesc: TextView = itemView.findViewById(R.id.check_salepage_summary_currency_desc)

    init {
        // The click lambda captures this LocaleConfig, so the dialog names the same base currency
        // as the label.
        val localeConfig = LocaleConfig(itemView.context)
        currencyDesc.text = itemView.context.getString(
            R.string.shopping_cart_pay_use_ntd,
            localeConfig.baseCurrency
        )
        currencyDesc.setOnClickListener {
            DialogUtils.showMessageDialogWithClick(
                itemView.context, itemView.context.getString(
                    R.string.shopping_cart_pay_use_ntd_detail,
                    localeConfig.baseCurrency
                ), null
            )
        }
        // The money colour is applied once here rather than on each bind.
        totalPayment.setTextColor(CmsColor.getInstance().moneyColor)
    }

    /**
     * Each step writes its own views, so the order only sets which step runs first. The total
     * price is written first and the subtotal payment last.
     */
    override fun bind(wrapper: SummaryWrapper) {
        super.bind(wrapper)
        updateTotalPrice(wrapper)
        updateMemberDiscount(wrapper)
        updateNormalPromotionDiscount(wrapper)
        updateECouponDiscount(wrapper)
        updateLoyaltyPointDiscount(wrapper)
        updateSalePageCount(wrapper)
        updateMemberLevel(wrapper)
        updateTotalPayment(wrapper)
        hideCurrencyDesc()
    }

    @VisibleForTesting
    internal fun updateMemberDiscount(wrapper: SummaryWrapper) {
        val memberDiscount = wrapper.shoppingCartData.memberTierPromotionDiscount
        // Only a negative amount shows the row. For example, -50 shows "membership discount",
        // while 0 or a positive value hides the row.
        if (memberDiscount < BigDecimal.ZERO) {
            showDiscountRow(memberDiscountLayout, memberDiscountSummary, memberDiscount)
            memberLevelName.text =
                itemView.context.getString(R.string.shopping_cart_summary_membership_discount)
        } else {
            memberDiscountLayout.visibility = View.GONE
        }
    }

    @VisibleForTesting
    internal fun updateECouponDiscount(wrapper: SummaryWrapper) {
        // The row needs a selected coupon plus either an active code or coupon detail. If
        // eCouponDiscount is null, the row still shows, with zero.
        if ((wrapper.hasActiveECouponCode() || wrapper.hasECouponCouponDetail()) &&
            wrapper.hasSelectedECoupon()
        ) {
            showDiscountRow(
                ecouponLayout,
                ecouponSummary,
                wrapper.shoppingCartData.eCouponDiscount ?: BigDecimal.ZERO
            )
        } else {
            ecouponLayout.visibility = View.GONE
        }
    }

    @VisibleForTesting
    internal fun updateLoyaltyPointDiscount(wrapper: SummaryWrapper) {
        // With only points pay, the row shows totalPointsDiscount. With loyalty points in use,
        // checkoutDiscountPrice is added, so 20 and 30 give 50. Unlike the other rows, this one
        // has no sign check.
        if (wrapper.isLoyaltyPointUsing || wrapper.isUsingPointsPay) {
            var discountSum = wrapper.totalPointsDiscount
            if (wrapper.isLoyaltyPointUsing) {
                discountSum = discountSum.add(wrapper.checkoutDiscountPrice)
            }
            showDiscountRow(loyaltyPointLayout, loyaltyPointSummary, discountSum)
        } else {
            loyaltyPointLayout.visibility = View.GONE
        }
    }

    @VisibleForTesting
    internal fun updateNormalPromotionDiscount(wrapper: SummaryWrapper) {
        // A null discount counts as zero, so the row is hidden.
        val normalDiscount = wrapper.shoppingCartData.normalPromotionDiscount ?: BigDecimal.ZERO
        if (normalDiscount < BigDecimal.ZERO) {
            showDiscountRow(discountLayout, discountSummary, normalDiscount)
        } else {
            discountLayout.visibility = View.GONE
        }
    }

    @VisibleForTesting
    internal fun hideCurrencyDesc() {
        // This only ever hides the note and never sets it visible again.
        if (NyConfigV2.shouldHideCurrencyDesc()) {
            currencyDesc.visibility = View.GONE
        }
    }

    @VisibleForTesting
    internal fun updateSalePageCount(wrapper: SummaryWrapper) {
        val count = wrapper.shoppingCartData.totalSalePageCount
        // A count of 0 uses INVISIBLE, so the row keeps its space. A null count goes to the else
        // branch and is passed to the string as a null argument.
        if (count != null && count == 0) {
            salePageCount.visibility = View.INVISIBLE
        } else {
            salePageCount.visibility = View.VISIBLE
            val cntStr = count?.toString()
            salePageCount.text = itemView.context.getString(
                R.string.shoppingcart_shipping_qty_product,
                cntStr
            )
        }
    }

    @VisibleForTesting
    internal fun updateTotalPayment(wrapper: SummaryWrapper) {
        val totalPayment = wrapper.shoppingCartData.subTotalPayment
        this.totalPayment.text = PriceFormatHelper.parse(totalPayment).format().toString()
    }

    @VisibleForTesting
    internal fun updateTotalPrice(wrapper: SummaryWrapper) {
        val totalPrice = wrapper.totalPrice
        this.totalPrice.text = PriceFormatHelper.parse(totalPrice).format().toString()
    }

    private fun showDiscountRow(
        layout: RelativeLayout,
        summaryView: TextView,
        discount: BigDecimal
    ) {
        layout.visibility = View.VISIBLE
        // asDiscount is applied before format, so every discount row shares one display style.
        summaryView.text = PriceFormatHelper.parse(discount).asDiscount().format().toString()
    }

    @VisibleForTesting
    internal fun updateMemberLevel(wrapper: SummaryWrapper) {
        // The member card name appears only when the cart has a CRM shop contract.
        if (wrapper.shoppingCartData.hasCrmShopContract()) {
            memberLevel.visibility = View.VISIBLE
            memberLevel.text = wrapper.crmMemberCardName
        } else {
            memberLevel.visibility = View.GONE
        }
    }
}
