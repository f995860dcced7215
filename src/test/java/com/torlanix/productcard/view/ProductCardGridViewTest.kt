/*
 * Fills a DefaultProductCardDataSource's productCardMap by sale page id, gets ProductCardViewModel
 * from the activity's ViewModelProvider with that source, then calls clearSalePageInfos and reads
 * what the view model puts out. The first test reads it from a bound ProductCardGridView's text
 * views, the second from outputSalePageInfo's callback. In the first, order matters: the card
 * binds before clearSalePageInfos, and the main looper is idled so that posted updates reach the
 * views before the asserts.
 */
package com.torlanix.productcard.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torlanix.AppCompatHostActivity
import com.torlanix.R
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/**
 * A list's card as the lists wire it: the list stores its entities in the data source, the card
 * binds to the shared view model by sale page id, and the view model's refresh hands it the parsed
 * info (title, running promotion price over the page's price).
 */
@RunWith(RobolectricTestRunner::class)
class ProductCardGridViewTest {

    @Test
    fun boundCardShowsTitleAndPromotionPrice() {
        val activity = Robolectric.buildActivity(AppCompatHostActivity::class.java).setup().get()
        val now = System.currentTimeMillis()
        // Entity 7's one promotion runs from a second before now to a minute after, so it is
        // current when read: its 99 is under the page price 120, and suggestPrice 150 is the
        // crossed-out line.
        val dataSource = DefaultProductCardDataSource().apply {
            productCardMap[7] = ProductCardEntity(
                salePageId = 7, title = "Green tea", multiplePicUrls = emptyList(), singlePicUrl = "",
                price = BigDecimal("120"), suggestPrice = BigDecimal("150"), isSoldOut = false, isComingSoon = false,
                pricePromotion = listOf(PricePromotion(1L, "Flash", BigDecimal("99"), "", now - 1000, now + 60_000)),
            )
        }
        // Built with this dataSource before the card binds, so the instance the activity's
        // provider keeps is the one holding these entities.
        val viewModel = ViewModelProvider(activity, ProductCardViewModelFactory(activity, dataSource))[ProductCardViewModel::class.java]
        val card = ProductCardGridView(activity)
        activity.setContentView(card)

        // Binds to sale page id 7, the key the entity was stored under.
        card.bind(activity, activity, 7)
        // Called after bind, so the card is already bound when the infos come out.
        viewModel.clearSalePageInfos()
        // Runs what was posted to the main thread, so the texts are set before they are read.
        ShadowLooper.idleMainLooper()

        assertEquals("Green tea", card.findViewById<TextView>(R.id.product_card_title).text.toString())
        // The price line carries 99, the running promotion, not the page price 120.
        assertTrue(card.findViewById<TextView>(R.id.product_card_price).text.contains("99"))
        val suggest = card.findViewById<TextView>(R.id.product_card_suggest_price)
        // The suggest price is shown beside the promotion price and carries 150.
        assertEquals(View.VISIBLE, suggest.visibility)
        assertTrue(suggest.text.contains("150"))
    }

    @Test
    fun aReplacedListsCardsTakeTheirPlacesInTheNewList() {
        val activity = Robolectric.buildActivity(AppCompatHostActivity::class.java).setup().get()
        // Entities differing only in id and title, with no promotion.
        fun entity(id: Int, title: String) = ProductCardEntity(
            salePageId = id, title = title, multiplePicUrls = emptyList(), singlePicUrl = "",
            price = BigDecimal("120"), suggestPrice = BigDecimal("150"), isSoldOut = false, isComingSoon = false,
        )
        val dataSource = DefaultProductCardDataSource().apply { productCardMap[7] = entity(7, "Green tea") }
        val viewModel = ViewModelProvider(activity, ProductCardViewModelFactory(activity, dataSource))[ProductCardViewModel::class.java]
        // First refresh, with only 7 in the map.
        viewModel.clearSalePageInfos()

        // The list now shows other products (a new filter or order).
        dataSource.productCardMap.clear()
        dataSource.productCardMap[9] = entity(9, "Oolong")
        // Second refresh, once the map holds only 9.
        viewModel.clearSalePageInfos()

        val positions = mutableMapOf<Int, Int>()
        // Asks for both ids; the callback records the position each one is given.
        listOf(7, 9).forEach { id -> viewModel.outputSalePageInfo(id) { position, _ -> positions[id] = position } }
        // Only 9 answers, at position 0: 7, gone from the map, gets no position, and 9 takes the
        // new list's first place.
        assertEquals(mapOf(9 to 0), positions)
    }
}
