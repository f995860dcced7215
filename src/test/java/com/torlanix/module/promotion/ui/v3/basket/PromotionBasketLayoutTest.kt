/*
 * Builds a real PromotionBasketLayout, feeds it lines that the basket manager has grouped, and
 * lays out its RecyclerView at a fixed size so every row gets a view holder. The tests then read
 * text and visibility from the row views, or click their buttons. The listener records each
 * callback as a short string in asked, so a test checks the exact sequence of requests the layout
 * makes. Row order follows groupByTag's output as rendered by the layout.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The basket's lines by group, and what a line's buttons ask for at its bounds. */
@RunWith(RobolectricTestRunner::class)
class PromotionBasketLayoutTest {

    /**
     * Holds the callbacks in call order. JUnit creates a new test instance for each test, so the
     * list starts empty every time.
     */
    private val asked = ArrayList<String>()

    /**
     * Each callback appends its verb and the SKU id; the max callback appends the limit instead.
     */
    private val listener = object : PromotionBasketLayout.OnBasketItemClickListener {
        override fun onRemoveItem(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, title: String, position: Int) {
            asked += "remove $skuId"
        }
        override fun onQtyDecrease(salePageId: Long, skuId: Long, skuDisplayTitle: String, price: BigDecimal?, imageUrl: String, productName: String, maxQuantity: Int, relatedItemGroupEntity: List<RelatedItemGroupEntity>?) {
            asked += "decrease $skuId"
        }
        override fun onQtyIncrease(salePageId: Long, skuId: Long, skuDisplayTitle: String, price: BigDecimal?, imageUrl: String, productName: String, maxQuantity: Int, relatedItemGroupEntity: List<RelatedItemGroupEntity>?) {
            asked += "increase $skuId"
        }
        override fun onMaxQtyReached(maxQty: Int) {
            asked += "max $maxQty"
        }
        override fun onDeleteItem(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, position: Int, title: String) {
            asked += "delete $skuId"
        }
    }

    /**
     * Three lines, each with a limit of 3 and a sale page id equal to the SKU id divided by 100;
     * their titles are "item" plus the SKU id, which the title assertions rely on.
     */
    private fun lines(groups: List<PromotionEngineGroup>): List<View> {
        val basket = PromotionBasketItemManager(501, 1)
        // (sku, qty, most that can be bought, group)
        listOf(Triple(200101L, 1, "A"), Triple(200201L, 3, "B"), Triple(200202L, 2, "A")).forEach { (sku, qty, tag) ->
            basket.addItem(sku / 100, sku, qty, BigDecimal(100), "", "", "item $sku", 3, tag, null, null, null, null)
        }
        val layout = PromotionBasketLayout(RuntimeEnvironment.getApplication())
        layout.setOnBasketItemClickListener(listener)
        // The same groups go to groupByTag and to the layout, so the group keys match the group
        // names shown.
        layout.setItems(basket.groupByTag(groups), groups)
        val list = layout.findViewById<RecyclerView>(R.id.promotion_basket_list)
        // Measuring and laying out make the RecyclerView bind its rows; without this step,
        // findViewHolderForAdapterPosition returns null and the !! below throws. The 3000-pixel
        // height leaves room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        // Returns one item view per adapter position, which only works if every position was laid
        // out.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Returns the group name only when its view is visible, so a hidden label compares as null.
     */
    private fun View.groupName() = findViewById<TextView>(R.id.promotion_group_name).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun eachGroupNamesItsFirstLineOnlyAndOneGroupNamesNone() {
        val groups = listOf(PromotionEngineGroup("A", "Group A", "#FF0000"), PromotionEngineGroup("B", "Group B", "#00FF00"))
        // newest first, gathered by group: A's two lines, then B's
        val rows = lines(groups)
        // 200202 was added after 200101, so it comes first within group A; B's single line
        // follows.
        assertEquals(listOf("item 200202", "item 200101", "item 200201"), rows.map { it.findViewById<TextView>(R.id.basket_item_title).text.toString() })
        // Only the first row of each group shows the group's name.
        assertEquals(listOf("Group A", null, "Group B"), rows.map { it.groupName() })
        // The second row of group A is expected to show the hint line.
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.promotion_group_hint_line).visibility)

        // a promotion of one group shows no group at all
        val single = lines(listOf(PromotionEngineGroup("A", "Group A", "#FF0000")))
        assertEquals(listOf(null, null, null), single.map { it.groupName() })
        assertEquals(View.GONE, single[0].findViewById<View>(R.id.promotion_group_hint_line).visibility)
    }

    @Test
    fun minusAtOneRemovesTheLineAndPlusAtTheMostSaysSo() {
        val rows = lines(listOf(PromotionEngineGroup("", "defaultGroup", "")))
        fun View.tap(id: Int) = findViewById<View>(id).performClick()
        // newest first: 200202 (two of it), 200201 (three, the most there is), 200101 (one)
        rows[2].tap(R.id.basket_item_qty_minus)
        // 200202 is at 2, so minus asks for a decrease.
        rows[0].tap(R.id.basket_item_qty_minus)
        // 200201 is already at its limit of 3, so plus reports the limit and asks for no increase.
        rows[1].tap(R.id.basket_item_qty_plus)
        rows[0].tap(R.id.basket_item_qty_plus)
        rows[0].tap(R.id.basket_item_delete)

        // The entries follow the tap order, one per tap.
        assertEquals(listOf("remove 200101", "decrease 200202", "max 3", "increase 200202", "delete 200202"), asked)
    }
}
