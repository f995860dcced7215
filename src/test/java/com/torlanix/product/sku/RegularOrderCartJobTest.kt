/*
 * Follows a regular order of product 4001 from the SKU sheet, through the cart's regular-order
 * line, to checkout, and checks server.state's cart, regularCart and orders after each step. The
 * helpers openSheet, openCart, regularLine and chooseInDialog reach each screen from the previous
 * one; they wait with await and force layout wherever a RecyclerView must bind its rows. The first
 * test uses the GameBall provider, so the sheet offers period and delivery options. The second
 * uses the shop's own regular orders: the period is chosen only in the cart, and checkout stays
 * blocked until it is. tearDown empties both carts and resets the provider, because each test
 * starts from an empty cart and the default provider.
 */
package com.torlanix.product.sku

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.module.shoppingcart.R as CartR
import com.torlanix.await
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import com.torlanix.product.firstScreenRows
import com.torlanix.product.openProductPage
import com.torlanix.product.firstscreen.model.ProductSKUModel
import com.torlanix.stub.server.ShopState.RegularChoice
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * A regular order, from the coffee beans' product page (4001: every 14 or 30 days, 2 to 12 deliveries,
 * run by GameBall) to the placed order: the SKU sheet's regular-order options, the cart's regular-order line
 * (RegularPurchaseView) with its period and deliveries dialogs, and the checkout.
 */
@RunWith(RobolectricTestRunner::class)
class RegularOrderCartJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Both carts are cleared inside one block locked on the state, so other code that locks
        // the same state never sees one cart cleared without the other.
        synchronized(server.state) { server.state.cart.clear(); server.state.regularCart.clear() }
        server.state.regularOrderProvider = null
    }

    /** The product page's SKU row opens the sheet. */
    private fun openSheet(): ProductSKUDialogFragment {
        val activity = openProductPage(4001)
        // The first SKU row on the product's first screen opens the sheet, a fragment tagged
        // "SkuFragment"; it is returned once its view exists.
        activity.firstScreenRows(ProductSKUModel::class.java).first().performClick()
        await { activity.supportFragmentManager.findFragmentByTag("SkuFragment")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("SkuFragment") as ProductSKUDialogFragment
    }

    /**
     * Looks up the chip group inside the given option container and returns the chip with this
     * label; single() fails when none or several chips match.
     */
    private fun View.chip(option: Int, label: String): TextView = findViewById<View>(option).findViewById<ViewGroup>(R.id.sku_options_chip_group)
        .let { group -> (0 until group.childCount).map { group.getChildAt(it) as TextView }.single { it.text.toString() == label } }

    private fun openCart(): ShoppingCartActivity {
        // The navigator starts an activity. The cart activity is built from that intent, and
        // openCart waits until the regular-order line is bound and visible.
        ShoppingCartNavigator(app).openShoppingCart()
        val activity = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await { regularLine(activity) != null }
        return activity
    }

    /** The cart's regular-order line (RegularPurchaseView), laid out. */
    private fun regularLine(activity: ShoppingCartActivity): RegularPurchaseView? {
        val list = activity.findViewById<RecyclerView>(CartR.id.shoppingcart_checksalepage_list)
        // Measuring at an exact height of 20000 pixels lays out enough rows for the line's view
        // holder to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Searches depth first and returns the first RegularPurchaseView in child order.
        fun find(view: View): RegularPurchaseView? = view as? RegularPurchaseView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // A bound but hidden line counts as absent, so openCart waits for a visible one.
        return find(list)?.takeIf { it.visibility == View.VISIBLE }
    }

    /** The line's period (0) and deliveries (1) dropdown texts. */
    private fun RegularPurchaseView.dropdown(row: Int): TextView =
        getChildAt(row).findViewById(CartR.id.regular_purchase_dropdown_text)

    /** Chooses [label] in the line's dropdown dialog, open now. */
    private fun chooseInDialog(label: String) {
        // The dialog's list must be measured and laid out before its rows exist as children. Only
        // after that can the single row with this label be clicked.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(CartR.id.shoppingcart_dropdown_dialog_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text.toString() == label }.performClick()
    }

    /**
     * Formats the deliveries option text; for example, count(6) is the resource string with "6"
     * filled in, which is the text the dropdown and its dialog show.
     */
    private fun count(times: Int) = app.getString(CartR.string.shoppingcart_regular_order_delivery_count_option, times.toString())

    @Test
    fun regularOrderFromTheSkuSheetThroughTheCartsDialogsToThePlacedOrder() {
        // the sheet's regular-order options are the GameBall provider's
        server.state.regularOrderProvider = "GameBall"
        // The provider must be set before the sheet opens, because the sheet's regular-order
        // options depend on it.
        val fragment = openSheet()
        val sheet = fragment.requireView()
        // the one SKU is chosen; buying regularly comes first, with its first period and the most deliveries
        await { sheet.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout).qtyTextView.text.toString() == "1" }
        // The regular-order option container appears only with the GameBall provider; the second
        // test checks that it stays gone without it.
        await { sheet.findViewById<View>(R.id.layout_product_regular_order_option_container).visibility == View.VISIBLE }
        assertEquals(true, sheet.chip(R.id.regular_order_buy_option, app.getString(R.string.product_sku_regular_buy_option_regular)).isSelected)
        // Picking the 30-day period makes the deliveries field default to 12, the most this
        // product allows.
        sheet.chip(R.id.regular_order_period_option, app.getString(R.string.product_sku_regular_period_option_content, "30")).performClick()
        val times = sheet.findViewById<EditText>(R.id.sku_regular_order_times_edit_text)
        await { times.text.toString() == "12" }

        // one delivery is below the minimum: the sheet warns and the shop refuses it
        val alarm = sheet.findViewById<View>(R.id.sku_regular_order_period_times_alarm)
        // One delivery is below the minimum of 2, so the alarm shows. Confirming still sends the
        // request, and the server refuses it with the message asserted below, so 400101 never
        // reaches the cart.
        times.setText("1")
        await { alarm.visibility == View.VISIBLE }
        sheet.findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("a regular order takes 2 to 12 deliveries", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(400101L in server.state.cart)

        // A value of 3 lies within 2 to 12, so the alarm hides again.
        times.setText("3")
        await { alarm.visibility == View.GONE }
        // Advances the main looper past one second, because the confirm button ignores a second
        // tap within a second of the first.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS) // the confirm button takes one tap a second
        sheet.findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()
        await { fragment.isRemoving || !fragment.isAdded }
        // regularCart keeps the period and delivery count per SKU (30 days, 3 deliveries), while
        // the ordinary cart keeps the quantity, 1.
        assertEquals(RegularChoice(30, 3), server.state.regularCart[400101L])
        assertEquals(1, server.state.cart[400101L])

        // the cart's line shows the choice; its dialogs change the period and the deliveries
        val cart = openCart()
        val line = regularLine(cart)!!
        assertEquals("Every 30 days", line.dropdown(0).text.toString())
        assertEquals(count(3), line.dropdown(1).text.toString())
        // After each dialog choice, the line is looked up again through regularLine and the test
        // waits on the dropdown's text; this proves the change reached the bound line.
        line.dropdown(0).performClick()
        chooseInDialog("Every 14 days")
        await { regularLine(cart)!!.dropdown(0).text.toString() == "Every 14 days" }
        regularLine(cart)!!.dropdown(1).performClick()
        chooseInDialog(count(6))
        await { regularLine(cart)!!.dropdown(1).text.toString() == count(6) }

        // the checkout places the order with the line's period and deliveries
        cart.findViewById<View>(CartR.id.shoppingcart_checksalepage_next).performClick()
        // Next replaces the cart's fragment container with the checkout fragment, and waiting for
        // it ensures that the checkout button exists.
        await { cart.supportFragmentManager.findFragmentById(CartR.id.shoppingcart_fragment_container) is ShoppingCartCheckoutAndDeliveryFragment }
        cart.findViewById<View>(CartR.id.shoppingcart_checkout_button).performClick()
        await { server.state.orders.isNotEmpty() }
        // The placed order carries the cart's final choice, 14 days and 6 deliveries, not the
        // sheet's 30 and 3.
        assertEquals(mapOf(400101L to RegularChoice(14, 6)), server.state.orders.last().regular)
        assertEquals(mapOf(400101L to 1), server.state.orders.last().lines)
    }

    @Test
    fun withTheShopsOwnRegularOrdersThePeriodIsChosenInTheCartAndNextAsksForIt() {
        // the shop's own (Nine1) regular orders: the sheet has no regular-order options, the line comes without a period
        val fragment = openSheet()
        val sheet = fragment.requireView()
        await { sheet.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout).qtyTextView.text.toString() == "1" }
        // Without GameBall the regular-order options are gone, so confirming sends no chosen
        // period or count.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.layout_product_regular_order_option_container).visibility)
        sheet.findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()
        await { fragment.isRemoving || !fragment.isAdded }
        // The shop's own regular order is stored with period 0, meaning none is chosen yet, and 12
        // deliveries.
        assertEquals(RegularChoice(0, 12), server.state.regularCart[400101L])

        val cart = openCart()
        // With period 0, the line's period dropdown shows the select-period prompt instead of a
        // period.
        assertEquals(app.getString(CartR.string.shoppingcart_regular_order_select_period), regularLine(cart)!!.dropdown(0).text.toString())

        cart.findViewById<View>(CartR.id.shoppingcart_checksalepage_next).performClick()
        // The cart's warning is a platform android.app.AlertDialog, unlike the appcompat dialog
        // that the sheet showed, so the cast differs.
        await { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        assertEquals(app.getString(CartR.string.shoppingcart_regular_order_unselected_period_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The container still holds the cart page, because the missing period kept Next from
        // opening checkout.
        assertFalse(cart.supportFragmentManager.findFragmentById(CartR.id.shoppingcart_fragment_container) is ShoppingCartCheckoutAndDeliveryFragment)
    }
}
