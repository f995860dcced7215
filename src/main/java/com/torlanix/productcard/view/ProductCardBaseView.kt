/*
 * Creates every card view in code with fixed ids and adds them in init; subclasses only lay them
 * out. setup(info) writes one sale page into the views, using the option and the sale-page-group
 * flag set before it. bind and clear hand the card to ProductCardObserverDelegate, which ties it
 * to a salePageId in the shared view model. The click listeners are stored here and exposed
 * through the ProductCardView properties.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.utils.ui.setStrikeThrough
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.PriceStyle
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.component.image.ProductCardImageViewData
import com.torlanix.productcard.view.delegate.ProductCardObserverDelegate
import com.torlanix.productcard.view.delegate.ProductCardView
import com.torlanix.productcard.view.salepagegroup.ProductCardGroupView
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView

/**
 * What the grid and list cards share: the card's views (image, title, price, suggested price,
 * favourite and add-to-cart buttons, sale page group), setup from a sale page's info and the
 * binding to the shared ProductCardViewModel through ProductCardObserverDelegate. Each card lays
 * the views out in its own way (arrange).
 */
abstract class ProductCardBaseView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardView, ProductCardObserver, ProductCardGroupView {

    /**
     * The fixed ids let subclasses' ConstraintLayout constraints refer to each view.
     */
    protected val imageView = ProductCardImageView(context).apply { id = R.id.product_card_image }
    /**
     * Titles wrap to two lines, then end in an ellipsis.
     */
    protected val titleText = TextView(context).apply {
        id = R.id.product_card_title
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.DKGRAY)
    }
    protected val priceText = TextView(context).apply {
        id = R.id.product_card_price
        setTextColor(Color.rgb(0xE0, 0x30, 0x30))
    }
    /**
     * Struck through once here; setup changes only its text and visibility.
     */
    protected val suggestPriceText = TextView(context).apply {
        id = R.id.product_card_suggest_price
        setTextColor(Color.GRAY)
        setStrikeThrough(true)
    }
    override val favoriteButton = ProductCardFavButton(context).apply { id = R.id.product_card_fav_button }
    override val addShoppingCartButton: View = ImageView(context).apply {
        id = R.id.product_card_add_to_shopping_cart
        setImageResource(android.R.drawable.ic_input_add)
    }
    /**
     * There is no resource id for this view, so it gets a generated one that is unique in the
     * window.
     */
    override val salePageGroupView = SalePageGroupView(context).apply { id = View.generateViewId() }

    /**
     * Each listener is null until its setter runs; a later call replaces the earlier one.
     */
    private var itemClickListener: OnSalePageListItemClickListener? = null
    private var shoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    private var favoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override val itemViewClickListener: OnSalePageListItemClickListener? get() = itemClickListener
    override val onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? get() = shoppingCartButtonClickListener
    override val onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? get() = favoriteButtonClickListener

    /**
     * Read only in setup; while false, the group view is given no group.
     */
    private var shouldShowSalePageGroup = false
    /**
     * The default shows both buttons at full width with the normal cover text.
     */
    private var option = ProductCardGridViewOption.default
    /**
     * Built on the first bind or clear, not with the view.
     */
    private val observerDelegate by lazy { ProductCardObserverDelegate(context, this) }

    val viewOption: ProductCardGridViewOption
        get() = option

    init {
        // The add order is the drawing order, so views added later draw over earlier ones where
        // they overlap.
        listOf(imageView, titleText, priceText, suggestPriceText, favoriteButton, addShoppingCartButton, salePageGroupView)
            .forEach { addView(it) }
        setBackgroundColor(Color.WHITE)
    }

    fun setItemViewClickListener(listener: OnSalePageListItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnShoppingCartButtonClickListener(listener: (ProductCardSalePageInfo) -> Unit) {
        shoppingCartButtonClickListener = listener
    }

    fun setOnFavoriteButtonClickListener(listener: (ProductCardSalePageInfo) -> Unit) {
        favoriteButtonClickListener = listener
    }

    fun setShouldShowSalePageGroup(shouldShow: Boolean) {
        // Takes effect at the next setup.
        shouldShowSalePageGroup = shouldShow
    }

    /** The option hides the buttons it names; it applies from the next setup. */
    fun setViewOption(viewOption: ProductCardGridViewOption) {
        option = viewOption
    }

    /**
     * With a promotion, both price lines come from it. For example, a promotion price "90" with no
     * suggest price shows "90" and hides the suggest line, even when priceInfoTag has text.
     * Without a promotion, priceInfo gives both lines.
     */
    override fun setup(info: ProductCardSalePageInfo) {
        imageView.setupData(ProductCardImageViewData(info.image, option.imageCoverTextLengthType))
        titleText.text = info.name
        // A promotion price, when there is one, replaces the card's own price lines.
        val promotion = info.promotionPriceInfo
        priceText.text = promotion?.price ?: info.priceInfo.priceInfo
        val suggestPrice = if (promotion != null) promotion.suggestPrice else info.priceInfo.priceInfoTag
        suggestPriceText.text = suggestPrice
        suggestPriceText.visibility = if (suggestPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The color is set both ways on every setup, so a card set up again after a sold-out item
        // does not keep the sold-out color.
        priceText.setTextColor(
            if (info.priceInfo.priceStyle == PriceStyle.SoldOut) Color.GRAY else Color.rgb(0xE0, 0x30, 0x30),
        )
        // Setting the state without animation keeps a re-setup from playing the heart animation.
        favoriteButton.setCheckWithoutAnimation(info.favoriteButtonStatus.isSelected)
        favoriteButton.visibility = if (option.isFavoriteIconHidden) View.GONE else View.VISIBLE
        addShoppingCartButton.visibility = if (option.isShoppingCartButtonHidden) View.GONE else View.VISIBLE
        // While the flag is off, null is passed so the group view shows no group for this sale
        // page.
        salePageGroupView.setSalePageGroup(
            SalePageGroupView.ViewType.ProductPage,
            info.salePageId,
            if (shouldShowSalePageGroup) info.salePageGroup else null,
        )
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        // The delegate owns the observation of this sale page; clear ends it.
        observerDelegate.bind(viewModelStoreOwner, lifecycleOwner, salePageId)
    }

    override fun clear() {
        observerDelegate.clear()
    }

    /**
     * Truncates toward zero: dp(5) at density 2.625 is 13.125, which gives 13.
     */
    protected fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
