/*
 * Renders a compact add-on product card from a ProductCardSalePageInfo: it fills the name,
 * promotion label, two price lines and image, and hides the favorite and add-to-cart buttons.
 * Lifecycle work is delegated, since bind and clear go straight to an observer built by the
 * constructor's factory, by default a ProductCardObserverDelegate. setup only writes to child
 * views and never touches that observer.
 */
package com.torlanix.product.firstscreen.ui.additionalpurchase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.ProductCardPriceStyleApplier
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.component.image.ProductCardImageViewData
import com.torlanix.productcard.view.delegate.ProductCardObserverDelegate
import com.torlanix.productcard.view.delegate.ProductCardView

class AddOnsProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (AddOnsProductCardView) -> ProductCardObserver = { view ->
        ProductCardObserverDelegate(
            view.context,
            view
        )
    }
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardObserver, ProductCardView {

    // These ids come from the add_ons_product_card layout that init inflates into this view.
    private val imageView by bindView<ProductCardImageView>(R.id.product_card_image)
    private val nameText by bindView<TextView>(R.id.product_card_title)
    private val priceLabel by bindView<PromotionPriceTag>(R.id.product_card_price_label)
    private val priceText1 by bindView<TextView>(R.id.product_card_price1)
    private val priceText2 by bindView<TextView>(R.id.product_card_price2)
    override val favoriteButton by bindView<ProductCardFavButton>(R.id.product_card_fav_button)
    override val addShoppingCartButton by bindView<TextView>(R.id.product_card_add_to_shopping_cart)

    // Observer calls are forwarded to the instance built by the factory
    private val observer: ProductCardObserver = observerFactory(this)

    override var itemViewClickListener: OnSalePageListItemClickListener? = null
    override var onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override var onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null

    init {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is where the bound ids are looked up.
        inflate(context, R.layout.add_ons_product_card, this)

        setBackgroundColor(context.getColor(com.torlanix.module.base.R.color.cms_color_white))
    }

    override fun clear() {
        observer.clear()
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        observer.bind(viewModelStoreOwner, lifecycleOwner, salePageId)
    }

    override fun setup(info: ProductCardSalePageInfo) {
        nameText.text = info.name
        priceLabel.setHideableText(info.promotionPriceInfo?.promotionLabel)
        // A promotion price, when present, replaces the base price lines; with no promotion the
        // base priceInfo is shown unchanged.
        val promotion = info.promotionPriceInfo
        // For example, with a promotion the first line gets promotion.price and the second its
        // suggestPrice; without one they get priceInfo.priceInfo and priceInfoTag.
        ProductCardPriceStyleApplier(
            priceText1,
            priceText2,
            promotion?.price ?: info.priceInfo.priceInfo,
            if (promotion != null) promotion.suggestPrice else info.priceInfo.priceInfoTag,
        ).applyStyles()
        // A tap on the image is passed on as a click on the whole card, so the card's own click
        // handling runs.
        imageView.setOnClickListener { performClick() }
        imageView.setupData(ProductCardImageViewData(info.image))
        // Each setup hides both action buttons, so this card shows no favorite or cart actions
        // even though it exposes those buttons and listeners.
        favoriteButton.visibility = View.GONE
        addShoppingCartButton.visibility = View.GONE
    }

}
