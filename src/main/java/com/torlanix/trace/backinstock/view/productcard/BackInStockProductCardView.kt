/*
 * Displays a back-in-stock product card. setup fills the name, prices, image and favorite state
 * from a ProductCardSalePageInfo. bind hands the sale page to the shared product-card observer and
 * also observes the view model's extraInfo. That observation shows the subscription time and SKU
 * title and enables or greys out the cart button. clear undoes both observations. The observer
 * comes from a factory lambda whose default builds a ProductCardObserverDelegate around this card,
 * and callers may pass another.
 */
package com.torlanix.trace.backinstock.view.productcard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.component.image.ProductCardImageViewData
import com.torlanix.productcard.view.delegate.ProductCardObserverDelegate
import com.torlanix.productcard.view.delegate.ProductCardView
import com.torlanix.productcard.viewmodel.livedatamap.ObservationController

class BackInStockProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    productCardObserverFactory: BackInStockProductCardView.() -> ProductCardObserver = {
        ProductCardObserverDelegate(context, this)
    }
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardObserver, ProductCardView {

    override var itemViewClickListener: OnSalePageListItemClickListener? = null

    override var onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null

    override var onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null

    // Holds this card's own extraInfo observation, kept apart from productCardObserver so that
    // clear can drop both.
    private val observationController = ObservationController()

    private val imageView: ProductCardImageView by bindView(R.id.product_card_image)
    private val customFieldsArea: ConstraintLayout by bindView(R.id.custom_fields_area)
    private val nameText: TextView by bindView(R.id.product_card_title)
    private val priceLabel: PromotionPriceTag by bindView(R.id.product_card_price_label)
    private val price1Text: TextView by bindView(R.id.product_card_price1)
    private val price2Text: TextView by bindView(R.id.product_card_price2)

    private val subscribedDate: TextView by bindView(R.id.product_card_subscribed_date)
    private val skuName: TextView by bindView(R.id.product_card_sku_name)

    val deleteIcon: TextView by bindView(R.id.product_card_delete_icon)
    override val favoriteButton: ProductCardFavButton by bindView(R.id.product_card_fav_button)
    override val addShoppingCartButton: TextView by bindView(R.id.product_card_add_to_shopping_cart)

    // Runs the factory with this card as receiver. Because initializers run in declaration order,
    // this happens before the init block below inflates the layout.
    private val productCardObserver = productCardObserverFactory()

    init {
        // With this card as root, the layout's children are attached directly to this
        // ConstraintLayout.
        inflate(context, R.layout.product_card_back_in_stock_list, this)
        setBackgroundColor(context.getColor(com.torlanix.module.base.R.color.cms_color_white))
    }

    // Clears both the shared observer and this card's own observations, so a recycled card stops
    // reacting to the previous sale page.
    override fun clear() {
        productCardObserver.clear()
        observationController.clearObservers()
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        // The shared observer follows the same sale page that this card's extraInfo observation is
        // keyed to.
        productCardObserver.bind(viewModelStoreOwner, lifecycleOwner, salePageId)

        // ViewModelProvider scopes the view model to viewModelStoreOwner, so every card bound with
        // the same owner gets one shared BackInStockProductCardViewModel. The factory is used only
        // when none exists yet.
        val viewModel = ViewModelProvider(
            viewModelStoreOwner,
            BackInStockProductCardViewModelFactory()
        )[BackInStockProductCardViewModel::class.java]

        // Observation is tied to salePageId, letting a recycled card drop the previous item's updates
        // when clear runs.
        observationController.observe(
            viewModel.extraInfo, lifecycleOwner, salePageId
        ) {
            subscribedDate.text = it.subscribTime
            skuName.text = it.productTitle
            // isVisible only changes the cart button's colour and enabled state. The button stays
            // visible either way, since setup always sets it VISIBLE. When it is false, the grey
            // text marks the button as not tappable.
            if (it.isVisible) {
                addShoppingCartButton.setTextColor(context.getColor(com.torlanix.module.base.R.color.cms_color_black))
                addShoppingCartButton.isEnabled = true
            } else {
                addShoppingCartButton.setTextColor(Color.parseColor("#D8D8D8"))
                addShoppingCartButton.isEnabled = false
            }

        }
    }

    // Fills only the fields known from the sale page info. Subscription date and SKU name wait for
    // bind's extraInfo updates.
    override fun setup(info: ProductCardSalePageInfo) {
        nameText.text = info.name

        with(info.promotionPriceInfo) {
            priceLabel.setHideableText(this?.promotionLabel)

            // With no promotion the card's own price lines show; a promotion's prices replace
            // them.
            price1Text.text = this?.price ?: info.priceInfo.priceInfo
            // The two lines fall back differently. price1 falls back to priceInfo when a promotion
            // exists but its price is null. price2 uses suggestPrice whenever a promotion exists,
            // even if that is null.
            price2Text.text = if (this != null) suggestPrice else info.priceInfo.priceInfoTag
        }

        imageView.setupData(ProductCardImageViewData(info.image))
        // Image taps are forwarded to this card's own click handling.
        imageView.setOnClickListener { performClick() }

        with(info.favoriteButtonStatus) {
            // The favorite and cart buttons are made visible on every setup, whatever the info
            // holds.
            favoriteButton.visibility = VISIBLE
            favoriteButton.setCheckWithoutAnimation(isSelected)
        }
        addShoppingCartButton.visibility = VISIBLE

    }
}
