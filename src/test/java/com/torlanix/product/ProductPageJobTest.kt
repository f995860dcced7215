/*
 * Robolectric tests that open the product page the way the app does and check what its two
 * screens, the SKU sheet and the linked pages show. `open` navigates the product route from the
 * application context, takes the intent Robolectric recorded and builds the activity from it.
 * `firstRow`, `row` and `secondRow` wait for `salePageResult`, then measure and lay out the page's
 * RecyclerView by hand so the wanted holder is bound. Second-screen rows sit in the same list
 * after the first screen's. The cart and favourites live in the inherited `server.state`, which
 * the add-to-cart tests read and clear.
 */
package com.torlanix.product

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.model.ProductSKUModel
import com.torlanix.product.firstscreen.model.ProductStoreStockModel
import com.torlanix.product.firstscreen.ui.ProductTagView
import com.torlanix.product.sku.QtyLayout
import com.torlanix.product.secondscreen.model.ProductReviewEntryModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewFooterModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewHeaderModel
import com.torlanix.product.sku.repo.AddToCartAnalyticsInfo
import com.torlanix.product.sku.repo.ProductSkuDataSource
import com.torlanix.product.sku.repo.ProductSkuRepo
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.routeargs.argsgen.buildProductPageRoute
import com.torlanix.storestock.StoreStockQueryFragment
import com.torlanix.storestock.data.ScreenEventState
import com.torlanix.storestock.data.StoreDistrictType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView
import com.torlanix.product.firstscreen.model.ProductSmartTagModel
import com.torlanix.product.secondscreen.model.ProductHotSaleSectionModel
import com.torlanix.product.secondscreen.model.ProductRelatedModelV2
import com.torlanix.product.secondscreen.model.ProductSpecModel
import com.torlanix.product.secondscreen.model.ProductWebViewModel
import com.torlanix.product.secondscreen.model.RelatedCategoryModel
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal

/**
 * The product page as the app opens it (the ProductPageActivity route that product cards and links
 * take): ProductPageViewModel loads the sale page from the stand-in shop server and the first screen
 * shows its pictures, title, price and promotions.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPageJobTest : ShopServerAppTest() {

    /**
     * The Robolectric application is the context for navigation and for the expected strings, so
     * expectations follow the app's own resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Navigating from the application context only records the started intent, and
     * `nextStartedActivity` takes it. `setup()` then runs the activity through create, start and
     * resume before it is returned.
     */
    private fun open(salePageId: Int): ProductPageActivity {
        NyRouteDestinations.buildProductPageRoute(ProductPageActivityArgs(salePageId, null, null)).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
    }

    /** The first screen's pager row, once the page has loaded. */
    private fun firstRow(activity: ProductPageActivity): View {
        // Until the sale page is loaded the list has no rows, so position 0 would have no holder
        // and the `!!` below would throw.
        await { activity.salePageResult != null }
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen)
        // The list is measured and laid out by hand at exactly 1080 by 4000 pixels so that it
        // creates and binds holders for the rows that fit. Without this,
        // `findViewHolderForAdapterPosition` finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Expected prices go through the same `PriceFormatHelper` the page uses, so currency sign and
     * grouping match whatever the formatter produces rather than a fixed string.
     */
    private fun price(value: Int) = PriceFormatHelper.parse(BigDecimal(value)).format().toString()

    /**
     * Each child of the `ProductTagView` is read as a `TextView`; a child of any other type would
     * throw `ClassCastException`.
     */
    private fun View.tags(id: Int): List<String> = findViewById<ProductTagView>(id).let { tags ->
        (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun productPageShowsTheProductsPicturesTitlePriceAndPromotions() {
        // Sale page 1002 is the linen shirt, with one promotion and one picture.
        val row = firstRow(open(1002))

        assertEquals("Linen shirt", row.findViewById<TextView>(R.id.viewholder_product_pager_title_textview).text.toString())
        val priceView = row.findViewById<ProductPriceView>(R.id.viewholder_product_pager_price_layout)
        assertEquals(price(1290), priceView.priceTextView.text.toString())
        // The suggest price is higher, so it shows struck through.
        assertEquals(price(1590), priceView.suggestPriceTextView.text.toString())
        assertEquals(View.VISIBLE, priceView.suggestPriceTextView.visibility)
        // Exactly one promotion tag is shown, with its name and condition as the server sends
        // them.
        assertEquals(listOf("Tops: 50 off from 800"), row.tags(R.id.viewholder_product_pager_tag_linearlayout))
        // The picture pager's adapter count is the number of pictures, one here.
        assertEquals(1, row.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewholder_product_pager_pager).adapter!!.count)
    }

    @Test
    fun productWithSeveralSkusShowsItsPriceRangeAndOneWithoutPromotionShowsNoTags() {
        // The storage box's SKUs cost 490 and 690.
        val boxPrice = firstRow(open(2002)).findViewById<ProductPriceView>(R.id.viewholder_product_pager_price_layout)
        // With several SKUs the price shows the lowest and highest SKU prices joined by " - ",
        // here 490 and 690.
        assertEquals("${price(490)} - ${price(690)}", boxPrice.priceTextView.text.toString())

        // The tea takes part in no promotion, and its suggest price is its price.
        val tea = firstRow(open(3001))
        // Without promotions the whole tag layout is `GONE`, not an empty visible row.
        assertEquals(View.GONE, tea.findViewById<View>(R.id.viewholder_product_pager_tag_linearlayout).visibility)
        assertEquals(View.GONE, tea.findViewById<ProductPriceView>(R.id.viewholder_product_pager_price_layout).suggestPriceTextView.visibility)
    }

    @Test
    fun unknownProductShowsTheServersErrorCode() {
        // Sale page 9999 is one the server does not know, so loading fails.
        val activity = open(9999)
        val error = activity.findViewById<TextView>(R.id.product_page_error)
        // The error text appears asynchronously once the failed load comes back.
        await { error.visibility == View.VISIBLE }

        // SALEPAGE_MAIN_INFO_ERROR is the BFF's error 01 of the sale page.
        val code = ErrorDisplayCodeUtil.format(ErrorDisplayCodeUtil.Host.BFF, "001", "01", ErrorDisplayCodeUtil.Page.SalePage)
        // The full error text is passed as the assertion message so a failure shows what was
        // displayed.
        assertTrue(error.text.toString(), error.text.toString().contains(code))
        // On error the first screen's adapter holds no rows at all.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.product_page_first_screen).adapter!!.itemCount)
    }

    @Test
    fun theHeartSavesTheProductInTheFavouritesAndShowsItSavedWhenThePageOpensAgain() {
        fun heart(activity: ProductPageActivity) = firstRow(activity).findViewById<FavoriteButton>(R.id.viewholder_product_pager_FavoritePopBox)
        // Saved means both sides agree: the server's favourites hold 1002 and the local
        // `FavoriteHelper` reports it. The server set is copied under its lock because another
        // thread may change it while it is read.
        fun saved() = 1002L in synchronized(server.state) { server.state.favorites.toList() } && FavoriteHelper(app).isFavorite(1002)

        val page = open(1002)
        assertFalse(heart(page).isSelected)
        heart(page).performClick()
        // The click saves asynchronously, so the test waits until both stores show the product.
        await { saved() }

        // opened again, the heart shows the product saved; a tap takes it out of the favourites
        val again = heart(open(1002))
        // A freshly opened page reads the stored favourite state, so the heart starts selected.
        assertTrue(again.isSelected)
        again.performClick()
        // Removal must also reach both the server and the local helper before the heart is
        // checked.
        await { 1002L !in synchronized(server.state) { server.state.favorites.toList() } && !FavoriteHelper(app).isFavorite(1002) }
        assertFalse(again.isSelected)
    }

    /** The SKU sheet's repository for the page [activity] shows, adding to the cart. */
    private fun skuRepo(activity: ProductPageActivity): ProductSkuRepo {
        // The repository is built straight from the loaded result, so the cart calls can be tested
        // without going through the sheet's UI.
        await { activity.salePageResult != null }
        val result = activity.salePageResult!!
        // `SkuConfirmBehavior.AddToCart` makes confirming add to the cart; the remaining arguments
        // are left empty or null.
        return ProductSkuRepo(
            ProductSkuDataSource(
                result.salePageWrapper, result.memberCollectionIds, result.regularOrder, activity,
                SkuConfirmBehavior.AddToCart, emptyList(), null, AddToCartAnalyticsInfo.empty,
            ),
        )
    }

    @Test
    fun addToCartFromTheProductPageReachesTheCartWithinTheSkusStock() {
        // The T-shirt: White / M (20 in stock) and Black / M (sold out).
        val repo = skuRepo(open(1001))
        val skus = repo.skuViewInfo.skuPropertySetList
        // The SKU order follows the server's list: White / M first, then Black / M, which the
        // destructuring below relies on.
        assertEquals(listOf("White / M", "Black / M"), skus.map { it.propertyNameSet })
        assertEquals(listOf(price(390), price(390)), skus.map { PriceFormatHelper.parse(it.promotionPrice.price).format().toString() })
        val (white, black) = skus

        // `addItemToShoppingCart` is a suspend function, so `runBlocking` waits for the server's
        // answer. A null answer fails at `!!`.
        val added = runBlocking { repo.addItemToShoppingCart(2, white, null, null) }!!
        // The test treats "API5101" as an accepted add and "API5109" below as a refused one.
        assertEquals("API5101", added.returnCode)
        assertEquals(2, server.state.cart[white.skuId])

        // A sold-out SKU, and more than the rest of a SKU's stock, are refused; the cart keeps what it had.
        assertEquals("API5109", runBlocking { repo.addItemToShoppingCart(1, black, null, null) }!!.returnCode)
        // Two are already in the cart, and 2 + 19 = 21 exceeds the 20 in stock, so the server
        // refuses. Its message names the stock left.
        val over = runBlocking { repo.addItemToShoppingCart(19, white, null, null) }!!
        assertEquals("API5109", over.returnCode)
        assertTrue(over.message!!.contains("only 20 left"))
        assertEquals(2, server.state.cart[white.skuId])
        assertEquals(null, server.state.cart[black.skuId])
    }

    /** The first screen's row of the given model class, laid out and bound. */
    private fun row(activity: ProductPageActivity, model: Class<*>): View {
        firstRow(activity)
        // Only the first row whose model is an instance of the class is used.
        val position = activity.firstScreenAdapter.data.indexOfFirst { model.isInstance(it) }
        // A missing row fails here with its class name instead of as an index error.
        assertTrue("no ${model.simpleName} row", position >= 0)
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen)
        // Scrolling and laying out again brings the wanted position into the 4000-pixel window so
        // its holder gets bound.
        list.scrollToPosition(position)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun skuSheet(activity: ProductPageActivity): View {
        // Tapping the SKU row opens the sheet as a fragment tagged "SkuFragment".
        row(activity, ProductSKUModel::class.java).performClick()
        // The fragment's view is created after the transaction runs, so the test waits for it
        // before reading it.
        await { activity.supportFragmentManager.findFragmentByTag("SkuFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("SkuFragment")!!.requireView()
        // The elvis binds before `>`, so a missing chip group counts as zero chips and the wait
        // goes on until the options are bound.
        await { sheet.skuChips()?.childCount ?: 0 > 0 }
        return sheet
    }

    /** The chips of the sheet's SKU options (the points-pay and regular-order choices have chip groups of their own). */
    private fun View.skuChips(): ViewGroup? =
        findViewById<View>(R.id.layout_product_sku_option_container).findViewById(R.id.sku_options_chip_group)

    /**
     * `single` throws if no chip or more than one chip carries the label.
     */
    private fun View.chip(label: String): TextView = skuChips()!!.let { group ->
        (0 until group.childCount).map { group.getChildAt(it) as TextView }.single { it.text.toString() == label }
    }

    @Test
    fun skuRowOpensTheSkuSheetAndTheChosenSkuGoesToTheCart() {
        // The cart is emptied first so the wait below can only be met by this test's add.
        server.state.cart.clear()
        val activity = open(1001)
        val sheet = skuSheet(activity)
        // With the sheet open and nothing confirmed yet, the SKU row still asks the buyer to
        // choose a SKU.
        assertEquals(app.getString(R.string.product_select_sku), row(activity, ProductSKUModel::class.java)
            .findViewById<TextView>(R.id.viewholder_product_options_bar_title_textview).text.toString())

        // Choosing a chip selects that SKU and sets up its quantity control.
        sheet.chip("White / M").performClick()
        // The chosen SKU's quantity starts at one.
        await { sheet.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout).qtyTextView.text.toString() == "1" }
        assertEquals(app.getString(R.string.btn_label_sku_addtocart), sheet.findViewById<Button>(R.id.layout_product_sku_confirm_btn).text.toString())
        // Confirming with the add-to-cart label sends the chosen SKU and quantity to the cart.
        sheet.findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()

        // 100101 is the SKU id of White / M, the same id the store-stock result below carries; one
        // unit reaches the server cart.
        await { server.state.cart[100101L] == 1 }
        // Emptied again so later tests start from an empty cart.
        server.state.cart.clear()
    }

    @Test
    fun soldOutSkuOfABackInStockProductOffersTheAlertWhichAsksAGuestToLogIn() {
        // The tea is sold out, and a sold-out product takes back-in-stock alerts.
        val sheet = skuSheet(open(3001))
        // The tea's only option is "Box", which is sold out.
        sheet.chip("Box").performClick()
        val button = sheet.findViewById<Button>(R.id.layout_product_sku_confirm_btn)
        // For a sold-out SKU of a back-in-stock product, the confirm button offers the alert
        // instead of adding to the cart.
        await { button.text == app.getString(R.string.btn_back_in_stock_alert) }

        button.performClick()
        // A guest tapping the alert gets an `AlertDialog`; the wait checks it is actually showing.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(app.getString(R.string.login_and_open_notification),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun storeStockRowOpensTheStoreStockQueryWhichAsksForTheStoresOfTheChosenSkuAndCity() {
        // The shop's remote config turns the store-stock query on (the welcome page stores it; this test starts on the product page).
        NyConfigV2.getRemoteConfigMap().isStoreStockEnabled = true
        val activity = open(1001)
        // Tapping the store-stock row starts a `ContentFragmentHolderActivity` that hosts the
        // query fragment.
        row(activity, ProductStoreStockModel::class.java).performClick()
        val query = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // `single` fails if the host holds no `StoreStockQueryFragment` or more than one.
        val fragment = query.supportFragmentManager.fragments.filterIsInstance<StoreStockQueryFragment>().single()
        val viewModel = fragment.viewModel
        // The query starts with the product's title, before any SKU is chosen.
        assertEquals("Cotton T-shirt", viewModel.skuTitleState.value)
        // The cities are the stores' cities, as the stand-in answers them.
        await { viewModel.storeDistrictWrapperState.value.cityList.isNotEmpty() }
        assertEquals(listOf("Taipei", "Kaohsiung"), viewModel.storeDistrictWrapperState.value.cityList.map { it.title })

        // No SKU chosen yet: the app asks for one.
        viewModel.confirmSelection()
        assertEquals(ScreenEventState.ShowToast(R.string.store_stock_please_select_option), viewModel.screenEventState.value)
        // The area list is closed until a city is chosen.
        viewModel.showDistrictPicker(StoreDistrictType.AREA)
        assertEquals(ScreenEventState.ShowToast(R.string.select_retail_store_area_tile), viewModel.screenEventState.value)

        // The T-shirt has a single option group, and the White / M wrapper is picked from it by
        // label.
        val white = viewModel.skuOptionGroupsState.value.single().wrappers.first { it.label == "White / M" }
        viewModel.selectSkuOption(white)
        val taipei = viewModel.storeDistrictWrapperState.value.cityList.first { it.title == "Taipei" }
        // Choosing a city fills the area list with that city's areas.
        viewModel.selectDistrict(StoreDistrictType.CITY, taipei)
        assertEquals(listOf("Zhongzheng", "Xinyi"), viewModel.storeDistrictWrapperState.value.areaOfCityList.map { it.title })
        viewModel.confirmSelection()
        // Confirming with both a SKU and a city chosen emits navigation to the result, carrying
        // the chosen SKU's id.
        assertEquals(ScreenEventState.NavToStoreStockResult(100101L, 1, null), viewModel.screenEventState.value)
    }

    @Test
    fun reviewsShowTheirAverageAndCountWithTheWayToAllOfThemAndAskAGuestToLogInToReview() {
        // The T-shirt has two reviews, 4.5 stars on average.
        val activity = open(1001)
        val header = row(activity, ProductReviewPreviewHeaderModel::class.java)
        // Two reviews, for example 4 and 5 stars, average to the "4.5" shown.
        assertEquals("4.5", header.findViewById<TextView>(R.id.product_review_header_star_level).text.toString())
        // The count text comes from the plural-style string resource with the count 2.
        assertEquals(app.getString(R.string.product_review_count, 2), header.findViewById<TextView>(R.id.product_review_header_reviews_qty).text.toString())
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.see_all_text).visibility)
        // A product with reviews also gets a footer row after the previews.
        assertTrue(activity.firstScreenAdapter.data.any { it is ProductReviewPreviewFooterModel })
        // A guest is asked to log in before reviewing.
        assertEquals(app.getString(R.string.product_review_entry_login_to_review),
            row(activity, ProductReviewEntryModel::class.java).findViewById<TextView>(R.id.entry_text).text.toString())

        // The linen shirt has none: no way to all reviews.
        val none = open(1002)
        // With no reviews the header row is still present, but its "see all" link is hidden.
        assertEquals(View.GONE, row(none, ProductReviewPreviewHeaderModel::class.java).findViewById<View>(R.id.see_all_text).visibility)
        assertTrue(none.firstScreenAdapter.data.none { it is ProductReviewPreviewFooterModel })
    }

    /** The second screen's row of the given model class: it follows the first screen's rows in the same list. */
    private fun secondRow(activity: ProductPageActivity, model: Class<*>): View {
        firstRow(activity)
        val index = activity.secondScreenAdapter.data.indexOfFirst { model.isInstance(it) }
        assertTrue("no ${model.simpleName} row", index >= 0)
        // Positions are global across both adapters, so the index is shifted by the first screen's
        // count. With 8 first-screen rows, second-screen index 2 sits at list position 10.
        val position = activity.firstScreenAdapter.itemCount + index
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen)
        list.scrollToPosition(position)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun secondScreenShowsTheDescriptionSpecificationHotSellersAndCategoriesWhoseLevelsOpenTheirProducts() {
        val activity = open(1001)
        val description = secondRow(activity, ProductWebViewModel::class.java).findViewById<WebView>(R.id.viewholder_product_webview)
        assertEquals(View.VISIBLE, description.visibility)
        // The description HTML is loaded with `loadDataWithBaseURL`, and the shadow records the
        // last data passed.
        assertEquals("<p>Cotton T-shirt</p>", shadowOf(description).lastLoadDataWithBaseURL.data)
        val spec = secondRow(activity, ProductSpecModel::class.java)
        assertEquals("Category", spec.findViewById<TextView>(R.id.product_salepage_product_spec_title).text.toString())
        assertEquals("Tops", spec.findViewById<TextView>(R.id.product_salepage_product_spec_content).text.toString())

        // The shop's best sellers other than this product, as product cards.
        assertEquals(app.getString(com.torlanix.module.base.R.string.ec_productpage_hotsale),
            (secondRow(activity, ProductHotSaleSectionModel::class.java) as TextView).text.toString())
        // Each best seller is its own `ProductRelatedModelV2` row in the second screen's data.
        val hot = activity.secondScreenAdapter.data.filterIsInstance<ProductRelatedModelV2>()
        // The keys leave out 1001, the product being shown, and keep the server's order.
        assertEquals(listOf(3001, 2001, 1002, 2002), hot.map { it.productCardKey })
        val card = secondRow(activity, ProductRelatedModelV2::class.java) as ViewGroup
        // The card's texts are bound after the row appears, so the test waits for the tea's title
        // among its children.
        await { (0 until card.childCount).any { (card.getChildAt(it) as? TextView)?.text?.toString() == "Green tea, 20 bags" } }

        // One category (no more to open), its levels each a link to that category's products.
        val categories = secondRow(activity, RelatedCategoryModel::class.java)
        // The title's count is passed as the string "1", matching how the page formats it.
        assertEquals(app.getString(R.string.product_related_category, "1"), categories.findViewById<TextView>(R.id.related_category_title).text.toString())
        assertEquals(View.GONE, categories.findViewById<View>(R.id.related_category_more_title).visibility)
        val levels = categories.findViewById<TextView>(R.id.related_category_item_title)
        assertEquals("Clothing > Tops", levels.text.toString())
        val text = levels.text as Spanned
        // The span whose start equals the index of "Tops" is the second level's link. `single`
        // fails unless exactly one span starts there.
        val tops = text.getSpans(0, text.length, ClickableSpan::class.java).single { text.getSpanStart(it) == text.indexOf("Tops") }
        // The span's click starts the category's product list in a new host activity.
        tops.onClick(levels)
        val opened = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val salePageList = opened.supportFragmentManager.fragments.filterIsInstance<SalePageListFragment>().single()
        // The opened list is for category 11, the Tops level.
        assertEquals(11, SalePageListFragmentArgs.fromBundle(salePageList.requireArguments()).categoryId)
    }

    @Test
    fun smartTagsShowTheProductsCategoryLevelsAndATagOpensItsTagCategory() {
        // The shop's product page shows smart tags when its flag is on.
        System.setProperty("torlanix.flag.productpage.smarttag", "true")
        try {
            val activity = open(1001)
            val tags = row(activity, ProductSmartTagModel::class.java).findViewById<SmartTagView>(R.id.product_smart_tag)
            val texts = (0 until tags.childCount).map { tags.getChildAt(it) as TextView }
            // The tags are the product's category levels in order, outermost first.
            assertEquals(listOf("Clothing", "Tops"), texts.map { it.text.toString() })

            texts.last().performClick()
            val opened = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val tagCategory = opened.supportFragmentManager.fragments.filterIsInstance<TagCategoryFragment>().single()
            // Tapping a tag opens the tag category page keyed by that tag's text.
            assertEquals(listOf("Tops"), tagCategory.tagCategoryKeys.toList())
        } finally {
            // Cleared in `finally` so a failed assertion cannot leave the flag on for later tests.
            System.clearProperty("torlanix.flag.productpage.smarttag")
        }
        // Off (as the shop sets it unless told), the page asks for none and shows no tags.
        assertTrue(open(1002).let { firstRow(it); it.firstScreenAdapter.data.none { row -> row is ProductSmartTagModel } })
    }

    @Test
    fun toolbarShowsTheProductsTitleAndItsUpButtonGoesBack() {
        val activity = open(1002)
        firstRow(activity)
        val toolbar = activity.findViewById<Toolbar>(R.id.product_page_toolbar)
        // The toolbar shows the product's title once the page has loaded.
        assertEquals("Linen shirt", toolbar.title.toString())

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // Pressing up finishes the product page.
        assertTrue(activity.isFinishing)
    }
}
