package com.torlanix.product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.ui.ProductTagView
import com.torlanix.product.sku.repo.AddToCartAnalyticsInfo
import com.torlanix.product.sku.repo.ProductSkuDataSource
import com.torlanix.product.sku.repo.ProductSkuRepo
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.routeargs.argsgen.buildProductPageRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal

/**
 * The product page as the app opens it (the ProductPageActivity route that product cards and links
 * take): ProductPageViewModel loads the sale page from the stand-in shop server and the first screen
 * shows its pictures, title, price and promotions.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPageJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(salePageId: Int): ProductPageActivity {
        NyRouteDestinations.buildProductPageRoute(ProductPageActivityArgs(salePageId, null, null)).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
    }

    /** The first screen's pager row, once the page has loaded. */
    private fun firstRow(activity: ProductPageActivity): View {
        await { activity.salePageResult != null }
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun price(value: Int) = PriceFormatHelper.parse(BigDecimal(value)).format().toString()

    private fun View.tags(id: Int): List<String> = findViewById<ProductTagView>(id).let { tags ->
        (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun productPageShowsTheProductsPicturesTitlePriceAndPromotions() {
        val row = firstRow(open(1002))

        assertEquals("Linen shirt", row.findViewById<TextView>(R.id.viewholder_product_pager_title_textview).text.toString())
        val priceView = row.findViewById<ProductPriceView>(R.id.viewholder_product_pager_price_layout)
        assertEquals(price(1290), priceView.priceTextView.text.toString())
        // The suggest price is higher, so it shows struck through.
        assertEquals(price(1590), priceView.suggestPriceTextView.text.toString())
        assertEquals(View.VISIBLE, priceView.suggestPriceTextView.visibility)
        assertEquals(listOf("Tops: 50 off from 800"), row.tags(R.id.viewholder_product_pager_tag_linearlayout))
        assertEquals(1, row.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewholder_product_pager_pager).adapter!!.count)
    }

    @Test
    fun productWithSeveralSkusShowsItsPriceRangeAndOneWithoutPromotionShowsNoTags() {
        // The storage box's SKUs cost 490 and 690.
        val boxPrice = firstRow(open(2002)).findViewById<ProductPriceView>(R.id.viewholder_product_pager_price_layout)
        assertEquals("${price(490)} - ${price(690)}", boxPrice.priceTextView.text.toString())

        // The tea takes part in no promotion, and its suggest price is its price.
        val tea = firstRow(open(3001))
        assertEquals(View.GONE, tea.findViewById<View>(R.id.viewholder_product_pager_tag_linearlayout).visibility)
        assertEquals(View.GONE, tea.findViewById<ProductPriceView>(R.id.viewholder_product_pager_price_layout).suggestPriceTextView.visibility)
    }

    @Test
    fun unknownProductShowsTheServersErrorCode() {
        val activity = open(9999)
        val error = activity.findViewById<TextView>(R.id.product_page_error)
        await { error.visibility == View.VISIBLE }

        // SALEPAGE_MAIN_INFO_ERROR is the BFF's error 01 of the sale page.
        val code = ErrorDisplayCodeUtil.format(ErrorDisplayCodeUtil.Host.BFF, "001", "01", ErrorDisplayCodeUtil.Page.SalePage)
        assertTrue(error.text.toString(), error.text.toString().contains(code))
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.product_page_first_screen).adapter!!.itemCount)
    }

    /** The SKU sheet's repository for the page [activity] shows, adding to the cart. */
    private fun skuRepo(activity: ProductPageActivity): ProductSkuRepo {
        await { activity.salePageResult != null }
        val result = activity.salePageResult!!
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
        assertEquals(listOf("White / M", "Black / M"), skus.map { it.propertyNameSet })
        assertEquals(listOf(price(390), price(390)), skus.map { PriceFormatHelper.parse(it.promotionPrice.price).format().toString() })
        val (white, black) = skus

        val added = runBlocking { repo.addItemToShoppingCart(2, white, null, null) }!!
        assertEquals("API5101", added.returnCode)
        assertEquals(2, server.state.cart[white.skuId])

        // A sold-out SKU, and more than the rest of a SKU's stock, are refused; the cart keeps what it had.
        assertEquals("API5109", runBlocking { repo.addItemToShoppingCart(1, black, null, null) }!!.returnCode)
        val over = runBlocking { repo.addItemToShoppingCart(19, white, null, null) }!!
        assertEquals("API5109", over.returnCode)
        assertTrue(over.message!!.contains("only 20 left"))
        assertEquals(2, server.state.cart[white.skuId])
        assertEquals(null, server.state.cart[black.skuId])
    }
}
