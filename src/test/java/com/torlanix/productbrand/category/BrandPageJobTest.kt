/*
 * Opens BrandSalePageListActivity through the brand route and checks its view model's state after
 * each interaction. The checks cover the head name, ads and product titles, the order, filter and
 * category tree sheets, paging, and a brand the shop lacks. Loading is asynchronous, so each
 * interaction is followed by an await on salePages and loadingStatus. Sheets are found as
 * DialogFragments by tag once their views exist, and the views inside them are found by exact text
 * through a depth-first search. One test sets two system properties that fix the list's page size;
 * tearDown clears them after every test so the others use the default.
 */
package com.torlanix.productbrand.category

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.tapText
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productbrand.category.ui.LoadingStatus
import com.torlanix.routeargs.argsgen.buildBrandSalePageRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A brand's page as the brand list and a product's brand tag open it (route BrandSalePage),
 * against the stand-in shop: its head, ads and products; its menu's order and filter sheets
 * (a product tag, then cleared) and its category tree sheet reload the list.
 */
@RunWith(RobolectricTestRunner::class)
class BrandPageJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearPageSize() {
        System.clearProperty("torlanix.flag.salepagelistpagesize")
        System.clearProperty("torlanix.flag.salepagelistpagesizevalue")
    }

    /**
     * Navigating the route starts an activity. Its intent is pulled from the shadow application to
     * build the page, which is returned only after the first products have loaded.
     */
    private fun openBrand(brandId: String): BrandSalePageListActivity {
        NyRouteDestinations.buildBrandSalePageRoute(BrandSalePageArg(brandId)).navigate(app)
        val activity = Robolectric.buildActivity(BrandSalePageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.awaitLoaded()
        return activity
    }

    private fun BrandSalePageListActivity.awaitLoaded() {
        // Both conditions are required: OnComplete alone also holds for an empty brand, which is
        // why the unknown-brand test waits on the status only.
        await { viewModel.salePages.value.isNotEmpty() && viewModel.loadingStatus.value == LoadingStatus.OnComplete }
    }

    private fun BrandSalePageListActivity.titles() = viewModel.salePages.value.map { it.title }

    /**
     * The decor view spans the whole window, so texts outside the content view, such as the menu's
     * labels, can be tapped.
     */
    private fun BrandSalePageListActivity.root(): View = window.decorView

    private fun BrandSalePageListActivity.sheet(tag: String): DialogFragment {
        await { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * Returns the first TextView in child order whose text equals the given text exactly, or null
     * when there is none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * The sheet is measured at most 4000 pixels high and laid out at its measured height, so its
     * tag views are placed and can be found by text.
     */
    private fun View.laidOut(): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return this
    }

    @Test
    fun theBrandRouteShowsTheBrandsHeadAdsAndProducts() {
        val page = openBrand("acme")

        assertEquals("Acme", page.viewModel.brandImageInfo.value.brandDisplayName)
        // The brand's default order is by sales; an ad for each promotion of its products.
        assertEquals(listOf("Cotton T-shirt", "Linen shirt", "Storage box"), page.titles())
        // There is one ad per promotion of the brand's products, in the order listed.
        assertEquals(listOf("Home goods: 100 off every 1000", "Tops: 50 off from 800"), page.viewModel.promotionList.value.map { it.imageAltText })
    }

    @Test
    fun theOrderAndFilterSheetsReloadTheListAndClearingTheFilterShowsAllAgain() {
        val page = openBrand("acme")

        // Tapping the current order's label opens the sheet tagged "order"; choosing price from
        // low to high reorders the same three products.
        tapText(page.root(), "Best selling")
        page.sheet("order").requireView().withText("Price: low to high")!!.performClick()
        await { page.titles() == listOf("Cotton T-shirt", "Storage box", "Linen shirt") }

        // The filter: the category tags of the brand's products; "Tops" keeps the shirts.
        tapText(page.root(), "Search filter")
        val filter = page.sheet("filter").requireView()
        await { filter.laidOut().withText("Tops") != null }
        filter.withText("Tops")!!.performClick()
        // Idles the main looper so that the tag's selection is applied before confirm reads it.
        shadowOf(Looper.getMainLooper()).idle()
        filter.findViewById<View>(R.id.product_filter_confirm_button).performClick()
        await { page.titles() == listOf("Cotton T-shirt", "Linen shirt") }
        // One chosen tag gives a count of 1. The menu's filter label then gains the bracketed "1",
        // which is the exact text the next tap looks for.
        assertEquals(1, page.viewModel.filterDataHolder.otherTagCount)

        // Cleared, the filter keeps only the brand.
        tapText(page.root(), page.getString(R.string.search_filter) + page.getString(com.torlanix.module.base.R.string.brackets, "1"))
        val again = page.sheet("filter").requireView()
        await { again.laidOut().withText("Tops") != null }
        // Clear drops the Tops tag, and confirming reloads all three products, still in the price
        // order chosen earlier.
        again.findViewById<View>(R.id.product_filter_clear_filter_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        again.findViewById<View>(R.id.product_filter_confirm_button).performClick()
        await { page.titles() == listOf("Cotton T-shirt", "Storage box", "Linen shirt") }
    }

    @Test
    fun theNextPageKeepsThePriceFilter() {
        // A first page of one product: the next one comes with the next page.
        System.setProperty("torlanix.flag.salepagelistpagesize", "true")
        // A page size of 1 puts only one product on each page.
        System.setProperty("torlanix.flag.salepagelistpagesizevalue", "1")
        val page = openBrand("acme")

        // From 500 up: the linen shirt and the storage box, by sales.
        page.viewModel.setFilterOption(SelectedSalePageListFilterOption(minPrice = "500"))
        // The test waits for both the new first title and the finished status, so that loading
        // more starts from the filtered first page.
        await { page.titles().firstOrNull() == "Linen shirt" && page.viewModel.loadingStatus.value == LoadingStatus.OnComplete }
        // loadMoreSalePage is called again on each poll of await until the list holds two titles
        // and loading has finished.
        await {
            page.viewModel.loadMoreSalePage()
            page.titles().size == 2 && page.viewModel.loadingStatus.value == LoadingStatus.OnComplete
        }
        // The second page kept the 500 minimum: it brought the storage box after the linen shirt,
        // and no product priced below 500.
        assertEquals(listOf("Linen shirt", "Storage box"), page.titles())
    }

    @Test
    fun aCategoryPickedInTheTreeSheetNarrowsTheList() {
        val page = openBrand("acme")

        tapText(page.root(), "Sale category title")
        val tree = page.sheet("CategoryTree").requireView()
        // Picking "Home" and then "Ok" applies category 20 to the list.
        tapText(tree, "Home")
        tapText(tree, "Ok")

        // The category id must change to 20, and the list must narrow to the storage box.
        await { page.viewModel.categoryId.value == 20 && page.titles() == listOf("Storage box") }
    }

    @Test
    fun aBrandTheShopDoesNotHaveShowsAnEmptyPage() {
        NyRouteDestinations.buildBrandSalePageRoute(BrandSalePageArg("nobody")).navigate(app)
        val page = Robolectric.buildActivity(BrandSalePageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Only the status is awaited, because a brand without products finishes loading with an
        // empty list and awaitLoaded would never return.
        await { page.viewModel.loadingStatus.value == LoadingStatus.OnComplete }

        // The unknown brand has an empty display name and no products.
        assertEquals("", page.viewModel.brandImageInfo.value.brandDisplayName)
        assertEquals(emptyList<String>(), page.titles())
    }
}
