/*
 * Opens product page 1002 through its route, waits for the sale page to load, and checks the
 * delivery and payment sheet by flattening view trees into their TextView strings. The first test
 * reaches the sheet by laying out the first-screen list and clicking the delivery row. The second
 * shows the sheet directly from the loaded sale page while the shop id system property points one
 * past the server's shop. Both wait for the sheet's progress bar to be GONE before reading its
 * rows.
 */
package com.torlanix.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment
import com.torlanix.product.firstscreen.model.ProductDeliveryModel
import com.torlanix.routeargs.argsgen.buildProductPageRoute
import com.torlanix.stub.server.ProductPageRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The product page's delivery and payment row (ProductDeliveryViewHolder): it names the sale page's
 * shipping types, and a tap opens DeliveryPaymentDialogFragment, whose DeliveryPaymentView lists the
 * page's pay types (with the stand-in's credit-card promotion tag) and its shipping types.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPaymentJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The walk is depth-first in child order, so indexes in the result follow layout order, and
     * the index checks below rely on that.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun deliveryRowOpensTheSheetOfThePagesPayAndShippingTypes() {
        NyRouteDestinations.buildProductPageRoute(ProductPageActivityArgs(1002, null, null)).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The first-screen adapter is read only after this, so its rows come from the loaded sale
        // page.
        await { activity.salePageResult != null }
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen)
        val position = activity.firstScreenAdapter.data.indexOfFirst { it is ProductDeliveryModel }
        assertTrue("no delivery row", position >= 0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // Scrolling before the single layout pass makes that pass bind the delivery row, even if
        // it lies below the first screen's height.
        list.scrollToPosition(position)
        list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(texts(row).contains("Home delivery"))

        row.performClick()
        await { (activity.supportFragmentManager.findFragmentByTag("DeliveryPaymentDialogFragment") as? DeliveryPaymentDialogFragment)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("DeliveryPaymentDialogFragment")!!.requireView()
        val rows = sheet.findViewById<ViewGroup>(R.id.layout_product_delivery_payment_delivery_linearlayout)
        await { sheet.findViewById<View>(R.id.layout_product_delivery_progressbar).visibility == View.GONE }
        val shown = texts(rows)
        // Payment first: the credit card with the shop's card offer; then delivery: home delivery.
        val payment = shown.indexOf(app.getString(R.string.product_payment_desc_title))
        val card = shown.indexOf(app.getString(R.string.delivery_creditcard))
        val delivery = shown.indexOf(app.getString(R.string.product_deliver_desc_title))
        assertTrue(shown.toString(), payment in 0 until card && card < delivery)
        // With shown = [payment title, credit card, tag, offer, delivery title, Home delivery],
        // payment is 0, card 1 and delivery 4, so the check above passes; the two strings right
        // after the card name must be the promotion's tag and its text.
        assertEquals(ProductPageRoutes.PAY_PROMOTION[0], shown[card + 1])
        assertTrue(shown[card + 2].startsWith(ProductPageRoutes.PAY_PROMOTION[1]))
        // last() being Home delivery means no other text follows the delivery entries in this
        // container.
        assertEquals("Home delivery", shown.last())
    }

    @Test
    fun whenTheShopsDisplaySettingsFailTheSheetListsThePagesTypesAndCloses() {
        NyRouteDestinations.buildProductPageRoute(ProductPageActivityArgs(1002, null, null)).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await { activity.salePageResult != null }

        // The settings are asked for a shop the stand-in doesn't have: it answers 404.
        System.setProperty(NyConfigV2.SHOP_ID_PROPERTY, (server.data.shopId + 1).toString())
        // The property is restored in finally, so a failed wait cannot leave later tests asking
        // for the wrong shop.
        val sheet = try {
            DeliveryPaymentDialogFragment.newInstance(activity.salePageResult!!.salePageWrapper)
                .show(activity.supportFragmentManager, "DeliveryPaymentDialogFragment")
            await { activity.supportFragmentManager.findFragmentByTag("DeliveryPaymentDialogFragment")?.view != null }
            activity.supportFragmentManager.findFragmentByTag("DeliveryPaymentDialogFragment")!!.requireView().also { sheet ->
                await { sheet.findViewById<View>(R.id.layout_product_delivery_progressbar).visibility == View.GONE }
            }
        } finally {
            System.setProperty(NyConfigV2.SHOP_ID_PROPERTY, server.data.shopId.toString())
        }
        val shown = texts(sheet.findViewById<ViewGroup>(R.id.layout_product_delivery_payment_delivery_linearlayout))
        assertTrue(shown.toString(), app.getString(R.string.delivery_creditcard) in shown && "Home delivery" in shown)
        // With the settings request failing, the card entry still shows, but its promotion tag
        // does not.
        assertFalse(ProductPageRoutes.PAY_PROMOTION[0] in shown)

        sheet.findViewById<View>(R.id.delivery_payment_close_icon).performClick()
        // The wait ends only when the fragment manager no longer finds the tag, so the close icon
        // has to dismiss the dialog, not just hide its view.
        await { activity.supportFragmentManager.findFragmentByTag("DeliveryPaymentDialogFragment") == null }
    }
}
