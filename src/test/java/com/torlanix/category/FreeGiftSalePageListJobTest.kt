/*
 * Opens the free-gift list through ActivityNavUtils, then hosts the started intent in
 * ContentFragmentHolderActivity with Robolectric and works on the fragment's RecyclerView. After
 * laying the list out by hand, it checks row titles and price views. It then taps the second row's
 * add button and inspects the SKU dialog that appears.
 */
package com.torlanix.category

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.FreeGiftShoppingCartMode
import com.torlanix.utils.ActivityNavUtils
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The free-gift list as ActivityNavUtils.startFreeGiftSalePageList opens it with the sale pages it
 * is given: each a row of FreeGiftSalePageAdapter (title, price), whose add-to-cart button opens
 * the stand-in's sale page in the SKU sheet, in the free-gift mode.
 */
@RunWith(RobolectricTestRunner::class)
class FreeGiftSalePageListJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listShowsTheGivenSalePagesAndAddOpensTheSkuSheetInFreeGiftMode() {
        // The mug's price equals its suggested price, while the shirt's 1290 is below its 1590;
        // these are the two cases that the row checks tell apart.
        val gifts = arrayListOf(
            SalePageShort(SalePageId = 2001, Title = "Ceramic mug", Price = BigDecimal(250), SuggestPrice = BigDecimal(250)),
            SalePageShort(SalePageId = 1002, Title = "Linen shirt", Price = BigDecimal(1290), SuggestPrice = BigDecimal(1590)),
        )
        ActivityNavUtils.startFreeGiftSalePageList(app, 20, gifts)
        val activity: AppCompatActivity =
            Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // single() fails unless exactly one free-gift list fragment was added.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FreeGiftSalePageListFragment>().single()
        assertEquals(20, fragment.categoryId)

        val list = fragment.requireView() as RecyclerView
        // Rows are read only once the adapter reports both items.
        await { list.adapter?.itemCount == 2 }
        // An exact 1080 by 6000 measure and layout makes the RecyclerView create and bind holders
        // for both rows. Without a layout pass, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Ceramic mug", "Linen shirt"), rows.map { it.findViewById<TextView>(R.id.promotion_item_title).text.toString() })
        // A gift whose list price is higher shows it struck through beside its price.
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.promotion_item_suggest_price).visibility)
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.must_buy_item_line).visibility)

        rows[1].findViewById<View>(R.id.promotion_item_add_shopping_cart).performClick()
        // Waits until the dialog tagged SkuFragment has a view, then casts it and reads it.
        await { activity.supportFragmentManager.findFragmentByTag("SkuFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("SkuFragment") as ProductSKUDialogFragment
        // 1002 is the shirt's sale page id, which matches the row that was tapped.
        assertEquals(1002, sheet.salePageWrapper?.salePageId)
        assertTrue(sheet.addShoppingCartMode is FreeGiftShoppingCartMode)
    }
}
