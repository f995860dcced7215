/*
 * Builds the delivery and payment section of a product page by appending rows to one vertical
 * LinearLayout, reading the shop's pay and shipping profiles from a DeliveryPaymentDataWrapper.
 * addPayTypeViews walks the pay profiles in index order, maps each to a PayType and hands it to a
 * row builder. The builder may be a plain icon-and-title row, an installment view, a pay-later
 * view, a description view or a custom offline view, each matched to its promotion detail.
 * addShippingViews does the same for shipping profiles after a divider and title, and may insert a
 * shipping-coupon hint first. Every builder appends straight to the shared container, so rows show
 * in the order the methods are called, and expandable rows collapse their siblings on click
 * through collapseOtherViews.
 */
package com.torlanix.product.deliverypayment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.payPromotionWebFragmentEntry
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.enumator.PayType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.databinding.ProductDeliverypaymentShippingBinding
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.deliverypayment.view.CustomOfflinePaymentView
import com.torlanix.product.deliverypayment.view.ExpandableDescriptionPaymentView
import com.torlanix.product.deliverypayment.view.ExpandableView
import com.torlanix.product.deliverypayment.view.InstallmentView
import com.torlanix.product.deliverypayment.view.PayLaterPaymentView
import com.torlanix.shoppingcart.ShippingProfileDef
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.wallet.WalletLauncher
import com.squareup.picasso.Callback

/**
 * Keeps no state besides the four references below and never clears the container, so calling an
 * add method twice appends its rows twice.
 */
class DeliveryPaymentViewController(
    mLinear: LinearLayout,
    mContext: Context,
    mStrategy: DeliveryPaymentDataWrapper
) {
    /**
     * Declared nullable, so each inflating builder returns early when it is null and that row is
     * simply skipped.
     */
    val inflater: LayoutInflater? = LayoutInflater.from(mContext)
    /**
     * The single parent that every row is appended to; collapseOtherViews scans its children, so
     * any ExpandableView placed here by other code is also collapsed.
     */
    val container: LinearLayout = mLinear
    /**
     * Source of the profile counts, per-index definitions and lists that drive both
     * addPayTypeViews and addShippingViews.
     */
    val dataWrapper: DeliveryPaymentDataWrapper = mStrategy
    val context: Context = mContext

    /**
     * The container must already carry a LayoutTransition, because the property is read without a
     * null check and a LinearLayout without one makes construction throw. Enabling the changing
     * type lets rows animate when they resize, as on expand and collapse.
     */
    init {
        // 4 = LayoutTransition.CHANGING
        mLinear.layoutTransition.enableTransitionType(4)
    }

    /**
     * Appends the payment title, then one group of views per pay profile index, chosen by the
     * PayType decoded from that index's profile definition. The pay list holds per-type promotion
     * settings; each builder looks up its own entry, so a type without an entry gets a row with no
     * promotion.
     */
    fun addPayTypeViews(
        pay: List<ShopPayTypeDisplaySettingDetail>
    ) {
        // With no pay profiles nothing is added, not even the section title.
        if (this.dataWrapper.payProfileTypeDefCount <= 0) {
            return
        }
        addSectionTitle(R.string.product_payment_desc_title)
        var i = 0
        // The count is read once before the loop and fixes the indices visited; for example, a
        // count of 3 visits indices 0, 1 and 2.
        val n: Int = this.dataWrapper.payProfileTypeDefCount
        while (i < n) {
            // Definitions that PayType.from maps to a type not listed below fall into the empty
            // else branch and produce no row.
            when (val type = PayType.from(this.dataWrapper.getPayProfileTypeDef(i))) {
                PayType.CathayPay -> {
                    // CathayPay views come from the whole profile list rather than from index i,
                    // and every CathayPay profile in that list gets its own installment view.
                    addCathayPayViews(pay)
                }

                PayType.CreditCardInstallment -> {
                    // Installment views are built from installmentList, one per entry, independent
                    // of index i.
                    addInstallmentViews(pay)
                }

                PayType.StoreCredit -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_store_credit, this.context.getString(R.string.delivery_store_credit), type,
                        pay
                    )
                }

                PayType.WeChatPayHK -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_wechatpayhk,
                        this.context.getString(R.string.pay_type_wechatpayhk),
                        type,
                        pay
                    )
                }

                PayType.AliPayHK -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_alipayhk,
                        this.context.getString(R.string.pay_type_alipayhk),
                        type,
                        pay
                    )
                }

                PayType.EasyWallet -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_easywallet,
                        this.context.getString(R.string.pay_type_easywallet),
                        type,
                        pay
                    )
                }

                PayType.OpenWallet -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_openpointwallet,
                        this.context.getString(R.string.pay_type_openwallet),
                        type,
                        pay
                    )
                }

                PayType.ATM -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_atm, this.context.getString(R.string.delivery_atm), type,
                        pay
                    )
                }

                PayType.CashOnDelivery -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_cashondelivery,
                        this.context.getString(R.string.delivery_cash_on_delivery),
                        type,
                        pay
                    )
                }

                PayType.Family -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_fami, this.context.getString(R.string.delivery_family), type,
                        pay
                    )
                }

                PayType.OKmart -> {
                    addPaymentRow(
                        R.drawable.ic_delivery_shipping_ok_mart,
                        this.context.getString(R.string.delivery_okmart),
                        type,
                        pay
                    )
                }

                PayType.CreditCardOnce -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_creditcard, this.context.getString(R.string.delivery_creditcard),
                        type, pay
                    )
                }

                PayType.SevenEleven -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_711, this.context.getString(R.string.delivery_711), type,
                        pay
                    )
                }

                PayType.LinePay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_line, this.context.getString(R.string.delivery_line_pay),
                        type, pay
                    )
                }

                PayType.GlobalPay -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_ewallet, this.context.getString(R.string.delivery_online_payment),
                        type, pay
                    )
                }

                PayType.CustomOfflinePayment -> {
                    // The offline view receives the display detail whose payTypeDef equals the
                    // CustomOfflinePayment value ignoring case, or null when none matches.
                    val payDetail = findPayDetail(PayType.CustomOfflinePayment.value, pay)
                    addCustomOfflinePaymentView(payDetail)
                }

                PayType.PayMe -> {
                    addPaymentRow(
                        R.drawable.ic_icon_pay_type_payme,
                        this.context.getString(R.string.pay_type_payme),
                        type,
                        pay
                    )
                }

                PayType.PoyaPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_poya,
                        this.context.getString(R.string.pay_type_poyapay),
                        type,
                        pay
                    )
                }

                PayType.Aftee -> {
                    // Pay-later rows get both the profile, looked up in payProfileTypeList
                    // (treated as empty when null), and the promotion detail. Each is matched on
                    // the type value ignoring case, and either may be null.
                    addPayLaterView(
                        R.drawable.icon_pay_aftee,
                        this.context.getString(R.string.pay_type_aftee),
                        findPayProfile(type.value, this.dataWrapper.payProfileTypeList ?: emptyList()),
                        findPayDetail(type.value, pay)
                    )
                }

                PayType.Atome -> {
                    addPayLaterView(
                        R.drawable.icon_pay_atome,
                        this.context.getString(R.string.pay_type_atome),
                        findPayProfile(type.value, this.dataWrapper.payProfileTypeList ?: emptyList()),
                        findPayDetail(type.value, pay)
                    )
                }

                PayType.RazerPay -> {
                    addPayLaterView(
                        R.drawable.icon_pay_type_razer,
                        this.context.getString(R.string.pay_type_razorpay),
                        findPayProfile(type.value, this.dataWrapper.payProfileTypeList ?: emptyList()),
                        findPayDetail(type.value, pay)
                    )
                }

                // QFPay and TwoCTwoP share one expandable view titled with the generic online
                // payment string. The profile's declaration is passed as its description, so a
                // missing profile passes null there.
                PayType.QFPay, PayType.TwoCTwoP -> {

                    val view = ExpandableDescriptionPaymentView(context)
                    view.bindPayment(
                        this.context.getString(R.string.delivery_online_payment), findPayProfile(
                            type.value,
                            this.dataWrapper.payProfileTypeList
                                ?: emptyList()
                        )?.declaration,
                        "",
                        findPayDetail(
                            type.value,
                            pay
                        )
                    )

                    // Expanding this view closes every other expandable row in the container.
                    view.setOnClickListener { v -> collapseOtherViews(v) }
                    container.addView(view)
                }

                PayType.BoCPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_boc,
                        this.context.getString(R.string.pay_type_bocpay),
                        type,
                        pay
                    )
                }

                PayType.UnionPay_EftPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_unionpay,
                        this.context.getString(R.string.pay_type_union_pay),
                        type,
                        pay
                    )
                }

                PayType.GooglePay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_googlepay,
                        this.context.getString(R.string.pay_type_googlepay),
                        type,
                        pay
                    )
                }

                PayType.PXPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_pxpay,
                        this.context.getString(R.string.pay_type_pxpay),
                        type,
                        pay
                    )
                }

                PayType.PXPayPlus -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_pxpayplus,
                        this.context.getString(R.string.pay_type_pxpayplus),
                        type,
                        pay
                    )
                }

                PayType.PlusPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_pluspay,
                        this.context.getString(R.string.pay_type_pluspay),
                        type,
                        pay
                    )
                }

                PayType.JKOPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_jkopay,
                        this.context.getString(R.string.pay_type_jkopay),
                        type,
                        pay
                    )
                }

                PayType.HiLife -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_hilife,
                        this.context.getString(R.string.pay_type_hilife),
                        type,
                        pay
                    )
                }

                PayType.Wallet -> {
                    // A Wallet row is added only when WalletLauncher reports enabled, a Wallet
                    // profile exists and it has a display string; the title is that string rather
                    // than a resource.
                    if (WalletLauncher.isEnabled()) {
                        findPayProfile(type.value, this.dataWrapper.payProfileTypeList ?: emptyList())
                            ?.let {
                                // The wallet error icon is passed as the resource id together with
                                // the profile's icon URL. When the URL is null, addPaymentRow sets
                                // that resource directly; otherwise it hands both to ImageLoader.
                                it.displayString?.let { displayString ->
                                    addPaymentRow(
                                        R.drawable.icon_wallet_error,
                                        displayString,
                                        type,
                                        pay,
                                        it.extraInfo?.iconUrl
                                    )
                                }
                            }
                    }
                }

                PayType.FamilyMartOnlinePay -> {
                    addPaymentRow(
                        R.drawable.ic_icon_pay_tpye_fami,
                        this.context.getString(R.string.pay_type_fami_pay),
                        type,
                        pay
                    )
                }

                PayType.ICashPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_icashpay,
                        this.context.getString(R.string.pay_type_icashpay),
                        type,
                        pay
                    )
                }

                // The AsiaPay and direct variants share one icon and title, but addPaymentRow
                // still matches the promotion detail to the exact variant, so each keeps its own
                // promotion.
                PayType.GrabPay_AsiaPay, PayType.GrabPay -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_grabpay,
                        this.context.getString(R.string.pay_type_grabpay),
                        type,
                        pay
                    )
                }

                PayType.Boost_AsiaPay, PayType.Boost -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_boost,
                        this.context.getString(R.string.pay_type_boost),
                        type,
                        pay
                    )
                }

                PayType.TNG_AsiaPay, PayType.TNG -> {
                    addPaymentRow(
                        R.drawable.icon_pay_type_tng, this.context.getString(R.string.pay_type_tng),
                        type, pay
                    )
                }

                // Online banking uses the pay-later view, so it gets the same profile and detail
                // lookups as Aftee and Atome.
                PayType.OnlineBank, PayType.OnlineBanking_AsiaPay -> {
                    addPayLaterView(
                        R.drawable.icon_pay_type_online_bank,
                        this.context.getString(R.string.pay_type_online_bank),
                        findPayProfile(type.value, this.dataWrapper.payProfileTypeList ?: emptyList()),
                        findPayDetail(type.value, pay)
                    )
                }

                // All four card processors listed here show the same card icon and the same stripe
                // title.
                PayType.CheckoutDotCom, PayType.CreditCardOnce_AsiaPay, PayType.CreditCardOnceStripe,
                PayType.CreditCardOnce_Razer,
                -> {
                    addPaymentRow(
                        R.drawable.icon_delivery_creditcard, this.context.getString(R.string.delivery_stripe_pay),
                        type, pay
                    )
                }

                PayType.CreditCardOnce_Cybersource -> {
                    // Passing null as the icon hides the image in addPaymentRow, so this card row
                    // shows text only.
                    addPaymentRow(
                        null, this.context.getString(R.string.delivery_stripe_pay),
                        type, pay
                    )
                }

                else -> {}
            }
            // The index advances after every branch, including the empty else, so each profile
            // index is visited exactly once.
            i++
        }
    }

    /**
     * Returns the first display detail whose payTypeDef equals type ignoring case. A null
     * payTypeDef never matches, and an empty list gives null.
     */
    fun findPayDetail(
        type: String,
        payDetailList: List<ShopPayTypeDisplaySettingDetail>
    ): ShopPayTypeDisplaySettingDetail? {
        return payDetailList.firstOrNull { type.equals(it.payTypeDef, true) }
    }

    /**
     * Same lookup over pay profiles by payProfileTypeDef; callers pass an empty list when the
     * wrapper's list is null, which yields null.
     */
    fun findPayProfile(
        type: String,
        payProfileList: List<PayProfileType>
    ): PayProfileType? {
        return payProfileList.firstOrNull { type.equals(it.payProfileTypeDef, true) }
    }

    /**
     * Appends a divider, the delivery title, the optional coupon hint and one row per shipping
     * profile index. Each row's promotion detail is matched by shipping type id, not by its
     * position in the shipping list.
     */
    fun addShippingViews(shipping: List<ShopShippingTypeDisplaySettingDetail>?) {
        // With no shipping types, neither the divider nor the title is added.
        if (this.dataWrapper.shippingTypeCount <= 0) {
            return
        }
        addDividerLine()
        addSectionTitle(R.string.product_deliver_desc_title)
        // The coupon hint appears only when the wrapper reports the product as payable.
        if (this.dataWrapper.isPayable) {
            addShippingCouponHint()
        }
        for (i in 0 until this.dataWrapper.shippingTypeCount) {
            val shippingProfileDef = this.dataWrapper.getShippingProfileTypeDef(i)
            val shippingDetail =
                findShippingDetail(shipping, this.dataWrapper.getShippingTypeId(i))
            when (ShippingProfileDef.from(shippingProfileDef)) {
                ShippingProfileDef.Home -> {
                    // Home delivery billed by weight becomes a tappable row that opens the
                    // shipping fee page with the oversea flag false and shows no promotion. Home
                    // delivery with any other fee type gets the normal row with its promotion.
                    if (this.dataWrapper.getFeeTypeDef(i) == FeeTypeDef.WeightBilling) {
                        addOverseaShippingRow(
                            this.dataWrapper.getDisplayString(i),
                            ShippingProfileDef.Home.deliveryIconId, this.dataWrapper.getShippingTypeId(i), false
                        )
                    } else {
                        addShippingRow(
                            this.dataWrapper.getDisplayString(i),
                            ShippingProfileDef.Home.deliveryIconId, shippingDetail
                        )
                    }
                }

                ShippingProfileDef.Oversea -> {
                    // Oversea delivery always uses the fee-page row with the flag true and never
                    // shows a promotion.
                    addOverseaShippingRow(
                        this.dataWrapper.getDisplayString(i),
                        ShippingProfileDef.Oversea.deliveryIconId, this.dataWrapper.getShippingTypeId(i), true
                    )
                }

                // Unknown profile definitions add nothing.
                ShippingProfileDef.Unknown -> {}

                else -> {
                    // Every other profile uses the icon its ShippingProfileDef carries, plus the
                    // promotion detail when one is found.
                    addShippingRow(
                        this.dataWrapper.getDisplayString(i),
                        ShippingProfileDef.from(shippingProfileDef).deliveryIconId, shippingDetail
                    )
                }
            }
        }
    }

    /**
     * Returns null for a null list or when no entry has the given shop shipping type id; otherwise
     * it returns the first match.
     */
    fun findShippingDetail(
        shipping: List<ShopShippingTypeDisplaySettingDetail>?,
        shippingTypeId: Int
    ): ShopShippingTypeDisplaySettingDetail? {
        shipping?.let {
            return shipping.firstOrNull { shippingTypeId == it.shopShippingTypeId }
        }
        return null
    }

    /**
     * Fills a promotion tag and message from displayText. Two or more entries set the tag to the
     * first and the message to the second, one entry sets only the tag, and zero entries set
     * neither. For example, ["Sale","5% off"] with a link gives tag "Sale" and message "5% off"
     * followed by a chevron glyph, and tapping the message opens the link.
     */
    fun bindPromotion(
        promoTag: TextView,
        promoMsg: TextView,
        displayText: List<String>,
        colorCode: String?,
        linkUrl: String?
    ) {

        if (displayText.size >= 2) {
            promoTag.text = displayText[0]
            promoMsg.text = displayText[1]
            // The link is only used in the two-entry case, so a single-entry promotion gets no
            // chevron and no click listener.
            if (!linkUrl.isNullOrEmpty()) {
                val arrow = this.context.getString(com.torlanix.module.base.R.string.ico_chevron_right)
                promoMsg.append(getIconFontString(arrow, promoMsg, this.context))
                promoMsg.setOnClickListener { openPromoUrl(linkUrl) }
            }
        } else if (displayText.size >= 1) {
            promoTag.text = displayText[0]
        }

        // Colour is applied only when CmsColor accepts colorCode as hex, so Color.parseColor is
        // never reached for a null or unaccepted code, and the views keep their layout colours.
        if (CmsColor.getInstance().isHexColor(colorCode)) {
            CmsColor.getInstance().applyOutlineTagStyle(promoTag, colorCode)
            promoMsg.setTextColor(Color.parseColor(colorCode))
        }
    }

    /**
     * Empty URLs are ignored; any other URL opens the promotion web page through the router, with
     * its second argument false.
     */
    fun openPromoUrl(url: String) {
        if (url.isNotEmpty()) {
            NyRouteDestinations.payPromotionWebFragmentEntry(url, false).navigate(this.context)
        }
    }

    /**
     * Adds one InstallmentView per pay profile whose definition equals the CathayPay value
     * ignoring case. Each uses the profile's display string (empty when null) and limited banks
     * (empty when null), with the interest flag fixed to false, and collapses its siblings on
     * click.
     */
    fun addCathayPayViews(pay: List<ShopPayTypeDisplaySettingDetail>) {
        for (payProfileType in this.dataWrapper.payProfileTypeList) {
            if (PayType.CathayPay.value.equals(payProfileType.payProfileTypeDef, true)) {
                val view = InstallmentView(this.context)
                view.bindInstallments(
                    BankListWrapper(
                        PayType.CathayPay.value, payProfileType.displayString ?: "",
                        payProfileType.limitedBanks ?: emptyList(),
                        false
                    ), pay
                )
                view.setOnClickListener { v -> collapseOtherViews(v) }
                this.container.addView(view)
            }
        }
    }

    /**
     * Adds an InstallmentView for every installment plan in the wrapper; a null name, bank list or
     * interest flag becomes "", an empty list or false.
     */
    fun addInstallmentViews(pay: List<ShopPayTypeDisplaySettingDetail>) {
        for (installmentShopInstallmentList in this.dataWrapper.installmentList) {
            val view = InstallmentView(this.context)

            view.bindInstallments(
                BankListWrapper(
                    PayType.CreditCardInstallment.value,
                    installmentShopInstallmentList.displayName ?: "", installmentShopInstallmentList.bankList ?: emptyList(),
                    installmentShopInstallmentList.hasInterest ?: false
                ), pay
            )
            view.setOnClickListener { v -> collapseOtherViews(v) }
            this.container.addView(view)
        }
    }

    /**
     * Shows the offline payment description. When several profiles match, the last one wins
     * because the loop does not stop; with none, the message is empty. Matching here uses
     * case-sensitive String equality.
     */
    fun addCustomOfflinePaymentView(payDetail: ShopPayTypeDisplaySettingDetail?) {
        var payMessage = ""
        for (payProfileType in this.dataWrapper.payProfileTypeList) {
            if (payProfileType.payProfileTypeDef.equals(PayType.CustomOfflinePayment.value)) {
                payMessage = payProfileType.description ?: ""
            }
        }
        val v = CustomOfflinePaymentView(this.context)
        v.bindCustomOfflinePayment(payMessage, payDetail)
        v.setOnClickListener { v -> collapseOtherViews(v) }
        this.container.addView(v)
    }

    /**
     * Gives expandable rows accordion behaviour: every ExpandableView child other than v is
     * collapsed, while v itself and non-expandable rows are left alone. The comparison is by
     * reference, so only the clicked instance is spared.
     */
    fun collapseOtherViews(v: View) {
        val count = this.container.childCount
        for (i in 0 until count) {
            val childAt = this.container.getChildAt(i)
            if ((childAt is ExpandableView) && childAt != v) {
                childAt.collapse()
            }
        }
    }

    @VisibleForTesting
    fun addDividerLine() {
        // Full-width divider inset 16 dp on both sides; its height is WRAP_CONTENT, so it comes
        // from the background drawable.
        val line = ImageView(this.context)
        val margin16 = UiUtils.dpToPx(16f, this.context.resources.displayMetrics)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = margin16
        lp.rightMargin = margin16
        line.layoutParams = lp
        line.setBackgroundResource(R.drawable.line_listview_common)
        this.container.addView(line)
    }

    /**
     * Builds a plain row with an optional icon, a title and a promotion when a matching detail is
     * still within its display period. A null iconRes hides the image and ignores customIconUrl. A
     * non-null URL goes to ImageLoader along with iconRes; otherwise iconRes is set directly.
     */
    fun addPaymentRow(
        iconRes: Int? = null,
        title: String?,
        payType: PayType,
        payTypeDisplayDetail: List<ShopPayTypeDisplaySettingDetail>,
        customIconUrl: String? = null
    ) {
        // With no inflater the row is skipped without any error.
        val inflater = this.inflater ?: return

        val view = inflater.inflate(R.layout.product_deliverypayment_payment, null)
        val paymentImage = view.findViewById<ImageView>(R.id.paymentImage)
        if (iconRes == null) {
            paymentImage.visibility = View.GONE
        } else {
            paymentImage.visibility = View.VISIBLE
            if (customIconUrl == null) {
                paymentImage.setImageResource(iconRes)
            } else {
                ImageLoader.getInstance(this.context)
                    .loadImageWithCallback(customIconUrl, paymentImage, iconRes, Callback.EmptyCallback())
            }
        }

        val paymentName = view.findViewById<TextView>(R.id.paymentTitle)
        val promoTag = view.findViewById<TextView>(R.id.paymentPromotionTag)
        val promoMessage = view.findViewById<TextView>(R.id.paymentPromotionMessage)
        // The title text goes through PriceFormatHelper.parseWordingPrice before display, as in
        // the shipping rows.
        paymentName.text = PriceFormatHelper.parseWordingPrice(title)

        // Matches by decoding each detail's payTypeDef to a PayType and comparing enums, so only
        // the exact type matches; a null payTypeDef never matches.
        val payDetail = payTypeDisplayDetail.firstOrNull { payType == it.payTypeDef?.let { def -> PayType.from(def) } }
        // The promotion shows only while its end time in milliseconds is after the current clock;
        // for example, an end time one second in the past hides both promotion views.
        if (payDetail != null && payDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            promoTag.visibility = View.VISIBLE
            promoMessage.visibility = View.VISIBLE
            bindPromotion(promoTag, promoMessage, payDetail.displayText, payDetail.colorCode, payDetail.linkUrl)
        } else {
            promoTag.visibility = View.GONE
            promoMessage.visibility = View.GONE
        }

        this.container.addView(view)
    }

    /**
     * Builds the pay-later style view and appends it; profile and detail may be null and are
     * passed through unchanged to PayLaterPaymentView.
     */
    fun addPayLaterView(
        @DrawableRes drawableId: Int,
        payText: String,
        payProfile: PayProfileType?,
        payDetail: ShopPayTypeDisplaySettingDetail?
    ) {
        val view = PayLaterPaymentView(this.context)
        view.bindPayLater(drawableId, payText, payProfile, payDetail)
        view.setOnClickListener { v -> collapseOtherViews(v) }
        this.container.addView(view)
    }

    /**
     * Appends a hint that, when tapped, opens the coupon main screen on the coupon list tab for
     * shipping coupons. It is inflated against the container without attaching, so its layout
     * params fit the container before addView.
     */
    fun addShippingCouponHint() {
        val inflater = this.inflater ?: return

        val view = inflater.inflate(R.layout.product_deliverypayment_shipping_coupon_hint, container, false)
        val messageTextView = view.findViewById<TextView>(R.id.product_display_message)
        val layout = view.findViewById<ConstraintLayout>(R.id.product_display_layout)
        messageTextView.text = this.context.getString(R.string.product_delivery_payment_shipping_coupon_hint)
        layout.visibility = View.VISIBLE
        layout.setOnClickListener {
            CouponMainNavigator(this.context)
                .buildRoute(
                    CouponMainTabEnum.CouponList,
                    CouponType.Shipping
                ).navigate(this.context)
        }

        this.container.addView(view)
    }

    /**
     * Row for a shipping type with its icon. The promotion is bound with a null link, so shipping
     * promotions never get a chevron or a click handler.
     */
    fun addShippingRow(
        title: String?,
        @DrawableRes icon: Int,
        shipping: ShopShippingTypeDisplaySettingDetail?
    ) {
        val inflater = this.inflater ?: return

        val binding = ProductDeliverypaymentShippingBinding.inflate(inflater, container, false)
        binding.paymentTitle.text = PriceFormatHelper.parseWordingPrice(title)
        binding.paymentImage.setImageResource(icon)

        // Same rule as the pay rows: the promotion shows only while displayEndDateTime is in the
        // future.
        if (shipping != null && shipping.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            binding.paymentPromotionTag.visibility = View.VISIBLE
            binding.paymentPromotionMessage.visibility = View.VISIBLE
            bindPromotion(
                binding.paymentPromotionTag, binding.paymentPromotionMessage,
                shipping.displayText, shipping.colorCode, null
            )
        } else {
            binding.paymentPromotionTag.visibility = View.GONE
            binding.paymentPromotionMessage.visibility = View.GONE
        }

        this.container.addView(binding.root)
    }

    /**
     * Row that links to a shipping fee web page and shows no promotion.
     */
    fun addOverseaShippingRow(
        title: String?,
        @DrawableRes icon: Int,
        shippingTypeId: Int,
        isOversea: Boolean
    ) {
        val inflater = this.inflater ?: return

        val view = inflater.inflate(R.layout.product_deliverypayment_shipping_oversea, container, false)
        view.setOnClickListener {
            // The URL is built at tap time from the current shop id, the shipping type id and
            // isOversea, so it reflects the shop id when the row is tapped.
            val paramUrl = TorlaNixWSConfig.getShippingFeeUrl(NyConfigV2.getShopId(), shippingTypeId, isOversea)
            ActivityNavUtils.startWebViewWithFlag(this.context, paramUrl, true)
        }

        view.findViewById<TextView>(R.id.paymentTitle).text = PriceFormatHelper.parseWordingPrice(title)
        view.findViewById<ImageView>(R.id.paymentImage).setImageResource(icon)

        this.container.addView(view)
    }

    @VisibleForTesting
    fun addSectionTitle(res: Int) {
        val relativeLayout =
            RelativeLayout(this.context)
        relativeLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(15)
        val title = TextView(this.context)
        title.layoutParams = layoutParams
        title.text = this.context.getString(res)
        title.typeface = Typeface.DEFAULT_BOLD
        title.textSize = 14f
        title.setTextColor(this.context.getColor(R.color.black))
        title.gravity = 19
        relativeLayout.addView(title)

        val padding16 = UiUtils.dpToPx(16f, this.context.resources.displayMetrics)
        val padding8 = UiUtils.dpToPx(8f, this.context.resources.displayMetrics)
        relativeLayout.setPadding(padding16, padding8, 0, padding8)
        this.container.addView(relativeLayout)
    }

    companion object {
        /**
         * Wraps iconString in a span that draws it with the bundled icon font, sized against
         * baselineText's line height, so it can be appended to that TextView's text. The typeface
         * is created from assets on every call. The span covers the whole string and is exclusive
         * at both ends, so text added next to it does not take the icon font.
         */
        fun getIconFontString(
            iconString: String,
            baselineText: TextView,
            mContext: Context
        ): SpannableStringBuilder {
            val iconFont = Typeface.createFromAsset(mContext.assets, "fonts/icon_font.ttf")
            val spannableStringBuilder = SpannableStringBuilder(iconString)
            spannableStringBuilder.setSpan(
                AlignedTypefaceSpan(
                    iconString,
                    iconFont,
                    baselineText.lineHeight
                ),
                0,
                iconString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableStringBuilder
        }

    }
}
