package com.torlanix.product

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.garravio.sdk.wallet.composeRoots
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.product.firstscreen.model.AddOnsModel
import com.torlanix.product.firstscreen.model.ProductStaffBoardModel
import com.torlanix.product.firstscreen.model.SalePageBundleModel
import com.torlanix.product.firstscreen.ui.additionalpurchase.AddOnsProductCardView
import com.torlanix.product.secondscreen.model.ProductRelatedModelV2
import com.torlanix.product.secondscreen.model.ProductReviewPreviewModel
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView
import com.torlanix.tapText
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The product page's extras, opened by the product card's route: the add-ons row (the storage box's
 * add-ons, as cards at their add-on prices; a card opens the add-on list), the bundle row (the
 * mug's bundle, its items; its link opens the bundle page), the T-shirt's first reviews under their
 * heading, and (with its flag on) the staff board's works that wear it, a work opening its page.
 */
@RunWith(RobolectricTestRunner::class)
class ProductExtrasJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** The product page of [salePageId]'s first row of [model], once the page holds one. */
    private fun row(salePageId: Int, model: Class<*>): Pair<ProductPageActivity, View> {
        val activity = openProductPage(salePageId)
        await { activity.firstScreenAdapter.data.any { model.isInstance(it) } }
        return activity to activity.firstScreenRows(model).first()
    }

    private fun price(value: Int) = PriceFormatHelper.parse(BigDecimal(value)).format().toString()

    private fun View.cards(): List<AddOnsProductCardView> = when (this) {
        is AddOnsProductCardView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).cards() }
        else -> emptyList()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun addOnsShowTheirCardsAtTheirAddOnPricesAndACardOpensTheAddOnList() {
        // The storage box's add-ons: the mug at 199 and the T-shirt at 290, each with its own price struck through.
        val (page, addOns) = row(2002, AddOnsModel::class.java)
        await { addOns.cards().map { it.text(R.id.product_card_title) } == listOf("Ceramic mug", "Cotton T-shirt") }
        val (mug, shirt) = addOns.cards()
        assertEquals(setOf(price(199), price(250)), setOf(mug.text(R.id.product_card_price1), mug.text(R.id.product_card_price2)))
        assertEquals(setOf(price(290), price(390)), setOf(shirt.text(R.id.product_card_price1), shirt.text(R.id.product_card_price2)))

        shirt.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AddOnsExtraPurchaseListWebActivity::class.java.name, started.component?.className)
        assertEquals("2002", AddOnsExtraPurchaseListWebArgs.fromBundle(started.extras!!).stdProductId)

        // The same products among the hot sellers (second screen rows, after the first screen's in the one list): at their own prices.
        val list = page.findViewById<RecyclerView>(R.id.product_page_first_screen)
        for ((salePageId, own) in listOf(2001 to 250, 1001 to 390)) {
            val position = page.firstScreenAdapter.itemCount +
                page.secondScreenAdapter.data.indexOfFirst { it is ProductRelatedModelV2 && it.productCardKey == salePageId }
            list.scrollToPosition(position)
            list.layout(0, 0, 1080, 4000)
            val card = list.findViewHolderForAdapterPosition(position)!!.itemView
            await { card.text(R.id.product_card_title).isNotEmpty() }
            assertEquals(price(own), card.text(R.id.product_card_price))
        }
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun bundleRowShowsItsItemsWithTheirSellingQuantitiesAndItsLinkOpensTheBundlePage() {
        // The mug's bundle: the mug and a storage box (two sizes, to choose from), one of each.
        val (activity, bundle) = row(2001, SalePageBundleModel::class.java)
        val items = activity.salePageResult!!.bundleInfoData
        assertEquals(listOf(2001L to 50, 2002L to 8), items.map { it.salePageId to it.sellingQty })
        val shown = { composeRoots(bundle).flatMap { it.semanticsOwner.rootSemanticsNode.texts() } }
        await { shown().containsAll(listOf("Ceramic mug", "Storage box", app.getString(R.string.product_select_sku))) }
        assertEquals(2, shown().count { it == "x1" })

        tapText(bundle, app.getString(R.string.salepage_bundle_viewing))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SalePageBundleWebActivity::class.java.name, started.component?.className)
        val args = SalePageBundleWebArgs.fromBundle(started.extras!!)
        assertEquals(2001 to "2001", args.salePageId to args.salepageLink)
    }

    @Test
    fun theReviewsShowTheFirstReviewsWithTheirReviewersAndSkus() {
        // The T-shirt's two reviews, newest first.
        val reviews = openProductPage(1001).firstScreenRows(ProductReviewPreviewModel::class.java)
        assertEquals(listOf("Mika: Soft cotton, true to size.", "Ken: Good shirt; the black one was sold out."),
            reviews.map { "${it.text(R.id.product_review_user_name)}: ${it.text(R.id.product_review_content)}" })
        // Their stars (4.5 on average, as the heading shows) and the SKU each reviewer bought.
        assertEquals(listOf("5 White / M", "4 White / M"), reviews.map {
            "${it.findViewById<ProductReviewStarLevelView>(R.id.product_review_star_level).level} ${it.text(R.id.product_review_sku_name)}"
        })
    }

    @Test
    fun withItsFlagTheStaffBoardShowsTheWorksWearingTheProductAndAWorkOpensItsPage() {
        System.setProperty("torlanix.flag.productpage.staffboardrelatedworks", "true")
        try {
            val page = openProductPage(1001)
            val works = page.firstScreenAdapter.data.filterIsInstance<ProductStaffBoardModel>().single().cards
            assertEquals(listOf("Mika", "Ken"), works.map { it.staffName })
            // The row's cards, scrolled into the page's window: a tap on one.
            page.findViewById<RecyclerView>(R.id.product_page_first_screen).scrollToPosition(page.firstScreenAdapter.data.indexOfFirst { it is ProductStaffBoardModel })
            tapText(page.window.decorView, "Ken")

            val intent = shadowOf(app).nextStartedActivity
            assertEquals(LegacyDcWebView::class.java.name, intent.component?.className)
            val url = LegacyDcWebArgs.fromBundle(intent.extras!!).url
            assertTrue(url, url.contains("/catalog/collectionDetail/W102?"))
            val work = Robolectric.buildActivity(LegacyDcWebView::class.java, intent).setup().get()
            // Its web view, once laid out, loads the work's page.
            await { work.window.decorView.allViews.any { it is WebView } }
            assertEquals(url, shadowOf(work.window.decorView.allViews.filterIsInstance<WebView>().single()).lastLoadedUrl)
        } finally {
            System.clearProperty("torlanix.flag.productpage.staffboardrelatedworks")
        }
    }
}
