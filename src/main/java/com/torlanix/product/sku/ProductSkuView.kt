/*
 * Runs the SKU selection panel: it inflates one layout and links each widget to LiveData on
 * ProductSkuViewModel, covering image, title, price, stock, quantity, the footer button, option
 * groups, points-pay and regular-order choices, and the spec chart. bind must run first, because
 * every observe and setup method reads the lateinit lifecycleOwner and viewModel. bindAllObservers
 * then registers everything and calls initializeSkuState last, so state produced at start reaches
 * views that are already listening. User input goes back as view model calls, and the view model
 * replies with SkuViewEvent values that show toasts, dialogs or progress bars, or notify the
 * ProductSkuViewListener.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData

import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.OnDebouncedClickListener
import com.torlanix.base.utils.price.PointFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.showToast
import com.torlanix.base.views.animatelayoutchange.animateLayoutChange
import com.torlanix.base.views.animatelayoutchange.findAnimateLayoutChangeView
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper
import com.torlanix.product.sku.viewmodel.BackInStockStatus
import com.torlanix.product.sku.viewmodel.ProductSkuViewModel
import com.torlanix.product.sku.viewmodel.SkuFooterButtonType
import com.torlanix.product.sku.viewmodel.SkuPrice
import com.torlanix.product.sku.viewmodel.SkuViewEvent
import com.torlanix.product.sku.viewmodel.optionparser.SkuRegularOrderOption
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.routeargs.argsgen.buildProductSpecChartWebRoute

/**
 * Call bind first, then either bindAllObservers or the individual observe and setup methods.
 */
class ProductSkuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays null until bind, so events routed to the listener before then are dropped.
     */
    private var listener: ProductSkuViewListener? = null
    /**
     * Only one toast is tracked, so each show method cancels the previous message before showing
     * its own.
     */
    private var toast: Toast? = null
    /**
     * Public and lateinit, so reading it before bind throws. updateRegularOrderTimesVisibility
     * reads it through a view reference.
     */
    lateinit var viewModel: ProductSkuViewModel

    init {
        // attachToRoot is true, so the layout's children become children of this FrameLayout, and
        // the findViewById calls below resolve against them.
        inflater.inflate(R.layout.layout_product_sku, this, true)
    }

    /**
     * Owner for every observer registered here, so all of them stop together when it is destroyed.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Only stores references and may resize the view; it registers no observers.
     */
    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: ProductSkuViewModel,
        callback: ProductSkuViewListener,
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.viewModel = viewModel
        listener = callback

        // Limit the view to 60% of the screen height
        if (!viewModel.isPurchasable()) {
            // For example, a 2000-pixel-high display gives 2000 × 0.6 = 1200 pixels.
            val height = (context.resources.displayMetrics.heightPixels * 0.6).toInt()
            // When the product is purchasable, the existing layout params are left untouched.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
        }
    }

    fun observeAddCartImage() {
        viewModel.imageUrl.observe(lifecycleOwner) {
            // A null image value becomes an empty string, so a URL string is always built and
            // passed to the loader.
            val urlString = it ?: ""
            val url = "https:$urlString.png"
            val addCartImageView =
                findViewById<ImageView>(R.id.layout_product_sku_addcart_image)
            ImageLoader.getInstance(context).loadImageOrBlur(url, addCartImageView)
        }
    }

    fun observeAddCartTitle() {
        viewModel.skuDesc.observe(lifecycleOwner) {
            val addCartTitle = findViewById<TextView>(R.id.layout_product_sku_addcart_title)
            addCartTitle.text = it
        }
    }

    fun observePrice() {
        viewModel.skuPrice.observe(lifecycleOwner) { price ->
            val priceView = findViewById<ProductPriceView>(R.id.layout_product_sku_priceview)
            // Both SkuPrice cases pass the points-pay price, points and label. Price supplies
            // single values, while PriceRange supplies min and max pairs for the price and the
            // suggested price.
            when (price) {
                is SkuPrice.Price -> priceView.setPrice(
                    price.price,
                    price.suggestPrice,
                    price.pointsPayPrice,
                    price.pointsPayPoint,
                    price.priceLabel,
                )

                is SkuPrice.PriceRange -> priceView.setRangePrice(
                    price.minPrice,
                    price.maxPrice,
                    price.minSuggestPrice,
                    price.maxSuggestPrice,
                    price.pointsPayPrice,
                    price.pointsPayPoint,
                    price.priceLabel,
                )
            }
        }
    }

    fun observeStockQty() {
        viewModel.stockQty.observe(lifecycleOwner) {
            val stockQtyView =
                findViewById<TextView>(R.id.layout_product_sku_stock_qty)
            // Zero or below hides the row. A value such as 1500 is formatted by PointFormatHelper
            // into the sku_stock_qty string.
            if (it > 0) {
                stockQtyView.visibility = View.VISIBLE
                stockQtyView.text =
                    context.getString(R.string.sku_stock_qty, PointFormatHelper.formatPoint(it))
            } else {
                stockQtyView.visibility = View.GONE
            }
        }
    }

    fun bindQtyLayout() {
        val qtyLayout = findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
        // QtyLayout gets the upper limit, the mutable selected quantity it writes back to, and the
        // selected SKU.
        qtyLayout.bind(
            lifecycleOwner,
            viewModel.maxQty,
            viewModel.mutableSelectedQty,
            viewModel.selectedSku,
        )
    }

    fun bindFooterButton() {
        val qtyLayout = findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
        val confirmButton =
            findViewById<Button>(R.id.layout_product_sku_confirm_btn)

        // NotStart is checked before the back-in-stock status, so a not-yet-on-sale item stays
        // disabled whatever its stock is.
        viewModel.footerInfo.observe(lifecycleOwner) {
            if (SkuFooterButtonType.NotStart == it?.buttonType) {
                confirmButton.isEnabled = false
                qtyLayout.visibility = View.GONE
                CmsColor.getInstance().applyDisabledStyle(confirmButton)
                confirmButton.text = resources.getString(R.string.frontend_common_not_yet_open_for_sale)
            } else {
                // A null footerInfo is treated as NotSoldOut, and its null buttonType then falls
                // to the add-to-cart label.
                when (it?.backInStockStatus ?: BackInStockStatus.NotSoldOut) {
                    BackInStockStatus.NotSoldOut -> {
                        CmsColor.getInstance().applyPrimaryButtonStyle(confirmButton)
                        // For example, BuyNow with NotSoldOut gives the checkout label, a visible
                        // quantity picker and an enabled button.
                        confirmButton.text = when (it?.buttonType) {
                            SkuFooterButtonType.Check -> {
                                resources.getString(com.torlanix.module.base.R.string.btn_label_sku_add_to_promote_detail_basket)
                            }

                            SkuFooterButtonType.BuyNow -> {
                                resources.getString(R.string.btn_label_sku_checkout)
                            }

                            else -> resources.getString(R.string.btn_label_sku_addtocart)
                        }
                        qtyLayout.visibility = View.VISIBLE
                        confirmButton.isEnabled = true
                    }

                    BackInStockStatus.SoldOut -> {
                        CmsColor.getInstance().applyDisabledStyle(confirmButton)
                        confirmButton.text = resources.getString(R.string.btn_label_soldout)
                        qtyLayout.visibility = View.GONE
                        confirmButton.isEnabled = false
                    }

                    // The button stays enabled here so a tap reaches onConfirmClick. The quantity
                    // picker is hidden because this tap subscribes rather than buys.
                    BackInStockStatus.Alert -> {
                        CmsColor.getInstance().applyPrimaryButtonStyle(confirmButton)
                        confirmButton.text =
                            resources.getString(R.string.btn_back_in_stock_alert)
                        qtyLayout.visibility = View.GONE
                        confirmButton.isEnabled = true
                    }

                    // Secondary styling marks the button as the cancel-subscription action rather
                    // than a purchase.
                    BackInStockStatus.Subscribed -> {
                        CmsColor.getInstance().applySecondButtonStyle(confirmButton)
                        confirmButton.text =
                            resources.getString(R.string.btn_cancel_back_in_stock_alert)
                        qtyLayout.visibility = View.GONE
                        confirmButton.isEnabled = true
                    }
                }
            }
        }

        // The tap only calls the view model, and the view model decides what the click means from
        // its own state.
        confirmButton.setOnClickListener(object : OnDebouncedClickListener(1000) {
            override fun onDebouncedClick(v: View) {
                viewModel.onConfirmClick()
            }
        })
    }

    fun observeSkuViewEvents() {
        val progressBar = findViewById<ProgressBar>(R.id.layout_product_sku_addcart_progress_bar)
        val skuLayout =
            findViewById<LinearLayout>(R.id.layout_product_sku_addcart_skuproperty_layout)
        // Each SkuViewEvent maps to exactly one UI reaction in this when.
        viewModel.viewEvent.observe(lifecycleOwner) { viewEvent ->
            when (viewEvent) {
                is SkuViewEvent.AddToCartSuccessToast -> showAddCartSuccessToast()
                is SkuViewEvent.ExitSku -> notifyExit()
                is SkuViewEvent.GoToShoppingCartImmediately -> listener?.onGoToShoppingCart() ?: Unit
                is SkuViewEvent.LowLvSkuNotSelectedToast ->
                    showSelectFirstLevelToast(viewEvent.skuTitle)

                is SkuViewEvent.ProgressBar -> {
                    // Only toggles the spinner and leaves the option layout as it is.
                    if (viewEvent.isShow) {
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                    }
                }

                is SkuViewEvent.ProgressBarWhenInit -> {
                    // During initial loading the option layout is made INVISIBLE rather than GONE,
                    // so it keeps its space while the spinner shows.
                    if (viewEvent.isShow) {
                        progressBar.visibility = View.VISIBLE
                        skuLayout.visibility = View.INVISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                        skuLayout.visibility = View.VISIBLE
                    }
                }

                is SkuViewEvent.ShowIKnowDialog -> showIKnowDialog(viewEvent.msg)
                is SkuViewEvent.SkuNotSelectedToast -> showChooseCorrectPropToast()
                is SkuViewEvent.BackInStockSubscription -> handleBackInStockSubscription(viewEvent)
            }
        }
    }

    fun setupPointsPayOption() {
        val pointsPayOptionContainer =
            findViewById<LinearLayout>(R.id.layout_product_points_pay_container)
        // The option view is created in code, so calling this method twice adds a second selector
        // to the container.
        val pointsPayOptionView = ProductSkuOptionView(context)
        pointsPayOptionContainer.addView(pointsPayOptionView)
        pointsPayOptionView.setTitle(pointsPayOptionView.context.getString(R.string.select_way_to_buy))
        pointsPayOptionView.setOnOptionClick { viewModel.selectPointsPayOption(it) }
        viewModel.optionWrappers.observe(lifecycleOwner) {
            // The whole points-pay section is hidden when the option list is null or empty.
            if (it.isNullOrEmpty()) {
                pointsPayOptionContainer.visibility = View.GONE
            } else {
                pointsPayOptionContainer.visibility = View.VISIBLE
            }
        }

        pointsPayOptionView.observeOptions(lifecycleOwner, viewModel.optionWrappers)
    }

    fun observeOptionGroups() {
        // Holds one filtered LiveData per option group. Its emptiness also marks whether the views
        // have been built yet.
        val skuOptionViewDataList = mutableListOf<MediatorLiveData<List<ProductSkuOptionWrapper>>>()
        val optionContainer =
            findViewById<LinearLayout>(R.id.layout_product_sku_option_container)
        viewModel.optionGroups.observe(lifecycleOwner) {
            // When SKUs are not selectable, no option views are ever built.
            if (!viewModel.isSkuSelectable()) {
                return@observe
            }
            // The option views are created only for the first emitted groups
            if (skuOptionViewDataList.isEmpty()) {
                // Creates one option view per group and keeps the group's index for later lookups.
                it.forEachIndexed { optionGroupIndex, optionGroup ->
                    val skuOptionView = ProductSkuOptionView(context)
                    optionContainer.addView(skuOptionView)
                    skuOptionView.setTitle(optionGroup.groupName)

                    skuOptionView.setOnOptionClick { option ->
                        viewModel.selectSkuOption(option)
                    }
                    val optionsData = MediatorLiveData<List<ProductSkuOptionWrapper>>()
                    // Each later emission is read by index, so option states refresh without
                    // rebuilding views. Every later list must therefore have at least
                    // optionGroupIndex + 1 groups.
                    optionsData.addSource(viewModel.optionGroups) {
                        optionsData.postValue(it[optionGroupIndex].wrappers)
                    }
                    skuOptionViewDataList.add(optionsData)
                    skuOptionView.observeOptions(lifecycleOwner, optionsData)
                }
            }
        }
    }

    /**
     * A visible period option shows the period selector. The times layout is shown only if the
     * current minimum quantity is not 0, so a null minimum also shows it. When the period option
     * is not visible, both are hidden.
     */
    private fun updateRegularOrderTimesVisibility(
        regularOrderOption: SkuRegularOrderOption?,
        regularOrderPeriodSelector: ProductSkuOptionView,
        productSkuView: ProductSkuView,
        regularOrderTimes: RegularOrderTimesLayout,
    ) {
        if (regularOrderOption?.isPeriodOptionVisible == true) {
            regularOrderPeriodSelector.visibility = View.VISIBLE
            // When the minimum quantity is 0, the times layout's visibility is left to the
            // regularOrderMinQty observer.
            if (productSkuView.viewModel.regularOrderMinQty.value != 0) {
                regularOrderTimes.visibility = View.VISIBLE
            }
        } else {
            regularOrderPeriodSelector.visibility = View.GONE
            regularOrderTimes.visibility = View.GONE
        }
    }

    fun setupRegularOrderOptions() {
        val regularOrderOptionContainer =
            findViewById<LinearLayout>(R.id.layout_product_regular_order_option_container)

        val regularOrderBuyOptionSelector =
            findViewById<ProductSkuOptionView>(R.id.regular_order_buy_option)
        regularOrderBuyOptionSelector.setTitle(
            regularOrderBuyOptionSelector.context.getString(R.string.product_sku_regular_buy_option)
        )
        // Buy-type taps go to selectRegularOrderOption.
        regularOrderBuyOptionSelector.setOnOptionClick { option ->
            viewModel.selectRegularOrderOption(option)
        }

        val regularOrderPeriodSelector =
            findViewById<ProductSkuOptionView>(R.id.regular_order_period_option)
        regularOrderPeriodSelector.setTitle(
            regularOrderPeriodSelector.context.getString(R.string.product_sku_regular_period_option)
        )
        // Period taps go to deselectRegularOrderOption.
        regularOrderPeriodSelector.setOnOptionClick { option ->
            viewModel.deselectRegularOrderOption(option)
        }

        val regularOrderTimesLayout =
            findViewById<RegularOrderTimesLayout>(R.id.regular_order_times_layout)

        viewModel.regularOrderMinQty.observe(lifecycleOwner) { regularOrderMinQty ->
            if (regularOrderMinQty != 0) {
                regularOrderTimesLayout.visibility = View.VISIBLE
                regularOrderTimesLayout.bindPeriodTimes(
                    lifecycleOwner,
                    regularOrderMinQty!!,
                    viewModel.mutableRegularOrderSetQty
                )
            } else {
                regularOrderTimesLayout.visibility = View.GONE
            }
        }

        val regularOrderBuyOptions =
            MediatorLiveData<List<ProductSkuOptionWrapper>>().apply {
                // A null option posts nothing, so the buy-type selector keeps its last list.
                addSource(viewModel.regularOrderOption) { regularOrderOption ->
                    regularOrderOption?.let { option ->
                        option.buyTypeOptions.let { value ->
                            postValue(value)
                        }
                    }
                }
            }

        val regularOrderPeriodOptions =
            MediatorLiveData<List<ProductSkuOptionWrapper>>().apply {
                addSource(viewModel.regularOrderOption) { regularOrderOption ->
                    this@ProductSkuView.findAnimateLayoutChangeView()
                        .animateLayoutChange({
                            updateRegularOrderTimesVisibility(
                                regularOrderOption,
                                regularOrderPeriodSelector,
                                this@ProductSkuView,
                                regularOrderTimesLayout,
                            )
                        })
                    // As with buy types, a null option leaves the period list unchanged.
                    regularOrderOption?.let { option ->
                        option.periodOptions.let {
                            postValue(it)
                        }
                    }
                }
            }

        viewModel.regularOrderOption.observe(lifecycleOwner) { regularOrderOption ->
            if (regularOrderOption == null) {
                regularOrderOptionContainer.visibility = View.GONE
            } else {
                regularOrderOptionContainer.visibility = View.VISIBLE
            }
        }

        // MediatorLiveData forwards from its sources only while it is observed, so these two calls
        // are what make the addSource lambdas above run.
        regularOrderBuyOptionSelector.observeOptions(lifecycleOwner, regularOrderBuyOptions)
        regularOrderPeriodSelector.observeOptions(lifecycleOwner, regularOrderPeriodOptions)
    }

    fun observeSpecChart() {
        viewModel.specChart.observe(lifecycleOwner) {
            val specChartContainer = findViewById<LinearLayout>(R.id.layout_product_spec_chart)
            // Shown only when the title is non-empty, the chart id is non-null and the version is
            // non-empty.
            if (hasSpecChart(it)) {
                specChartContainer.visibility = View.VISIBLE
                val specChartTitle = findViewById<TextView>(R.id.spec_chart_title)
                specChartTitle.text = it?.title ?: ""
                // The click handler is replaced on every emission and captures that emission's
                // data.
                specChartContainer.setOnClickListener { _ ->
                    it?.let { specChartData ->
                        viewModel.loadSpecChartHtml(specChartData)
                    }
                }
            } else {
                // INVISIBLE rather than GONE, so the chart row keeps its space in the layout.
                specChartContainer.visibility = View.INVISIBLE
            }
        }
    }

    fun observeSpecChartHtml() {
        viewModel.specChartHtml.observe(lifecycleOwner) {
            // Non-empty HTML opens the spec chart web route with the HTML and title, while empty
            // HTML shows the network error toast.
            if (it.html.isNotEmpty()) {
                val specChartWebRouteUrl = NyRouteDestinations.buildProductSpecChartWebRoute(
                    ProductSpecChartWebActivityArgs(it.html, it.title)
                )
                specChartWebRouteUrl.navigate(context)
            } else {
                context?.showToast(R.string.network_error)
            }
        }
    }

    fun showAddCartSuccessToast() {
        val toastText = context.getString(R.string.add_cart_success)
        // Cancelling first stops a fast run of messages from queueing one behind another.
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, toastText, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    fun showChooseCorrectPropToast() {
        val toastText = context.getString(R.string.add_cart_choose_correct_prop_and_qty)
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, toastText, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    fun showSelectFirstLevelToast(skuTitle: String) {
        val toastText =
            context.getString(R.string.sku_please_select_first_level, skuTitle)
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, toastText, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    fun showIKnowDialog(message: String) {
        // The dialog's click closes the whole SKU view through notifyExit.
        DialogUtils.showMessageDialogWithClick(context, message) { _, _ ->
            notifyExit()
        }
    }

    fun notifyExit() {
        listener?.onExitSku()
    }

    /**
     * After the specChartId null check, specChartData is known to be non-null, so the version is
     * read without a safe call.
     */
    fun hasSpecChart(specChartData: SpecChartData?) = !specChartData?.title.isNullOrEmpty() &&
            specChartData?.specChartId != null && !specChartData.specChartVersion.isNullOrEmpty()

    internal fun handleBackInStockSubscription(viewEvent: SkuViewEvent.BackInStockSubscription) {
        // A new helper is made for each event and given the view type and sale page title, with
        // null as its second argument.
        val backInStockHelper = BackInStockHelper(context)
        backInStockHelper.setViewInfo(
            viewEvent.viewType,
            null,
            viewEvent.salePageTitle
        )
        // Reads the footer status at event time: Subscribed deletes the alert, Alert subscribes if
        // the user is logged in, and any other status does nothing. The view exits in every case.
        when (viewModel.footerInfo.value.backInStockStatus) {
            BackInStockStatus.Subscribed -> backInStockHelper.deleteBackInStock(
                viewEvent.salePageId,
                viewEvent.skuId
            )

            BackInStockStatus.Alert -> backInStockHelper.subscribeIfLoggedIn(
                viewEvent.salePageId,
                viewEvent.skuId
            )

            else -> {
            }
        }
        notifyExit()
    }

    /**
     * All observers are registered before initializeSkuState, so none of the initial state is
     * missed. bind must already have run.
     */
    fun bindAllObservers() {
        observeAddCartImage()
        observeAddCartTitle()
        observePrice()
        observeStockQty()
        bindQtyLayout()
        bindFooterButton()
        observeSkuViewEvents()
        observeOptionGroups()
        setupPointsPayOption()
        setupRegularOrderOptions()
        observeSpecChart()
        observeSpecChartHtml()
        viewModel.initializeSkuState()
    }
}
