package com.torlanix.search

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.category.SearchOrderByEnum
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import com.torlanix.search.viewholder.SearchPageRecommendProductViewHolder
import com.torlanix.search.wrapper.SearchPageRecommendProductWrapper
import com.torlanix.utils.ActivityNavUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Search as the app opens it: the search page (ActivityNavUtils' search screen) with its history,
 * hot keywords and suggestions from the stand-in shop server, and the result page
 * (ActivityNavUtils.searchResultNavigator in the content host) listing the products whose titles
 * hold the keyword, in the chosen order, page by page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        SearchViewSharedPreference(app).clearHistory()
        System.clearProperty("torlanix.flag.liveshopping")
        System.clearProperty("torlanix.flag.liveshopping.searchpagesize")
    }

    private fun openSearchPage(): Activity {
        ActivityNavUtils.startSearchViewActivity(app, "", false, "", "", false)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, intent).setup().get()
    }

    private fun openResults(keyword: String): Activity {
        ActivityNavUtils.searchResultNavigator(SearchResultFragmentArgument(keyword, "", "", "", "", "", "", arrayListOf())).navigate(app)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The list of the screen's page (the search page or the result page). */
    private fun Activity.list(): RecyclerView =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .first { it is SearchPageFragment || it is SearchResultFragment }.requireView().find<RecyclerView>().first()

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private inline fun <reified T : View> View.find(): List<T> = allViews().filterIsInstance<T>()

    private fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    /** The search page's rows as text: a row's title, or a hot-keyword row's keywords joined by "|". */
    private fun Activity.rowTexts(): List<String> = list().rows().map { row ->
        row.findViewById<ViewGroup>(R.id.search_hotsuggest_layout)?.let { tags -> tags.find<TextView>().joinToString("|") { it.text.toString() } }
            ?: listOf(R.id.search_suggest_title, R.id.search_history_title, R.id.search_header_title, R.id.search_more_title)
                .firstNotNullOf { id -> row.findViewById<TextView>(id) }.text.toString()
    }

    private fun Activity.cardTitles(): List<String> = list().rows().map { it.findViewById<TextView>(R.id.product_card_title).text.toString() }

    @Test
    fun searchPageSuggestsWhileTypingAndListsTheMatchingProducts() {
        val page = openSearchPage()
        await { page.list().adapter?.itemCount == 2 }
        // No history yet: the hot keywords are the best sellers' titles.
        assertEquals(
            "Green tea, 20 bags|Cotton T-shirt|Ceramic mug|Linen shirt|Storage box",
            page.rowTexts()[1],
        )

        val searchView = page.window.decorView.find<SearchView>().first()
        searchView.setQuery("shirt", false)
        await { page.rowTexts().contains("Linen shirt") }
        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), page.rowTexts().take(2))

        searchView.setQuery("shirt", true)
        val results = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(results.supportFragmentManager.fragments.any { it is SearchResultFragment })
        await { results.list().adapter?.itemCount == 2 }
        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), results.cardTitles())
        // The keyword is kept in the history.
        assertEquals(listOf("shirt"), SearchViewSharedPreference(app).getHistoryList())
    }

    @Test
    fun aSearchLinksKeywordFillsTheBoxAndIsSearched() {
        // the module link that the CMS search block and the bars' search open (SchemeRouter.openSearch)
        SchemeRouter.openSearch(app, "shirt")
        val page = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertEquals("shirt", page.window.decorView.find<SearchView>().first().query.toString())
        await { page.rowTexts().contains("Linen shirt") }
        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), page.rowTexts().take(2))
    }

    @Test
    fun theSearchPageIsShownAgainAfterARotation() {
        ActivityNavUtils.startSearchViewActivity(app, "", false, "", "", false)
        val controller = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        controller.recreate()
        // The restored page is in its container on the screen again, with the hot keywords.
        await { controller.get().window.decorView.find<RecyclerView>().any { it.adapter?.itemCount == 2 } }
    }

    /** The result page's item showing [text] (an order or the filter), clicked. */
    private fun Activity.click(text: String) = window.decorView.find<TextView>().first { it.text.toString() == text }.performClick()

    private fun Activity.filterSheet(): View {
        val manager = (this as FragmentActivity).supportFragmentManager
        await { manager.findFragmentByTag("filter")?.view != null }
        return (manager.findFragmentByTag("filter") as DialogFragment).requireView().apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
    }

    @Test
    fun aResultIsReorderedFilteredByPriceAndClearedAgain() {
        val results = openResults("shirt")
        await { results.list().adapter?.itemCount == 2 }

        results.click(app.getString(SearchOrderByEnum.h.resourceId))
        await { results.cardTitles() == listOf("Linen shirt", "Cotton T-shirt") }

        // The filter sheet's price range: at most 1000 keeps the T-shirt (390), in the chosen order.
        results.click(app.getString(R.string.search_filter))
        val sheet = results.filterSheet()
        sheet.findViewById<EditText>(R.id.product_filter_upper_bound_edit_text).setText("1000")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.product_filter_confirm_button).performClick()
        await { results.cardTitles() == listOf("Cotton T-shirt") }

        // Cleared, both shirts are back, still by price high to low.
        results.click(app.getString(R.string.search_filter) + app.getString(com.torlanix.module.base.R.string.brackets, "1"))
        val again = results.filterSheet()
        assertEquals("1000", again.findViewById<EditText>(R.id.product_filter_upper_bound_edit_text).text.toString())
        again.findViewById<View>(R.id.product_filter_clear_filter_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        again.findViewById<View>(R.id.product_filter_confirm_button).performClick()
        await { results.cardTitles() == listOf("Linen shirt", "Cotton T-shirt") }
    }

    @Test
    fun aSearchThatFindsNothingShowsTheEmptyText() {
        val results = openResults("umbrella")
        val empty = results.window.decorView.find<TextView>().first { it.text == app.getString(com.torlanix.module.base.R.string.empty_search_title) }
        await { empty.visibility == View.VISIBLE }
        assertEquals(0, results.list().adapter?.itemCount)
    }

    /** The result list scrolled to its end, as a user does: it asks for the next page. */
    private fun Activity.scrollToEnd() {
        await { list().childCount > 0 }
        list().scrollBy(0, 100_000)
    }

    @Test
    fun aRotationKeepsEveryLoadedPageAndTheNextPagesCards() {
        // Pages of two products: "r" finds five.
        System.setProperty("torlanix.flag.liveshopping", "true")
        System.setProperty("torlanix.flag.liveshopping.searchpagesize", "2")
        ActivityNavUtils.searchResultNavigator(SearchResultFragmentArgument("r", "", "", "", "", "", "", arrayListOf())).navigate(app)
        val controller = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        await { controller.get().list().adapter?.itemCount == 2 }
        controller.get().scrollToEnd()
        await { controller.get().list().adapter?.itemCount == 4 }

        controller.recreate()
        // Both pages are listed again, and the page loaded after the rotation shows its card too.
        await { controller.get().list().adapter?.itemCount == 4 }
        controller.get().scrollToEnd()
        await { controller.get().list().adapter?.itemCount == 5 }
        assertEquals(
            listOf("Cotton T-shirt", "Linen shirt", "Ceramic mug", "Storage box", "Green tea, 20 bags"),
            controller.get().cardTitles(),
        )
    }

    @Test
    fun aResultPageRestoredInANewProcessSearchesAgain() {
        ActivityNavUtils.searchResultNavigator(SearchResultFragmentArgument("shirt", "", "", "", "", "", "", arrayListOf())).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        val first = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup()
        await { first.get().list().adapter?.itemCount == 2 }
        val state = Bundle().also { first.saveInstanceState(it) }

        // A new activity, with new view models, gets the saved state, as after the process ended in the background.
        val restored = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup(state)
        await { restored.get().list().adapter?.itemCount == 2 }
        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), restored.get().cardTitles())
    }

    @Test
    fun historyShowsNewestFirstThreeAtATimeAndIsCleared() {
        val history = SearchViewSharedPreference(app)
        listOf("mug", "tea", "box", "shirt", "mug").forEach { history.addHistory(it) }
        // A repeated keyword moves to the end: four keywords, oldest first.
        assertEquals(listOf("tea", "box", "shirt", "mug"), history.getHistoryList())

        val page = openSearchPage()
        await { page.list().adapter?.itemCount == 7 }
        // Header, the three newest, "more", then the hot keywords' header and keywords.
        assertEquals(listOf("mug", "shirt", "box"), page.rowTexts().subList(1, 4))

        // "More" shows the rest above it.
        page.list().rows()[4].performClick()
        await { page.list().adapter?.itemCount == 8 }
        assertEquals(listOf("mug", "shirt", "box", "tea"), page.rowTexts().subList(1, 5))

        // Clearing removes the history block and the stored keywords; the hot keywords stay.
        page.list().rows()[0].findViewById<View>(R.id.clear_history).performClick()
        await { page.list().adapter?.itemCount == 2 }
        assertEquals(emptyList<String>(), history.getHistoryList())
    }

    @Test
    fun historyKeepsTheTenNewestKeywords() {
        val history = SearchViewSharedPreference(app)
        (1..11).forEach { history.addHistory("k$it") }
        assertEquals((2..11).map { "k$it" }, history.getHistoryList())
    }

    @Test
    fun aRecommendationRowHiddenWhenEmptyShowsAgainWhenReusedForALoadingOne() {
        val view = LayoutInflater.from(app).inflate(R.layout.search_recommend_products_item, FrameLayout(app), false)
        val holder = SearchPageRecommendProductViewHolder(view)

        holder.bindData(SearchPageRecommendProductWrapper().apply { visible = false }, 0)
        assertEquals(View.GONE, view.visibility)
        holder.bindData(SearchPageRecommendProductWrapper(), 0)

        assertEquals(View.VISIBLE, view.visibility)
    }
}
