/*
 * Hosts the promotion page's basket: a summary text above a list of the promotion's cart lines.
 * The owner must set the click listener first, because that call is also what attaches the adapter
 * to the list. setItems flattens each group's lines into one list and records where each group
 * starts. showCalculation rewrites the summary from the engine's result.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateData
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.R
import java.math.BigDecimal

/**
 * The promotion page's basket: the promotion's lines in the cart (PromotionBasketLayoutAdapter, by
 * group) and the engine's calculation of them (the threshold reached and its discount, or what is
 * missing to reach one).
 */
class PromotionBasketLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** What a basket line's buttons ask for. */
    interface OnBasketItemClickListener {
        /**
         * Remove and delete both carry the line's sale page, SKU and related item groups; the page
         * passes these to the presenter to find the cart line.
         */
        fun onRemoveItem(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, title: String, position: Int)

        fun onQtyDecrease(
            salePageId: Long, skuId: Long, skuDisplayTitle: String, price: BigDecimal?, imageUrl: String,
            productName: String, maxQuantity: Int, relatedItemGroupEntity: List<RelatedItemGroupEntity>?,
        )

        fun onQtyIncrease(
            salePageId: Long, skuId: Long, skuDisplayTitle: String, price: BigDecimal?, imageUrl: String,
            productName: String, maxQuantity: Int, relatedItemGroupEntity: List<RelatedItemGroupEntity>?,
        )

        /**
         * Receives the line's limit when an increase would pass it; the page turns it into a
         * toast.
         */
        fun onMaxQtyReached(maxQty: Int)

        fun onDeleteItem(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, position: Int, title: String)
    }

    /**
     * Created once, but it reaches the list only through setOnBasketItemClickListener.
     */
    private val adapter = PromotionBasketLayoutAdapter()
    private val summaryView: TextView
    private val listView: RecyclerView

    init {
        orientation = VERTICAL
        // The layout is inflated into this view, so the summary and list are found among its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.promotion_engine_basket_layout, this, true)
        summaryView = findViewById(R.id.promotion_basket_summary)
        listView = findViewById(R.id.promotion_basket_list)
        listView.layoutManager = LinearLayoutManager(context)
    }

    fun setOnBasketItemClickListener(listener: OnBasketItemClickListener) {
        adapter.setOnBasketItemClickListener(listener)
        // Until a listener is set, the list has no adapter and shows no rows.
        listView.adapter = adapter
    }

    /** The basket's lines, group after group (PromotionBasketItemManager.groupByTag); none hides the basket. */
    fun setItems(linesByTag: Map<String, List<PromotionEngineCalculateSalePage>>, groups: List<PromotionEngineGroup>) {
        val lines = ArrayList<PromotionEngineCalculateSalePage>()
        val groupFirstIndex = ArrayList<Int>()
        linesByTag.values.forEach {
            // Each group's start index is recorded before its lines are appended. For example,
            // groups of 2, 0 and 3 lines give starts 0, 2 and 2 over five lines, in the map's
            // iteration order.
            groupFirstIndex.add(lines.size)
            lines.addAll(it)
        }
        // The adapter is told to show group headings only when the promotion has more than one
        // group.
        adapter.populateItems(lines, groups, groupFirstIndex, groups.size > 1)
        adapter.notifyDataSetChanged()
        // An empty map, or one whose groups are all empty, hides the whole basket.
        isVisible = lines.isNotEmpty()
    }

    /** The threshold reached and its discount, or what is missing to the first threshold. */
    fun showCalculation(data: PromotionEngineCalculateData?) {
        // A null result clears the summary. Otherwise isReached chooses between the reached text
        // (total and discount) and the missing text (shortfall and next discount), with each price
        // formatted by PriceFormatHelper.
        summaryView.text = when {
            data == null -> ""
            data.isReached -> context.getString(
                R.string.promotion_basket_reached,
                PriceFormatHelper.parse(data.totalPrice).format().toString(),
                PriceFormatHelper.parse(data.discountPrice).format().toString(),
            )
            else -> context.getString(
                R.string.promotion_basket_missing,
                PriceFormatHelper.parse(data.shortOfPrice).format().toString(),
                PriceFormatHelper.parse(data.nextDiscountPrice).format().toString(),
            )
        }
    }
}
