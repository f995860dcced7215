/*
 * Shows one sale page in the shopping cart's buy-extra list as a card with image, title, prices
 * and an optional add-to-cart button, and serves as the view for an add-to-cart presenter.
 * setBuyExtraComponent has to run before bindSalePage: it builds the presenter and wires the
 * button, and bindSalePage then hands that presenter the page's id, code and kind and fills the
 * views. The presenter answers through the contract callbacks, which log analytics, show dialogs
 * or toasts, or open the SKU dialog. Product clicks, confirmed SKU choices and API errors are
 * passed on to the component.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.helper.PriceText
import com.torlanix.base.helper.PriceTextGenerator
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.ViewUtils
import com.torlanix.base.utils.bindView
import com.torlanix.base.views.dialog.DialogUtils.showMessageDialogWithClick
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.buyextra.SalePage
import com.torlanix.module.base.R
import com.torlanix.product.data.PromotionInfo
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.ui.AddShoppingCartMode
import com.torlanix.ui.addshoppingcart.AddShoppingCartContract
import com.torlanix.ui.addshoppingcart.AddShoppingCartPresenter
import com.torlanix.ui.addshoppingcart.AddShoppingCartRepo

class SalePageViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), AddShoppingCartContract.View {

    /**
     * Inflates the layout with this card as parent, so the child views below are found inside it.
     */
    private val rootView: View = View.inflate(
        context, com.torlanix.module.shoppingcart.R.layout.shoppingcart_buy_extra_sale_page_v2, this
    )

    /**
     * Each lookup waits until first access and is then cached by lazy, so findViewById runs once
     * per view.
     */
    private val imageLazy = lazy { rootView.findViewById<ImageView>(com.torlanix.module.shoppingcart.R.id.sale_page_image) }
    private val nameTextLazy = lazy { rootView.findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.sale_page_name) }
    private val price1Lazy = lazy { rootView.findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.product_card_price1) }
    private val price2Lazy = lazy { rootView.findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.product_card_price2) }
    private val addToCartLazy =
        lazy { rootView.findViewById<TextView>(com.torlanix.module.shoppingcart.R.id.product_card_add_to_shopping_cart) }

    private val addToCartView get() = addToCartLazy.value
    private val imageView get() = imageLazy.value
    private val nameTextView get() = nameTextLazy.value
    private val price1View get() = price1Lazy.value
    private val price2View get() = price2Lazy.value
    /**
     * State set by bindSalePage; position is zero-based and shown one-based in analytics.
     */
    private var salePage: SalePage? = null
    private var buyExtraComponent: IBuyExtraComponent? = null
    private var position: Int = 0
    /**
     * Stays null until setBuyExtraComponent runs; a bind before then skips configuring the
     * presenter.
     */
    private var presenter: AddShoppingCartPresenter? = null

    init {
        // Compat padding keeps room for the card shadow, and with zero radius the corners stay
        // square.
        this.useCompatPadding = true
        this.radius = 0f
        this.preventCornerOverlap = false
    }

    private val analyticsManager
        get() = AnalyticsManager.getInstance()

    /**
     * Logs the cart click with a one-based slot, so position 2 is sent as 3. If no page is bound,
     * the label falls back to id 0 and an empty title. The component is notified afterwards.
     */
    private fun trackCartClick() {
        analyticsManager.trackEvent(
            context.getString(R.string.ga_navibar_action_shoppingcart),
            context.getString(R.string.ga_action_buy_extra_click_cart, position + 1),
            context.getString(
                R.string.ga_label_buy_extra_click_cart, salePage?.id
                    ?: 0, salePage?.title ?: ""
            )
        )
        buyExtraComponent?.notifyAddedToCart()
    }

    /**
     * Same event shape as the cart click; the component then opens the bound sale page, which may
     * be null if nothing was bound.
     */
    private fun trackProductClick() {
        analyticsManager.trackEvent(
            context.getString(R.string.ga_navibar_action_shoppingcart),
            context.getString(R.string.ga_action_buy_extra_click_product, position + 1),
            context.getString(
                R.string.ga_label_buy_extra_click_product, salePage?.id ?: 0, salePage?.title ?: ""
            )
        )
        buyExtraComponent?.openSalePage(salePage)
    }

    /**
     * Each call replaces the presenter and the button's listener, and takes the cart mode from the
     * component.
     */
    fun setBuyExtraComponent(buyExtraComponent: IBuyExtraComponent) {
        this.buyExtraComponent = buyExtraComponent
        val mode = buyExtraComponent.createCartMode()
        presenter =
            AddShoppingCartPresenter(mode, this@SalePageViewV2, AddShoppingCartRepo()).apply {
                // Taps within 1000 ms of the last one are dropped, so one tap starts only one
                // add-to-cart request.
                ViewUtils.setThrottledClickListener(addToCartView, 1000L) {
                    addToCart()
                }
            }
    }

    fun bindSalePage(salePage: SalePage, position: Int) {

        // Recomputed on every bind. With no component set, the check yields null and the button is
        // hidden.
        addToCartView.visibility = if (buyExtraComponent?.canAddToCart() == true) {
            VISIBLE
        } else {
            GONE
        }

        this.salePage = salePage
        this.position = position
        presenter?.also {
            // The presenter needs id, code and kind before a button tap can add this page.
            it.setSalePageId(salePage.id.toInt())
            it.setHiddenCode(salePage.code)
            it.setSalePageKindDef(salePage.salePageKindDef)
        }

        // picUrl comes without a scheme
        ImageLoader.getInstance(context).loadImageOrBlur("https:${salePage.picUrl}", imageView)
        // A tap anywhere on the card counts as a product click.
        setOnClickListener { trackProductClick() }
        nameTextView.text = salePage.title
        val priceTextGenerator = PriceTextGenerator(context)
        // PointPay pages also pass the pairs price and points. Other display types use only the
        // price and the suggested price.
        val priceText: PriceText =
            if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
                priceTextGenerator.createPriceText(
                    salePage.price,
                    salePage.suggestPrice,
                    salePage.pairsPrice,
                    salePage.pairsPoints
                )
            } else {
                priceTextGenerator.createPriceText(
                    salePage.price, salePage.suggestPrice
                )
            }
        // Puts the main price text and the suggested price text into the two price views.
        ProductCardPriceStyleApplier(
            price1View, price2View, priceText.priceText, priceText.suggestPriceText
        ).applyStyles()
    }

    /**
     * Category and action come from the mode, and the sale page id is sent as the label.
     */
    override fun showAddToCartSuccess(mode: AddShoppingCartMode, salePageId: Int) {
        analyticsManager.trackEvent(
            mode.getGaCategory(context), mode.getGaAction(context), salePageId.toString()
        )
    }

    override fun showErrorMessage(message: String) {
        showMessageDialogWithClick(context, message)
    }

    /**
     * The arguments are string resource ids, resolved here before logging.
     */
    override fun showSkuSelectionError(category: Int, action: Int, label: Int) {
        analyticsManager.trackEvent(
            context.getString(category), context.getString(action), context.getString(label)
        )
    }

    /**
     * An API error is reported the same way as a cart click, so the component is still notified.
     */
    override fun showApiError(result: ReturnCode) {
        trackCartClick()
    }

    override fun showStockLimit(message: Int) {
        context?.let {
            ContextUtils.showToast(
                it, it.getString(message)
            )
        }
    }

    /**
     * Confirm dialog and progress callbacks do nothing in this card.
     */
    override fun showConfirmDialog(
        salePageId: String, salePageCode: String, mode: AddShoppingCartMode
    ) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Sends several add-to-cart analytics events with quantity 1 each.
     */
    override fun showSalePage(salepage: SalePageWrapper, mode: AddShoppingCartMode) {
        analyticsManager.prepareAddToCartEvent()
        analyticsManager.sendAddToCartEvent(
            salepage.price.toDouble(), salepage.salePageId, salepage.title, 1
        )
        // Reads the first SKU property, so the list must hold at least one entry.
        val property = salepage.skuPropertySetList[0]
        // One UUID is shared by the product event and trackAddToCart so the two can be matched.
        val fbUUID = AnalyticsManager.createFbUUID()
        analyticsManager.trackFbProductEvent(
            context, salepage.price.toDouble(), salepage.shopCategoryId, salepage.salePageId,
            salepage.title, 1, fbUUID
        )
        // The image URL falls back to an empty string when the page has no main images.
        analyticsManager.trackAddToCart(
            1L,
            salepage.salePageId.toString(),
            salepage.title,
            salepage.price.toDouble(),
            property.SaleProductSKUId.toString(),
            "",
            context.getString(R.string.fa_shopping_cart),
            salepage.shopCategoryText,
            if (salepage.mainImageList.isEmpty()) "" else salepage.mainImageList[0].PicUrl,
            salepage.shopCategoryId.toString(),
            fbUUID
        )
    }

    override fun showSalePageDetails(
        salePage: SalePageWrapper,
        shoppingCartMode: AddShoppingCartMode,
        regularOrder: SalePageRegularOrder?,
        memberCollectionIds: MutableList<String>,
        specChartData: SpecChartData?
    ) {
        (context as? AppCompatActivity)?.let {
            // Opens with AddToCart behaviour, no extra arguments and an empty list.
            ProductSKUDialogFragment.newInstance(
                salePage,
                regularOrder,
                shoppingCartMode,
                SkuConfirmBehavior.AddToCart,
                null,
                null,
                emptyList()
            ).also { dialog ->
                dialog.setOnConfirmListener {
                    // Confirming a SKU is logged as a cart click and notifies the component.
                    trackCartClick()
                }
                dialog.show(it.supportFragmentManager, "TagSKU")
            }
        }
    }

    /**
     * These callbacks are not used by this card.
     */
    override fun showSoldOut() = Unit

    override fun showPromotionInfo(promotionInfoList: List<PromotionInfo>) = Unit

    override fun finishActivity() = Unit
}
