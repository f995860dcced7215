/*
 * Builds one pay-type row and leaves its content to CheckoutRadioPresenter. bind first hides every
 * optional part, then hands the pay type to the presenter, which calls the public setters below to
 * show only the parts that apply. Clicks leave through one OnCheckoutRadioClickListener, and the
 * designated-payment hint through two lambdas, so the row keeps no selection state beyond its
 * position. A row may be bound again, so each setter only shows what it sets and relies on bind
 * having hidden the rest.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayPayTypeWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment.DesignatePaymentPromotionAdapter
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment.DesignatePaymentPromotionItemWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.paychannel.PayChannelView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.PayPromotionItemWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.PayPromotionListAdapter
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.data.CheckoutPaySettingDetail
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist.BankListFragment
import com.torlanix.targetutils.RedirectActivityNavigator
import com.torlanix.utils.ActivityNavUtils

/**
 * One pay type of the checkout ([CheckoutListView]'s row), the view of [CheckoutRadioPresenter]:
 * its radio and name, the installment price or card brands, the pay type's own note (limited banks,
 * pay later, offline payment, free of charge), the shop's tags and promotion images, the
 * promotion's period and wording, the designated-payment promotions to choose from and the
 * channels to pay through. A tap on the row chooses the pay type.
 */
class CheckoutRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCheckoutView(context, attrs, defStyleAttr) {

    /**
     * Created together with the view and given this row, so the presenter's results come back to
     * these setters.
     */
    private val presenter = CheckoutRadioPresenter(this)
    private var clickListener: OnCheckoutRadioClickListener? = null
    private var onHintShow: ((View) -> Unit)? = null
    private var onHintDismiss: (() -> Unit)? = null
    /**
     * The position from the latest bind. The designated-promotion listener reads this field when
     * tapped, so after a rebind it reports the new position.
     */
    private var position = 0

    private val radio: RadioButton
    private val name: TextView
    private val installment: TextView
    private val brands: CreditCardBrandView
    private val note: TextView
    private val tags: LinearLayout
    private val expandText: TextView
    private val promotionDate: TextView
    private val promotionWording: TextView
    private val designateList: RecyclerView
    /**
     * One adapter for the row's whole life: setDesignatePaymentPromotion replaces its items rather
     * than the adapter.
     */
    private val designateAdapter = DesignatePaymentPromotionAdapter()
    private val promotionImages: RecyclerView
    private val channels: PayChannelView

    init {
        orientation = VERTICAL
        // Inflates straight into this LinearLayout, so the findViewById calls below find the
        // layout's children on this view.
        LayoutInflater.from(context).inflate(R.layout.checkout_radio_layout, this, true)
        radio = findViewById(R.id.checkout_radio_btn)
        name = findViewById(R.id.checkout_radio_displayname)
        installment = findViewById(R.id.checkout_radio_installment)
        brands = findViewById(R.id.checkout_radio_brands)
        note = findViewById(R.id.checkout_radio_note)
        tags = findViewById(R.id.checkout_radio_tag_layout)
        expandText = findViewById(R.id.checkout_radio_expand_text)
        promotionDate = findViewById(R.id.checkout_radio_promotion_date)
        promotionWording = findViewById(R.id.checkout_radio_promotion_wording)
        designateList = findViewById(R.id.checkout_radio_designate_list)
        promotionImages = findViewById(R.id.checkout_radio_promotion_images)
        channels = findViewById(R.id.checkout_radio_channels)
        designateList.layoutManager = LinearLayoutManager(context)
        designateList.adapter = designateAdapter
        // The image list scrolls sideways. Its adapter is only set in setPromotionImageView, once
        // there are images.
        promotionImages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bind(position: Int, wrapper: DisplayPayTypeWrapper, pay: CheckoutPaySettingDetail?) {
        this.position = position
        // Tags are only ever added by addTag, so the previous bind's tags must be removed here or
        // they would pile up on each bind.
        tags.removeAllViews()
        // Every optional part starts hidden, and the presenter's setters show those that apply.
        // The radio, name and channels are not in this list, so their state comes only from the
        // presenter's calls.
        listOf(installment, brands, note, expandText, promotionDate, promotionWording, designateList, promotionImages)
            .forEach { it.visibility = View.GONE }
        // Removes any bank-list click a previous bind set, so a row without banks cannot open
        // another pay type's bank list.
        listOf(installment, note).forEach { it.setOnClickListener(null); it.isClickable = false }
        presenter.bindPayType(position, wrapper, pay)
        // Set after the presenter has run. The lambda captures this bind's position and wrapper;
        // for example, a row rebound from position 2 to 0 reports 0.
        setOnClickListener { clickListener?.onRadioItemClick(position, wrapper) }
    }

    fun setOnCheckRadioClickListener(listener: OnCheckoutRadioClickListener?) {
        clickListener = listener
    }

    fun setOnDesignatePaymentPromotionHintShow(onShow: (View) -> Unit) {
        onHintShow = onShow
    }

    fun setOnDesignatePaymentPromotionHintDismiss(onDismiss: () -> Unit) {
        onHintDismiss = onDismiss
    }

    fun setDisplayName(isChecked: Boolean, displayName: String) {
        radio.isChecked = isChecked
        name.text = displayName
        // The chosen row's name is drawn bold and the others normal, matching the radio state.
        name.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL)
    }

    fun setDisplayContentDescription(description: String) {
        name.contentDescription = description
    }

    /**
     * With a bank list, the line reads the price followed by the bank count and opens the bank
     * list when tapped. Otherwise only the price shows, and the line stays unclickable as bind
     * left it.
     */
    fun setInstallmentInfo(installmentPrice: String, hasBankList: Boolean, bankCount: String, wrapper: DisplayPayTypeWrapper) {
        val price = context.getString(R.string.shoppingcart_checkout_installment_price, installmentPrice)
        showText(installment, if (hasBankList) price + " " + context.getString(R.string.shoppingcart_checkout_bank_count, bankCount) else price)
        if (hasBankList) installment.setOnClickListener { openBankList(wrapper) }
    }

    /** The pay type's banks (installment or card-limited) and card brands, in the content holder. */
    private fun openBankList(wrapper: DisplayPayTypeWrapper) {
        // Only the arguments of the newInstance result are passed on; that fragment instance goes
        // no further.
        RedirectActivityNavigator.redirectTo(BankListFragment::class.java)
            .setExtras(BankListFragment.newInstance(wrapper.payType).arguments)
            .navigate(context)
    }

    fun setCreditCardBrandInfo(brandList: List<CreditCardBrand>) {
        brands.showBrands(brandList)
        brands.visibility = View.VISIBLE
    }

    fun hideCreditCardBrandInfo() {
        brands.visibility = View.GONE
    }

    /**
     * With no bank list nothing changes. The note line is shared with the pay-later, offline and
     * free-of-charge setters, so whichever runs last sets its text.
     */
    fun setLimitedBanksInfo(hasBankList: Boolean, bankCount: String, wrapper: DisplayPayTypeWrapper) {
        if (hasBankList) {
            showText(note, context.getString(R.string.shoppingcart_checkout_limited_banks, bankCount))
            note.setOnClickListener { openBankList(wrapper) }
        }
    }

    fun setPayLaterPaymentInfo(displayPayType: DisplayPayType) {
        showText(note, context.getString(R.string.shoppingcart_checkout_pay_later, displayPayType.displayName.orEmpty()))
    }

    fun setCustomOfflinePaymentInfo() = showText(note, context.getString(R.string.shoppingcart_checkout_offline_payment))

    fun setFreeOfChargeInfo() = showText(note, context.getString(R.string.shoppingcart_checkout_free_of_charge))

    /** A folded tag of the shop's: its text under the row, once the row is chosen. */
    fun updateExpandText(isChecked: Boolean, text: String) {
        expandText.text = text
        // The text is set even when the row is unchecked, so only its visibility changes when the
        // row is chosen and bound again.
        expandText.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    fun setPromotionDate(date: String) = showText(promotionDate, date)

    fun hidePromotionDate() {
        promotionDate.visibility = View.GONE
    }

    fun setPromotionWording(wording: String) = showText(promotionWording, wording)

    fun hidePromotionWording() {
        promotionWording.visibility = View.GONE
    }

    /** The promotions to choose from; with none chosen yet the list's bubble hint asks for one. */
    fun setDesignatePaymentPromotion(designatePaymentPromotionList: List<DesignatePaymentPromotionItemWrapper>) {
        designateAdapter.setItems(designatePaymentPromotionList)
        designateAdapter.setSelectionListener { id -> clickListener?.onDesignatePaymentPromotionClick(position, id) }
        designateAdapter.notifyDataSetChanged()
        designateList.visibility = View.VISIBLE
        // An empty list also counts as none chosen, so the hint is shown for an empty list too.
        if (designatePaymentPromotionList.none { it.isSelected }) onHintShow?.invoke(designateList) else onHintDismiss?.invoke()
    }

    fun hideDesignatePaymentPromotion() {
        designateList.visibility = View.GONE
        // Hiding the list also dismisses its hint, so no hint points at a list that is not shown.
        onHintDismiss?.invoke()
    }

    fun setChannel(channelList: List<ChannelSettingDetail>) {
        // A channel without a key reports an empty string to the listener.
        channels.setDetails(channelList) { channel -> clickListener?.onChannelClick(channel.channelKey.orEmpty()) }
    }

    fun addPayShippingPromotion(payShippingPromotion: PayShippingPromotion) =
        addTag(payShippingPromotion.tag?.text.orEmpty(), payShippingPromotion.tag?.color.orEmpty(), payShippingPromotion.title?.text.orEmpty())

    fun setDisplayTextAndColor(text: String, colorCode: String, text2: String) {
        // A tag is added when either text is non-empty. If only the second text is set, addTag
        // hides the tag label and shows just the message.
        if (text.isNotEmpty() || text2.isNotEmpty()) addTag(text, colorCode, text2)
    }

    /** The shop's promotion images; a tap opens the image's page. */
    fun setPromotionImageView(items: List<PayPromotionItemWrapper>) {
        // Each call sets a new adapter with a new click listener, so earlier items are not diffed
        // against the new list.
        promotionImages.adapter = PayPromotionListAdapter(object : PayPromotionListAdapter.ImageClickListener {
            override fun onImageClick(url: String) = ActivityNavUtils.startWebViewWithFlag(context, url, true)
        }).apply { submitList(items) }
        promotionImages.visibility = View.VISIBLE
    }

    private fun addTag(tag: String, colorCode: String, message: String) {
        // Inflated with tags as parent but not attached, so the view gets the layout params of
        // tags and is then added explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.checkoutanddelivery_radio_tag_layout, tags, false)
        val tagText = view.findViewById<TextView>(R.id.radio_tag_text)
        tagText.text = tag
        tagText.visibility = if (tag.isEmpty()) View.GONE else View.VISIBLE
        // A code that is not a hex color keeps the layout's default text color instead of reaching
        // Color.parseColor, which would throw.
        if (CmsColor.getInstance().isHexColor(colorCode)) tagText.setTextColor(Color.parseColor(colorCode))
        view.findViewById<TextView>(R.id.radio_tag_msg_text).text = message
        tags.addView(view)
    }

    private fun showText(view: TextView, text: String) {
        view.text = text
        // Every show goes through here, so setting the text also undoes the hiding done in bind.
        view.visibility = View.VISIBLE
    }
}
