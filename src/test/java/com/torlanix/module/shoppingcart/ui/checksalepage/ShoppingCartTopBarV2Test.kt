/*
 * Checks the cart's top warning bar in two steps. TopBarMessageType.fromShoppingCartV4 picks one
 * message type from a cart that Gson parses out of shop-style JSON.
 * ShoppingCartTopBarV2.updateMessage, once setup has given it a container and a decoration view,
 * then shows that message or hides both views. Every cart comes from one JSON template and differs
 * only in its Overweight object, its unmapped lines and its chosen shipping group.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartTopBarV2.TopBarMessageType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cart's top bar: which warning it shows for a cart as the shop answers it, and its text. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartTopBarV2Test {

    /**
     * Pastes unmapped inside the UnMappingCheckoutSalePageList brackets, so several lines must
     * arrive already joined by commas. Overweight and SelectedCheckoutShippingTypeGroup are
     * appended, each with its leading comma, only when non-null. For example, cart(unmapped =
     * line) gives a one-element list with no Overweight key and no shipping group.
     */
    private fun cart(overweight: String? = null, unmapped: String = "", shipping: String? = null): ShoppingCartV4 = Gson().fromJson(
        """{"ReturnCode":"API5001","Data":{"TotalPayment":0,"SubTotalPayment":0,"TotalFee":0,"TotalQty":1,
        "SelectedECouponSlaveId":0,"SalePageGroupList":[],"UnMappingCheckoutSalePageList":[$unmapped]
        ${overweight?.let { ",\"Overweight\":$it" }.orEmpty()}${shipping?.let { ",\"SelectedCheckoutShippingTypeGroup\":$it" }.orEmpty()}}}""",
        ShoppingCartV4::class.java,
    )

    private val line = """{"SalePageId":1,"Title":"Linen shirt","SaleProductSKUId":2,"Qty":1}"""
    private val overseaLine = """{"SalePageId":1,"Title":"Linen shirt","SaleProductSKUId":2,"Qty":1,"PayShippingIntersectionStatus":"OverseaNoIntersection"}"""
    private val homeDelivery = """{"Name":"Home delivery","DeliveryTypeList":[]}"""

    @Test
    fun messageTypeFollowsThePriorities() {
        // normal products over the weight come before lines out of the chosen shipping type
        assertEquals(TopBarMessageType.Overweight, TopBarMessageType.fromShoppingCartV4(cart("""{"IsNormalProductsOverweight":true}""", line, homeDelivery)))
        // Only the selected delivery is over the weight here, which does not outrank the unmapped
        // line, so Unmapping wins.
        assertEquals(TopBarMessageType.Unmapping, TopBarMessageType.fromShoppingCartV4(cart("""{"IsSelectedDeliveryOverweight":true}""", line, homeDelivery)))
        // unmapped lines count only with a shipping type chosen and no oversea line without one
        assertEquals(TopBarMessageType.NoMessage, TopBarMessageType.fromShoppingCartV4(cart(unmapped = line)))
        assertEquals(TopBarMessageType.NoMessage, TopBarMessageType.fromShoppingCartV4(cart(unmapped = overseaLine, shipping = homeDelivery)))
        assertEquals(TopBarMessageType.Overweight, TopBarMessageType.fromShoppingCartV4(cart("""{"IsFreeGiftOverweight":true}""", overseaLine, homeDelivery)))
        assertEquals(TopBarMessageType.NoMessage, TopBarMessageType.fromShoppingCartV4(cart("""{"IsMultipleDeliveryType":true}""")))
    }

    @Test
    fun barShowsTheMessageOrHides() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        val deco = View(context)
        // setup must run before updateMessage, because it hands over the container whose
        // visibility is asserted and the decoration view that is hidden with it.
        val bar = ShoppingCartTopBarV2().apply { setup(container, deco) }

        // Two unmapped lines with Home delivery chosen give phase one, then the group's Name, then
        // phase two formatted with the count "2".
        bar.updateMessage(cart(unmapped = "$line,$line", shipping = homeDelivery))
        assertEquals(View.VISIBLE, container.visibility)
        val text = bar.textView.text.toString()
        assertEquals(
            context.getString(R.string.shoppingcart_top_error_text_phase_one) + "Home delivery" +
                String.format(context.getString(R.string.shoppingcart_top_error_text_phase_two), "2"),
            text,
        )

        bar.updateMessage(cart("""{"IsSelectedDeliveryOverweight":true,"OverweightMessage":"Over 20 kg"}"""))
        assertEquals("Over 20 kg", bar.textView.text.toString())

        // An empty cart has no message, so both views go GONE.
        bar.updateMessage(cart())
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, deco.visibility)
    }
}
