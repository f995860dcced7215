package com.torlanix.module.promotion

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.tapText
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.promotion.PromotionListPageType
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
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
 * The promotion module as the app opens it (ModuleProvider's promotion application, its screens by
 * name in the content host): the shop's promotions listed newest first from the stand-in shop
 * server, and a promotion's page with its period and rules.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the module's screen [name] with [args] in the content host, as the main tab and the routes do. */
    private fun open(name: String, args: android.os.Bundle = android.os.Bundle()): ContentFragmentHolderActivity {
        NyRouteDestinations.createContentRedirectRoute(name, args).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The promotion list's rows, once [count] have loaded. */
    private fun listedRows(activity: ContentFragmentHolderActivity, count: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.promotion_discount_list_recycler)
        await { list.adapter?.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun promotionListShowsTheShopsPromotionsNewestFirst() {
        val rows = listedRows(open(ModuleProvider.getPromotionApplication().getPromotionListFragmentName()), 3)

        assertEquals(
            listOf("Tops: 50 off from 800", "VIP members: 10 off tea", "Home goods: 100 off every 1000"),
            rows.map { it.text(R.id.promotion_discount_item_title) },
        )
        // Each promotion shows its products' pictures and its period.
        assertEquals(2, rows[0].findViewById<android.view.ViewGroup>(R.id.promotion_discount_img_layout).childCount)
        assertTrue(rows[0].text(R.id.promotion_discount_item_start_end_time).isNotEmpty())
    }

    @Test
    fun memberZoneListShowsMemberCollectionPromotionsOnlyToTheirMembers() {
        // The bundle that the member zone's promotion block hands on.
        fun memberZoneList(collections: Array<String>) = android.os.Bundle().apply {
            putSerializable(PromotionDiscountNewestListFragment.KEY_TYPE, PromotionListPageType.MemberZonePromotion)
            putInt(PromotionDiscountNewestListFragment.KEY_CRM_MEMBER_CARD_ID, 9)
            putStringArray(PromotionDiscountNewestListFragment.KEY_MEMBER_COLLECTION_IDS, collections)
        }
        val name = ModuleProvider.getPromotionApplication().getPromotionListFragmentName()

        assertEquals(2, listedRows(open(name, memberZoneList(arrayOf("Gold"))), 2).size)
        // Collection ids match whatever their case.
        assertEquals("VIP members: 10 off tea", listedRows(open(name, memberZoneList(arrayOf("vip"))), 3)[1].text(R.id.promotion_discount_item_title))
    }

    @Test
    fun promotionPageShowsItsNameAndRules() {
        val args = PromotionPageArgumentProvider.BundleBuilder().setPromotionId(501).setIsShoppingCart(false).build()
        val activity = open(ModuleProvider.getPromotionApplication().getPromoteDetailFragmentName(), args)
        await { activity.findViewById<View>(R.id.promotion_detail_content).visibility == View.VISIBLE }

        assertEquals("Home goods: 100 off every 1000", activity.window.decorView.text(R.id.promotion_detail_title))
        assertEquals("Spend 1000, take 100 off", activity.window.decorView.text(R.id.promotion_detail_rules))
    }

    @Test
    fun promotionDetailInfoPageFetchesThePromotionItIsOpenedWith() {
        // SchemeRouter's link to the detail page, opened on the module's activity.
        val intent = SchemeRouter.buildNewPromotionDetail(502, null, false).intent
            .setClassName(app, ModuleProvider.getPromotionApplication().getPromotionDetailInfoActivityName())
        val activity = Robolectric.buildActivity(PromotionDetailInfoActivity::class.java, intent).setup().get()
        await { activity.findViewById<View>(R.id.promotion_detail_content).visibility == View.VISIBLE }

        assertEquals("Tops: 50 off from 800", activity.title.toString())
        assertEquals("Spend 800, take 50 off", activity.window.decorView.text(R.id.promotion_detail_rules))
    }

    /** The promotion page's product rows (view type 2), once [count] have loaded. */
    private fun pageRows(activity: ContentFragmentHolderActivity, count: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.promotion_sale_page_list)
        fun products() = (0 until (list.adapter?.itemCount ?: 0)).filter { list.adapter!!.getItemViewType(it) == 2 }
        await { products().size == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return products().map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun promotionPageListsItsProductsAndAddsOneToTheCart() {
        // The promotion banner's link, as the app follows it.
        val intent = SchemeRouter.buildNewPromotion(501, false).intent
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val rows = pageRows(activity, 2)

        assertEquals(listOf("Ceramic mug", "Storage box"), rows.map { it.text(R.id.promote_salepage_title) })
        // a discount gives no gifts
        assertEquals(View.GONE, activity.findViewById<View>(R.id.promotion_detail_gift_info).visibility)
        // each at its price, with the suggested price struck through where it is higher
        val prices = rows.map { it.findViewById<com.torlanix.product.ui.ProductPriceView>(R.id.promote_salepage_price) }
        assertTrue(prices[0].priceTextView.text.contains("250"))
        assertTrue(prices[1].priceTextView.text.contains("690"))
        assertTrue(prices[1].suggestPriceTextView.text.contains("890"))

        // "Add" puts one of the product in the cart; the page then marks it as in the promotion's basket.
        rows[0].findViewById<View>(R.id.promote_salepage_add_wording).performClick()
        await { server.state.cart[200101] == 1 }
        await {
            pageRows(activity, 2)[0].findViewById<View>(R.id.promote_select_item).visibility == View.VISIBLE
        }
        server.state.cart.clear()
    }

    @Test
    fun promotionBasketShowsWhatIsMissingThenTheDiscountReached() {
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, SchemeRouter.buildNewPromotion(501, false).intent).setup().get()
        val basket = activity.findViewById<View>(R.id.promotion_basket_layout)
        fun price(amount: Int) = PriceFormatHelper.parse(BigDecimal(amount)).format().toString()
        fun basketLine(): View {
            val list = basket.findViewById<RecyclerView>(R.id.promotion_basket_list)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            return list.findViewHolderForAdapterPosition(0)!!.itemView
        }
        try {
            // One mug (250) taken into "100 off every 1000": the basket holds it and says what is missing.
            pageRows(activity, 2)[0].findViewById<View>(R.id.promote_salepage_add_wording).performClick()
            await { basket.visibility == View.VISIBLE && basket.text(R.id.promotion_basket_summary).isNotEmpty() }
            assertEquals(app.getString(R.string.promotion_basket_missing, price(750), price(100)), basket.text(R.id.promotion_basket_summary))
            assertEquals("Ceramic mug", basketLine().text(R.id.basket_item_title))

            // Three more with the line's plus: 1000 reaches the threshold and its discount.
            for (qty in 2..4) {
                basketLine().findViewById<View>(R.id.basket_item_qty_plus).performClick()
                await { server.state.cart[200101] == qty && runCatching { basketLine().text(R.id.basket_item_qty) }.getOrNull() == "$qty" }
            }
            await { basket.text(R.id.promotion_basket_summary) == app.getString(R.string.promotion_basket_reached, price(1000), price(100)) }

            // Deleting the line empties the cart of it and hides the basket.
            basketLine().findViewById<View>(R.id.basket_item_delete).performClick()
            await { server.state.cart[200101] == null && basket.visibility == View.GONE }
        } finally {
            server.state.cart.clear()
        }
    }

    @Test
    fun olderPromotionPageShowsItsRulesAndProductsAndAddsOneToTheCart() {
        // SchemeRouter's link to a promotion of the older kind, as the CMS banner and the list follow it.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, SchemeRouter.buildPromotion(502, false).intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<com.torlanix.module.promotion.ui.v2.PromoteDetailFragment>().single().requireView() as RecyclerView
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        }
        await { list.adapter?.itemCount == 5 }
        try {
            // its period, name and rules, then its products two a row
            val rows = rows()
            assertTrue(rows[0].text(R.id.promote_time_between).isNotEmpty())
            assertEquals("Tops: 50 off from 800", rows[1].text(R.id.promote_title))
            assertEquals("Spend 800, take 50 off", rows[2].text(R.id.promote_rules))
            assertEquals(listOf("Cotton T-shirt", "Linen shirt"), rows.drop(3).map { it.text(R.id.promote_salepage_title) })

            rows[3].findViewById<View>(R.id.promote_salepage_add_wording).performClick()
            await { server.state.cart[100101] == 1 && rows()[3].findViewById<View>(R.id.promote_select_item).visibility == View.VISIBLE }

            // the rules' detail link hands the promotion to its information page
            rows()[2].findViewById<View>(R.id.promote_detail_info).performClick()
            val info = Robolectric.buildActivity(com.torlanix.module.promotion.ui.v2.PromoteInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            assertEquals("Tops: 50 off from 800", info.promotion?.name)
        } finally {
            server.state.cart.clear()
        }
    }

    @Test
    fun aCategoryPickedOnThePromotionPageShowsOnlyItsProducts() {
        // A promotion on a mug (Home) and a T-shirt (Clothing > Tops), as its link opens it.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, SchemeRouter.buildNewPromotion(504, false).intent).setup().get()
        assertEquals(listOf("Cotton T-shirt", "Ceramic mug"), pageRows(activity, 2).map { it.text(R.id.promote_salepage_title) })

        // The head row's category ("All") opens the tree of the promotion's categories.
        val list = activity.findViewById<RecyclerView>(R.id.promotion_sale_page_list)
        list.findViewHolderForAdapterPosition((0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 1 })!!.itemView.performClick()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<com.torlanix.module.promotion.ui.v3.PromoteDetailFragment>().single()
        await { page.childFragmentManager.findFragmentByTag("CategoryTree")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("CategoryTree")!!.requireView()
        tapText(sheet, "Home")
        tapText(sheet, "Ok")

        assertEquals(listOf("Ceramic mug"), pageRows(activity, 1).map { it.text(R.id.promote_salepage_title) })
    }

    @Test
    fun aFreeGiftPromotionsPageShowsItsGiftSteps() {
        // A free gift from a price on the tops, as its link opens it: its steps, then its products.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, SchemeRouter.buildNewPromotion(505, false).intent).setup().get()
        assertEquals(listOf("Cotton T-shirt", "Linen shirt"), pageRows(activity, 2).map { it.text(R.id.promote_salepage_title) })
        val gifts = activity.findViewById<com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftInfoView>(R.id.promotion_detail_gift_info)
        fun price(amount: Int) = PriceFormatHelper.parse(BigDecimal(amount)).format().toString()

        assertEquals(View.VISIBLE, gifts.visibility)
        assertEquals(
            listOf(
                app.getString(R.string.promotion_detail_rules_gift_reach_price, price(1000)) to app.getString(R.string.promotion_detail_rules_gift_qty, "1"),
                app.getString(R.string.promotion_detail_rules_gift_reach_price, price(2000)) to app.getString(R.string.promotion_detail_rules_gift_qty, "2"),
            ),
            (0 until gifts.container.childCount).map { gifts.container.getChildAt(it).let { row -> row.text(R.id.gift_promotion_title) to row.text(R.id.gift_promotion_rule) } },
        )
    }
}
