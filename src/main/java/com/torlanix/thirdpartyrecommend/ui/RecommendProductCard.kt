/*
 * Renders a small recommended-product card from sale-page info and hands bind and clear calls to a
 * separate observer. Construction creates the observer through the factory, then inflates the
 * layout and paints it white. setup fills the name, price, first image and favorite state, and
 * shows both action buttons.
 */
package com.torlanix.thirdpartyrecommend.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.component.image.ProductCardImageViewData
import com.torlanix.productcard.view.delegate.ProductCardObserverDelegate
import com.torlanix.productcard.view.delegate.ProductCardView

class RecommendProductCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (RecommendProductCard) -> ProductCardObserver = { ProductCardObserverDelegate(it.context, it) }
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardObserver, ProductCardView {

    // Each access repeats the lookup in the inflated layout, so these views are only reachable
    // after init has run.
    private val imageView get() = findViewById<ProductCardImageView>(R.id.product_card_image)
    private val nameText get() = findViewById<TextView>(R.id.product_card_title)
    private val priceText get() = findViewById<TextView>(R.id.product_card_price)

    override val favoriteButton: ProductCardFavButton
        get() = findViewById<ProductCardFavButton>(R.id.product_card_fav_button)

    override val addShoppingCartButton: TextView
        get() = findViewById<TextView>(R.id.product_card_add_to_shopping_cart)

    override var itemViewClickListener: OnSalePageListItemClickListener? = null
    override var onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override var onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null

    // Observer calls are forwarded to the instance created by the factory.
    private val observer: ProductCardObserver = observerFactory(this)

    // Runs after the observer property is initialized, so the factory receives the card before its
    // layout is inflated.
    init {
        View.inflate(context, R.layout.product_card_recommend_small, this)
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
        // A non-null promotionPriceInfo wins; otherwise the regular price text is shown.
        priceText.text = info.promotionPriceInfo?.price ?: info.priceInfo.priceInfo
        priceText.setTextColor(CmsColor.getInstance().moneyColor)

        // Only the first image is kept; first() throws if imageList is empty.
        imageView.setupData(
            ProductCardImageViewData(
                productCardImageInfo = info.image.copy(
                    imageList = listOf(info.image.imageList.first()),
                ),
            ),
        )

        // Image taps are re-sent as a click on the card itself, reaching whatever click listener
        // the card has.
        imageView.setOnClickListener { performClick() }

        val isToBeShown = info.favoriteButtonStatus
        favoriteButton.visibility = View.VISIBLE
        // Checked state mirrors isSelected and is applied without animation.
        favoriteButton.setCheckWithoutAnimation(isToBeShown.isSelected)

        addShoppingCartButton.visibility = View.VISIBLE
    }
}
