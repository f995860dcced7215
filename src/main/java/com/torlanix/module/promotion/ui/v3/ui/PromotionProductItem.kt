/*
 * Renders one promotion product card from a PromotionSalePageWrapper inside a RelativeLayout that
 * inflates its own layout. The constructor inflates the layout and loads the rank icon array, and
 * setData then fills everything from the wrapper. setData rebuilds the custom fields, then sets
 * the sold-out state, the selection overlay, the rank badge, the coming-soon cover, image
 * restriction and price. Each visibility toggle sets both its shown and hidden state, so a reused
 * item drops earlier state. One tint color, taken from the wrapper's color text or the money
 * color, is shared by the selection overlay and the rank badge.
 */
package com.torlanix.module.promotion.ui.v3.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.utils.ui.setSoldOutText
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.productcard.TemplateField
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.data.CoverTextStyle
import com.torlanix.productcard.data.ProductCardImage
import com.torlanix.productcard.data.ProductCardImageCover
import com.torlanix.productcard.data.ProductCardImageInfo
import com.torlanix.productcard.data.ProductCardTextPosition
import com.torlanix.productcard.data.ProductCardViewInfoParser
import com.torlanix.productcard.repo.TemplateSource
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.component.image.ProductCardImageViewData
import com.torlanix.productcard.view.delegate.CustomFieldsSetupHelper
import com.torlanix.theme.AppCompatTintUtil
import com.torlanix.utils.ComingSoonInfo
import com.torlanix.utils.getComingSoonText
import com.torlanix.utils.isInSellingPeriod

import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
class PromotionProductItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Shown only for ranks 1 through 9, and its drawable is taken from rankIconArray at the
     * wrapper's ranking position.
     */
    private val rankIcon: ImageView by bindView(this, R.id.promote_rank)

    private val selectedIcon: ImageView by bindView(this, R.id.promote_select_item)

    private val promoteMask: View by bindView(this, R.id.promote_sold_out_mask)

    /**
     * The add button stays enabled for in-stock pages and for sold-out pages that offer a
     * back-in-stock alert, and is disabled otherwise.
     */
    private val addWording: TextView by bindView(this, R.id.promote_salepage_add_wording)
    /**
     * Filled with the shared tint and shown only while the wrapper is selected.
     */
    private val promoteCheck: View by bindView(this, R.id.promote_check_confirm)
    private val productImg: ProductCardImageView by bindView(this, R.id.promote_salepage_img)
    private val productTitle: TextView by bindView(this, R.id.promote_salepage_title)
    private val priceView: ProductPriceView by bindView(this, R.id.promote_salepage_price)

    private val maskView: View by bindView(this, R.id.promote_sold_out_mask_view)
    private val maskTextView: TextView by bindView(this, R.id.promote_sold_out_mask)

    private val customFieldsArea: ConstraintLayout by bindView(this, R.id.custom_fields_area)
    /**
     * Fetched once when the item is created and reused by every setData call.
     */
    private val templateFields: List<TemplateField> = TemplateSource.getTemplateFields()
    /**
     * Loaded in init, so indexes 0 to rankIconCount - 1 are valid for getDrawable.
     */
    private var rankIconArray: TypedArray

    private var rankIconCount: Int = 0

    /**
     * Inflation comes first because the bound child views can only be found after the layout is
     * attached to this item.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.promote_salepage_layout_v2, this, true)
        rankIconArray = resources.obtainTypedArray(R.array.rank_icons)
        rankIconCount = rankIconArray.length()
    }

    /**
     * The range excludes 10, so rank 9 shows the badge, while rank 10, 0 or a negative rank hides
     * it.
     */
    private fun isRankVisible(wrapper: PromotionSalePageWrapper) =
        wrapper.salePage.rank in 1 until 10

    /**
     * The lambda ignores the clicked view, and it fires only while addWording is enabled, which
     * setData controls.
     */
    fun setAddItemClickListener(listener: () -> Unit) {
        addWording.setOnClickListener { listener() }
    }

    /**
     * Every part is recomputed from the wrapper, and selected is read only here, so a change in
     * selection needs another setData call to show.
     */
    fun setData(wrapper: PromotionSalePageWrapper) {
        val salePage = wrapper.salePage
        val rankingPosition = wrapper.rankingPosition

        // A new helper is built on each call; the parser gets an empty list, two false flags and
        // the cached template fields, and the result fills customFieldsArea next to the title.
        CustomFieldsSetupHelper(context, productTitle, customFieldsArea).also {
            val productCardEntity = ProductCardEntity.from(salePage)
            val productCardViewInfo = ProductCardViewInfoParser(context).parse(productCardEntity, listOf(), false, false, templateFields)
            it.setupCustomFields(productCardViewInfo)
        }

        // 是否為缺貨中商品
        if (salePage.isSoldOut) {
            promoteMask.visibility = View.VISIBLE
            maskView.visibility = View.VISIBLE
            maskTextView.apply {
                setSoldOutText(SoldOutActionType.from(salePage.soldOutActionType))
            }

            // 缺貨商品若提供貨到通知，按鈕仍可點擊
            if (salePage.soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, true)) {
                addWording.isEnabled = true
                CmsColor.getInstance().applySecondButtonStyle(addWording)
            } else {
                addWording.isEnabled = false
                // Disabled look: a fixed text color plus a hand-built background with a 1dp stroke
                // and 5dp corners, instead of the shared button style.
                val textColor = Color.parseColor("#dddddd")
                addWording.setTextColor(textColor)
                val drawable = GradientDrawable().apply {
                    setStroke(
                        UiUtils.dpToPx(1F, resources.displayMetrics),
                        CmsColor.getInstance().regularBlack865Color
                    )
                    cornerRadius = UiUtils.dpToPx(5F, resources.displayMetrics).toFloat()
                }
                addWording.background = drawable
            }
        } else {
            promoteMask.visibility = View.GONE
            maskView.visibility = View.GONE
            addWording.isEnabled = true
            CmsColor.getInstance().applySecondButtonStyle(addWording)
        }
        // The money color stays as the tint unless colorString is non-empty and passes isHexColor,
        // which keeps parseColor from getting text it would reject with an exception.
        var rankIconTintColor = CmsColor.getInstance().moneyColor
        if (wrapper.colorString.isNotEmpty() && CmsColor.getInstance().isHexColor(wrapper.colorString)) {
            rankIconTintColor =
                Color.parseColor(wrapper.colorString)
        }
        if (wrapper.selected) {
            promoteCheck.setBackgroundColor(rankIconTintColor)
            selectedIcon.imageTintList = ColorStateList.valueOf(rankIconTintColor)
            promoteCheck.visibility = View.VISIBLE
            selectedIcon.visibility = View.VISIBLE
        } else {
            promoteCheck.visibility = View.GONE
            selectedIcon.visibility = View.GONE
        }

        // rank
        if (isRankVisible(wrapper)) {
            rankIcon.visibility = View.VISIBLE

            // The index is rankingPosition, not rank, and it must stay in 0 until rankIconCount.
            rankIcon.setImageDrawable(rankIconArray.getDrawable(rankingPosition))

            // Recolors the layer with id bg_common_rank inside the rank drawable, so the badge
            // matches the selection tint.
            AppCompatTintUtil.setLayerColor(
                rankIcon,
                com.torlanix.R.id.bg_common_rank,
                rankIconTintColor
            )
        } else {
            rankIcon.visibility = View.GONE
        }

        val sellingStartDate = salePage.sellingStartDateTime
        val listingStartDate = salePage.listingStartDateTime
        val enableSellingStartAt = salePage.isShowSellingStartDateTime
        val enableIsComingSoon = salePage.enableIsComingSoon
        val comingSoonInfo = ComingSoonInfo(
            sellingStartDateTime = sellingStartDate,
            listingStartDateTime = listingStartDate,
            isShowSellingStartDateTime = enableSellingStartAt,
            isComingSoon = enableIsComingSoon
        )
        // A bottom belt cover is built only while isInSellingPeriod holds; its normal and short
        // texts differ only in the last flag given to getComingSoonText.
        val imageCoverInfo = if (comingSoonInfo.isInSellingPeriod(context)) {
            ProductCardImageCover(
                covetTextPosition = ProductCardTextPosition.BOTTOM,
                isWhiteBackground = false,
                coverTextStyle = CoverTextStyle.Belt,
                coverNormalText = getComingSoonText(
                    context,
                    comingSoonInfo.sellingStartDateTime,
                    comingSoonInfo.isShowSellingStartDateTime,
                    true
                ),
                coverShortText = getComingSoonText(
                    context,
                    comingSoonInfo.sellingStartDateTime,
                    comingSoonInfo.isShowSellingStartDateTime,
                    false
                )
            )
        } else {
            null
        }
        // A restricted page is masked unless the adult state is exactly true, so a null state also
        // masks it; the same flag is set on the single image and on the whole image info.
        val productImageInfo = ProductCardImageInfo(
            imageList = listOf(
                ProductCardImage(
                    imageUrl = salePage.salePageImageUrl,
                    badgeImageUrls = listOf(DisplayTagUtils.getProductBadgeImageUrl(salePage.displayTags ?: emptyList())),
                    shouldRestrictImage = salePage.isRestricted && RestrictedProduct.adultStateLiveData.value != true
                )
            ),
            shouldRestrictImage = salePage.isRestricted && RestrictedProduct.adultStateLiveData.value != true,
            cover = imageCoverInfo
        )

        productImg.setupData(
            ProductCardImageViewData(
                productCardImageInfo = productImageInfo
            )
        )
        productTitle.text = salePage.title
        // Point-pay pages show the sale page's own cash and points prices with no label; all other
        // pages use the wrapper's discount price and its promotion label.
        if (PriceDisplayType.PointPay == salePage.priceDisplayType) {
            priceView.setPrice(
                priceValue = salePage.price,
                suggestPrice = salePage.suggestPrice,
                pointsPayCash = salePage.pairsPrice,
                pointsPayPoints = salePage.pairsPoints,
                label = null,
            )
        } else {
            priceView.setPrice(
                priceValue = wrapper.promotionPrice.price,
                suggestPrice = wrapper.promotionPrice.suggestPrice,
                pointsPayCash = null,
                pointsPayPoints = null,
                label = wrapper.promotionPrice.promotionLabel,
            )
        }
    }

    /**
     * Giving productImg the same listener makes taps on the image act like taps on the item;
     * passing null clears both listeners.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        productImg.setOnClickListener(l)
        super.setOnClickListener(l)
    }
}
