/*
 * A single row of the checkout shipping list: one selectable shipping option with its name, icon,
 * fee, description lines and tags. updateShippingList passes the row's data to a
 * ShippingRadioPresenter, which is built around this view. It then rewires the click listeners so
 * that taps reach the listener set through setOnCheckRadioClickListener. The public setters and
 * add methods fill in the inflated child views. Description and tag rows are only ever appended to
 * their containers. The check state is copied into isSelected, and buildPickupDateText reads it to
 * choose colors, so setRadioCheckState has to run before any pickup-date description is built.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.utils.ui.createIconStateDrawableWithOptions
import com.torlanix.base.views.custom.TagSpan
import com.torlanix.base.views.custom.appendIcon
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayShippingTypeListWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShippingFeeProcessor
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import com.torlanix.shoppingcart.ShippingProfileDef
import com.torlanix.stringdecorate.BoldStringDecorate
import com.torlanix.stringdecorate.EndOfString
import com.torlanix.theme.AppCompatTintUtil
import com.torlanix.utils.ActivityNavUtils
import java.math.BigDecimal

class ShippingRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseShippingView(context, attrs, defStyleAttr) {

    /**
     * Receives row, other-option and oversea clicks. While it is null, every click is dropped,
     * because each call goes through a safe call.
     */
    private var onCheckRadioClickListener: OnShippingViewItemClickListener? = null
    /**
     * The presenter gets this view at construction. The click handlers read the selected position
     * from it, setRetailStorePickupDisplayName reads the store name from it, and the row click
     * asks it whether the option is oversea.
     */
    private val presenter = ShippingRadioPresenter(this)
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Each child view is looked up on its first access. The lookup only finds the view because
     * init has already inflated the layout into this row.
     */
    private val mRadioBtn by lazy { findViewById<RadioButton>(com.torlanix.module.shoppingcart.R.id.shipping_radio_btn) }
    private val mDisplayName by lazy { findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_displayname) }
    private val mIcon by lazy { findViewById<ImageView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_icon) }
    private val mOtherOption by lazy { findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_other_option) }
    private val mShippingDes by lazy { findViewById<LinearLayout>(com.torlanix.module.shoppingcart.R.id.shipping_radio_description) }
    private val mShippingRadioTagLayout by lazy { findViewById<LinearLayout>(com.torlanix.module.shoppingcart.R.id.shipping_radio_tag_layout) }
    private val mStorePickUp by lazy { findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_store_pickup) }
    private val mTotalFee by lazy { findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_totalfee) }
    private val mOriginalFee by lazy { findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_original_fee) }
    private val mDiscountHint by lazy { findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_discount_hint) }
    private val mRecommendTag by lazy { findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.shipping_radio_recommend_tag) }

    init {
        layoutInflater.apply {
    // The layout is inflated with attachToRoot true, so its views become children of this row, and
    // the lazy findViewById calls above can find them.
    inflate(com.torlanix.module.shoppingcart.R.layout.shipping_radio_layout, this@ShippingRadioView, true)
}
        // Centers the inflated children vertically in the row.
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun updateShippingList(
        position: Int,
        wrapper: DisplayShippingTypeListWrapper,
        shippingFee: List<ShopShippingTypeDisplaySettingDetail>?,
        shouldHideRecommendTag: Boolean
    ) {
        // Binding runs before the listeners are set. Both listeners call getSelectedPosition when
        // the tap happens, not at bind time, so they report the presenter's position as it is
        // then.
        presenter.bindShippingOption(
            position,
            wrapper,
            shippingFee,
            shouldHideRecommendTag
        )
        // The listeners are replaced on each bind, so a reused row reports the wrapper it was last
        // bound with.
        mOtherOption.setOnClickListener {
            onCheckRadioClickListener?.onOtherOptionClick(
                presenter.getSelectedPosition(),
                wrapper
            )
        }

        this.setOnClickListener {
            // Oversea rows report the first delivery type's id instead of the position; one
            // without delivery types reports nothing.
            if (presenter.isOverseaShipping(wrapper)) {
                wrapper.shippingType.deliveryTypeList.firstOrNull()?.let { onCheckRadioClickListener?.onOverseaDeliveryClick(it.id.toInt()) }
            } else {
                onCheckRadioClickListener?.onRadioItemClick(
                    presenter.getSelectedPosition(),
                    wrapper
                )
            }
        }
    }

    /**
     * Prepends the pickup-date label to the description and paints only the label as a tag. The
     * span covers indices 0 to tagText.length, so with a four-character label the tag covers
     * indices 0 to 4 and the description starts at index 4, unstyled.
     */
    fun buildPickupDateText(descriptionText: CharSequence): SpannableStringBuilder {
        val bgResId: Int
        val textColor: Int
        // isSelected mirrors the radio state set in setRadioCheckState. Checked rows get the dark
        // background with yellow text, and unchecked rows get the lighter gray pair.
        if (this.isSelected) {
            bgResId = R.color.cms_color_black_20
            textColor = R.color.cms_color_regularYellow
        } else {
            bgResId = R.color.cms_color_black_735
            textColor = R.color.cms_color_black_94
        }
        val tagText = this.context.getString(com.torlanix.module.shoppingcart.R.string.shoppingcart_can_book_pickup_date)
        val spannableString =
            SpannableStringBuilder("$tagText$descriptionText")
        // The pixel sizes are converted from dp with the current display metrics, so the tag keeps
        // the same physical size on every screen density. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the tag.
        spannableString.setSpan(
            TagSpan(
                Paint.Style.FILL_AND_STROKE,
                ContextCompat.getColor(this.context, bgResId),
                ContextCompat.getColor(this.context, textColor),
                UiUtils.dpToPx(
                    10f,
                    this.context.resources.displayMetrics
                ).toFloat(),
                UiUtils.dpToPx(
                    5f,
                    this.context.resources.displayMetrics
                ),
                UiUtils.dpToPx(
                    2f,
                    this.context.resources.displayMetrics
                )
            ),
            0,
            tagText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Inflates one description row and fills its text. When requested, it adds the pickup-date tag
     * and a tappable info icon. The default weight profile has isShowWeightInfo false, so callers
     * that omit it get no icon and no click handler.
     */
    fun addDescriptionItem(
        description: String,
        canBookingPickupDate: Boolean,
        shippingWeightProfile: ShippingWeightProfile = ShippingWeightProfile(false, -1, false)
    ) {
        val view =
            layoutInflater.inflate(com.torlanix.module.shoppingcart.R.layout.shoppingcart_delivery_temperature_item, null)
        val descriptionText: TextView =
            view.findViewById(com.torlanix.module.shoppingcart.R.id.shipping_delivery_description)

        // Only the pickup-date case gets the styled tag. Otherwise the plain description is
        // wrapped in a builder so the icon can still be appended.
        val displayContent = if (canBookingPickupDate) {
            buildPickupDateText(description)
        } else {
            SpannableStringBuilder(description)
        }

        // Info icon that opens the shipping weight page
        if (shippingWeightProfile.isShowWeightInfo) {
            // The three spaces put a gap between the text and the appended icon.
            displayContent.append("   ")
            displayContent.appendIcon(
                createIconStateDrawableWithOptions(
                    context,
                    textNormal = R.string.ico_information,
                    size = 11f,
                    normalColorRes = ContextCompat.getColor(context, R.color.cms_color_black)
                ).apply {
                    // A drawable with empty bounds draws nothing inside text, so it is given its
                    // intrinsic size as its bounds.
                    setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                },
                2
            )
            // The whole description text is clickable, not just the icon. The URL is built at tap
            // time from the configured base URL and the profile's weight type and value.
            descriptionText.setOnClickListener {
                val url = TorlaNixWSConfig.buildShippingWeightInfoUrl(
                    NyConfigV2.getShippingWeightInfoUrl(),
                    shippingWeightProfile.weightInfoType,
                    shippingWeightProfile.weightInfoValue
                )
                ActivityNavUtils.startWebViewWithFlag(context, url, true)
            }
        }

        descriptionText.text = displayContent
        // When the description is empty, the inflated row is thrown away after its text has been
        // set, so no blank line appears. For typed and oversea items the check runs on the
        // combined text, which is never empty because of its prefix.
        if (description.isNotEmpty()) {
            mShippingDes.addView(view)
        }
    }

    /**
     * Adds a promotion tag row. Missing tag or title parts become empty strings. Each color is
     * applied only when isHexColor accepts it, so Color.parseColor only ever sees codes that
     * passed that check. Codes that fail leave the layout's default color.
     */
    fun addPromotionTag(payShippingPromotion: PayShippingPromotion) {
        val view = layoutInflater.inflate(com.torlanix.module.shoppingcart.R.layout.checkoutanddelivery_radio_tag_layout, null)
        val shippingRadioTagText: TextView = view.findViewById(com.torlanix.module.shoppingcart.R.id.radio_tag_text)
        val shippingRadioTagInfo: TextView = view.findViewById(com.torlanix.module.shoppingcart.R.id.radio_tag_msg_text)
        // The promotion title is limited to one line, while addPromoteTag allows two.
        shippingRadioTagInfo.maxLines = 1
        val tagText = payShippingPromotion.tag?.text ?: ""
        val heightColorCode = payShippingPromotion.tag?.color ?: ""
        val lightedColorCode = payShippingPromotion.tag?.backgroundColor ?: ""
        shippingRadioTagText.text = tagText

        if (CmsColor.getInstance()
                .isHexColor(heightColorCode)
        ) {
            shippingRadioTagText.setTextColor(Color.parseColor(heightColorCode))
        }

        if (CmsColor.getInstance()
                .isHexColor(lightedColorCode)
        ) {
            // The label keeps its layout background drawable, tinted with the background color.
            // The title below gets a flat background color instead.
            val dr = AppCompatTintUtil.tintDrawable(
                shippingRadioTagText.background,
                Color.parseColor(lightedColorCode),
                Color.parseColor(lightedColorCode)
            )
            shippingRadioTagText.background = dr
        }

        val tagInfo = payShippingPromotion.title?.text ?: ""
        val heightColorCodeInfo = payShippingPromotion.title?.color ?: ""
        val lightedColorCodeInfo = payShippingPromotion.title?.backgroundColor ?: ""
        shippingRadioTagInfo.text = tagInfo
        if (CmsColor.getInstance()
                .isHexColor(heightColorCodeInfo)
        ) {
            shippingRadioTagInfo.setTextColor(Color.parseColor(heightColorCodeInfo))
        }

        if (CmsColor.getInstance()
                .isHexColor(lightedColorCodeInfo)
        ) {
            shippingRadioTagInfo.setBackgroundColor(Color.parseColor(lightedColorCodeInfo))
        }

        mShippingRadioTagLayout.addView(view)
    }

    /**
     * Builds "typeName" followed by the parsed price wording, wrapped in the parentheses string
     * resource. The emptiness check runs on the raw description, not on the parsed price. When the
     * description is empty, the parsed price is appended unwrapped.
     */
    fun addTypedPriceItem(
        typeName: String,
        description: String,
        canBookingPickupDate: Boolean,
        shippingWeightProfile: ShippingWeightProfile
    ) {
        val priceText = PriceFormatHelper.parseWordingPrice(description)
        val originalText =
            if (description.isNotEmpty()) {
                context.getString(
                    com.torlanix.module.shoppingcart.R.string.shoppingcart_text_with_parentheses,
                    priceText
                )
            } else {
                priceText
            }
        val fullDescription = typeName + originalText
        addDescriptionItem(fullDescription, canBookingPickupDate, shippingWeightProfile)
    }

    /**
     * Works like addTypedPriceItem, but the prefix is always the oversea shipping wording instead
     * of a caller-supplied type name.
     */
    fun addOverseaItem(
        description: String,
        canBookingPickupDate: Boolean,
        shippingWeightProfile: ShippingWeightProfile
    ) {
        val priceText = PriceFormatHelper.parseWordingPrice(description)
        val originalText =
            if (description.isNotEmpty()) {
                context.getString(
                    com.torlanix.module.shoppingcart.R.string.shoppingcart_text_with_parentheses,
                    priceText
                )
            } else {
                priceText
            }
        val overseaText =
            "${context.getString(com.torlanix.R.string.shoppingcart_shipping_oversea)}$originalText"
        addDescriptionItem(overseaText, canBookingPickupDate, shippingWeightProfile)
    }

    /**
     * Calls without a weight profile, so the default profile applies and this description never
     * gets the weight info icon.
     */
    fun addPriceItem(description: String, canBookingPickupDate: Boolean) {
        val wordingPrice = PriceFormatHelper.parseWordingPrice(description)
        addDescriptionItem(wordingPrice, canBookingPickupDate)
    }

    /**
     * Adds a coupon tag with a fixed label. One blue color tints the label background and also
     * colors the message text, so the two match.
     */
    fun addCouponTag(message: String) {
        val view = layoutInflater.inflate(com.torlanix.module.shoppingcart.R.layout.checkoutanddelivery_radio_tag_layout, null)
        val shippingRadioTagText: TextView = view.findViewById(com.torlanix.module.shoppingcart.R.id.radio_tag_text)
        val shippingRadioTagInfo: TextView = view.findViewById(com.torlanix.module.shoppingcart.R.id.radio_tag_msg_text)
        val tagMsg = message
        shippingRadioTagInfo.text = tagMsg
        shippingRadioTagText.text = context.getString(com.torlanix.module.shoppingcart.R.string.shopping_cart_shipping_radio_shipping_coupon_tag)

        val tint = ContextCompat.getColor(this.context, R.color.cms_color_regularBlue)
        shippingRadioTagText.background = AppCompatTintUtil.getTintedResourceDrawable(
            com.torlanix.module.shoppingcart.R.drawable.shipping_bg_radio_is_lowest, tint, tint
        )

        shippingRadioTagInfo.setTextColor(tint)

        mShippingRadioTagLayout.addView(view)
    }

    /**
     * The one background color string styles both the label background and the message text. When
     * it is not a valid hex color, both keep the layout defaults while the texts are still shown.
     * The message may wrap to two lines.
     */
    fun addPromoteTag(promoteTag: String, promoteTagBackgroundColor: String, promoteMsg: String) {
        val view = layoutInflater.inflate(com.torlanix.module.shoppingcart.R.layout.checkoutanddelivery_radio_tag_layout, null)
        val shippingRadioTagText: TextView = view.findViewById(com.torlanix.module.shoppingcart.R.id.radio_tag_text)
        val shippingRadioTagInfo: TextView = view.findViewById(com.torlanix.module.shoppingcart.R.id.radio_tag_msg_text)
        shippingRadioTagInfo.maxLines = 2
        shippingRadioTagText.text = promoteTag
        shippingRadioTagInfo.text = promoteMsg

        if (CmsColor.getInstance().isHexColor(promoteTagBackgroundColor)) {
            shippingRadioTagText.background = AppCompatTintUtil.getTintedResourceDrawable(
                com.torlanix.module.shoppingcart.R.drawable.shipping_bg_radio_is_lowest,
                Color.parseColor(promoteTagBackgroundColor),
                Color.parseColor(promoteTagBackgroundColor)
            )
            shippingRadioTagInfo.setTextColor(Color.parseColor(promoteTagBackgroundColor))
        }

        mShippingRadioTagLayout.addView(view)
    }

    /**
     * A null, empty or blank name falls back to the profile's own wording. For example,
     * setStorePickup with a blank name shows the LocationPickup wording.
     */
    fun resolveDisplayName(shippingTypeName: String?, shippingProfileDef: ShippingProfileDef): String {
        return if (StringUtils.isEmptyOrBlank(shippingTypeName)) {
            shippingProfileDef.getWording(context)
        } else {
            shippingTypeName ?: ""
        }
    }

    /**
     * A null drawable leaves the icon's visibility and image as they already were. Only a non-null
     * id makes the icon visible.
     */
    fun setDisplayIconAndName(@DrawableRes drawableId: Int?, title: CharSequence) {
        drawableId?.let {
            mIcon.visibility = View.VISIBLE
            mIcon.setImageResource(it)
        }
        mDisplayName.text = title
    }

    /**
     * A null text becomes an empty string. A checked row gets its text wrapped in a bold
     * decoration, and an unchecked row keeps plain text.
     */
    fun buildDisplayText(displayText: String?, isChecked: Boolean): CharSequence {
        if (displayText == null) {
            return ""
        }
        var sequence: CharSequence = displayText
        if (isChecked) {
            sequence = displayText.let { it ->
                sequence = BoldStringDecorate(EndOfString(it)).decorate()!!
                sequence
            }
        }
        return sequence
    }

    /**
     * Shows the store list link, which opens the store list for the given list type. It then sets
     * the name, bold when checked, without an icon.
     */
    fun setStorePickup(name: String?, isChecked: Boolean, storeListType: StoreListType) {
        mStorePickUp.visibility = View.VISIBLE
        with(mStorePickUp) {
            text = context.getString(com.torlanix.module.shoppingcart.R.string.shoppingcart_store_list)
            setOnClickListener { SchemeRouter.openStoreList(context, storeListType.value) }
        }
        setDisplayIconAndName(null, buildDisplayText(resolveDisplayName(name, ShippingProfileDef.LocationPickup), isChecked))
    }

    /**
     * Passing an empty name always makes resolveDisplayName use the DigitalDelivery wording.
     */
    fun setDigitalDeliveryDisplayName(isChecked: Boolean) {
        setDisplayIconAndName(
            null, buildDisplayText(resolveDisplayName("", ShippingProfileDef.DigitalDelivery), isChecked)
        )
    }

    override fun setOnCheckRadioClickListener(listener: OnShippingViewItemClickListener?) {
        onCheckRadioClickListener = listener
    }

    fun setOtherOption(isShow: Boolean) {
        if (isShow) {
            mOtherOption.visibility = View.VISIBLE
        } else {
            mOtherOption.visibility = View.GONE
        }
    }

    /**
     * The radio button itself is made unclickable, so taps go to the row's click listener, which
     * reports them through the listener. isSelected is updated so that later pickup-date tags pick
     * the matching colors.
     */
    fun setRadioCheckState(isChecked: Boolean) {
        mRadioBtn.isClickable = false
        mRadioBtn.isChecked = isChecked
        isSelected = isChecked
    }

    fun setRecommendTag(isRecommend: Boolean) {
        if (isRecommend) {
            mRecommendTag.visibility = View.VISIBLE
        } else {
            mRecommendTag.visibility = View.GONE
        }
    }

    /**
     * The empty name forces the RetailStoreDelivery wording.
     */
    fun setRetailStoreDeliveryDisplayName(isChecked: Boolean) {
        setDisplayIconAndName(
            null,
            buildDisplayText(resolveDisplayName("", ShippingProfileDef.RetailStoreDelivery), isChecked)
        )
    }

    /**
     * The store name comes from the presenter and is formatted into the retail pickup string
     * resource before the checked-state bolding is applied.
     */
    fun setRetailStorePickupDisplayName(isChecked: Boolean) {
        setDisplayIconAndName(
            null,
            buildDisplayText(
                context.getString(
                    com.torlanix.module.shoppingcart.R.string.shoppingcart_delivery_retail_store_pickup_store_name,
                    presenter.getStoreName()
                ),
                isChecked
            )
        )
    }

    fun setProfileDisplayName(name: String?, isChecked: Boolean, profileDef: ShippingProfileDef) {
        val displayName = resolveDisplayName(name, profileDef)
        // Accessibility always reads the profile wording, even when a custom name is displayed.
        mDisplayName.contentDescription = profileDef.getWording(context)
        setDisplayIconAndName(profileDef.getShoppingCartIconId(), buildDisplayText(displayName, isChecked))
    }

    /**
     * Always hides the discount hint and the original fee. Only setTotalFeeWithOriginal shows them
     * again after this call. Checked rows use the configured money color and unchecked rows use
     * black.
     */
    fun setTotalFee(isChecked: Boolean, totalFee: BigDecimal) {
        val moneyWithUnit = ShippingFeeProcessor.formatShippingFee(context, totalFee)
        mTotalFee.text = moneyWithUnit
        mDiscountHint.visibility = View.GONE
        mOriginalFee.visibility = View.GONE
        val feeColor: Int
        val feeColorHint: Int
        if (isChecked) {
            feeColor = CmsColor.getInstance().moneyColor
            feeColorHint = CmsColor.getInstance().moneyColor
        } else {
            feeColor = resources.getColor(R.color.cms_color_black, null)
            feeColorHint = resources.getColor(R.color.cms_color_black, null)
        }
        mTotalFee.setTextColor(feeColor)
        mDiscountHint.setTextColor(feeColorHint)
    }

    /**
     * setTotalFee runs first because it hides the hint and the original fee, and those two views
     * are then made visible again here. Assigning paintFlags replaces all of the original fee's
     * existing paint flags with strike-through alone.
     */
    fun setTotalFeeWithOriginal(isChecked: Boolean, totalFee: BigDecimal, originalFee: BigDecimal) {
        setTotalFee(isChecked, totalFee)
        mDiscountHint.visibility = View.VISIBLE
        mOriginalFee.visibility = View.VISIBLE
        mOriginalFee.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        mOriginalFee.text = PriceFormatHelper.parse(originalFee)
            .format().toString()
    }
}
