package com.torlanix.product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.model.ProductStaffBoardModel
import com.torlanix.product.secondscreen.model.ProductReviewPreviewModel
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView
import com.torlanix.routeargs.argsgen.buildProductPageRoute
import com.torlanix.tapText
import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The product page's extras, opened by the product page's route: the T-shirt's first reviews under
 * their heading, and (with its flag on) the staff board's works that wear it, a work opening its
 * staff board page.
 */
@RunWith(RobolectricTestRunner::class)
class ProductReviewsAndWorksJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(salePageId: Int): ProductPageActivity {
        NyRouteDestinations.buildProductPageRoute(ProductPageActivityArgs(salePageId, null, null)).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await { activity.salePageResult != null }
        return activity
    }

    /** The first screen's rows of the given model class, laid out and bound. */
    private fun rows(activity: ProductPageActivity, model: Class<*>): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        return activity.firstScreenAdapter.data.indices.filter { model.isInstance(activity.firstScreenAdapter.data[it]) }.map {
            list.scrollToPosition(it)
            list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(it)!!.itemView
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theReviewsShowTheFirstReviewsWithTheirReviewersAndSkus() {
        // The T-shirt's two reviews, newest first.
        val reviews = rows(open(1001), ProductReviewPreviewModel::class.java)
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
            val page = open(1001)
            val works = page.firstScreenAdapter.data.filterIsInstance<ProductStaffBoardModel>().single().cards
            assertEquals(listOf("Mika", "Ken"), works.map { it.staffName })
            // The row's cards, scrolled into the page's window: a tap on one.
            page.findViewById<RecyclerView>(R.id.product_page_first_screen).scrollToPosition(page.firstScreenAdapter.data.indexOfFirst { it is ProductStaffBoardModel })
            tapText(page.window.decorView, "Ken")

            val intent = shadowOf(app).nextStartedActivity
            assertEquals(LegacyDcWebView::class.java.name, intent.component?.className)
            val url = LegacyDcWebArgs.fromBundle(intent.extras!!).url
            assertTrue(url, url.contains("/catalog/collectionDetail/W102?"))
            Robolectric.buildActivity(LegacyDcWebView::class.java, intent).setup()
        } finally {
            System.clearProperty("torlanix.flag.productpage.staffboardrelatedworks")
        }
    }
}
