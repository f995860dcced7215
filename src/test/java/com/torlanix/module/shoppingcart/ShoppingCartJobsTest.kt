package com.torlanix.module.shoppingcart

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.CheckBox
import android.widget.RadioButton
import com.garravio.sdk.wallet.composeRoots
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutRadioView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist.BankListFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torlanix.module.shoppingcart.ui.globalpayready.WebFlowOrderListByMolPayFailed
import com.torlanix.module.shoppingcart.ui.globalpayready.WebFlowToTradesFromCart
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import com.torlanix.module.shoppingcart.ui.payready.WebFlowHelper
import com.torlanix.module.shoppingcart.ui.payready.WebFlowShoppingCartCheckSalePage
import com.torlanix.module.shoppingcart.ui.payready.WebFlowShoppingCartLinePayConfirmFailure
import com.torlanix.module.shoppingcart.ui.payready.WebFlowShoppingCartNoSpace
import com.torlanix.stub.server.ShopState
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog.PromotionGiftCatalogActivity
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildPromotionGiftCatalogRoute
import com.torlanix.stub.server.CartSelectorRoutes
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.webStrategy.WebFlowHome
import com.torlanix.web.webStrategy.WebFlowStartMainActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.shoppingcart.OnApiUnexpectedErrorListener
import com.torlanix.base.modulecontract.shoppingcart.OnFetchShoppingCartListener
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SalePageItemWrapper
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import com.torlanix.stub.server.ShopServer
import com.torlanix.ui.addshoppingcart.AddShoppingCartRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The cart's jobs against the stand-in shop server: opening the cart from its route (ShoppingCartActivity
 * listing the lines with ShoppingCartCheckSalePageFragment, its plus and minus, the empty cart),
 * adding from a product page (AddShoppingCartRepo),
 * the cart's content stored in the cart's data manager (ShoppingCartDataRepository's fetch
 * subscriber), and changing a line's quantity or removing it in the data manager, which the cart's
 * recalculation (CalculateShoppingCart) hands to the shop.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartJobsTest {

    private lateinit var manager: ShoppingCartDataManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // the app's host settings point at the one server (another test's server may have taken them)
        System.setProperty(NyConfigV2.HOST_PROPERTY, server.host)
        System.setProperty(NyConfigV2.SCHEME_PROPERTY, "https")
        System.setProperty(NyConfigV2.SHOP_ID_PROPERTY, server.data.shopId.toString())
        MemberTestApp.provide(app)
        // the app's interceptors enqueue work; the app's start sets WorkManager up, a bare test application does not
        if (runCatching { WorkManager.getInstance(app) }.isFailure) WorkManager.initialize(app, Configuration.Builder().build())
        synchronized(server.state) { server.state.cart.clear() }
        manager = ShoppingCartDataManager()
    }

    /**
     * Runs the main looper, its clock included, until [done] holds (the calls go to the server on
     * other threads; building the app's client waits on delayed main-thread work).
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun addFromProductPage(productId: Long, skuId: Int): ReturnCode {
        val salePage = SalePageWrapper(SalePageV2Info().apply {
            data.SalePageId = productId.toInt()
            data.ShopId = NyConfigV2.getShopId()
        })
        var result: ReturnCode? = null
        AddShoppingCartRepo().addToCart(salePage, object : AddShoppingCartRepo.AddToCartCallback {
            override fun onAddToCartResult(returnCode: ReturnCode) {
                result = returnCode
            }

            override fun onAddToCartError(errorMessage: String) = Unit

            override fun onSkuRequired(salePageWrapper: SalePageWrapper) = Unit
        }, skuId)
        await { result != null }
        return result!!
    }

    /** Fetches the cart as the cart's repository does, through its subscriber into the data manager. */
    private fun fetchCart(): ShoppingCartV4 {
        var fetched: ShoppingCartV4? = null
        val subscriber = ShoppingCartFetchSubscriber().apply {
            dataManager = manager
            shoppingCartListener = object : OnFetchShoppingCartListener {
                override fun onShoppingCartFetched(shoppingCartV4: ShoppingCartV4) {
                    fetched = shoppingCartV4
                }
            }
        }
        NyShoppingCartApiClient.getShoppingCart(NyConfigV2.getShopId(), NyConfigV2.getVersionName(), null, "", "", 1)
            .subscribe(subscriber)
        await { fetched != null }
        return fetched!!
    }

    /** Sends the data manager's cart to the shop's recalculation and stores the answer, as the cart screen does. */
    private fun recalculate(): ShoppingCartV4 {
        var answer: String? = null
        NyShoppingCartApiClient.calculateShoppingCart(manager.toJson()!!, NyConfigV2.getVersionName()).subscribe { answer = it }
        await { answer != null }
        manager.restoreFromJson(answer)
        return manager.shoppingCart!!
    }

    private fun line(cart: ShoppingCartV4, skuId: Long) =
        cart.shoppingCartData.salePageGroupList.flatMap { it.salePageList }.first { it.saleProductSKUId.toLong() == skuId }

    private fun wrapper(cart: ShoppingCartV4, skuId: Long) =
        SalePageItemWrapper(line(cart, skuId), 0, false, ShoppingCartPeriodSalePageWrapper.EMPTY_WRAPPER, false)

    @Test
    fun addToCartFromProductPage() {
        val added = addFromProductPage(1001, 100101)

        assertEquals("API5101", added.returnCode)
        assertEquals(mapOf(100101L to 1), server.state.cart)
    }

    /** Opens the cart as the bottom bar does, to the screen that the cart module's application names. */
    private fun openCart(): ShoppingCartActivity = openCartController().get()

    private fun openCartController(): ActivityController<ShoppingCartActivity> {
        val app = RuntimeEnvironment.getApplication()
        ShoppingCartNavigator(app).openShoppingCart()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ModuleProvider.getShoppingCartApplication().getActivityName(), intent.component?.className)
        return Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).setup()
    }

    /** The texts the cart's list shows, laid out as on a tall screen. */
    private fun shownTexts(activity: ShoppingCartActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.shoppingcart_checksalepage_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val texts = ArrayList<String>()
        fun collect(view: View) {
            if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(list)
        return texts
    }

    /** The line's row of the cart's list, by its product's title. */
    private fun row(activity: ShoppingCartActivity, title: String): View = rowOrNull(activity, title)!!

    private fun rowOrNull(activity: ShoppingCartActivity, title: String): View? {
        shownTexts(activity)
        val list = activity.findViewById<RecyclerView>(R.id.shoppingcart_checksalepage_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.shoppingcart_salepage_item_title)?.text == title }
    }

    private fun shownQty(activity: ShoppingCartActivity, title: String) =
        rowOrNull(activity, title)?.findViewById<TextView>(R.id.shoppingcart_salepage_item_qty)?.text?.toString()?.toInt()

    /** The line's total as shown, without thousands separators (the shop's recalculation sets it). */
    private fun shownTotal(activity: ShoppingCartActivity, title: String) =
        rowOrNull(activity, title)?.findViewById<TextView>(R.id.shoppingcart_salepage_item_price)?.text?.toString()?.replace(",", "")

    /** Waits for the shop's answer to be shown (the cart screen's progress bar gone). */
    private fun awaitShown(activity: ShoppingCartActivity) =
        await { activity.findViewById<View>(R.id.shoppingcart_progressbar).visibility != View.VISIBLE && shownTexts(activity).isNotEmpty() }

    @Test
    fun cartRouteListsTheLinesWithPricesAndTotals() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)

        val activity = openCart()
        awaitShown(activity)

        // the cart screen takes the shop's cart into the cart module's data manager and lists its lines
        val lines = activity.mIShoppingCartDataManager!!.shoppingCart!!.shoppingCartData.salePageGroupList.flatMap { it.salePageList }
        assertEquals(listOf(100101, 200101), lines.map { it.saleProductSKUId })
        val texts = shownTexts(activity)
        val tshirt = server.data.productOfSku(100101)!!
        val mug = server.data.productOfSku(200101)!!
        assertTrue(texts.toString(), tshirt.title in texts && mug.title in texts)
        assertTrue(texts.toString(), texts.any { "390" in it } && texts.any { "250" in it })
        // the summary's total of both lines
        assertTrue(texts.toString(), texts.any { "640" in it })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shoppingcart_empty_text).visibility)
        // nothing over a weight limit, no line out of a shipping type: no top bar
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shoppingcart_top_bar_container).visibility)
    }

    @Test
    fun thePromotionsReachedComeOffTheSummarysAndTheFootersTotal() {
        // 2 large storage boxes (1380: 100 off every 1000 of home goods) and a linen shirt (1290: 50 off the tops from 800)
        repeat(2) { addFromProductPage(2002, 200202) }
        addFromProductPage(1002, 100201)
        val activity = openCart()
        awaitShown(activity)

        fun price(value: Int) = PriceFormatHelper.parse(value.toBigDecimal()).format().toString()
        shownTexts(activity)
        assertEquals(price(2670), activity.findViewById<TextView>(R.id.sale_item_totalprice).text.toString())
        assertEquals(PriceFormatHelper.parse((-150).toBigDecimal()).asDiscount().format().toString(),
            activity.findViewById<TextView>(R.id.discount_summary).text.toString())
        assertEquals(price(2520), activity.findViewById<TextView>(R.id.summary_totalpayment).text.toString())
        assertEquals(price(2520), activity.findViewById<TextView>(R.id.footer_total_payment).text.toString())
    }

    @Test
    fun cartScreensPlusAndMinusGoThroughTheShopsRecalculation() {
        addFromProductPage(1002, 100201)
        addFromProductPage(2001, 200101)
        val activity = openCart()
        awaitShown(activity)
        val shirt = server.data.productOfSku(100201)!!.title
        val mug = server.data.productOfSku(200101)!!.title

        // the plus sets 2 shirts with the shop, which recalculates the line's total
        row(activity, shirt).findViewById<View>(R.id.shoppingcart_salepage_item_plus).performClick()
        val price = server.data.sku(100201)!!.price
        await { shownTotal(activity, shirt)?.contains((2 * price).toString()) == true }
        assertEquals(2, server.state.cart[100201L])
        assertEquals(2, shownQty(activity, shirt))

        // up to the stock (5) and no further: past it the line keeps the stock and the limit is shown
        for (qty in 3..5) {
            row(activity, shirt).findViewById<View>(R.id.shoppingcart_salepage_item_plus).performClick()
            await { shownTotal(activity, shirt)?.contains((qty * price).toString()) == true }
        }
        row(activity, shirt).findViewById<View>(R.id.shoppingcart_salepage_item_plus).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, server.state.cart[100201L])
        assertEquals(5, shownQty(activity, shirt))
        assertEquals(activity.getString(R.string.shoppingcart_qty_limit_hint, 5), ShadowToast.getTextOfLatestToast())

        // the minus of a single mug asks, then removes the line in the shop's recalculation
        row(activity, mug).findViewById<View>(R.id.shoppingcart_salepage_item_minus).performClick()
        (ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { 200101L !in server.state.cart && mug !in shownTexts(activity) }
        assertTrue(shirt in shownTexts(activity))
    }

    @Test
    fun emptyCartShowsTheEmptyText() {
        val activity = openCart()

        // once the shop's answer is handled (the cart's data manager may hold an earlier cart)
        val empty = activity.findViewById<TextView>(R.id.shoppingcart_empty_text)
        await { empty.visibility == View.VISIBLE }
        assertTrue(shownTexts(activity).isEmpty())
        assertEquals(activity.getString(R.string.empty_shoppingcart_title), empty.text.toString())
    }

    /** The checkout's pay-type row (CheckoutRadioView in CheckoutListView) whose name starts with [label]. */
    private fun payRow(activity: ShoppingCartActivity, label: String): View {
        fun rows(view: View): List<View> = when {
            view is CheckoutRadioView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
            else -> emptyList()
        }
        return rows(activity.findViewById(R.id.shoppingcart_checkout_pay_list))
            .first { it.findViewById<TextView>(R.id.checkout_radio_displayname).text.startsWith(label) }
    }

    private fun payChosen(activity: ShoppingCartActivity, label: String) =
        payRow(activity, label).findViewById<RadioButton>(R.id.checkout_radio_btn).isChecked

    /** The checkout's shipping row (ShippingRadioView) whose name starts with [label]. */
    private fun shippingRow(activity: ShoppingCartActivity, label: String): View {
        val list = activity.findViewById<ViewGroup>(R.id.shoppingcart_checkout_shipping_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.shipping_radio_displayname).text.startsWith(label) }
    }

    private fun shippingChosen(activity: ShoppingCartActivity, label: String) =
        shippingRow(activity, label).findViewById<RadioButton>(R.id.shipping_radio_btn).isChecked

    /** The mug in the cart and the cart's next step taken: the checkout and delivery. */
    private fun mugAtCheckout(): ShoppingCartActivity {
        addFromProductPage(1001, 100101)
        val activity = openCart()
        awaitShown(activity)
        activity.findViewById<View>(R.id.shoppingcart_checksalepage_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Taps [view] and opens the content-holder page that the tap started. */
    private fun pageOpenedBy(view: View): ContentFragmentHolderActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        view.performClick()
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun nextStepChoosesShippingAndPayThenPlacesTheOrderAndOpensThePayReadyPage() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)
        val activity = openCart()
        awaitShown(activity)

        // the next step: the checkout and delivery, with the shop's shipping and pay types, the first of each chosen
        activity.findViewById<View>(R.id.shoppingcart_checksalepage_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.shoppingcart_fragment_container) is ShoppingCartCheckoutAndDeliveryFragment)
        val total = activity.findViewById<TextView>(R.id.shoppingcart_checkout_total)
        assertTrue(shippingChosen(activity, "Store pickup"))
        assertTrue(payChosen(activity, "Credit card"))
        assertTrue(total.text.toString(), total.text.replace(Regex("[^0-9]"), "").endsWith("640"))

        // home delivery costs 80 below 1000: its row (ShippingRadioView) shows the fee and the type's description,
        // and choosing it the shop recalculates the total with its fee
        val home = shippingRow(activity, "Home delivery")
        assertTrue(home.findViewById<TextView>(R.id.shipping_radio_totalfee).text.contains("80"))
        assertTrue(home.findViewById<TextView>(R.id.shipping_delivery_description).text.startsWith("Home delivery"))
        home.performClick()
        await { total.text.replace(Regex("[^0-9]"), "").endsWith("720") }
        assertTrue(shippingChosen(activity, "Home delivery"))
        payRow(activity, "Pay at the store").performClick()
        await { payChosen(activity, "Pay at the store") }

        // placing the order: the shop takes the cart as an order, and the pay-ready step opens at the shop's payment page
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        activity.findViewById<View>(R.id.shoppingcart_checkout_button).performClick()
        await { server.state.orders.isNotEmpty() && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ShopState.Order(mapOf(100101L to 1, 200101L to 1), "CustomOfflinePayment", "Home", 720), server.state.orders.last())
        assertTrue(server.state.cart.isEmpty())
        val payReady = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = payReady.supportFragmentManager.fragments.filterIsInstance<PayReadyFragment>().single()
        val webView = fragment.webView!!
        assertEquals("https://${NyConfigV2.getApiDomain()}/V2/Pay/PayReady?shopId=${server.data.shopId}", shadowOf(webView).lastLoadedUrl)

        // the page's "waiting to pay" link leads to the cart and the order list, and the payment step closes
        val waiting = "https://${NyConfigV2.getHost()}/V2/TradesOrder/TradesOrderList?shopId=1&err=PaymentWaitingToPay"
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, waiting))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ModuleProvider.getShoppingCartApplication().getActivityName() in started)
        assertTrue(started.toString(), WebViewContentActivity::class.java.name in started)
        assertTrue(payReady.isFinishing)
    }

    @Test
    fun aShippingRowsOtherOptionChosenOnItsPageIsRecalculatedByTheCheckout() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)
        val cart = openCartController()
        val activity = cart.get()
        awaitShown(activity)
        activity.findViewById<View>(R.id.shoppingcart_checksalepage_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val total = activity.findViewById<TextView>(R.id.shoppingcart_checkout_total)

        // home delivery has two delivery types: its row offers the other options, the store pickup's row doesn't
        fun otherOptions(label: String) = shippingRow(activity, label).findViewById<View>(R.id.shipping_radio_other_option)
        assertEquals(View.GONE, otherOptions("Store pickup").visibility)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        otherOptions("Home delivery").performClick()
        cart.pause()

        // its module link opens the options page, which lists them under their temperature, the first chosen
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDeliveryOtherOptionFragment>().single()
        val list = page.findViewById<RecyclerView>(R.id.shoppingcart_delivery_other_option_list)
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5000)
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.other_option_radiobtn) != null }
        }
        fun name(row: View) = row.findViewById<TextView>(R.id.other_option_displayname).text.toString()
        fun chosen(row: View) = row.findViewById<RadioButton>(R.id.other_option_radiobtn).isChecked
        assertEquals(listOf("Home delivery", "Evening delivery"), rows().map(::name))
        assertEquals(listOf(true, false), rows().map(::chosen))

        // choosing the evening: chosen on the page; back on the checkout, the shop recalculates home delivery with its fee
        rows().single { name(it) == "Evening delivery" }.performClick()
        assertEquals(listOf(false, true), rows().map(::chosen))
        page.finish()
        cart.resume()
        await { total.text.replace(Regex("[^0-9]"), "").endsWith("760") }
        assertTrue(shippingChosen(activity, "Home delivery"))
        assertTrue(shippingRow(activity, "Home delivery").findViewById<TextView>(R.id.shipping_delivery_description).text.startsWith("Evening delivery"))
    }

    @Test
    fun theCardsInstallmentBanksOpenTheirList() {
        val activity = mugAtCheckout()

        // the card's installment plan counts the shop's banks; a tap lists them in the content holder
        val page = pageOpenedBy(payRow(activity, "Credit card").findViewById(R.id.checkout_radio_installment))
        page.supportFragmentManager.fragments.filterIsInstance<BankListFragment>().single()
        val banks = page.findViewById<TextView>(R.id.tv_bank_list).text.toString()
        assertTrue(banks, "Harbour Bank" in banks && "Union Savings Bank" in banks)
        assertEquals(page.getString(R.string.installment_total_bank_count_with_interest, "3", "interest-free"),
            page.findViewById<TextView>(R.id.tv_bank_list_title).text.toString())
    }

    @Test
    fun theCardBrandsInRowsStandOneUnderAnother() {
        // three brands, two a row: two rows stacked in the brand view, and no flex layout beside them
        val brands = CreditCardBrandView(RuntimeEnvironment.getApplication())
        brands.showBrands(listOf(CreditCardBrand.Visa, CreditCardBrand.MasterCard, CreditCardBrand.JCB), 2)
        assertEquals(LinearLayout.VERTICAL, brands.orientation)
        assertEquals(2, brands.childCount)
    }

    @Test
    fun theStorePickupsLinkListsTheShopsStores() {
        val activity = mugAtCheckout()

        // the store pickup row's link opens the store list (module link) with the shop's stores and their hours
        val page = pageOpenedBy(shippingRow(activity, "Store pickup").findViewById(R.id.shipping_radio_store_pickup))
        page.supportFragmentManager.fragments.filterIsInstance<ShoppingCartStoreListFragment>().single()
        val list = page.findViewById<RecyclerView>(R.id.shoppingcart_store_list)
        fun names(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.store_info_name).text.toString() }
        }
        await { names().size == server.data.stores.size }
        assertEquals(page.getString(R.string.shoppingcart_store_title, "Taipei", "Station Store"), names().first())
        val address = list.getChildAt(0).findViewById<TextView>(R.id.store_info_address).text.toString()
        assertEquals("1 Station Road", address)
    }

    @Test
    fun googlePayThatCantPayShowsTheAppsMessageAndPlacesNoOrder() {
        val activity = mugAtCheckout()
        payRow(activity, "Google Pay").performClick()
        await { payChosen(activity, "Google Pay") }

        // the checkout's payment step hands Google Pay to TapPay's GooglePayment, which can't pay here
        // (no TapPay app key in the shop's settings, Google Pay's stand-in not ready): the app's message, no order
        val ordersBefore = server.state.orders.size
        activity.findViewById<View>(R.id.shoppingcart_checkout_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.shoppingcart_checkout_pay_type_unavailable, "GooglePay"),
            dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertEquals(ordersBefore, server.state.orders.size)
        assertEquals(mapOf(100101L to 1), server.state.cart)
    }

    @Test
    fun membersPointsComeOffTheTotalInTheShopsRecalculation() {
        server.state.login(server.data.member.email, server.data.password)
        try {
            addFromProductPage(1001, 100101)
            addFromProductPage(2001, 200101)
            val activity = openCart()
            awaitShown(activity)

            // the member's 1250 points are worth 125 (10 a point), less than the cart: one check box uses them all
            val footer = activity.findViewById<View>(R.id.shoppingcart_loyalty_point_footer)
            assertEquals(View.VISIBLE, footer.visibility)
            val price = footer.findViewById<TextView>(R.id.shoppingcart_loyalty_price_text)
            assertTrue(price.text.toString(), price.text.contains("125"))
            val checkBox = footer.findViewById<CheckBox>(R.id.shoppingcart_loyalty_point_footer_checkbox)
            assertTrue(!checkBox.isChecked)

            // using them: the shop takes 125 off the total, and the footer shows them used
            checkBox.performClick()
            val cart = { activity.mIShoppingCartDataManager!!.shoppingCart!!.shoppingCartData }
            await { cart().loyaltyPoint?.isUsing == true && cart().totalPayment.compareTo((640 - 125).toBigDecimal()) == 0 }
            await { shownTexts(activity).any { it.startsWith("-") && "125" in it } }
            assertTrue(activity.findViewById<CheckBox>(R.id.shoppingcart_loyalty_point_footer_checkbox).isChecked)
        } finally {
            server.state.logout()
        }
    }

    @Test
    fun aGuestsCartHasNoPointsFooter() {
        addFromProductPage(1001, 100101)
        val activity = openCart()
        awaitShown(activity)

        assertEquals(View.GONE, activity.findViewById<View>(R.id.shoppingcart_loyalty_point_footer).visibility)
    }

    /** The pay-ready page's links: which of the cart's flows each one takes. */
    @Test
    fun payReadyLinksResolveToTheCartsFlows() {
        val helper = WebFlowHelper()
        val shop = "https://${NyConfigV2.getHost()}"
        fun flow(url: String) = helper.resolveWebFlow(null, url)?.javaClass

        assertEquals(WebFlowShoppingCartNoSpace::class.java, flow("$shop/V2/ShoppingCart/Index?err=NoSpace"))
        assertEquals(WebFlowShoppingCartLinePayConfirmFailure::class.java, flow("$shop/V2/ShoppingCart/Index?err=LinePaymentConfirmFailure"))
        assertEquals(WebFlowShoppingCartCheckSalePage::class.java, flow("$shop/V2/ShoppingCart/Index?err=SoldOut"))
        assertEquals(WebFlowOrderListByMolPayFailed::class.java, flow("$shop/V2/TradesOrder/TradesOrderList?err=OrderFailure"))
        assertEquals(WebFlowToTradesFromCart::class.java, flow("$shop/V2/TradesOrder/TradesOrderList?err=DuplicateRequest"))
        // an error the cart has no page for goes home, as does a home link
        assertEquals(WebFlowHome::class.java, flow("$shop/V2/Pay/PayReady?err=Unknown"))
        assertEquals(WebFlowStartMainActivity::class.java, flow("$shop/?ref=home"))
        // another page of the shop stays in the page
        assertEquals(null, flow("$shop/V2/Pay/PayReady?shopId=1"))
    }

    @Test
    fun cartContentIsStoredInTheDataManager() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)

        val cart = fetchCart()

        assertEquals("API5001", cart.returnCode)
        assertEquals(cart, manager.shoppingCart)
        assertEquals(listOf(100101, 200101), cart.shoppingCartData.salePageGroupList.flatMap { it.salePageList }.map { it.saleProductSKUId })
        assertEquals(0, cart.shoppingCartData.totalPayment.compareTo((390 + 250).toBigDecimal()))
    }

    @Test
    fun changedQuantityIsRecalculated() {
        addFromProductPage(2001, 200101)
        addFromProductPage(1001, 100101)
        val cart = fetchCart()

        manager.setSelectedSalePage(wrapper(cart, 200101).apply { onQtyChanged(5) })
        val recalculated = recalculate()

        assertEquals(5, server.state.cart[200101L])
        assertEquals(5, line(recalculated, 200101).qty)
        assertEquals(1, line(recalculated, 100101).qty)
        // 5 mugs and a T-shirt; the home-goods promotion (100 off every 1000) gives 100 off the mugs' 1250
        assertEquals(0, recalculated.shoppingCartData.totalPayment.compareTo((5 * 250 + 390 - 100).toBigDecimal()))
    }

    @Test
    fun removedLineLeavesTheCart() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)
        val cart = fetchCart()

        manager.removeSalePage(wrapper(cart, 100101))
        val recalculated = recalculate()

        assertEquals(mapOf(200101L to 1), server.state.cart)
        assertEquals(listOf(200101), recalculated.shoppingCartData.salePageGroupList.flatMap { it.salePageList }.map { it.saleProductSKUId })
    }

    @Test
    fun quantityBeyondTheStockIsRefusedOrCut() {
        // adding more than the stock (the linen shirt has 5) is refused with the shop's message
        repeat(5) { assertEquals("API5101", addFromProductPage(1002, 100201).returnCode) }
        val refused = addFromProductPage(1002, 100201)
        assertEquals("API5109", refused.returnCode)
        assertTrue(refused.message!!.isNotEmpty())

        // a quantity above the stock set in the cart is cut to the stock, with the shop's message
        val cart = fetchCart()
        manager.setSelectedSalePage(wrapper(cart, 100201).apply { onQtyChanged(9) })
        val recalculated = recalculate()
        assertEquals("API5012", recalculated.returnCode)
        assertEquals(5, line(recalculated, 100201).qty)
    }

    @Test
    fun failedFetchReportsTheCartsDisplayCode() {
        var reported: Pair<ErrorDisplayCodeUtil.Host, String>? = null
        val subscriber = ShoppingCartFetchSubscriber().apply {
            dataManager = manager
            apiErrorListener = object : OnApiUnexpectedErrorListener {
                override fun onApiUnexpectedError(host: ErrorDisplayCodeUtil.Host, code: String, e: Throwable) {
                    reported = host to code
                }
            }
        }
        // a shop the server does not know
        NyShoppingCartApiClient.getShoppingCart(NyConfigV2.getShopId() + 1, NyConfigV2.getVersionName(), null, "", "", 1)
            .subscribe(subscriber)
        await { reported != null }

        assertEquals(ErrorDisplayCodeUtil.Host.ApiServer to "103", reported)
        assertEquals(null, manager.shoppingCart)
    }

    /** The rows of a list in one of the cart's selectors, laid out as on a tall screen. */
    private fun selectorRows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aCouponChosenInTheCouponSelectorComesOffTheTotal() {
        server.state.login(server.data.member.email, server.data.password)
        // the member holds "Welcome 100" (100 off from 500) and "Member 300" (300 off from 2000)
        server.state.takeCoupon(701)
        server.state.takeCoupon(702)
        try {
            addFromProductPage(1001, 100101)
            addFromProductPage(2001, 200101)
            val activity = openCart()
            awaitShown(activity)

            // the cart's coupon block opens the coupon selector over the cart, which lists the member's coupons
            val list = activity.findViewById<RecyclerView>(R.id.shoppingcart_checksalepage_list)
            selectorRows(list).first { it.findViewById<View>(R.id.coupon_usage_container) != null }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val selector = activity.supportFragmentManager.fragments.filterIsInstance<ShoppingCartCheckSalePageFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<CouponSelectorFragment>().single()
            val coupons = selector.requireView().findViewById<RecyclerView>(R.id.coupon_selector_list)
            fun coupon(name: String) = selectorRows(coupons)
                .first { it.findViewById<TextView>(R.id.coupon_selector_item_display_text)?.text == name }
            await { selectorRows(coupons).size == 3 }
            // the 640 cart is short of Member 300's minimum: it can't be chosen
            assertTrue(!coupon("Member 300").findViewById<CheckBox>(R.id.coupon_selector_item_checkbox).isEnabled)

            // choosing Welcome 100: the shop takes 100 off the total
            coupon("Welcome 100").findViewById<CheckBox>(R.id.coupon_selector_item_checkbox).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            selector.requireView().findViewById<View>(R.id.coupon_selector_confirm).performClick()
            val cart = { activity.mIShoppingCartDataManager!!.shoppingCart!!.shoppingCartData }
            await { cart().selectedECouponSlaveId == 701L && cart().totalPayment.compareTo((640 - 100).toBigDecimal()) == 0 }
            // the summary shows the coupon's discount
            await { shownTexts(activity).any { it.startsWith("-") && "100" in it } }
        } finally {
            server.state.logout()
            synchronized(server.state) {
                listOf(701L, 702L).forEach { server.state.memberCoupons.remove(it); server.state.couponsTaken[it] = server.state.couponsTaken[it]!! - 1 }
            }
        }
    }

    /**
     * Taps the clickable Compose element showing [text], or else the last clickable before it among
     * its siblings (the gift selector's check box before a gift's name), in [view]'s Compose content.
     */
    private fun tapBeside(view: View, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        fun find(node: SemanticsNode): SemanticsNode? =
            (if (text in texts(node) && SemanticsActions.OnClick in node.config) node else null)
                ?: node.children.let { c -> c.subList(0, c.indexOfFirst { text in texts(it) } + 1).lastOrNull { SemanticsActions.OnClick in it.config } }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        val node = composeRoots(view).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) } ?: error("nothing to tap by \"$text\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGiftChosenInTheGiftSelectorIsKeptInTheCart() {
        // a storage box brings a gift: the mug or the tea (sold out)
        addFromProductPage(2002, 200201)
        val activity = openCart()
        awaitShown(activity)

        // the matched gift promotion's row opens the gift selector with the promotion's gifts
        val list = activity.findViewById<RecyclerView>(R.id.shoppingcart_checksalepage_list)
        selectorRows(list).first { it.findViewById<View>(R.id.promotionButton) != null }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<ShoppingCartCheckSalePageFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<GiftSelectorFragment>().single()
        val mug = server.data.productOfSku(200101)!!
        val tea = server.data.productOfSku(300101)!!
        await { runCatching { tapBeside(selector.requireView(), tea.title) }.isSuccess }
        // the sold-out tea can't be chosen
        assertEquals(activity.getString(R.string.shopping_cart_promotion_gift_selector_alarm_no_stock2), ShadowToast.getTextOfLatestToast())

        // the mug, confirmed: the cart keeps the choice through the shop's recalculation, and its row offers a change
        tapBeside(selector.requireView(), mug.title)
        tapBeside(selector.requireView(), activity.getString(R.string.shopping_cart_promotion_gift_selector_confirm))
        val cart = { activity.mIShoppingCartDataManager!!.shoppingCart!!.shoppingCartData }
        await {
            cart().giftPromotionSelectedInfo.orEmpty().flatMap { it.conditions.orEmpty() }.flatMap { it.selectedGift.orEmpty() }
                .map { it.salePageId to it.qty } == listOf(mug.id to 1)
        }
        await { activity.getString(R.string.shoppingcart_gift_promotion_change_gift) in shownTexts(activity) }
    }

    /** The texts of [view]'s Compose content. */
    private fun composeTexts(view: View): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
        return composeRoots(view).flatMap { collect(it.semanticsOwner.rootSemanticsNode) }
    }

    @Test
    fun aPromotionsGiftCatalogListsItsStepsGifts() {
        // the promotion detail's gift row opens the catalog of its step by the route, with the promotion's detail
        val gift = CartSelectorRoutes.GIFT
        val detail = PromotionEngineDetailData(
            promotionId = gift.id, name = gift.title, promotionEngineType = PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift.name,
            giftRules = listOf(PromotionEngineDetailGiftRule(false, null, gift.tag, null, gift.qty, gift.reachPiece, null, null)),
        )
        val app = RuntimeEnvironment.getApplication()
        NyRouteDestinations.buildPromotionGiftCatalogRoute(PromotionGiftCatalogArg(detail, gift.tag)).navigate(app)
        val catalog = Robolectric.buildActivity(PromotionGiftCatalogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // the shop's gifts of the step under the promotion's title, the sold-out tea last
        val mug = server.data.productOfSku(200101)!!.title
        val tea = server.data.productOfSku(300101)!!.title
        await { composeTexts(catalog.window.decorView).containsAll(listOf(gift.title, mug, tea)) }
        val texts = composeTexts(catalog.window.decorView)
        assertTrue(texts.toString(), texts.indexOf(mug) < texts.indexOf(tea))
    }

    private companion object {
        /**
         * One server for the whole run: NyShoppingCartApiClient builds its service once, for the
         * host it finds first.
         */
        val server: ShopServer by lazy { ShopServer().startForApp() }
    }
}
