/*
 * Drives a category's sale-page list end to end under Robolectric. Each test opens the list
 * through the app's route into a ContentFragmentHolderActivity and waits for the shop server's
 * answer. It then lays the RecyclerView out at a fixed size and reads the card titles off the
 * bound views. Some tests call the fragment, its adapter or its presenter directly
 * (showProductList, setHeader, setCount, setViewType, loadMoreSalePageList) and check the row
 * types that follow. The page size is set through two system properties in one test and cleared
 * after every test.
 */
package com.torlanix.category

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import com.torlanix.category.newcategory.SalePageCategoryAdapterV3
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.data.ProductCardViewEvent
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * A category's sale-page list as the app opens it (the sale-page list route in the content host):
 * the category's products (its sub-categories' too) from the stand-in shop server as product
 * cards; its bar's order and filter sheets (a price bound, then cleared); then the presenter's rules: the order chosen, the next page at the end of the list, a
 * filter applied, and a category the shop doesn't have.
 */
@RunWith(RobolectricTestRunner::class)
class SalePageListJobTest : ShopServerAppTest() {

    /**
     * The route navigates from this application, and shadowOf(app) records the activity intent
     * that navigation starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * System properties outlive a single test in the same JVM, so both page-size properties are
     * removed after each test, not only after the one that sets them.
     */
    @After
    fun clearPageSize() {
        System.clearProperty("torlanix.flag.salepagelistpagesize")
        System.clearProperty("torlanix.flag.salepagelistpagesizevalue")
    }

    /** Opens category [categoryId]'s list through the app's route, as the sidebar and the layout-template links do. */
    private fun open(categoryId: Int): SalePageListFragment {
        // Under Robolectric, navigating only records the started intent; the next line takes it,
        // and nextStartedActivity is null if nothing was started.
        NyRouteDestinations.createContentRedirectRoute(getSalePageKey(), createSalePageListBundle(categoryId)).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before they are looked up.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // single() fails the test if the host holds no list fragment or more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<SalePageListFragment>().single()
    }

    /** The titles on the list's cards, once [count] cards are listed. */
    private fun cardTitles(fragment: SalePageListFragment, count: Int): List<String> {
        // Waiting on the adapter's count alone is not enough: view holders exist only after a
        // layout pass, and a card's title can be filled after the card is bound.
        val list = findList(fragment.requireView())
        await { list.adapter?.itemCount == count }
        // A 1080 by 6000 pixel layout gives room for the few cards these tests expect, so
        // findViewHolderForAdapterPosition returns a holder for each position instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // For a count of 2, this waits until positions 0 and 1 both have a holder whose title text
        // is non-empty.
        await { (0 until count).all { list.findViewHolderForAdapterPosition(it)?.itemView?.title()?.isNotEmpty() == true } }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView.title() }
    }

    /**
     * Depth-first search for the first RecyclerView in child order. A nested group without a list
     * throws from first(), and runCatching turns that into null so the search moves on. A miss at
     * the top level still throws, and a non-group view passed in fails the ViewGroup cast.
     */
    private fun findList(view: View): RecyclerView =
        if (view is RecyclerView) view else (0 until (view as android.view.ViewGroup).childCount).asSequence()
            .mapNotNull { i -> view.getChildAt(i).let { it as? RecyclerView ?: (it as? android.view.ViewGroup)?.let { g -> runCatching { findList(g) }.getOrNull() } } }
            .first()

    /**
     * Gives an empty string when there is no title view or no text, so the await loops treat an
     * unbound card as not ready.
     */
    private fun View.title(): String = findViewById<TextView>(R.id.product_card_title)?.text?.toString().orEmpty()

    @Test
    fun categoryListShowsItsAndItsSubCategoriesProductsThroughTheRoute() {
        // Category 10's list holds the two shirts, which the later tests on category 10 rely on.
        val fragment = open(10)

        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), cardTitles(fragment, 2))
        // The server's order for the category is the curator's.
        assertEquals(OrderByEnum.c, fragment.orderBy)
    }

    @Test
    fun subCategoryChipOpensThatCategorysList() {
        val fragment = open(10)
        cardTitles(fragment, 2)
        // The sub-category chips sit in this ChipGroup; the wait for exactly one chip ensures the
        // sub-categories have arrived before the chip is read.
        val chipGroup = fragment.requireView().findViewById<com.google.android.material.chip.ChipGroup>(R.id.chip_group_sub_category_collapse)
        await { chipGroup.childCount == 1 }
        val chip = chipGroup.getChildAt(0) as TextView
        assertEquals("Tops", chip.text.toString())

        chip.performClick()

        // The chip opens category 11's list through the same route.
        val next = shadowOf(app).nextStartedActivity
        // The chip's intent is built into a new host, just as open() does for a route.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
        val tops = activity.supportFragmentManager.fragments.filterIsInstance<SalePageListFragment>().single()
        // The new fragment holds the chip's category, 11, and lists the same two products.
        assertEquals(11, tops.categoryId)
        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), cardTitles(tops, 2))
    }

    @Test
    fun nextPageIsAppendedWhenTheListIsScrolledToItsEnd() {
        // A first page of one product: the second comes with the next page.
        System.setProperty("torlanix.flag.salepagelistpagesize", "true")
        System.setProperty("torlanix.flag.salepagelistpagesizevalue", "1")
        val fragment = open(10)
        assertEquals(listOf("Cotton T-shirt"), cardTitles(fragment, 1))

        // The presenter is called directly instead of scrolling the list to its end.
        fragment.mPresenter.loadMoreSalePageList()

        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), cardTitles(fragment, 2))
        // Both pages are in: nothing more is asked for.
        fragment.mPresenter.loadMoreSalePageList()
        // A second call after both pages are in leaves the count at 2; cardTitles would time out
        // or fail if a third card appeared.
        assertEquals(2, cardTitles(fragment, 2).size)
    }

    @Test
    fun aHeaderSetOverTheShownListMovesTheCardsDownARow() {
        val fragment = open(10)
        cardTitles(fragment, 2)
        val list = findList(fragment.requireView())

        (list.adapter as SalePageCategoryAdapterV3).setHeader(LayoutTemplateData(null, null), 10)
        // Laying out again creates holders for the shifted positions; without it, the holders
        // found would be the stale ones from before the header.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)

        // The cards are read at positions 1 and 2, one row below where cardTitles found them.
        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.title() })
    }

    @Test
    fun aCountSetAgainAfterAHeaderKeepsOneCountRowUnderTheHeader() {
        val fragment = open(10)
        cardTitles(fragment, 2)
        val adapter = findList(fragment.requireView()).adapter as SalePageCategoryAdapterV3

        // setCount, then setHeader, then setCount again: after filtering to header and count rows,
        // exactly one of each must remain, with the header first.
        adapter.setCount(2)
        adapter.setHeader(LayoutTemplateData(null, null), 10)
        adapter.setCount(2)

        val types = (0 until adapter.itemCount).map { SalePageCategoryAdapterV3.ViewType.fromId(adapter.getItemViewType(it)) }
        assertEquals(
            listOf(SalePageCategoryAdapterV3.ViewType.HEADER, SalePageCategoryAdapterV3.ViewType.COUNT),
            types.filter { it == SalePageCategoryAdapterV3.ViewType.HEADER || it == SalePageCategoryAdapterV3.ViewType.COUNT },
        )
    }

    @Test
    fun aSwitchBetweenTwoOneColumnLayoutsKeepsTheRecommendationRowsPlaceOnTheNextPage() {
        val fragment = open(10)
        cardTitles(fragment, 2)
        val adapter = findList(fragment.requireView()).adapter as SalePageCategoryAdapterV3
        // A minimal card entity: one-unit prices, not sold out, not coming soon, and only its id
        // and title "P" plus the id differ.
        fun product(id: Int) = ProductCardEntity(id, "P$id", emptyList(), "", BigDecimal.ONE, BigDecimal.ONE, isSoldOut = false, isComingSoon = false)
        // A loading recommendation row after the first row, then after every second row.
        val recommend = SalePageListRecommendProductAWrapper(true, RecommendProductWrapper(), SalePageListRecommendProductAWrapper.EmbeddedRule(1, 2))

        // Three products plus the recommendation rule give the rows P1, RECOMMEND_A, P2, P3,
        // RECOMMEND_A.
        fragment.showProductList(null, listOf(product(1), product(2), product(3)), recommend)
        // Switching from one single-column layout to another (LIST, then LARGE) must keep the
        // recommendation rows where they are.
        adapter.setViewType(SalePageCategoryAdapterV3.ViewType.LIST)
        adapter.setViewType(SalePageCategoryAdapterV3.ViewType.LARGE)
        // P4 on the appended page goes after the second recommendation row. The expected order is
        // large, recommend, large, large, recommend, large, which is six rows for four products.
        fragment.appendProductCards(listOf(product(4)))

        val large = SalePageCategoryAdapterV3.ViewType.LARGE
        val recommendA = SalePageCategoryAdapterV3.ViewType.RECOMMEND_A
        assertEquals(
            listOf(large, recommendA, large, large, recommendA, large),
            (0 until adapter.itemCount).map { SalePageCategoryAdapterV3.ViewType.fromId(adapter.getItemViewType(it)) },
        )
    }

    @Test
    fun aCardsAddToCartThatTheServerRefusesShowsItsMessageAndReportsNoSuccess() {
        val fragment = open(10)
        cardTitles(fragment, 2)
        // The linen shirt's only sku (5 in stock) is all in the cart: the server refuses one more.
        synchronized(server.state) { server.state.addToCart(100201, 5) }
        val events = mutableListOf<ProductCardViewEvent>()
        // observeForever needs no lifecycle owner, so every event posted for key 1002 lands in
        // events for the rest of the test.
        ViewModelProvider(fragment)[ProductCardViewModel::class.java].viewEvents.getLiveData(1002).observeForever { events += it }

        // Position 1 is the second card, the linen shirt in category 10's order.
        findList(fragment.requireView()).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.product_card_add_to_shopping_cart).performClick()
        // StopLoading marks the end of the add-to-cart attempt, so the assertions after it see
        // every event posted for that attempt.
        await { ProductCardViewEvent.StopLoading in events }

        assertTrue(events.any { it is ProductCardViewEvent.IKnowDialog })
        assertFalse(ProductCardViewEvent.AddToShoppingCartSuccess in events)
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; it
     * returns null when none matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The sheet shown under [tag], laid out. */
    private fun SalePageListFragment.sheet(tag: String): View {
        // The sheet's dialog fragment is added and inflated after the click, so the wait is for
        // its view, not just for the tag.
        await { parentFragmentManager.findFragmentByTag(tag)?.view != null }
        return (parentFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().apply {
            // AT_MOST lets the sheet take its own height up to 4000 pixels. Laying it out at
            // measuredHeight gives its buttons and fields bounds before they are clicked.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
    }

    @Test
    fun theBarsOrderAndFilterSheetsReloadTheListAndClearingShowsAllAgain() {
        // Category 20 lists the storage box and the ceramic mug.
        val fragment = open(20)
        cardTitles(fragment, 2)

        // The bar's order button shows the label of the current order, OrderByEnum.c, and clicking
        // that label opens the "order" sheet.
        await { fragment.requireView().withText(app.getString(OrderByEnum.c.resourceId)) != null }
        fragment.requireView().withText(app.getString(OrderByEnum.c.resourceId))!!.performClick()
        fragment.sheet("order").withText(app.getString(OrderByEnum.h.resourceId))!!.performClick()
        // Choosing OrderByEnum.h's entry changes the fragment's order, and the list reloads in
        // that order.
        await { fragment.orderBy == OrderByEnum.h }
        assertEquals(listOf("Storage box", "Ceramic mug"), cardTitles(fragment, 2))

        // The filter sheet's price range: at most 500 keeps the mug (250).
        fragment.requireView().withText(app.getString(R.string.search_filter))!!.performClick()
        val filter = fragment.sheet("filter")
        filter.findViewById<EditText>(R.id.product_filter_upper_bound_edit_text).setText("500")
        // Idling the main looper runs any work the text change has posted before the confirm
        // button reads the bound.
        shadowOf(Looper.getMainLooper()).idle()
        filter.findViewById<View>(R.id.product_filter_confirm_button).performClick()
        assertEquals(listOf("Ceramic mug"), cardTitles(fragment, 1))

        // Cleared, both are back in the chosen order.
        val counted = app.getString(R.string.search_filter) + app.getString(com.torlanix.module.base.R.string.brackets, "1")
        await { fragment.requireView().withText(counted) != null }
        fragment.requireView().withText(counted)!!.performClick()
        val again = fragment.sheet("filter")
        again.findViewById<View>(R.id.product_filter_clear_filter_button).performClick()
        // The looper is idled again so the cleared fields are settled before confirm.
        shadowOf(Looper.getMainLooper()).idle()
        again.findViewById<View>(R.id.product_filter_confirm_button).performClick()
        assertEquals(listOf("Storage box", "Ceramic mug"), cardTitles(fragment, 2))
    }

    @Test
    fun categoryTheShopDoesNotHaveListsNothingAndStopsLoading() {
        val fragment = open(999)

        // The root's second child is used as the progress view, and the wait is for it to be
        // hidden once loading has ended.
        val progress = (fragment.requireView() as android.view.ViewGroup).getChildAt(1)
        await { progress.visibility == View.GONE }
        assertEquals(0, findList(fragment.requireView()).adapter?.itemCount)
        // An empty answer for category 999 leaves the presenter's hasLoaded false and the adapter
        // with no rows.
        assertTrue(!fragment.mPresenter.hasLoaded)
    }
}
