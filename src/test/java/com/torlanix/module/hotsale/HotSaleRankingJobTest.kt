/*
 * Opens HotSaleRankingActivity through its generated route and checks its RecyclerView against the
 * server's products sorted by soldCount, largest first. ShopServerAppTest provides the server.
 * Once the adapter holds every product, the list is measured and laid out by hand so that the
 * first two rows get view holders. The test then checks those rows' rank text, crown icon and
 * product card titles.
 */
package com.torlanix.module.hotsale

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildHotSaleRankingRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The hot-sale ranking as its route opens it (the route that the hot-sale module's atlas brings):
 * the stand-in shop server's best sellers in rank order, the first one crowned, each row's card showing its product.
 */
@RunWith(RobolectricTestRunner::class)
class HotSaleRankingJobTest : ShopServerAppTest() {

    @Test
    fun rankingListsTheBestSellersInOrder() {
        val app = RuntimeEnvironment.getApplication()
        NyRouteDestinations.buildHotSaleRankingRoute().navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HotSaleRankingActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(HotSaleRankingActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.hot_sale_ranking_recyclerview)
        // sortedByDescending is stable, so products with equal counts keep the server's order, and
        // the adapter has to order ties the same way.
        val bestSellerProducts = server.data.products.sortedByDescending { it.soldCount }
        val bestSellers = bestSellerProducts.map { it.id.toInt() }
        await { list.adapter?.itemCount == bestSellers.size }
        assertEquals(bestSellers, (list.adapter as HotSaleRankingListAdapter).currentList.map { it.salePageId })
        // Laying the list out 1080 px wide and 8000 px tall binds rows from the top, so positions
        // 0 and 1 have view holders and the !! below does not fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("1", "2"), rows.map { it.findViewById<TextView>(R.id.hot_sale_item_ranking_text).text.toString() })
        // Only rank 1 shows the crown; rank 2's icon is INVISIBLE, so it keeps its space in the
        // row.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), rows.map { it.findViewById<View>(R.id.hot_sale_rank_img).visibility })
        // Each row's product card draws its product.
        await { rows.map { it.findViewById<TextView>(com.torlanix.R.id.product_card_title).text.toString() } == bestSellerProducts.take(2).map { it.title } }
    }
}
