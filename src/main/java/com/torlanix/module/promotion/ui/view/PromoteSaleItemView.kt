/*
 * Shows one promoted sale page as a white, elevated card with an image carousel, title, price and
 * add-to-cart button. The host can set the click listener and button mode at any time, because the
 * listener is only read when an event fires. setData takes every shown value from the given
 * SalePageShort and can be called again to rebind the card to another item. Clicks on the card or
 * images, and every add-to-cart result, go to the one stored listener.
 */
package com.torlanix.module.promotion.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.TorlaNixElevation
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v1.PromoteAdapterV2
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.data.ProductCardImage
import com.torlanix.productcard.data.ProductCardImageInfo
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.component.image.ProductCardImageViewData
import com.torlanix.ui.AddShoppingCartButton
import com.torlanix.ui.AddShoppingCartMode

import kotlin.jvm.JvmOverloads

class PromoteSaleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's children to this view and returns this
     * view itself, so the children bound below are looked up inside it.
     */
    private val mView = LayoutInflater.from(context).inflate(
        R.layout.promotion_item_layout_v2, this, true
    )

    private val mImgPager by mView.bindView<ProductCardImageView>(R.id.promotion_item_pic)
    private val mMushBuyItemLine by mView.bindView<View>(R.id.must_buy_item_line)
    private val mTitle by mView.bindView<TextView>(R.id.promotion_item_title)
    private val mPrice by mView.bindView<ProductPriceView>(R.id.promotion_item_price)
    private val mAddShoppingCartBtn by mView.bindView<AddShoppingCartButton>(R.id.promotion_item_add_shopping_cart)

    /**
     * Kept in a field rather than captured, so it can be set or swapped after binding; while it is
     * null, clicks and add-to-cart results are ignored.
     */
    private var promoteItemClickListener: PromoteAdapterV2.OnPromoteItemClickListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        TorlaNixElevation.applyElevation(this)
    }

    fun hideMustBuyItemLine() {
        mMushBuyItemLine.visibility = View.GONE
    }

    fun showMustBuyItemLine() {
        mMushBuyItemLine.visibility = View.VISIBLE
    }

    fun setAddShoppingCartBtnMode(mode: AddShoppingCartMode?) {
        mAddShoppingCartBtn.mode = mode
    }

    fun setAddShoppingCartListener(listener: PromoteAdapterV2.OnPromoteItemClickListener?) {
        promoteItemClickListener = listener
    }

    fun setData(item: SalePageShort) {
        // Only the first image carries the product badge
        val cardImages = item.PicList.mapIndexed { i, it ->
            ProductCardImage(
                originImage = it,
                groupBadges = if (i == 0) {
                    // Missing display tags become an empty list, so the badge lookup always gets a
                    // non-null list.
                    listOf(DisplayTagUtils.getProductBadgeImageUrl(item.displayTags ?: emptyList()))
                } else {
                    emptyList()
                },
                isRestricted = item.isRestricted && RestrictedProduct.adultState.value != true
            )
        }
        // An item counts as restricted when it is flagged and the adult state is false or not yet
        // known; this is read once per bind and is not refreshed if that state changes later.
        val viewData = ProductCardImageInfo(
            images = cardImages,
            isRestricted = item.isRestricted && RestrictedProduct.adultState.value != true,
        )

        mImgPager.setupData(ProductCardImageViewData(viewData))
        mTitle.text = item.Title
        mAddShoppingCartBtn.run{
            CmsColor.getInstance().applySecondButtonStyle(this)
            setSalePageId(item.SalePageId)
            isFocusable = false
            tag = item
            setSalePageId(item.SalePageId)
            // Each bind replaces the previous listener, and whatever return code comes back, the
            // host's onBannerClick is called.
            setonAddShoppingCartListener(object : AddShoppingCartButton.OnAddShoppingCart {
                override fun onAddShoppingCartResult(returnCode: ReturnCode) {
                    promoteItemClickListener?.onBannerClick()
                }
            })
        }

        // Only point-pay items also pass the pair price and pair points; every other display type
        // uses the two-argument form.
        if (item.priceDisplayType == PriceDisplayType.PointPay) {
            mPrice.setupPrice(
                item.Price,
                item.SuggestPrice,
                item.pairsPrice,
                item.pairsPoints
            )
        } else {
            mPrice.setupPrice(
                item.Price,
                item.SuggestPrice
            )
        }

        // The listener captures this item, so after a rebind the new listeners report the new
        // item.
        val itemClickListener = OnClickListener { event: View? ->
            promoteItemClickListener?.onProductClick(item)
        }

        // The image carousel and the card root both report the same product click.
        mImgPager.setOnClickListener(itemClickListener)
        mView.setOnClickListener(itemClickListener)
    }
}
