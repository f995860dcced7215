/*
 * Opens a tag category the way a tag category link does: ActivityNavUtils.tagCategoryNavigator's
 * intent is built into a ContentFragmentHolderActivity, and the product card titles are read once
 * the list is laid out. A second test binds a RecommendAViewHolder by itself on an inflated row,
 * first with a row that is not loading and then with a loading one, as happens when a recycled
 * holder is reused.
 */
package com.torlanix.category.tagcategory

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.category.tagcategory.data.RecommendA
import com.torlanix.category.tagcategory.viewholder.RecommendAViewHolder
import com.torlanix.utils.ActivityNavUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A tag category as a tag category link opens it (ActivityNavUtils.tagCategoryNavigator), against
 * the stand-in shop: the products its key picks, best sellers first, under the tag's text.
 */
@RunWith(RobolectricTestRunner::class)
class TagCategoryJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(vararg keys: String): TagCategoryFragment {
        // The keys are spread into an array for the navigator; for "shirt", a single tag key.
        ActivityNavUtils.tagCategoryNavigator(arrayOf(*keys)).navigate(app)
        val activity: AppCompatActivity =
            Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The fragment may be added after setup() returns, so the wait comes before single() picks
        // it.
        await { activity.supportFragmentManager.fragments.any { it is TagCategoryFragment } }
        return activity.supportFragmentManager.fragments.filterIsInstance<TagCategoryFragment>().single()
    }

    /** The product cards' titles, once the list holds [count] rows and is laid out. */
    private fun TagCategoryFragment.titles(count: Int): List<String> {
        // The fragment's root view is the RecyclerView itself, so no search is needed.
        val list = requireView() as RecyclerView
        await { list.adapter?.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // Returns an empty string for a position with no holder or no title, so the wait below
        // repeats until every card is bound.
        fun title(i: Int) = list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.product_card_title)?.text?.toString().orEmpty()
        await { (0 until count).all { title(it).isNotEmpty() } }
        return (0 until count).map { title(it) }
    }

    @Test
    fun aTagCategoryLinkListsTheProductsItsKeyPicks() {
        val page = open("shirt")

        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), page.titles(2))
        // The tags live data carries one entry for the one key, and its text is that key.
        assertEquals(listOf("shirt"), page.viewModel.getTagsLiveData().value?.map { it?.text })
    }

    @Test
    fun aRecommendationRowHiddenWhenEmptyShowsAgainWhenReusedForALoadingOne() {
        // Inflating against a FrameLayout without attaching it applies the layout's parameters
        // while leaving the row standalone.
        val view = LayoutInflater.from(app).inflate(R.layout.tag_category_recommend_product_a_item, FrameLayout(app), false)
        // The padding is recorded before any bind, so the last check compares against the layout's
        // own value.
        val paddingTop = view.paddingTop
        val holder = RecommendAViewHolder(view)

        // A row that is not loading is hidden (GONE); the same holder is then bound again with a
        // loading row.
        holder.bind(RecommendA(isLoading = false))
        assertEquals(View.GONE, view.visibility)
        holder.bind(RecommendA(isLoading = true))

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(paddingTop, view.paddingTop)
    }
}
