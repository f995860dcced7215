/*
 * Shows which banks and card brands a chosen payment option accepts. newInstance packs a
 * DisplayPayType into the arguments, and onCreate reads it back under the same key. onCreateView
 * then picks a variant: installment details when an installment type is present, otherwise the
 * limited-bank list for a credit option. In both cases the card brands come from the matching
 * payTypeList entry and are drawn by CreditCardBrandView.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView

class BankListFragment : ActionBarFragment() {

    companion object {
        /**
         * displayPayType may be null; the fragment then shows neither variant and an empty brand
         * view.
         */
        fun newInstance(displayPayType: DisplayPayType?): BankListFragment {
            val bankListFragment = BankListFragment()
            val args = Bundle().apply {
                // This key must match the one read in onCreate, or displayPayType stays null.
                putParcelable("com.extra.shopinstallmentlist", displayPayType)
            }
            bankListFragment.arguments = args

            return bankListFragment
        }
    }

    private var displayPayType: DisplayPayType? = null

    override fun onAttach(context: Context) {
        // Only a ContentFragmentHolderActivity host is told about the attach; any other host is
        // left alone.
        super.onAttach(context)
        (context as? ContentFragmentHolderActivity)?.onFragmentAttached()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            displayPayType = it.getParcelable("com.extra.shopinstallmentlist")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.banklist_layout, container, false)

        val tvBankListTitle = view.findViewById<TextView>(R.id.tv_bank_list_title)
        val tvBankList = view.findViewById<TextView>(R.id.tv_bank_list)

        // Installment is tested first, so an option with both an installment type and limited
        // banks shows the installment variant. With neither, the title, icon and both text views
        // keep whatever the layout gives them.
        when {
            displayPayType.isInstallmentPayType() -> {
                setActionBarTitle(com.torlanix.R.string.installment_creditcard_installment)

                // A type that reports interest gets the staging icon; one without interest, or
                // with the flag null, gets the zero-percent icon.
                val isExempt = displayPayType?.installmentType?.isHasInterest == true
                if (isExempt) {
                    val iconRes = com.torlanix.R.drawable.icon_delivery_staging
                    tvBankListTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                } else {
                    val iconRes = com.torlanix.R.drawable.icon_delivery_zeropercent
                    tvBankListTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                }

                // A missing installment count or interest name is passed as an empty string, so
                // the format still fills.
                val zeroInterestText = getString(
                    com.torlanix.R.string.installment_total_bank_count_with_interest,
                    displayPayType?.installmentType?.installmentDef?.toString() ?: "",
                    displayPayType?.installmentType?.getInterestDisplayName() ?: ""
                )
                tvBankListTitle.text = zeroInterestText
                tvBankList.text = StringUtils.makeBulletList(displayPayType?.installmentType?.bankList ?: listOf())
            }
            displayPayType.isCreditPayType() -> {
                setActionBarTitle(com.torlanix.R.string.delivery_cathay_pay)

                val iconRes = com.torlanix.R.drawable.icon_delivery_staging
                tvBankListTitle.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                tvBankListTitle.setText(com.torlanix.R.string.credit_card_available_banks)
                tvBankList.text = StringUtils.makeBulletList(displayPayType?.limitedBanks ?: listOf())
            }
        }

        val creditCardBrandView = view.findViewById<CreditCardBrandView>(R.id.credit_card_brand_view)
        // Brands come from the first payTypeList entry whose statisticsTypeDef equals the option's
        // own. No match or no list gives an empty list, which just clears the brand view.
        val creditCardBrandList: List<CreditCardBrand?> = displayPayType?.payTypeList
            ?.firstOrNull {
                it.statisticsTypeDef == displayPayType?.statisticsTypeDef
            }
            ?.creditCardBrandList
            ?: listOf()
        // No numberPerRow is passed, so the icons go into the wrapping flex layout.
        creditCardBrandView.showBrands(creditCardBrandList.filterNotNull())

        return view
    }

    private fun DisplayPayType?.isInstallmentPayType(): Boolean {
        return this?.installmentType != null
    }

    private fun DisplayPayType?.isCreditPayType(): Boolean {
        // A null or empty limitedBanks list does not count as a credit option.
        return this?.limitedBanks?.isNotEmpty() ?: false
    }
}
