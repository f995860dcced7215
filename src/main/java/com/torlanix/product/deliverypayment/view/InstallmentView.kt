/*
 * Binds an installment payment row: it picks an icon from the pay type and interest flag, titles
 * it with the price-formatted display name, and lists the banks. A single bank is shown inline and
 * cannot expand, while several banks show a count and expand to a bullet list. A promotion is
 * looked up among the given settings by pay type.
 */
package com.torlanix.product.deliverypayment.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.torlanix.R
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.enumator.PayType
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

/**
 *  Installment
 */
internal class InstallmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExpandableView(context, attrs, defStyleAttr) {

    fun bindInstallments(
        bankListWrapper: BankListWrapper,
        pay: List<ShopPayTypeDisplaySettingDetail>
    ) {
        // The CathayPay check wins over hasInterest; otherwise interest-bearing plans get the
        // staging icon and interest-free ones the zero-percent icon.
        if (PayType.CathayPay.value.equals(bankListWrapper.payType, ignoreCase = true)) {
            icon.setImageResource(R.drawable.icon_delivery_creditcard)
        } else if (bankListWrapper.hasInterest) {
            icon.setImageResource(R.drawable.icon_delivery_staging)
        } else {
            icon.setImageResource(R.drawable.icon_delivery_zeropercent)
        }

        title.text = PriceFormatHelper.parseWordingPrice(bankListWrapper.displayName)
        // For example, three banks give the count text with "3" and an expandable list; an empty
        // list matches neither branch and leaves visibility and expandability unchanged.
        if (bankListWrapper.bankList.size == 1) {
            descriptionText.isVisible = true
            descriptionText.text = bankListWrapper.bankList[0]
            setIsExpandable(false)
        } else if (bankListWrapper.bankList.size > 1) {
            descriptionText.isVisible = true
            descriptionText.text = context.getString(
                R.string.salepage_paymentmethod_installment_bank_count,
                bankListWrapper.bankList.size.toString()
            )
            setIsExpandable(true)
        }
        expandableContent.text = StringUtils.makeBulletList(bankListWrapper.bankList)

        // Only the first setting whose payTypeDef matches, ignoring case, is considered; an
        // expired first match falls through to hidePromotion().
        pay.find {
            bankListWrapper.payType.equals(it.payTypeDef, ignoreCase = true)
        }?.let {
            if (it.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                showPromotion(it.displayText, it.colorCode, it.linkUrl)
                // Returns early so the hidePromotion() call below runs only when no live promotion
                // was found.
                return
            }
        }

        hidePromotion()
    }
}
