package com.torlanix.product.sku

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The SKU sheet as a product card opens it: the add-to-cart button of a product with SKUs on a
 * category's list opens ProductSKUDialogFragment, where the user picks a SKU and a quantity and adds
 * them to the stand-in's cart; then the sheet's rules: no SKU chosen, a sold-out SKU, more than the
 * stock left.
 */
@RunWith(RobolectricTestRunner::class)
class ProductSkuSheetJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun emptyCart() {
        server.state.cart.clear()
    }

    /** Opens category 10's list (its first card is the Cotton T-shirt: White / M, 20 left; Black / M, sold out) and taps the first card's cart button. */
    private fun openSheetOfFirstCard(): ProductSKUDialogFragment {
        NyRouteDestinations.createContentRedirectRoute(getSalePageKey(), createSalePageListBundle(10)).navigate(app)
        val activity: AppCompatActivity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 6000)
        await { content.findViewById<View>(R.id.product_card_add_to_shopping_cart) != null }
        content.findViewById<View>(R.id.product_card_add_to_shopping_cart).performClick()
        await { activity.supportFragmentManager.findFragmentByTag("SkuFragment")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("SkuFragment") as ProductSKUDialogFragment
    }

    private fun View.chips(): List<TextView> =
        // The SKU options' chips (the points-pay and regular-order choices have chip groups of their own).
        findViewById<View>(R.id.layout_product_sku_option_container).findViewById<ViewGroup>(R.id.sku_options_chip_group)
            ?.let { group -> (0 until group.childCount).map { group.getChildAt(it) as TextView } }.orEmpty()

    private fun View.chip(label: String): TextView = chips().single { it.text.toString() == label }

    private fun View.confirm() = findViewById<Button>(R.id.layout_product_sku_confirm_btn).performClick()

    @Test
    fun cardOpensTheSkuSheetWhereTheChosenSkuAndQuantityGoToTheCart() {
        val sheet = openSheetOfFirstCard()
        val view = sheet.requireView()
        assertEquals("Cotton T-shirt", view.findViewById<TextView>(R.id.layout_product_sku_addcart_title).text.toString())
        await { view.chips().isNotEmpty() }

        view.chip("White / M").performClick()
        val qty = view.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
        await { qty.plusButton.isEnabled }
        qty.plusButton.performClick()
        assertEquals("2", qty.qtyTextView.text.toString())
        view.confirm()

        await { server.state.cart[100101L] == 2 }
        await { sheet.isRemoving || !sheet.isAdded }
        assertEquals(app.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sheetAsksForASkuHidesTheSoldOutOneAndShowsTheServersMessageOverTheStockLeft() {
        val sheet = openSheetOfFirstCard()
        val view = sheet.requireView()
        await { view.chips().isNotEmpty() }

        // The sold-out SKU of a product without back-in-stock alerts is not offered.
        assertEquals(View.GONE, view.chip("Black / M").visibility)
        // Confirming with no SKU chosen asks for one and adds nothing.
        view.confirm()
        assertEquals(app.getString(R.string.add_cart_choose_correct_prop_and_qty), ShadowToast.getTextOfLatestToast())
        assertTrue(server.state.cart.isEmpty())

        // 19 are in the cart already: two more are over the 20 left, and the server's message shows.
        server.state.cart[100101L] = 19
        view.chip("White / M").performClick()
        val qty = view.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
        await { qty.plusButton.isEnabled }
        qty.plusButton.performClick()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS) // the confirm button takes one tap a second
        view.confirm()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("only 20 left"))
        assertEquals(19, server.state.cart[100101L])
    }
}
