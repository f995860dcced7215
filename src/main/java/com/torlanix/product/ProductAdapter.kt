package com.torlanix.product

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.ProductEmptyModel
import com.torlanix.product.firstscreen.model.ProductViewPagerModel
import com.torlanix.product.firstscreen.viewholder.ProductEmptyViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductPagerViewHolder

/**
 * The product page's rows: each [IProduct] model is drawn by its own view holder, chosen by the
 * model's class (the first screen's picture pager with title and price, blank rows, ...).
 */
open class ProductAdapter : RecyclerView.Adapter<MultiViewHolder<out IProduct>>() {

    private val items = mutableListOf<IProduct>()

    val data: List<IProduct>
        get() = items

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<IProduct>) {
        items.clear()
        items += list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ProductViewPagerModel -> VIEW_TYPE_PAGER
        is ProductEmptyModel -> VIEW_TYPE_EMPTY
        else -> throw IllegalArgumentException("No view holder for ${items[position].javaClass.name}")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder<IProduct> {
        val inflater = LayoutInflater.from(parent.context)
        val holder: MultiViewHolder<*> = when (viewType) {
            VIEW_TYPE_PAGER -> ProductPagerViewHolder(inflater.inflate(R.layout.viewholder_product_pager, parent, false))
            else -> ProductEmptyViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
        }
        return holder as MultiViewHolder<IProduct>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: MultiViewHolder<out IProduct>, position: Int) {
        (holder as MultiViewHolder<IProduct>).bind7(items[position], position)
    }

    override fun onBindViewHolder(holder: MultiViewHolder<out IProduct>, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    private companion object {
        const val VIEW_TYPE_PAGER = 1
        const val VIEW_TYPE_EMPTY = 2
    }
}
