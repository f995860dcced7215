package com.torlanix.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garravio.sdk.wallet.composeRoots
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.model.AddOnsModel
import com.torlanix.product.firstscreen.model.SalePageBundleModel
import com.torlanix.product.firstscreen.ui.additionalpurchase.AddOnsProductCardView
import com.torlanix.routeargs.argsgen.buildProductPageRoute
import com.torlanix.tapText
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The product page's extras, opened by the product card's route: the add-ons row (the storage box's
 * add-ons, as cards at their add-on prices; a card opens the add-on list) and the bundle row (the
 * mug's bundle, its items; its link opens the bundle page).
 */
@RunWith(RobolectricTestRunner::class)
class ProductExtrasJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** The first screen's row of [model] on the product page of [salePageId], laid out and bound. */
    private fun row(salePageId: Int, model: Class<*>): Pair<ProductPageActivity, View> {
        NyRouteDestinations.buildProductPageRoute(ProductPageActivityArgs(salePageId, null, null)).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await { activity.firstScreenAdapter.data.any { model.isInstance(it) } }
        val position = activity.firstScreenAdapter.data.indexOfFirst { model.isInstance(it) }
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // at the top of the list, so that the page's own layouts (the window's size) keep it shown
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        list.layout(0, 0, 1080, 4000)
        return activity to list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun price(value: Int) = PriceFormatHelper.parse(BigDecimal(value)).format().toString()

    private fun View.cards(): List<AddOnsProductCardView> = when (this) {
        is AddOnsProductCardView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).cards() }
        else -> emptyList()
    }

    private fun AddOnsProductCardView.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun addOnsShowTheirCardsAtTheirAddOnPricesAndACardOpensTheAddOnList() {
        // The storage box's add-ons: the mug at 199 and the T-shirt at 290, each with its own price struck through.
        val (_, addOns) = row(2002, AddOnsModel::class.java)
        await { addOns.cards().map { it.text(R.id.product_card_title) } == listOf("Ceramic mug", "Cotton T-shirt") }
        val (mug, shirt) = addOns.cards()
        assertEquals(setOf(price(199), price(250)), setOf(mug.text(R.id.product_card_price1), mug.text(R.id.product_card_price2)))
        assertEquals(setOf(price(290), price(390)), setOf(shirt.text(R.id.product_card_price1), shirt.text(R.id.product_card_price2)))

        shirt.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AddOnsExtraPurchaseListWebActivity::class.java.name, started.component?.className)
        assertEquals("2002", AddOnsExtraPurchaseListWebArgs.fromBundle(started.extras!!).stdProductId)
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
}
