/*
 * Inflates its layout into itself and lists the activities through an inner adapter that reads the
 * shared activities list directly. setActivities replaces that list and refreshes every row. A row
 * tap reports the model at the tapped position, and the close button calls the dismiss listener.
 * Both listeners are read when the click happens, so they may be set before or after the data.
 */
package com.torlanix.product.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/**
 * The sheet of all a sale page's applicable activities: a title with a close button, then one
 * [ProductActivityViewHolder] row each; a tap on a row goes to the activity click listener.
 */
class ProductActivityView(context: Context?) : LinearLayout(context) {

    private val activities = mutableListOf<ProductApplicableActivityDetailModel>()
    private var onActivityClick: ((ProductApplicableActivityDetailModel?) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * Because this adapter reads activities directly, the list must only change where
     * notifyDataSetChanged follows, as in setActivities.
     */
    private val adapter = object : RecyclerView.Adapter<ProductActivityViewHolder>() {
        override fun getItemCount() = activities.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductActivityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.product_activity_viewholder, parent, false),
        ).also { holder ->
            holder.setListener(object : MultiViewHolder.OnViewHolderClickListener {
                override fun onItemClick(position: Int) {
                    // getOrNull passes null to the listener when the position is no longer in the
                    // list.
                    onActivityClick?.invoke(activities.getOrNull(position))
                }
            })
        }

        override fun onBindViewHolder(holder: ProductActivityViewHolder, position: Int) {
            holder.bind(activities[position], position)
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(android.graphics.Color.WHITE)
        // With attachToRoot true, the layout's children become children of this view, so the
        // findViewById calls below must come after this.
        LayoutInflater.from(getContext()).inflate(R.layout.product_activity_view, this, true)
        findViewById<View>(R.id.product_activity_close).setOnClickListener { onDismiss?.invoke() }
        findViewById<RecyclerView>(R.id.product_activity_list).apply {
            layoutManager = LinearLayoutManager(getContext())
            adapter = this@ProductActivityView.adapter
        }
    }

    fun setActivities(data: List<ProductApplicableActivityDetailModel>) {
        activities.clear()
        activities += data
        // This rebinds all rows, because the whole list has been swapped.
        adapter.notifyDataSetChanged()
    }

    fun setOnActivityClickListener(listener: (ProductApplicableActivityDetailModel?) -> Unit) {
        onActivityClick = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }
}
